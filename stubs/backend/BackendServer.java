// Stand-in for the watch-face backend (https://backend.example): catalog, more-apps data and face GIFs served from data/.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Executors;

/**
 * A small HTTP server on 127.0.0.1 answering the app's backend calls from a data folder:
 * <ul>
 * <li>POST /AnimatedEarthWatchfaces/getDataWatchface.php (form field tag): a JSON list of categories
 * {name, dir: [{url}]}, one per sub-folder of data/faces (sorted by name), one url per GIF in it;</li>
 * <li>GET /AnimatedEarthWatchfaces/getOtherApp.php: data/other_apps.json, with {base} replaced by this
 * server's base URL;</li>
 * <li>GET /AnimatedEarthWatchfaces/faces/... and .../icons/...: the GIF files themselves.</li>
 * </ul>
 * Start from the project folder with {@code java stubs/backend/BackendServer.java [port] [dataDir]}.
 */
public final class BackendServer {
    public static final String ROOT = "/AnimatedEarthWatchfaces/";
    public static final File DEFAULT_DATA = new File("stubs/backend/data");

    private final HttpServer server;
    private final File dataDir;

    private BackendServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer backend = new BackendServer(http, dataDir);
        http.createContext(ROOT, backend::handle);
        // Requests are served concurrently, as a real server would.
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return backend;
    }

    /** The base URL to give the app (ends with a slash). */
    public String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            File otherApps = new File(dataDir, "other_apps.json");
            String base = exchange.getRequestHeaders().containsKey("Host")
                    ? "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" : getBaseUrl();
            if (path.equals(ROOT + "getDataWatchface.php")) {
                if (!method.equals("POST")) {
                    send(exchange, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                } else if (formField(exchange, "tag") == null) {
                    send(exchange, 400, "text/plain", "missing form field tag".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json", catalog(base).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.equals(ROOT + "getOtherApp.php") && method.equals("GET") && otherApps.isFile()) {
                String json = new String(Files.readAllBytes(otherApps.toPath()), StandardCharsets.UTF_8);
                send(exchange, 200, "application/json", json.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
            } else {
                File file = new File(dataDir, path.substring(ROOT.length()));
                boolean inside = file.getCanonicalPath().startsWith(dataDir.getCanonicalPath() + File.separator);
                if (method.equals("GET") && inside && file.isFile() && file.getName().endsWith(".gif")) {
                    send(exchange, 200, "image/gif", Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** The catalog as it stands in data/faces now. */
    private String catalog(String base) {
        StringBuilder json = new StringBuilder("[");
        File[] categories = new File(dataDir, "faces").listFiles(File::isDirectory);
        if (categories != null) {
            Arrays.sort(categories);
            for (File category : categories) {
                File[] faces = category.listFiles((dir, name) -> name.endsWith(".gif"));
                Arrays.sort(faces);
                json.append(json.length() > 1 ? "," : "").append("{\"name\":").append(quote(category.getName())).append(",\"dir\":[");
                for (int i = 0; i < faces.length; i++) {
                    String url = base + ROOT.substring(1) + "faces/" + category.getName() + "/" + faces[i].getName();
                    json.append(i > 0 ? "," : "").append("{\"url\":").append(quote(url)).append("}");
                }
                json.append("]}");
            }
        }
        return json.append("]").toString();
    }

    private static String formField(HttpExchange exchange, String name) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts.length == 2 && URLDecoder.decode(parts[0], "UTF-8").equals(name) && !parts[1].isEmpty()) {
                    return URLDecoder.decode(parts[1], "UTF-8");
                }
            }
        }
        return null;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer backend = start(port, args.length > 1 ? new File(args[1]) : DEFAULT_DATA);
        System.out.println("Backend stand-in at " + backend.getBaseUrl() + " (point the app at it: -Dbackend.url="
                + backend.getBaseUrl() + ")");
    }
}
