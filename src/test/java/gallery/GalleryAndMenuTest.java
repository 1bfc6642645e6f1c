/*
 * Covers the gallery screen reached from the main screen, and the main screen's "more" menu and
 * back press, with the main looper idled by hand. The tests take started intents from the main
 * screen's shadow, build the next screen from that intent themselves and send results back with
 * receiveResult, so every hop between screens is explicit. The badge tests open the gallery
 * directly with url_list, tag_list and selected_pos extras. The back-press test depends on what
 * clicking Rate now stores, because that changes what a later back press does.
 */
package gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.PreferenceStore;
import backend.BackendServer;
import syrozo.earthwatchface.animatedearthwearos.MainScreenHarness;
import syrozo.earthwatchface.animatedearthwearos.FontCatalog;
import syrozo.earthwatchface.animatedearthwearos.R;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthPrivacyPolicyActivity;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSeeAllWatchFacesActivity;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

@RunWith(RobolectricTestRunner.class)
public class GalleryAndMenuTest {
    /**
     * Set only by the test that starts a backend. stopServer runs after every test either way.
     */
    private BackendServer server;

    @After
    public void stopServer() {
        MainScreenHarness.stopBackend(server);
    }

    private static void idle() {
        // Runs everything posted to the paused main looper so far, and nothing scheduled later.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next started activity of the main screen that is not the subscribe screen it opens first. */
    private static Intent nextStarted(Activity activity, Class<?> screen) {
        Intent intent;
        // Each read removes the intent from the shadow's queue. Intents that don't match are
        // dropped, so a later call only sees starts that come after. Throws when the queue runs
        // out with no match.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + screen.getSimpleName());
    }

    /** Clicks the item of the "more" popup menu that has the given title. */
    private static void clickMenuItem(Activity activity, int title) {
        // The popup is a separate window added to the activity's window manager. The last view in
        // that list is taken to be the newest window, the popup.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        List<View> views = windows.getViews();
        ListView list = findList(views.get(views.size() - 1));
        assertNotNull("popup menu shown", list);
        // Only rows that are laid out can be matched. The row's title text is compared with the
        // string resource.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.title);
            if (text != null && text.getText().toString().equals(activity.getString(title))) {
                // performItemClick fires the list's item listener as a tap would; idle then runs
                // whatever the handler posted.
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + activity.getString(title));
    }

    /**
     * Searches depth first and returns the first ListView it finds, or null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void galleryPickIsShownAndSavedByMainScreen() throws Exception {
        server = MainScreenHarness.startBackend(BackendServer.DEFAULT_DATA);
        EarthSelectWatchBGActivity main = MainScreenHarness.openMainWithCatalog();
        // The default backend data gives four faces.
        assertEquals(4, main.urlList.size());

        main.binding.imgMore.performClick();
        Intent open = nextStarted(main, EarthSeeAllWatchFacesActivity.class);
        // The gallery receives the same URL list the main screen holds.
        assertEquals(main.urlList, open.getStringArrayListExtra("url_list"));

        EarthSeeAllWatchFacesActivity gallery =
                Robolectric.buildActivity(EarthSeeAllWatchFacesActivity.class, open).setup().get();
        idle();
        RecyclerView grid = gallery.findViewById(R.id.rv_watch_faces);
        assertEquals(4, grid.getAdapter().getItemCount());
        // Taps the card at adapter position 2, which is expected to finish the gallery with that
        // position.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.card_main).performClick();

        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        Intent picked = shadowOf(gallery).getResultIntent();
        assertEquals(2, picked.getIntExtra("position", -1));

        // Hands the gallery's result to the main screen as the framework would after the gallery
        // closes.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, picked);
        idle();
        // face 2 is the "new" face 007_blossom: its own text colour, no preview card selected
        assertEquals(2, main.selectedPosition);
        assertTrue(main.urlSelected.endsWith("007_blossom.gif"));
        assertEquals(Color.parseColor("#541027"), main.binding.txtTime.getCurrentTextColor());
        assertFalse(main.binding.cardMain1.isSelected());
        // The choice is persisted as selected_pos, selected_url and selected_tag.
        PreferenceStore store = new PreferenceStore(main);
        assertEquals(2, store.preferences.getInt("selected_pos", -1));
        assertEquals(main.urlSelected, store.getString("selected_url", ""));
        assertEquals("new", store.getString("selected_tag", ""));
    }

    /** Per grid card: N = "new" badge, P = "pro" badge, S = selected, - = none. */
    private static String cards(ArrayList<String> tags, ArrayList<String> urls, int selected) {
        // Each card adds three letters, such as "-PS" for a pro face that is selected. Cards are
        // separated by spaces and the trailing space is trimmed, so an empty list gives "".
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EarthSeeAllWatchFacesActivity.class)
                .putStringArrayListExtra("url_list", urls).putStringArrayListExtra("tag_list", tags)
                .putExtra("selected_pos", selected);
        Activity gallery = Robolectric.buildActivity(EarthSeeAllWatchFacesActivity.class, open).setup().get();
        idle();
        RecyclerView grid = gallery.findViewById(R.id.rv_watch_faces);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < urls.size(); i++) {
            // findViewHolderForAdapterPosition only returns holders that are laid out, so this
            // relies on the idle above.
            View card = grid.findViewHolderForAdapterPosition(i).itemView;
            out.append(card.findViewById(R.id.lin_new).getVisibility() == View.VISIBLE ? "N" : "-")
                    .append(card.findViewById(R.id.lin_pro).getVisibility() == View.VISIBLE ? "P" : "-")
                    .append(card.findViewById(R.id.img_selector).isSelected() ? "S " : "- ");
        }
        return out.toString().trim();
    }

    @Test
    public void galleryBadgesFollowTagAndAdsRemovedFlag() {
        // Sets the shared font list to three paths, as many as the three faces below.
        FontCatalog.fontPaths = Arrays.asList("fonts/01.ttf", "fonts/02.ttf", "fonts/03.ttf");
        ArrayList<String> tags = new ArrayList<>(Arrays.asList("free", "new", "premium"));
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("faces/01_a.gif", "faces/02_b.gif", "faces/03_c.gif"));
        // unpaid: every face but the free one carries the pro badge
        assertEquals("--- -P- -PS", cards(tags, urls, 2));
        // commit writes at once, so the gallery built next reads the flag.
        new PreferenceStore(RuntimeEnvironment.getApplication()).editor.putBoolean("isRemoveAd", true).commit();
        // ads removed: only a face tagged "new" carries a badge, the new one
        assertEquals("--- N-S ---", cards(tags, urls, 1));
    }

    @Test
    public void galleryOpenedBeforeTheCatalogLoadsShowsNoCard() {
        // With no URLs the grid has no cards, and the helper returns an empty string.
        assertEquals("", cards(new ArrayList<>(), new ArrayList<>(), 0));
    }

    @Test
    public void moreMenuOpensPrivacyPolicyAndRateDialog() {
        EarthSelectWatchBGActivity main = MainScreenHarness.openMain();

        // The card opens the "more" popup, and idle lets it show before the menu is searched.
        main.binding.cardMain3.performClick();
        idle();
        clickMenuItem(main, R.string.menu_privacy_policy);
        Intent policy = nextStarted(main, EarthPrivacyPolicyActivity.class);
        // Builds the policy screen from the intent the menu started, then checks the opening words
        // of its text.
        Activity policyScreen = Robolectric.buildActivity(EarthPrivacyPolicyActivity.class, policy).setup().get();
        String text = ((TextView) policyScreen.findViewById(R.id.txt_policy)).getText().toString();
        assertTrue(text.startsWith("This policy explains"));

        main.binding.cardMain3.performClick();
        idle();
        clickMenuItem(main, R.string.menu_rate);
        // The menu's rate choice should have made the rate dialog the latest dialog.
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // from the menu the second button only closes the dialog
        assertEquals(main.getString(R.string.rate_later),
                rate.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Opened from the menu, the negative button closes only the dialog and leaves the main
        // screen running.
        assertFalse(main.isFinishing());
    }

    @Test
    public void backPressAsksToRateUntilRatedThenFinishes() {
        EarthSelectWatchBGActivity main = MainScreenHarness.openMain();

        // not rated yet: the press is consumed by the dialog, whose "Exit" closes the screen
        main.onBackPressed();
        idle();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertFalse(main.isFinishing());
        rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Opened by a back press, the same button ends the screen.
        assertTrue(main.isFinishing());

        // "Rate now" opens the store page and is remembered; the next back press just finishes
        EarthSelectWatchBGActivity again = MainScreenHarness.openMain();
        again.onBackPressed();
        idle();
        Dialog second = ShadowDialog.getLatestDialog();
        ((AlertDialog) second).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(again).getNextStartedActivity();
        // Skips other started intents until the ACTION_VIEW one that points at the store.
        while (store != null && !Intent.ACTION_VIEW.equals(store.getAction())) {
            store = shadowOf(again).getNextStartedActivity();
        }
        assertNotNull(store);
        assertEquals("market://details?id=" + again.getPackageName(), store.getDataString());
        assertFalse(again.isFinishing());

        again.onBackPressed();
        idle();
        // assertSame proves that the second back press opened no new dialog before finishing.
        assertSame(second, ShadowDialog.getLatestDialog());
        assertTrue(again.isFinishing());
    }
}
