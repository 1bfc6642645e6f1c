package syrozo.earthwatchface.animatedearthwearos.activity

import util.AppLog
import android.content.Intent
import android.net.Uri
import app.ui.DialogFactory
import connection.NodeCallback
import v6.r_2
import v6.w_2
import w6.e2_2
import y2.i_2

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
        val list = helper.nodesWithoutApp
        // A null or empty node list is only logged, and nothing is opened.
        if (list != null && list.isNotEmpty()) {

            AppLog.log(
                helper.context,
                "app",
                "Number of nodes without app:${list.size}"
            )

            val nodeClient = r_2.a(helper.context)

            // One store intent is built once and shared by every node's callback.
            val intent = Intent(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(
                    Uri.parse(
                        "market://details?id=diamondwatchface.koinoordiamondwatch.rubycrystalwatchface"
                    )
                )


            // Each node without the app gets its own call, and its result arrives later through a
            // NodeCallback for that node.
            for (node in list) {
                val nodeId = node.a()
                val api = nodeClient as e2_2
                // Task API call for this node, method key 24023
                val call = x5.n.a()
                call.a = i_2(api, nodeId, 2)
                call.c = arrayOf<v5.d_2>(w_2.a)
                call.d = 24023
                api.d(0, call.a())
                    .c(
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

    /**
     * Declining does nothing.
     */
    override fun onNegative() {}
}
