/*
 * Tests the main screen's face catalog and its more-apps list against a BackendServer started over
 * a chosen data folder. Each test starts the server, marks the network online and builds the
 * screen. It then polls with await, which idles the main looper, until the HTTP answers have
 * reached the activity's public lists. Some tests build data folders in temp directories by
 * copying face folders from DEFAULT_DATA, so which folders are copied sets how many faces the
 * catalog holds. Assertions read both the activity's fields and the static FontCatalog lists,
 * which the harness empties on every start.
 */
package syrozo.earthwatchface.animatedearthwearos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syrozo.earthwatchface.animatedearthwearos.MainScreenHarness.await;
import static syrozo.earthwatchface.animatedearthwearos.MainScreenHarness.openMain;
import static syrozo.earthwatchface.animatedearthwearos.MainScreenHarness.setOnline;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.ui.PreferenceStore;
import backend.BackendServer;
import org.robolectric.RuntimeEnvironment;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

/** The catalog and more-apps calls against the backend stand-in; an unreachable backend is in MainScreenTest. */
@RunWith(RobolectricTestRunner.class)
public class CatalogBackendTest {
    /**
     * Set by open and stopped in tearDown; stopBackend skips a null server, so a test that never
     * calls open still tears down.
     */
    private BackendServer server;

    /** Starts the stand-in over dataDir and opens the main screen online. */
    private EarthSelectWatchBGActivity open(File dataDir) throws Exception {
        // Starting the server also empties ApiClient.retrofit and the FontCatalog lists, so this
        // has to run before openMain builds the screen that makes the requests.
        server = MainScreenHarness.startBackend(dataDir);
        // The screen checks the network while it is being set up, and offline it shows its
        // no-internet view instead of loading, so online must be set first.
        setOnline(true);
        return openMain();
    }

    /**
     * Clears the base URL property and the Retrofit instance, so the next test cannot reach this
     * test's server port.
     */
    @After
    public void tearDown() {
        MainScreenHarness.stopBackend(server);
    }

    @Test
    public void catalogLoadsIntoMainScreen() throws Exception {
        EarthSelectWatchBGActivity activity = open(BackendServer.DEFAULT_DATA);
        // DEFAULT_DATA holds four faces, so this waits until every face URL has arrived.
        await(() -> activity.urlList.size() == 4);

        assertEquals(Arrays.asList("free", "free", "new", "premium"), activity.tagList);
        // A face URL is the server's base URL, then AnimatedEarthWatchfaces/faces/, then the
        // category folder and the file name.
        assertEquals(server.getBaseUrl() + "AnimatedEarthWatchfaces/faces/free/016_sunlit.gif", activity.urlList.get(0));
        // With nothing saved, the first face becomes the selection and its card is marked
        // selected.
        assertEquals(activity.urlList.get(0), activity.urlSelected);
        assertEquals("free", activity.tagSelected);
        // The error view stays hidden while the catalog is non-empty.
        assertEquals(View.GONE, activity.binding.errorLayout.getVisibility());
        assertTrue(activity.binding.cardMain1.isSelected());
        // Font by the file's two-digit prefix; "00" is not in fontNames and falls back to 01.
        assertEquals(Arrays.asList("fonts/01.ttf", "fonts/02.ttf", "fonts/01.ttf", "fonts/03.ttf"), FontCatalog.fontPaths);
        // The watch reads both paddings at the face's index: one entry per URL.
        assertEquals(4, FontCatalog.fontPaddingBattery.size());
        // If either padding list were shorter than urlList, reading a later face's index would
        // fail.
        assertEquals(4, FontCatalog.fontPaddingDate.size());
    }

    @Test
    public void emptyCatalogShowsErrorViewAndApplyRefuses() throws Exception {
        // A faces folder that exists but is empty gives an empty catalog.
        File empty = Files.createTempDirectory("backend").toFile();
        assertTrue(new File(empty, "faces").mkdir());
        // Only the catalog is empty here: the more-apps file is still copied, so its request
        // succeeds.
        Files.copy(new File(BackendServer.DEFAULT_DATA, "other_apps.json").toPath(), new File(empty, "other_apps.json").toPath());
        EarthSelectWatchBGActivity activity = open(empty);
        await(() -> activity.binding.errorLayout.getVisibility() == View.VISIBLE);

        assertTrue(activity.urlList.isEmpty());
        // Apply with no faces loaded must not go on; it shows a toast instead.
        activity.binding.txtApply.performClick();
        // The toast is posted through the main looper, so the looper is idled before the text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Data not load Refresh and try again", ShadowToast.getTextOfLatestToast());
    }

