/*
 * Handles wearable data items and messages: the GIF and font assets of an "/animation" data item
 * are copied into the app's files directory, and their paths, color, paddings and timestamp go to
 * shared preferences. Corner-position and toggle messages are stored as preference values. Loading
 * messages and finished data updates are announced through local broadcasts. After each handled
 * data item or loading message, the service checks whether the watch face service is running and,
 * if not, a background thread sends an info-dialog message to the first connected node. The editor
 * is created in onCreate, and every handler depends on it.
 */
package syrozo.earthwatchface.animatedearthwearos.service

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import syrozo.earthwatchface.animatedearthwearos.SytaNexFace
import syrozo.earthwatchface.animatedearthwearos.R

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WearableListenerService

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.text.Charsets

import org.apache.commons.io.FileUtils
import util.log
import util.toast

/**
 * Handles data items on "/animation" and messages on "/message_path", "/message_path_loading" and "/info_dialog",
 * storing results in the preferences file named after app_name.
 */
class EarthBGWearableListenerService : WearableListenerService() {

    /**
     * Shared by all handlers and null until onCreate runs; the handlers dereference it with !!, so
     * any use before onCreate throws.
     */
    var editor: SharedPreferences.Editor? = null
    /**
     * Held only in memory, so it restarts at 0 when the service is recreated. The first item after
     * that is accepted whatever value was stored under time_stamp.
     */
    var latestTimestamp = 0L

    // Checks whether the watch face service is running; if not, sends an "info dialog" message to the first connected node.
    fun getRunningServices(): Boolean {
        val watchFaceServiceComponentName = ComponentName(this, SytaNexFace::class.java)
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Integer.MAX_VALUE asks for the full list. A service counts only when its component
        // equals the SytaNexFace component.
        val runningService = manager.getRunningServices(Integer.MAX_VALUE)
        val isServiceRunning = runningService.any { it.service == watchFaceServiceComponentName }
        log("common", "EarthBGWearableListenerService - active service " + isServiceRunning)

        if (!isServiceRunning) {
            // A new client is built on every call. It is connected on the worker thread, because
            // blockingConnect and await block.
            val googleClient = GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .build()
            Thread {
                val unit = TimeUnit.MILLISECONDS
                googleClient.blockingConnect()
                val nodes = Wearable.NodeApi.getConnectedNodes(googleClient).await().nodes
                if (nodes.isNotEmpty()) {
                    // Only the first node in the list gets the message; any other connected nodes
                    // are skipped.
                    val nodeId = nodes[0].id
                    log("common", "getRunningServices received nodeId: " + nodeId)
                    val bytes = "info dialog".toByteArray(Charsets.UTF_8)
                    if (Wearable.MessageApi.sendMessage(googleClient, nodeId, "/info_dialog", bytes).await().status.isSuccess) {
                        log(
                            "common",
                            "getRunningServices received Message: {info dialog} sent to: " + nodes[0].displayName
                        )
                    } else {
                        log("common", "getRunningServices received ERROR: failed to send Message:")
                    }
                } else {
                    toast(this, "device not connected")
                }
                // Runs whether or not the send succeeded.
                googleClient.disconnect()
            }.start()
        }
        // Returned at once, before the background send has finished.
        return isServiceRunning
    }

