/*
 * Tests the watch-side listener service and the app shortcuts over WearNetwork and the Wearable
 * clients. Data items and messages are sent through Wearable clients. WearNetwork.awaitDelivered
 * blocks until a path has been delivered a given number of times, and the main looper is then
 * idled so the service's work completes. Results are read from files in the app's files folder,
 * from the preferences file named after app_name, and from local broadcasts caught by the receiver
 * registered in listen. Replies show up in the messages received by the phone node.
 */
package syrozo.earthwatchface.animatedearthwearos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.WearNetwork;
import com.google.android.gms.wearable.Wearable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.sytanex.ui.LoadingMessageSender;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;
import syrozo.earthwatchface.animatedearthwearos.shortcut.EarthAppShortCut;

/** The watch side: the listener service as the manifest declares it, and the shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class WatchServiceTest {
    /**
     * Each test gets a new instance, so broadcasts starts empty every time.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<String> broadcasts = new ArrayList<>();

    @Before
    public void listen() {
        // Both actions are caught by one receiver, so a test can assert which one was sent and
        // that only one was.
        IntentFilter filter = new IntentFilter("syrozo.earthwatchface.animatedearthwearos.BG_CHANGE");
        filter.addAction("syrozo.earthwatchface.animatedearthwearos.BG_CHANGE_LOADING");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, filter);
    }

    private SharedPreferences prefs() {
        // The preferences file the service writes, named after the app_name string.
        return app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    private void delivered(String path, int count) throws InterruptedException {
        // count is the running total of deliveries on that path, so a second send on the same path
        // waits for 2; awaitDelivered gives up after 5000 ms.
        assertTrue(WearNetwork.awaitDelivered(app, path, count, 5000));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(String path, String text, int count) throws InterruptedException {
        // Sends the text to node "watch-1", which is also the node the replies later come from.
        Wearable.getMessageClient(app).sendMessage("watch-1", path, text.getBytes(StandardCharsets.UTF_8));
        delivered(path, count);
    }

    private List<MessageEvent> repliesToPhone() {
        // Every message the phone node has received so far, oldest first.
        return WearNetwork.node(app, WearNetwork.PHONE_ID).getReceived();
    }

    @Test
    public void animationItem_writesFilesPrefsAndBroadcasts() throws Exception {
        byte[] gif = {71, 73, 70, 56, 57, 97, 1, 2, 3};
        byte[] font = {0, 1, 0, 0, 9};
        // An /animation item carrying both assets plus colour, paddings and time; the service
        // copies each value into the preferences.
        PutDataMapRequest request = PutDataMapRequest.create("/animation");
        request.getDataMap().putAsset("animation_asset", Asset.createFromBytes(gif));
        request.getDataMap().putAsset("font_asset", Asset.createFromBytes(font));
        request.getDataMap().putString("font_color", "#FFCC00");
        request.getDataMap().putInt("font_padding_battery", 7);
        request.getDataMap().putInt("font_padding_date", 9);
        request.getDataMap().putLong("time", 1234L);
        Wearable.getDataClient(app).putDataItem(request.asPutDataRequest());
        delivered("/animation", 1);

        // The animation asset lands in animation.gif, whose absolute path is saved as share_path,
        // and the font asset lands in font.ttf.
        File gifFile = new File(app.getFilesDir(), "animation.gif");
        assertArrayEquals(gif, Files.readAllBytes(gifFile.toPath()));
        assertArrayEquals(font, Files.readAllBytes(new File(app.getFilesDir(), "font.ttf").toPath()));
        assertEquals(gifFile.getAbsolutePath(), prefs().getString("share_path", null));
        assertEquals("#FFCC00", prefs().getString("share_color", null));
        assertEquals(7, prefs().getInt("share_padding_battery", 0));
        assertEquals(9, prefs().getInt("share_padding_date", 0));
        assertEquals(1234L, prefs().getLong("time_stamp", 0));
        // A data item sends only BG_CHANGE, and only once.
        assertEquals(Collections.singletonList("syrozo.earthwatchface.animatedearthwearos.BG_CHANGE"), broadcasts);
    }

    @Test
    public void cornerMessage_storesPosition() throws Exception {
        // "true_3_topLeft" stores 3 under tl_position; the other corner keys stay unset.
        send("/message_path", "true_3_topLeft", 1);
        assertEquals(3, prefs().getInt("tl_position", -1));
        assertEquals(-1, prefs().getInt("tr_position", -1));
    }

    @Test
    public void toggleMessage_storesState() throws Exception {
        // A bare "true" or "false" on the same path sets toggle_button_status; the second send
        // waits for a total of 2 deliveries.
        send("/message_path", "true", 1);
        assertTrue(prefs().getBoolean("toggle_button_status", false));
        send("/message_path", "false", 2);
        assertFalse(prefs().getBoolean("toggle_button_status", true));
    }

    /** LoadingMessageSender by a direct call; the face is not running, so the watch replies. */
    @Test
    public void loadingMessage_broadcastsAndWatchRepliesInfoDialog() throws Exception {
        // Built without setup: the activity is only a context for the client and the sender.
        EarthSelectWatchBGActivity activity = Robolectric.buildActivity(EarthSelectWatchBGActivity.class).get();
        GoogleApiClient client = new GoogleApiClient.Builder(activity).addApi(Wearable.API).build();
        Thread sender = new Thread(new LoadingMessageSender(client, activity));
        // Joining makes sure the send has finished before the test waits for delivery.
        sender.start();
        sender.join();
        delivered("/message_path_loading", 1);

        // The sender disconnects its client once it is done.
        assertFalse(client.isConnected());
        assertEquals(Collections.singletonList("syrozo.earthwatchface.animatedearthwearos.BG_CHANGE_LOADING"), broadcasts);
        // The reply is sent asynchronously, so this polls the phone's inbox.
        WearConnectionTest.runUntil(() -> !repliesToPhone().isEmpty());
        assertEquals("info dialog", new String(repliesToPhone().get(0).getData(), StandardCharsets.UTF_8));
        assertEquals("watch-1", repliesToPhone().get(0).getSourceNodeId());
    }

    @Test
    public void loadingMessage_withFaceRunning_sendsNoReply() throws Exception {
        ActivityManager.RunningServiceInfo face = new ActivityManager.RunningServiceInfo();
        face.service = new ComponentName(app, SytaNexFace.class);
        // Lists SytaNexFace as a running service, so the service treats the face as running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(face));

        send("/message_path_loading", "show", 1);
        assertTrue(repliesToPhone().isEmpty());
    }

    @Test
    public void shortcut_startsComponentInNewTask() {
        // The app context is not an activity, so the launch intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        new EarthAppShortCut(app).executeShortcut(app.getPackageName(), EarthSelectWatchBGActivity.class.getName());

        Intent started = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(new ComponentName(app, EarthSelectWatchBGActivity.class), started.getComponent());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void shortcut_missingApp_toasts() {
        // With activity checking on, starting an activity that does not resolve fails, and the
        // shortcut then shows a toast.
        shadowOf((Application) app).checkActivities(true);
        new EarthAppShortCut(app).executeShortcut("com.example.absent", "com.example.absent.Main");
        // The toast is posted through the main looper, so it is idled before reading.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("app not installed", ShadowToast.getTextOfLatestToast());
    }
}
