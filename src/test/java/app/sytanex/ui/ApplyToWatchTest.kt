/*
 * Drives the main screen under Robolectric and checks what Apply, the shortcut toggle and the
 * corner choosers leave behind: files in app storage, dialogs, toasts, preferences and the
 * messages recorded for the watch node. Most tests start the backend through MainScreenHarness and
 * keep its handle in server, so the @After method can stop it. Work that leaves the main thread is
 * waited for with await polls. Main-looper work only runs when a test calls idle or idleFor, so
 * each assertion has to come after the step that lets the posted work run.
 */
package app.sytanex.ui

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.DownloadDialog
import app.ui.PreferenceStore
import backend.BackendServer
import com.google.android.gms.wearable.WearNetwork
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import syrozo.earthwatchface.animatedearthwearos.FontCatalog
import syrozo.earthwatchface.animatedearthwearos.MainScreenHarness
import syrozo.earthwatchface.animatedearthwearos.R
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSubscribeActivity
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/** Apply to the watch, the download dialog and the shortcut messages. */
@RunWith(RobolectricTestRunner::class)
class ApplyToWatchTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private var server: BackendServer? = null
    /**
     * A getter, so the path is rebuilt from filesDir on each read. The tests expect the face sent
     * to the watch to end up at animation.gif.
     */
    private val watchGif get() = File(app.filesDir, "animation.gif")

    @After
    fun stopServer() = MainScreenHarness.stopBackend(server)

    private fun await(done: () -> Boolean) = MainScreenHarness.await { done() }

    /**
     * Blocks until WearNetwork reports count deliveries on path, so the assertions that follow see
     * what the watch received.
     */
    private fun delivered(path: String, count: Int) = await { WearNetwork.awaitDelivered(app, path, count, 1) }

    /** The main screen with the stub backend's catalog loaded. */
    private fun loadedMainScreen(): EarthSelectWatchBGActivity {
        server = MainScreenHarness.startBackend(BackendServer.DEFAULT_DATA)
        return MainScreenHarness.openMainWithCatalog()
    }

    /** Clicks Apply and lets its task start 500 ms later. */
    private fun apply(main: EarthSelectWatchBGActivity) {
        main.binding.txtApply.performClick()
        // Robolectric's main looper clock only moves when told to. Without this step the delayed
        // Apply task would never start, and the delivered wait would time out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun applyDownloadsTheFaceAndTheWatchGetsIt() {
        val main = loadedMainScreen()
        apply(main)
        delivered("/animation", 1)

        // Fetches the face straight from the selected URL to get the bytes the backend serves. The
        // same bytes must appear both in animation.gif and under GIFS/ with the URL's last segment
        // as the name; a URL ending in 007_blossom.gif, for example, gives GIFS/007_blossom.gif.
        val served = URL(main.urlSelected).readBytes()
        assertArrayEquals(served, watchGif.readBytes())
        assertArrayEquals(served, File(app.filesDir, "GIFS/" + File(main.urlSelected).name).readBytes())
        // The font asset at the selected position must be copied to font.ttf next to the face.
        val font = app.assets.open(FontCatalog.fontPaths[main.selectedPosition]).readBytes()
        assertArrayEquals(font, File(app.filesDir, "font.ttf").readBytes())
        // the download dialog was shown, its ticker reached 100, and it is closed again
        assertEquals("100", main.earthDownloadDialog.binding.progressTextTicker.text)
        // getShownDialogs still lists dialogs after they are dismissed. This line proves the
        // download dialog appeared, and the next line proves it was closed again.
        assertTrue(ShadowDialog.getShownDialogs().contains(main.earthDownloadDialog.dialog))
        assertFalse(main.earthDownloadDialog.dialog.isShowing)
    }

    @Test
    fun cachedFaceIsSentWithoutDownload() {
        val main = loadedMainScreen()
        val cached = File(app.filesDir, "GIFS/" + File(main.urlSelected).name)
        cached.parentFile!!.mkdirs()
        // The text is not a real animation, so finding it in the watch file proves that the cached
        // copy was sent rather than a fresh download.
        cached.writeBytes("GIF89a kept from before".toByteArray())
        apply(main)
        delivered("/animation", 1)

        assertArrayEquals(cached.readBytes(), watchGif.readBytes())
        // No shown dialog holds the ticker view, which means the download dialog never opened.
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.progress_text_ticker) != null })
    }

    @Test
    fun cancelStopsTheDownloadAndDeletesThePartialFile() {
        // The test's own server sends half of a face, then holds the rest back until released.
        val release = CountDownLatch(1)
        // Port 0 lets the system choose a free loopback port, which is read back through
        // slow.address.port.
        val slow = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        slow.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, 8192)
            exchange.responseBody.write(ByteArray(4096))
            exchange.responseBody.flush()
            release.await(5, TimeUnit.SECONDS)
            exchange.responseBody.write(ByteArray(4096))
            exchange.close()
        }
        slow.start()
        try {
            val main = loadedMainScreen()
            main.urlSelected = "http://127.0.0.1:${slow.address.port}/slow_face.gif"
            apply(main)
            val partial = File(app.filesDir, "GIFS/slow_face.gif")
            // Waiting for the first bytes on disk makes sure the cancel lands in the middle of the
            // download.
            await { partial.length() > 0 }

            main.earthDownloadDialog.binding.txtClose.performClick()
            // Releasing the latch after Close lets the server handler finish, so it does not hold
            // the connection until its timeout.
            release.countDown()
            await { main.downloadJob.isCompleted }
            // The job must end cancelled, not just completed. The partial file must be gone, the
            // dialog closed and no watch file written.
            assertTrue(main.downloadJob.isCancelled)
            assertFalse(partial.exists())
            assertFalse(main.earthDownloadDialog.dialog.isShowing)
            assertFalse(watchGif.exists())
        } finally {
            // Counting down again here frees the handler thread even when an assertion failed,
            // before stop(0) shuts the server down.
            release.countDown()
            slow.stop(0)
        }
    }

    @Test
    fun brokenDownloadFailsAndLeavesNoFileToSendLater() {
        // The test's own server promises a face of 8 KB, sends half of it, then drops the connection.
        val broken = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        val serve = Thread {
            broken.accept().use { socket ->
                socket.getInputStream().read(ByteArray(4096))
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 8192\r\n\r\n".toByteArray())
                socket.getOutputStream().write(ByteArray(4096))
            }
        }
        serve.start()
        try {
            val main = loadedMainScreen()
            main.urlSelected = "http://127.0.0.1:${broken.localPort}/broken_face.gif"
            apply(main)
            await { main.downloadJob.isCompleted }
            // The error toast is posted to the main looper, so it only exists once this idle has
            // run.
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals("Something went wrong! Try again.", ShadowToast.getTextOfLatestToast())
            // The half-written file must be deleted. A file left at this path would later be sent
            // as a cached face, as cachedFaceIsSentWithoutDownload shows.
            assertFalse(File(app.filesDir, "GIFS/broken_face.gif").exists())
            assertFalse(watchGif.exists())
        } finally {
            serve.join(5000)
            broken.close()
        }
    }

    @Test
    fun toggleNeedsThePurchaseThenReachesTheWatch() {
        val main = MainScreenHarness.openMain()
        // Drains every intent the screen started while opening, so the next read returns only the
        // one started by the toggle.
        while (shadowOf(main).nextStartedActivity != null) { }

        main.binding.toggleButton.performClick()
        // Without a purchase the toggle stays unchecked and opens the subscribe screen.
        assertFalse(main.binding.toggleButton.isChecked)
        assertEquals(EarthSubscribeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        PreferenceStore(main).editor.putInt("Premium", 1).apply() // what a confirmed purchase stores
        main.binding.toggleButton.performClick()
        assertTrue(main.binding.toggleButton.isChecked)
        assertEquals(View.VISIBLE, main.binding.txtShortcut.visibility)
        // After the purchase, exactly one message on /message_path reaches watch-1, and its
        // payload is the text "true".
        delivered("/message_path", 1)
        assertEquals("true", String(WearNetwork.node(app, "watch-1").received.last().data))
    }

    @Test
    fun cornerPickReachesTheWatchAndAnotherCornerRefusesTheSameApp() {
        val main = MainScreenHarness.openMain()
        // Calls the chooser's listener directly for position 2 and id 2, with null passed as
        // parent and view.
        main.binding.topLeftChooser.onItemClickListener.onItemClick(null, null, 2, 2)
        delivered("/message_path", 1)
        val prefs = PreferenceStore(main).preferences
        // The pick is stored twice: under TOP_LEFT and under tl_position.
        assertEquals(2, prefs.getInt("TOP_LEFT", -1))
        assertEquals(2, prefs.getInt("tl_position", -1))

        main.binding.topRightChooser.onItemClickListener.onItemClick(null, null, 2, 2)
        // Runs the posted toast that refuses the same app for a second corner.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Already set in Top Left shortcut", ShadowToast.getTextOfLatestToast())
        // After the refusal the chooser keeps its placeholder text and TOP_RIGHT stays at the -1
        // default. watch-1 still holds only the first message.
        assertEquals("Choose App", main.binding.topRightChooser.text.toString())
        assertEquals(-1, prefs.getInt("TOP_RIGHT", -1))
        assertEquals(1, WearNetwork.node(app, "watch-1").received.size)
    }

    @Test
    fun downloadDataCopiesTheFileAndShowsThePercentage() {
        // The handle goes into server so the @After method stops this backend too.
        val backend = MainScreenHarness.startBackend(BackendServer.DEFAULT_DATA).also { server = it }
        val main = MainScreenHarness.openMain()
        // A fresh dialog with an empty callback gives downloadData a status view to write to
        // without going through Apply.
        main.earthDownloadDialog = DownloadDialog(main) {}
        val url = URL(backend.baseUrl + "AnimatedEarthWatchfaces/faces/free/02_meadow.gif")
        val target = File(app.filesDir, "meadow.gif")
        // IntRef and ObjectRef are the holders Kotlin uses for captured mutable locals;
        // downloadData writes its results into them.
        val len = Ref.IntRef()
        val path = Ref.ObjectRef<String>()
        // Runs on Dispatchers.IO, as a download would, while await polls the job from the test
        // thread.
        val job = main.lifecycleScope.launch(Dispatchers.IO) { main.downloadData(url, target, len, path) }
        await { job.isCompleted }

        assertArrayEquals(url.readBytes(), target.readBytes())
        assertEquals(target.absolutePath, path.element)
        // len is expected to end at -1 while the status still reads Downloading(1/1) 100%.
        assertEquals(-1, len.element)
        assertEquals("Downloading(1/1) 100%", main.earthDownloadDialog.binding.tvStatus.text.toString())
    }
}
