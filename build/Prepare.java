/*
 * Builds the Android side of the project in one pass. main reads the two AAR lists and unpacks
 * each archive once under target/aar, then copies its jar contents into a class folder. It then
 * runs aapt over the app's resources plus every main AAR's res folder, and finally turns aapt's
 * R.txt into per-library R sources. unpack relies on unzip and fixResources, and fixResources uses
 * fixValues to rewrite XML before aapt reads it; deleteTree clears stale folders. The order
 * matters: aapt reads the res folders that unpacking rewrote, and writeLibraryRs reads the R.txt
 * that aapt leaves in the build dir.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android part of the Maven build, run in generate-sources: unpacks the AARs that
 * dependency:build-classpath listed, copies their classes into target/classes (test AARs into
 * target/test-classes), links the app's and the libraries' resources with Debian's aapt into
 * target/resources.ap_, and writes the app's R and one R per library package.
 *
 * Arguments: project dir, build dir, framework-res.apk.
 */
public class Prepare {
    /**
     * A library whose manifest declares this package is skipped in writeLibraryRs, so no second R
     * is written for it.
     */
    static final String APP_PACKAGE = "syrozo.earthwatchface.animatedearthwearos";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = Paths.get(args[1]);
        Path frameworkRes = Paths.get(args[2]);
        List<Path> mainAars = readList(target.resolve("aars-main.txt"));
        List<Path> testAars = readList(target.resolve("aars-test.txt"));
        // An AAR listed in both files is kept only as a main dependency, so its classes land in
        // target/classes and not also in test-classes.
        testAars.removeAll(mainAars);

