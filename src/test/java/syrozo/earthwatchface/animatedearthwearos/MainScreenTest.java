/*
 * Drives EarthSelectWatchBGActivity through MainScreenHarness. Each test sets the network state,
 * starts BackendServer when it needs one, and builds the screen. It then clicks views and polls
 * with await until HTTP or Wearable answers have been handled on the main looper. Preferences
 * written by one screen instance are read by a second one in the same test, so saved selection is
 * checked across loads. Tests with no backend leave server null, which tearDown accepts.
 */
package syrozo.earthwatchface.animatedearthwearos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syrozo.earthwatchface.animatedearthwearos.MainScreenHarness.await;
import static syrozo.earthwatchface.animatedearthwearos.MainScreenHarness.openMain;
import static syrozo.earthwatchface.animatedearthwearos.MainScreenHarness.openMainWithCatalog;
import static syrozo.earthwatchface.animatedearthwearos.MainScreenHarness.setOnline;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

/** The main screen's own jobs: offline view and Retry, error view and refresh, selection, share, info dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Stays null in tests that never start a backend; stopBackend skips null but still clears the
     * base URL property.
     */
    private BackendServer server;

    @After
    public void tearDown() {
        MainScreenHarness.stopBackend(server);
    }

    @Test
    public void offlineShowsNoInternetAndRetryLoadsTheCatalog() throws Exception {
        // The backend is up but the network is marked offline, so any failure here comes from the
        // network check and not from the server.
        server = MainScreenHarness.startBackend(BackendServer.DEFAULT_DATA);
        setOnline(false);
        EarthSelectWatchBGActivity activity = openMain();
        assertEquals(View.VISIBLE, activity.binding.noInternet.getVisibility());
        // Offline, the content scroll view is hidden and nothing is loaded.
        assertEquals(View.GONE, activity.binding.scrollView.getVisibility());

        // Retry checks the network again; now that it is online, the catalog loads.
        setOnline(true);
        activity.binding.txtRetry.performClick();
        await(() -> activity.urlList.size() > 1);
        assertEquals(View.GONE, activity.binding.noInternet.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.scrollView.getVisibility());
        // The loading shimmer is hidden once the catalog has arrived.
        assertEquals(View.GONE, activity.binding.shimmerView.getVisibility());
    }

    @Test
    public void refreshLinkOfTheErrorViewReloads() throws Exception {
        // Starting and then stopping leaves the base URL pointing at a port with nothing
        // listening, so the catalog request fails and the error view shows.
        BackendServer gone = MainScreenHarness.startBackend(BackendServer.DEFAULT_DATA);
        gone.stop();
        EarthSelectWatchBGActivity activity = openMainWithNoCatalog();
        await(() -> activity.binding.errorLayout.getVisibility() == View.VISIBLE);

        // The new server gets a fresh port, and startBackend resets ApiClient.retrofit, so the
        // refresh uses the new base URL.
        server = MainScreenHarness.startBackend(BackendServer.DEFAULT_DATA);
        activity.binding.txtRefresh.performClick();
        await(() -> activity.urlList.size() > 1);
        assertEquals(View.GONE, activity.binding.errorLayout.getVisibility());
    }

    /**
     * Like openMainWithCatalog but without waiting, for tests where the catalog is meant to fail.
     */
    private static EarthSelectWatchBGActivity openMainWithNoCatalog() {
        setOnline(true);
        return openMain();
    }

    @Test
    public void cardsSelectFacesAndTheNextLoadRestoresTheSelection() throws Exception {
        server = MainScreenHarness.startBackend(BackendServer.DEFAULT_DATA);
        EarthSelectWatchBGActivity activity = openMainWithCatalog();
        // In DEFAULT_DATA the first face's file name begins with "016".
        assertTrue(new File(activity.urlList.get(0)).getName().startsWith("016"));

        activity.binding.cardMain1.performClick();
        assertTrue(activity.binding.cardMain1.isSelected());
        // Selecting a card sets the preview time text to that face's colour; the first face's
        // colour differs from the second's white.
        assertEquals(Color.parseColor("#515126"), activity.binding.txtTime.getCurrentTextColor());

        // Choosing the second card saves its position, URL and tag to preferences under
        // selected_pos, selected_url and selected_tag.
        activity.binding.cardMain2.performClick();
        SharedPreferences prefs = activity.earthPreferenceBilling.preferences;
        assertEquals(1, prefs.getInt("selected_pos", -1));
        assertEquals(activity.urlList.get(1), prefs.getString("selected_url", null));
        assertEquals(activity.tagList.get(1), prefs.getString("selected_tag", null));
        assertTrue(activity.binding.cardMain2.isSelected());
        assertFalse(activity.binding.cardMain1.isSelected());
        assertEquals(Color.WHITE, activity.binding.txtTime.getCurrentTextColor());

        // A second screen reads those preferences on load and restores index 1 and its URL.
        EarthSelectWatchBGActivity next = openMainWithCatalog();
        assertEquals(1, next.selectedPosition);
        assertEquals(activity.urlList.get(1), next.urlSelected);
    }

    @Test
    public void shareOffersTheStoreLinkThroughAChooser() {
        // Offline is enough: sharing does not depend on the catalog.
        setOnline(false);
        EarthSelectWatchBGActivity activity = openMain();
        activity.binding.imgShare.performClick();

        Intent chooser;
        // Setup can also start activities, so the started intents are read until the chooser turns
        // up; reaching the end without one fails assertNotNull.
        do {
            chooser = shadowOf(activity).getNextStartedActivity();
            assertNotNull(chooser);
        } while (!Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text carries a store link containing this app's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + activity.getPackageName()));
    }

    @Test
    public void doneClosesThePendingDialogAndTheWatchsInfoDialogReplyShowsTheInfo() throws Exception {
        setOnline(false);
        EarthSelectWatchBGActivity activity = openMain();
        // A dialog already showing is placed in dialogHolder, so the test can see what closes it.
        Dialog pending = new Dialog(activity);
        pending.show();
        activity.dialogHolder.alertDialog = pending;

        // A SEND broadcast with message "done" must dismiss whatever dialog the holder has.
        activity.sendBroadcast(new Intent("android.intent.action.SEND").putExtra("message", "done"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pending.isShowing());

        // A face reaches the watch, where the face is not running; the watch replies "info dialog".
        pending.show();
        // No running services are set on the ActivityManager, so the face counts as not running
        // and the watch answers "info dialog".
        PutDataMapRequest face = PutDataMapRequest.create("/animation");
        face.getDataMap().putAsset("animation_asset", Asset.createFromBytes(new byte[] {71, 73, 70}));
        face.getDataMap().putAsset("font_asset", Asset.createFromBytes(new byte[] {0}));
        Wearable.getDataClient(activity).putDataItem(face.asPutDataRequest());
        // The reply comes back asynchronously, so the looper is run until the pending dialog has
        // been closed.
        await(() -> !pending.isShowing());
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertNotNull(info.findViewById(R.id.txt_close));
    }
}
