/*
 * Exercises the subscribe screen against BillingClientImpl from the billing package. The screen
 * loads one product priced $1.99 and starts its store flow through ProxyBillingActivity. A test
 * can record a purchase with recordPurchase. Purchase state is read back through PreferenceStore:
 * isAdRemoved and isPurchased are the flags checked here, and the last purchase test shows the
 * main screen then dropping its pro views and unlocking the shortcut toggle. Billing callbacks run
 * through the main looper, so tests idle it after each step, and for 100 ms of looper time where
 * the screen closes only after a delay.
 */
package syrozo.earthwatchface.animatedearthwearos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.sytanex.ui.SubscribeResultHandler;
import app.ui.PreferenceStore;
import backend.BackendServer;
import billing.BillingClientImpl;
import setup.ClientParams;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSubscribeActivity;

@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {
    /**
     * Only the purchase test starts a backend; the other tests leave this null.
     */
    private BackendServer server;

    @After
    public void stopServer() {
        MainScreenHarness.stopBackend(server);
    }

    /**
     * Runs every task already posted to the main looper, including billing callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EarthSubscribeActivity openScreen() {
        EarthSubscribeActivity screen = Robolectric.buildActivity(EarthSubscribeActivity.class).setup().get();
        // Idling after setup lets the product query finish, so the price and the product list are
        // filled before they are read.
        idle();
        return screen;
    }

    /**
     * Both flags have to stay false for a flow that did not end in a stored purchase.
     */
    private static void assertUnpaid(Activity activity) {
        PreferenceStore prefs = new PreferenceStore(activity);
        assertFalse(prefs.isAdRemoved());
        assertFalse(prefs.isPurchased());
    }

    @Test
    public void screenOpensAndShowsThePrice() {
        EarthSubscribeActivity screen = openScreen();
        assertEquals("$1.99", screen.binding.priceText.getText().toString());
        assertEquals(1, screen.productDetailsList.size());
    }

    @Test
    public void subscribeRunsTheStoreFlowAndEndsUnpaid() {
        EarthSubscribeActivity screen = openScreen();
        screen.binding.btnSubscribe.performClick();

        // Subscribe starts ProxyBillingActivity with the flow intent, which the test then builds
        // itself.
        Intent flow = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), flow.getComponent().getClassName());
        Activity store = Robolectric.buildActivity(ProxyBillingActivity.class, flow).create().get();
        idle();

        // The store activity finishes by itself without a purchase; the subscribe screen stays
        // open and nothing is stored.
        assertTrue(store.isFinishing());
        assertFalse(screen.isFinishing());
        assertUnpaid(screen);
    }

    @Test
    public void offlineSubscribeShowsTheDialogAndStartsNoFlow() {
        EarthSubscribeActivity screen = openScreen();
        ConnectivityManager cm = screen.getSystemService(ConnectivityManager.class);
        // With no active network info, the screen's connectivity check fails before any flow
        // starts.
        shadowOf(cm).setActiveNetworkInfo(null);

        screen.binding.btnSubscribe.performClick();

        assertNull(shadowOf(screen).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button closes the offline dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void recordedPurchaseIsAcknowledgedStoredAndUnlocksTheMainScreen() throws Exception {
        EarthSubscribeActivity screen = openScreen();
        // Records a purchase of PRODUCT_ID; the screen's purchase listener then acknowledges it
        // and stores both flags.
        BillingClientImpl.recordPurchase(screen, EarthSubscribeActivity.PRODUCT_ID);
        idle();

        PreferenceStore prefs = new PreferenceStore(screen);
        assertTrue(prefs.isAdRemoved());
        assertTrue(prefs.isPurchased());
        // The screen does not close at once; 100 ms of looper time is enough for its delayed
        // finish.
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(screen.isFinishing());

        // The store now holds the purchase as acknowledged.
        BillingClientImpl client = new BillingClientImpl(new ClientParams(), screen, (result, purchases) -> { });
        client.startConnection(result -> { });
        List<Purchase> owned = new ArrayList<>();
        client.queryPurchasesAsync("subs", (result, purchases) -> owned.addAll(purchases));
        idle();
        assertEquals(1, owned.size());
        assertTrue(owned.get(0).isAcknowledged());
        client.endConnection();

        // The main screen loads its catalog while opening, so it needs a backend and an online
        // network.
        server = MainScreenHarness.startBackend(BackendServer.DEFAULT_DATA);
        MainScreenHarness.setOnline(true);

        ActivityController<EarthSelectWatchBGActivity> main = Robolectric.buildActivity(EarthSelectWatchBGActivity.class);
        EarthSelectWatchBGActivity mainScreen = main.setup().get();
        idle();
        Intent started;
        // With the purchase stored, the main screen must not open the subscribe screen during
        // setup.
        while ((started = shadowOf(mainScreen).getNextStartedActivity()) != null) {
            assertFalse(EarthSubscribeActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        assertEquals(View.GONE, mainScreen.binding.linPro.getVisibility());
        assertEquals(View.GONE, mainScreen.binding.switchPro.getVisibility());
        assertEquals(View.GONE, mainScreen.binding.linProMain.getVisibility());
        // and the shortcut toggle is unlocked
        mainScreen.binding.toggleButton.setChecked(true);
        idle();
        assertTrue(mainScreen.binding.toggleButton.isChecked());
        assertEquals(View.GONE, mainScreen.binding.viewDisable.getVisibility());
        // Runs the rest of the main screen's lifecycle so it is torn down before the test ends.
        main.pause().stop().destroy();
    }

    @Test
    public void failedAcknowledgeStoresNothing() {
        EarthSubscribeActivity screen = openScreen();
        // A failing result with code 6 goes straight into the result handler, so no
        // acknowledgement happens and nothing is stored.
        new SubscribeResultHandler(screen).onPremiumPurchaseResult(new BillingResult(6, "Internal error."));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertUnpaid(screen);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void backClosesTheScreen() {
        EarthSubscribeActivity screen = openScreen();
        screen.binding.btnBack.performClick();
        assertTrue(screen.isFinishing());
    }
}