    /** A data folder with the given face folders of the stand-in's data, and no more-apps file. */
    private static File faces(String... categories) throws Exception {
        // A new temp folder on each call, so tests never share or change DEFAULT_DATA.
        File dir = Files.createTempDirectory("backend").toFile();
        for (String category : categories) {
            File from = new File(BackendServer.DEFAULT_DATA, "faces/" + category);
            File to = new File(dir, "faces/" + category);
            assertTrue(to.mkdirs());
            // Each file in the source category is copied flat into the same category path.
            for (File face : from.listFiles()) {
                Files.copy(face.toPath(), new File(to, face.getName()).toPath());
            }
        }
        return dir;
    }

    @Test
    public void moreAppsErrorStatusLeavesTheListEmpty() throws Exception {
        // There is no other_apps.json here, so the more-apps request gets 404. The free folder
        // holds two faces.
        EarthSelectWatchBGActivity activity = open(faces("free"));
        // Waits for both answers: the two-face catalog and the log line under tag "app" that
        // reports the 404.
        await(() -> activity.urlList.size() == 2
                && ShadowLog.getLogsForTag("app").stream().anyMatch(log -> log.msg.equals(" error : 404")));

        // After an error status the list is never given an adapter.
        assertEquals(null, activity.binding.dataList.getAdapter());
    }

    @Test
    public void shorterReloadShowsItsFirstFaceWithItsFonts() throws Exception {
        // Saved before the screen opens: selected_pos 2, with isRemoveAd set. Free plus premium
        // gives three faces, so index 2 is in range and the first load keeps it.
        new PreferenceStore(RuntimeEnvironment.getApplication()).editor
                .putBoolean("isRemoveAd", true).putInt("selected_pos", 2).commit();
        File data = faces("free", "premium");
        EarthSelectWatchBGActivity activity = open(data);
        await(() -> activity.urlList.size() == 3);
        assertEquals(2, activity.selectedPosition);

        // The premium category is gone; one category is left, shorter than the saved position.
        for (File face : new File(data, "faces/premium").listFiles()) {
            assertTrue(face.delete());
        }
        assertTrue(new File(data, "faces/premium").delete());
        // Refresh reloads the catalog from the now-shorter data folder.
        activity.binding.txtRefresh.performClick();
        await(() -> activity.urlList.size() == 2);

        // Only two faces remain, so saved index 2 is out of range and the selection falls back to
        // 0.
        assertEquals(0, activity.selectedPosition);
        assertEquals(activity.urlList.get(0), activity.urlSelected);
        assertTrue(activity.binding.cardMain1.isSelected());
        // The font lists are rebuilt to two entries rather than appended to, so they again match
        // urlList index for index.
        assertEquals(Arrays.asList("fonts/01.ttf", "fonts/02.ttf"), FontCatalog.fontPaths);
        assertEquals(2, FontCatalog.fontPaddingDate.size());
    }

    @Test
    public void moreAppsListFillsAndTapOpensLink() throws Exception {
        EarthSelectWatchBGActivity activity = open(BackendServer.DEFAULT_DATA);
        RecyclerView list = activity.binding.dataList;
        // The adapter is set only once the more-apps answer has arrived.
        await(() -> list.getAdapter() != null);
        // RecyclerView creates child views during layout, so the test measures and lays the list
        // out at a fixed size before reading getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);

        assertEquals(2, list.getAdapter().getItemCount());
        TextView tag = list.getChildAt(0).findViewById(R.id.txt_tag);
        assertEquals(View.VISIBLE, tag.getVisibility());
        // The first app in the data carries a tag shown as NEW; the second has none, so its tag
        // view is hidden.
        assertEquals("NEW", tag.getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.txt_tag).getVisibility());

        // Drains the activities started during setup, so the next one read is the one started by
        // the tap.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop what onCreate started
        }
        // Tapping the second app's icon opens its link with ACTION_VIEW.
        list.getChildAt(1).findViewById(R.id.img_app_icon).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://apps.example/details?id=example.app.two", opened.getDataString());
    }
}
