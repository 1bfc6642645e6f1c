/*
 * Dialog callback whose positive choice sends a Play Store request toward each watch node that
 * lacks the app; the negative choice does nothing. The node list and context come from the
 * activity's earthConnectionHelper, and NodeCallback handles the work for each node.
 */
package syrozo.earthwatchface.animatedearthwearos.activity

import util.AppLog
import android.content.Intent
import android.net.Uri
import app.ui.DialogFactory
import com.google.android.gms.wearable.Wearable
import connection.NodeCallback

class PlayStoreRedirectListener(
    private val activity: EarthSelectWatchBGActivity)
    :DialogFactory.DialogCallback {

    override fun onPositive() {
        val helper = activity.earthConnectionHelper

        AppLog.log(
            helper.context,
            "app",
            "openPlayStoreOnWearDevicesWithoutAppNew"
        )
        // If the list is null or empty, the code only logs a message and builds no intent.
        val list = helper.nodesWithoutApp
        if (list != null && list.isNotEmpty()) {

            AppLog.log(
                helper.context,
                "app",
                "Number of nodes without app:${list.size}"
            )

            val nodeClient = Wearable.getNodeClient(helper.context)

            // A single intent opens this app's market listing, and every node gets that same
            // intent.
            val intent = Intent(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(
                    Uri.parse(
                        "market://details?id=" + activity.packageName
                    )
                )


            // Each node starts its own connected-node query. With two nodes, two queries run, and
            // each has its own NodeCallback.
            for (node in list) {
                nodeClient.connectedNodes
                    .addOnSuccessListener(
                        NodeCallback(helper,intent,node)
                    )
            }
        } else {
            AppLog.log(
                helper.context,
                "app",
                "openPlayStoreOnWearDevicesWithoutApp: node is empty"
            )
        }
    }

    override fun onNegative() {}
}
