/*
 * Packs the animation file at path and the font chosen by selectedPosition into one data item,
 * then puts it on the Wearable data layer for the watch. The animation file and the font asset are
 * each read fully into memory with a 4096-byte buffer and wrapped as Assets. They are stored in a
 * data map under /animation, along with the font color and paddings taken from the same
 * FontCatalog index. lastPath is the state shared across calls: when the path matches the last one
 * sent, the upload is skipped and only a message is shown.
 */
package app.sytanex.ui

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity
import syrozo.earthwatchface.animatedearthwearos.FontCatalog
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.AppLog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream

// Sends the chosen animation file and the selected font to the watch, unless it was sent last time.
suspend fun EarthSelectWatchBGActivity.passDataToWear(path: String) {
    // A repeated path is not resent. lastPath is set only once the put has succeeded, so a path
    // whose read or put failed is sent again.
    if (lastPath != path) {

        // Read animation file
        val inputStream: InputStream = File(path).inputStream()
        val outputStream = ByteArrayOutputStream()
        var len: Int
        val buffer = ByteArray(4096)
        // The run block stores each read count in len and yields it, so the loop stops at -1; for
        // example, a 10000-byte file arrives as reads of 4096, 4096 and 1808 bytes.
        while (inputStream.run {
                len = read(buffer)
                len
            } != -1) {
            outputStream.write(buffer, 0, len)
        }
        inputStream.close()
        val animationData: ByteArray = outputStream.toByteArray()
        val animationAsset = Asset.createFromBytes(animationData)

        // Read font file from assets
        val stream: InputStream = context.assets.open(FontCatalog.fontPaths[selectedPosition])
        val buffer2 = ByteArrayOutputStream()
        var nRead: Int
        val data = ByteArray(4096)
        while (stream.run {
                nRead = read(data)
                nRead
            } != -1) {
            buffer2.write(data, 0, nRead)
        }
        stream.close()
        val fontData: ByteArray = buffer2.toByteArray()
        val fontAsset: Asset = Asset.createFromBytes(fontData)
        val putDataMapRequest = PutDataMapRequest.create("/animation")
        val dataMap = putDataMapRequest.dataMap
        dataMap.putAsset("animation_asset", animationAsset)
        dataMap.putAsset("font_asset", fontAsset)
        dataMap.putString("font_color", FontCatalog.fontColors[selectedPosition])
        dataMap.putInt("font_padding_battery", FontCatalog.fontPaddingBattery[selectedPosition].toInt())
        dataMap.putInt("font_padding_date", FontCatalog.fontPaddingDate[selectedPosition].toInt())
        // The current time makes each put differ from the previous one, so the item changes even
        // when the same files are sent again.
        dataMap.putLong("time", System.currentTimeMillis())
        val request: PutDataRequest = putDataMapRequest.asPutDataRequest()
        val client: DataClient = Wearable.getDataClient(context)
        val task: Task<DataItem> = client.putDataItem(request)

        // The function returns without waiting for the put, and lastPath changes only when the
        // task later completes successfully.
        task.addOnCompleteListener {
            if (it.isSuccessful) lastPath = path
            AppLog.showMessage(this, "set in watch")
        }

    } else {
        AppLog.log(this, "app", "same item click")
        withContext(Dispatchers.Main) {
            AppLog.showMessage(this@passDataToWear, "Already set in watch")
        }
    }
}
