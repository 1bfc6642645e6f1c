/*
 * Before building the launcher activity, points the app at a local backend through the
 * ApiClient.BASE_URL_PROPERTY system property and marks the active network as validated. It then
 * polls until urlList fills or 10 seconds pass. After that it prints the texts and renders the
 * decor view at a fixed phone size. The finally block undoes the property and stops the backend
 * even when a step throws.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.ApiClient;
import backend.BackendServer;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

/**
 * The app's start (not a test; surefire's default patterns leave it out): starts the backend
 * stand-in on this machine, opens the launcher activity online under Robolectric, lets the catalog
 * load, prints the screen's visible texts and saves a PNG of it.
 * Run: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 picks a free port, and getBaseUrl reports the address actually used.
        BackendServer backend = BackendServer.start(0, BackendServer.DEFAULT_DATA);
        // Set before the activity is built, so the address is already in place when the screen
        // loads.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backend.getBaseUrl());
        try {
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Gives the active network the VALIDATED capability, so the network counts as online
            // while the screen starts.
            NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), EarthSelectWatchBGActivity.class);
            EarthSelectWatchBGActivity activity =
                    Robolectric.buildActivity(EarthSelectWatchBGActivity.class, launch).setup().get();
            // Idles the looper and sleeps 20 ms per round until urlList fills. If it is still
            // empty after 10 seconds, the run goes on anyway and captures whatever is shown.
            long end = System.currentTimeMillis() + 10_000;
            while (activity.urlList.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // A short wait and one more idle let work posted after the catalog arrived reach the
            // screen.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();

            View root = activity.getWindow().getDecorView();
            System.out.println("Main screen, visible texts:");
            printTexts(root);
            // The decor view is not attached to a real display, so it is measured and laid out at
            // exactly 1080 × 2200 to match the bitmap. NATIVE graphics mode makes draw produce
            // real pixels.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2200);
            Bitmap bitmap = Bitmap.createBitmap(1080, 2200, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and mkdirs creates target if it is
            // missing.
            File png = new File("target/main-screen.png").getAbsoluteFile();
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png);
        } finally {
            // Clearing the property stops later code in the same JVM from using the stopped
            // backend's address.
            System.clearProperty(ApiClient.BASE_URL_PROPERTY);
            backend.stop();
        }
    }

    private static void printTexts(View view) {
        // A view that is not shown is skipped along with its children. Non-empty TextView texts
        // are printed depth first in child order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
