/*
 * Tests the Wear checks that the main screen runs on resume when Bluetooth is enabled, with
 * watches set up through WearNetwork. The cases are no watch, a watch whose store request
 * succeeds, one whose request fails, and the default network, where one node has the app. Each
 * test enables the Bluetooth adapter, builds the screen and polls with runUntil until
 * dialogHolder.alertDialog or EarthConnectionHelper shows the outcome. runUntil is also used by
 * WatchServiceTest.
 */
package syrozo.earthwatchface.animatedearthwearos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.wearable.WearNetwork;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

/** The wear checks the main screen runs on resume with Bluetooth on, against the Wearable stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WearConnectionTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private EarthSelectWatchBGActivity resume() {
        // The checks run only when Bluetooth is on, so the adapter is enabled before the screen is
        // built.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return Robolectric.buildActivity(EarthSelectWatchBGActivity.class).setup().get();
    }

    /** The check runs on its own thread and posts back to the main looper. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Fails after 5000 ms. Sleeping before each idle gives the check's thread time to post its
        // result.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String title(Dialog dialog) {
        // Null-safe, so a poll can run before any dialog exists.
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString();
    }

    private Dialog openInstallDialog(EarthSelectWatchBGActivity activity) throws InterruptedException {
        // Waits for the dialog titled "Install on watch", then clicks its positive txt_pos button.
        runUntil(() -> "Install on watch".equals(title(activity.dialogHolder.alertDialog)));
        Dialog dialog = activity.dialogHolder.alertDialog;
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.txt_pos).performClick();
        return dialog;
    }

    @Test
    public void noWatch_showsNotConnectedDialog() throws Exception {
        // With no watches at all, the screen shows a dialog with only one button: the negative
        // button is hidden.
        WearNetwork.removeAllWatches(app);
        EarthSelectWatchBGActivity activity = resume();

        runUntil(() -> activity.dialogHolder.alertDialog != null);
        Dialog dialog = activity.dialogHolder.alertDialog;
        assertTrue(dialog.isShowing());
        assertEquals("Watch not connected", title(dialog));
        assertEquals(View.GONE, dialog.findViewById(R.id.txt_neg).getVisibility());
    }

    @Test
    public void watchWithoutApp_installSendsStoreRequestToIt() throws Exception {
        WearNetwork.removeAllWatches(app);
        // The only watch is this one, so the install request can go only to it.
        WearNetwork.WearNode watch = WearNetwork.addWatch(app, "watch-2", "Watch 2", false, true);
        EarthSelectWatchBGActivity activity = resume();

        Dialog dialog = openInstallDialog(activity);
        // The store request shows up as a started intent on the watch, with the market scheme, and
        // the dialog has been closed.
        runUntil(() -> !watch.getStarted().isEmpty());
        assertFalse(dialog.isShowing());
        assertEquals("market", watch.getStarted().get(0).getData().getScheme());
    }

    @Test
    public void storeRequestFailing_showsToast() throws Exception {
        WearNetwork.removeAllWatches(app);
        // Same set-up as the previous test except for the last argument, and this time the store
        // request fails.
        WearNetwork.addWatch(app, "watch-2", "Watch 2", false, false);
        openInstallDialog(resume());

        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failure shows a toast beginning "Play Store Request Failed".
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Play Store Request Failed"));
    }

    @Test
    public void watchWithApp_showsNoDialog() throws Exception {
        EarthSelectWatchBGActivity activity = resume();
        EarthConnectionHelper helper = activity.earthConnectionHelper;

        // Both node lists are filled asynchronously, so this waits until neither is null.
        runUntil(() -> helper.getWearNodesWithApp() != null && helper.getAllConnectedNodes() != null);
        assertEquals(1, helper.getWearNodesWithApp().size());
        assertTrue(helper.getNodesWithoutApp().isEmpty());
        // A watch that has the app gets no dialog.
        assertNull(activity.dialogHolder.alertDialog);
    }
}
