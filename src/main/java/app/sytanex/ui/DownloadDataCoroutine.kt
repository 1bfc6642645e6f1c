package app.sytanex.ui

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import kotlin.jvm.internal.Ref

// Downloads the file at url into whereToSave, showing the progress in the download dialog.
suspend fun EarthSelectWatchBGActivity.downloadData(
    url: URL,
    whereToSave: File,
    len: Ref.IntRef,
    path: Ref.ObjectRef<String>
) {
    val conn = url.openConnection()
    conn.connect()
    // The length is -1 when the server does not send it; progress is then not shown.
    val downloableSize = conn.contentLength
    val input: InputStream = BufferedInputStream(url.openStream(), 4096)
    val outputStream: OutputStream = FileOutputStream(whereToSave.absolutePath)
    val data = ByteArray(4096)
    var total = 0
    // The streams are closed in finally, so a read or write that throws leaves no handle open.
    try {
        // The last read count is kept in len so the caller can see it.
        while ((input.read(data).apply {
                len.element = this
            })
            != -1
        ) {
            total += len.element
            if (downloableSize > 0) {
                withContext(Dispatchers.Main) {
                    // Integer percent, e.g. 512000 of 2048000 bytes gives 25.
                    val percent = (total * 100L / downloableSize).toInt()
                    earthDownloadDialog.binding.tvStatus.text = "Downloading(1/1) $percent%"
                }
            }
            outputStream.write(data, 0, len.element)
        }
    } finally {
        input.close()
        outputStream.close()
    }
    // The path is only set after the whole copy finishes and both streams are closed.
    path.element = whereToSave.absolutePath
}