    override fun onCreate() {
        super.onCreate()
        editor = getSharedPreferences(
            resources.getString(R.string.app_name),
            Context.MODE_PRIVATE
        )!!.edit()

        log("common", "EarthBGWearableListenerService - onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        log("common", "EarthBGWearableListenerService - onDestroy")
    }

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        // Deleted items and other paths are ignored.
        val events = dataEvents.filter {
            it.type == DataEvent.TYPE_CHANGED &&
                    it.dataItem.uri.path == "/animation"
        }
        events.forEach { event ->
            val dataMapItem = DataMapItem.fromDataItem(event.dataItem)

            // A missing asset key yields null, which is rejected below. A missing int defaults to
            // 0, and a missing time reads as 0.
            val animationAsset = dataMapItem.dataMap.getAsset("animation_asset")
            val fontAsset = dataMapItem.dataMap.getAsset("font_asset")
            val fontColor = dataMapItem.dataMap.getString("font_color")

            val paddingBattery = dataMapItem.dataMap.getInt("font_padding_battery")

            val paddingDate = dataMapItem.dataMap.getInt("font_padding_date")

            val timeStamp = dataMapItem.dataMap.getLong("time")

            // Equal timestamps pass. With latestTimestamp 500, an item stamped 500 is processed
            // again, while one stamped 400 is skipped. An item with no time (0) passes only while
            // latestTimestamp is still 0.
            if(timeStamp >= latestTimestamp){
                // The timestamp advances before the assets are read. If reading fails below, a
                // later resend with the same time still passes, but an older one does not.
                latestTimestamp = timeStamp
                log("common", "EarthBGWearableListenerService - onDataChanged - timestamp :: " + timeStamp)
            } else {
                // An item older than one already handled would overwrite newer files.
                return@forEach
            }

            // Throwing ends onDataChanged, so any remaining events in this batch are not handled.
            if (animationAsset == null) {
                log("common", "loadByteArrayFromAsset - asset null")
                throw IllegalArgumentException("Asset must be non-null")
            }
            // Blocks until the asset's descriptor is available.
            val inputStream = Tasks.await(
                Wearable.getDataClient(this).getFdForAsset(animationAsset)
            ).inputStream
            val bos = ByteArrayOutputStream()
            // Copies in 4 KB chunks. The whole file is held in memory before it is written.
            val arr = ByteArray(1024*4)
            var read: Int
            while (true) {
                read = inputStream.read(arr)
                if (read == -1) {
                    break
                }
                bos.write(arr, 0, read)
            }
            inputStream.close()
            // The file name is fixed, so each accepted item overwrites the previous GIF.
            val path = filesDir.absolutePath+"/animation.gif"
            FileUtils.writeByteArrayToFile(File(path),bos.toByteArray());

            // The GIF is already written at this point. If the font asset is missing, the new GIF
            // sits on disk while the preferences keep the previous item's values.
            if (fontAsset == null) {
                log("common", "loadByteArrayFromAsset - asset null")
                throw IllegalArgumentException("Asset must be non-null")
            }
            val fontInputStream = Tasks.await(
                Wearable.getDataClient(this).getFdForAsset(fontAsset)
            ).inputStream
            val fontBos = ByteArrayOutputStream()
            val fontArr = ByteArray(1024*4)
            var fontRead: Int
            while (true) {
                fontRead = fontInputStream.read(fontArr)
                if (fontRead == -1) {
                    break
                }
                fontBos.write(fontArr, 0, fontRead)
            }
            fontInputStream.close()
            val fontPath = filesDir.absolutePath+"/font.ttf"
            FileUtils.writeByteArrayToFile(File(fontPath),fontBos.toByteArray());

            // Each value is applied separately. The broadcast below goes out after all six writes
            // are queued.
            editor!!.putString("share_path", path).apply()
            editor!!.putString("share_fontPath", fontPath).apply()
            editor!!.putString("share_color", fontColor).apply()
            editor!!.putInt("share_padding_date", paddingDate).apply()
            editor!!.putInt("share_padding_battery", paddingBattery).apply()
            editor!!.putLong("time_stamp", latestTimestamp).apply()

            // This is sent through LocalBroadcastManager, so only receivers registered in this
            // process see it.
            val actualIntent = Intent("syrozo.earthwatchface.animatedearthwearos.BG_CHANGE")
            LocalBroadcastManager.getInstance(this).sendBroadcast(actualIntent)

            log("common", "EarthBGWearableListenerService - onDataChanged - path " + path)

            // Checked once for every accepted event.
            getRunningServices()
        }
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        log(
            "common",
            "EarthBGWearableListenerService - onMessageReceived - Message path received on watch is " + messageEvent.path
        )
        if (messageEvent.path.equals("/message_path")) {
            val message = String(messageEvent.data, Charsets.UTF_8)
            log("common", "EarthBGWearableListenerService - onMessageReceived - message $message")
            // The message is split on underscores. Index 1 must be an integer and index 2 must
            // name a corner. For example, "x_3_topLeft" stores tl_position = 3. Fewer than three
            // parts, or a non-numeric index 1, throws. An unknown corner name stores nothing.
            if (message.contains("_")) {
                val messageArray = message.split("_")
                if (messageArray[2].equals("topLeft")) {
                    editor!!.putInt("tl_position", messageArray[1].toInt()).apply()
                }
                if (messageArray[2].equals("topRight")) {
                    editor!!.putInt("tr_position", messageArray[1].toInt()).apply()
                }
                if (messageArray[2].equals("bottomLeft")) {
                    editor!!.putInt("bl_position", messageArray[1].toInt()).apply()
                }
                if (messageArray[2].equals("bottomRight")) {
                    editor!!.putInt("br_position", messageArray[1].toInt()).apply()
                }
            } else {
                // toBoolean is true only for "true" in any letter case, so any other text stores
                // false.
                editor!!.putBoolean("toggle_button_status", message.toBoolean()).apply()
            }
        } else if (messageEvent.path.equals("/message_path_loading")) {
            // The payload is only logged; the broadcast carries no data.
            val message = String(messageEvent.data, Charsets.UTF_8)
            log("common", "EarthBGWearableListenerService - onMessageReceived - message $message")

            val loadStart = Intent("syrozo.earthwatchface.animatedearthwearos.BG_CHANGE_LOADING")
            LocalBroadcastManager.getInstance(this).sendBroadcast(loadStart)

            getRunningServices()
        } else if (messageEvent.path.equals("/info_dialog")) {
            // The watch's reply reaches the main screen's messageReceiver as a broadcast.
            val message = String(messageEvent.data, Charsets.UTF_8)
            // setPackage limits this system broadcast to receivers in this app, and the text
            // travels in the "message" extra.
            sendBroadcast(Intent("android.intent.action.SEND").putExtra("message", message).setPackage(packageName))
        }
    }
}
