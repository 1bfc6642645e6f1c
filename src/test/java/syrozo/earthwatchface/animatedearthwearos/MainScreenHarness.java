package syrozo.earthwatchface.animatedearthwearos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import app.ui.ApiClient;
import backend.BackendServer;
import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

/** Test set-up shared by the main-screen tests: the backend stand-in, the network, the screen. */
public final class MainScreenHarness {
    private MainScreenHarness() {
    }

    /** Starts the backend stand-in over dataDir and points the app at it, with the static caches emptied. */
    public static BackendServer startBackend(File dataDir) throws Exception {
        BackendServer server = BackendServer.start(0, dataDir);
        pointAt(server.getBaseUrl());
        return server;
    }

    public static void pointAt(String baseUrl) {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, baseUrl);
        ApiClient.retrofit = null;
        FontCatalog.fontPaths = new ArrayList<>();
        FontCatalog.fontColors = new ArrayList<>();
        FontCatalog.fontSizes = new ArrayList<>();
        FontCatalog.fontStyles = new ArrayList<>();
        FontCatalog.fontPaddingBattery = new ArrayList<>();
        FontCatalog.fontPaddingDate = new ArrayList<>();
    }

    public static void stopBackend(BackendServer server) {
        if (server != null) {
            server.stop();
        }
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        ApiClient.retrofit = null;
    }

    /** Online means connected and validated, as checkNetwork asks. */
    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    public static EarthSelectWatchBGActivity openMain() {
        return Robolectric.buildActivity(EarthSelectWatchBGActivity.class).setup().get();
    }

    /** Opens the main screen online and waits for the catalog. */
    public static EarthSelectWatchBGActivity openMainWithCatalog() throws Exception {
        setOnline(true);
        EarthSelectWatchBGActivity activity = openMain();
        await(() -> activity.urlList.size() > 1);
        return activity;
    }

    /** Runs the main looper until done holds; the Retrofit answers come from OkHttp threads. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