        Path unpacked = target.resolve("aar");
        // Only main AARs are collected here; test AARs contribute classes but no resources and no
        // R classes.
        List<Path> mainDirs = new ArrayList<>();
        for (Path aar : mainAars) {
            Path dir = unpack(aar, unpacked);
            copyClasses(dir, target.resolve("classes"));
            mainDirs.add(dir);
        }
        for (Path aar : testAars) {
            copyClasses(unpack(aar, unpacked), target.resolve("test-classes"));
        }

        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m writes R.java under gen in package folders, --output-text-symbols leaves R.txt in the
        // build dir for writeLibraryRs, and -F writes the linked resource package;
        // --auto-add-overlay lets later -S folders add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes.toString(), "-J", gen.toString(), "--output-text-symbols", target.toString(),
                "-F", target.resolve("resources.ap_").toString(), "-S", base.resolve("src/main/res").toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.addAll(Arrays.asList("-A", base.resolve("src/main/assets").toString()));
        }
        // Consumers come before their dependencies (the build file lists them so): with aapt 1 the
        // first -S that defines a resource wins.
        for (Path dir : mainDirs) {
            if (Files.isDirectory(dir.resolve("res"))) {
                cmd.addAll(Arrays.asList("-S", dir.resolve("res").toString()));
            }
        }
        // inheritIO sends aapt's output to this process's console, and the exit check stops the
        // run before any library R is built from a stale or missing R.txt.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        writeLibraryRs(mainDirs, target.resolve("R.txt"), gen);
    }

    /**
     * Reads a single list of paths joined by the platform path separator (':' on Unix, ';' on
     * Windows); a missing or blank file gives an empty list, and empty pieces from doubled
     * separators are dropped.
     */
    static List<Path> readList(Path file) throws IOException {
        String text = Files.exists(file) ? Files.readString(file).trim() : "";
        List<Path> paths = new ArrayList<>();
        for (String part : text.split(java.io.File.pathSeparator)) {
            if (!part.isEmpty()) {
                paths.add(Paths.get(part));
            }
        }
        return paths;
    }

    static Path unpack(Path aar, Path root) throws IOException {
        // The folder is named after the archive file without its .aar suffix, e.g. core-1.2.aar
        // unpacks into root/core-1.2.
        Path dir = root.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
        // The marker is created only after unzipping and resource rewriting finish, so a run that
        // stopped midway leaves no marker and the folder is wiped and redone next time; with the
        // marker present the archive is not read again.
        Path done = dir.resolve(".done");
        if (Files.exists(done)) {
            return dir;
        }
        deleteTree(dir);
        unzip(Files.newInputStream(aar), dir, name -> true);
        Path res = dir.resolve("res");
        if (Files.isDirectory(res)) {
            fixResources(res);
        }
        Files.createFile(done);
        return dir;
    }

    interface NameFilter {
        boolean accept(String name);
    }

    /**
     * Extracts the regular-file entries that pass filter into the given folder, creating parent
     * folders as needed and replacing files already there; the input stream is closed along with
     * the ZipInputStream.
     */
    static void unzip(InputStream in, Path into, NameFilter filter) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory() || !filter.accept(entry.getName())) {
                    continue;
                }
                // Names are normalized before the check, so an entry such as ../x resolves outside
                // into and is skipped instead of written.
                Path out = into.resolve(entry.getName()).normalize();
                if (!out.startsWith(into)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // Files.copy reads only the current entry's bytes from the zip stream, which then
                // moves on to the next entry.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Merges classes.jar and every jar directly inside libs into one class folder; a later jar
     * overwrites same-named files from an earlier one, and an AAR without classes.jar contributes
     * nothing from it.
     */
    static void copyClasses(Path dir, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            if (Files.exists(jar)) {
                // META-INF is skipped except for .kotlin_module files, and module-info.class is
                // dropped at any depth, so jar manifests and signature files are not copied.
                unzip(Files.newInputStream(jar), classes,
                        name -> (!name.startsWith("META-INF/") || name.endsWith(".kotlin_module"))
                                && !name.endsWith("module-info.class"));
            }
        }
    }

    /**
     * Matches an API-level qualifier at the end of a folder name, e.g. values-v31 gives 31 and
     * drawable-v21 gives 21.
     */
    static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)$");

    /** Rewrites the aapt2-era forms that aapt 1 rejects. */
    static void fixResources(Path res) throws IOException {
        List<Path> folders;
        try (Stream<Path> list = Files.list(res)) {
            folders = list.collect(Collectors.toList());
        }
        for (Path folder : folders) {
            // Folders qualified for API 30 or later are deleted outright, e.g. values-v31 goes and
            // values-v28 stays; values-v31-land does not end in the qualifier, so it is not
            // matched and stays.
            Matcher api = API_QUALIFIER.matcher(folder.getFileName().toString());
            if (api.find() && Integer.parseInt(api.group(1)) >= 30) {
                deleteTree(folder);
                continue;
            }
            boolean values = folder.getFileName().toString().startsWith("values");
            List<Path> files;
            try (Stream<Path> list = Files.list(folder)) {
                files = list.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
            }
            for (Path file : files) {
                String text = Files.readString(file);
                // Files in values folders go through fixValues; in every other folder each quoted
                // @id/ reference becomes @+id/, so aapt creates the id where it is first used.
                // Unchanged files are not rewritten.
                String fixed = values ? fixValues(text) : text.replace("\"@id/", "\"@+id/");
                if (!fixed.equals(text)) {
                    Files.writeString(file, fixed);
                }
            }
        }
    }

    /**
     * Applies four regex rewrites in turn: <id name="a"/> and <id name="a">…</id> both become
     * <item type="id" name="a"/>; any format attribute is removed from <attr> tags naming an
     * android: attribute; and <dimen name="d">50%</dimen> becomes an item of type dimen with
     * format fraction holding 50%.
     */
    static String fixValues(String text) {
        text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        text = text.replaceAll("<id name=\"([^\"]+)\"\\s*>[^<]*</id>", "<item type=\"id\" name=\"$1\"/>");
        Matcher attr = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(text);
        StringBuilder out = new StringBuilder();
        while (attr.find()) {
            // quoteReplacement keeps any $ or backslash in the tag literal, since
            // appendReplacement would otherwise read them as group references or escapes.
            attr.appendReplacement(out, Matcher.quoteReplacement(attr.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
        }
        text = attr.appendTail(out).toString();
        text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        return text;
    }

    /** One non-final R per library package, holding that library's symbols with the app's ids. */
    static void writeLibraryRs(List<Path> dirs, Path appSymbols, Path gen) throws IOException {
        // Indexes the app's R.txt by its first three words, e.g. the line int string title 42 is
        // stored under int string title with value 42; lines with fewer than four words are
        // ignored.
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(appSymbols)) {
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) {
                values.put(parts[0] + " " + parts[1] + " " + parts[2], parts[3]);
            }
        }
        Map<String, Set<String>> byPackage = new HashMap<>();
        for (Path dir : dirs) {
            Path symbols = dir.resolve("R.txt");
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (!Files.exists(symbols) || !Files.exists(manifest)) {
                continue;
            }
            Matcher pkg = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (!pkg.find() || pkg.group(1).equals(APP_PACKAGE)) {
                continue;
            }
            // Libraries that declare the same package share one set, and the LinkedHashSet drops
            // repeated symbol lines while keeping their first-seen order.
            byPackage.computeIfAbsent(pkg.group(1), k -> new LinkedHashSet<>()).addAll(Files.readAllLines(symbols));
        }
        for (Map.Entry<String, Set<String>> entry : byPackage.entrySet()) {
            Map<String, StringBuilder> classes = new HashMap<>();
            for (String line : entry.getValue()) {
                String[] parts = line.split(" ", 4);
                if (parts.length < 3) {
                    continue;
                }
                String key = parts[0] + " " + parts[1] + " " + parts[2];
                // A library symbol the app's R.txt lacks gets a placeholder: { } for int[] arrays
                // and 0 for everything else.
                String value = values.getOrDefault(key, parts[0].equals("int[]") ? "{ }" : "0");
                // Fields are grouped by their class word, e.g. string or styleable, each group
                // becoming a nested class; the class names are sorted below so their order does
                // not follow the HashMap.
                classes.computeIfAbsent(parts[1], k -> new StringBuilder())
                        .append("    public static ").append(parts[0]).append(' ').append(parts[2])
                        .append(" = ").append(value).append(";\n");
            }
            StringBuilder source = new StringBuilder("package " + entry.getKey() + ";\n\npublic final class R {\n");
            classes.keySet().stream().sorted().forEach(name -> source.append("  public static final class ")
                    .append(name).append(" {\n").append(classes.get(name)).append("  }\n"));
            source.append("}\n");
            // The source goes into the package's folder under gen, e.g. a.b.c ends up as
            // a/b/c/R.java, replacing any earlier copy.
            Path out = gen.resolve(entry.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, source);
        }
    }

    /**
     * Does nothing for a missing path; otherwise the walk is sorted in reverse so each child sorts
     * before its parent and every folder is empty by the time it is deleted.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> walk = Files.walk(dir)) {
            for (Path p : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                Files.delete(p);
            }
        }
    }
}
