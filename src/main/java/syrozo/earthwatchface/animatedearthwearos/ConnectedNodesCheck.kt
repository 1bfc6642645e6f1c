package syrozo.earthwatchface.animatedearthwearos

import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable

/**
 * ConnectedNodesCheck, which is a Runnable that checks if a Wear device is connected to the phone
 * and calls the appropriate callback.
 */
internal class ConnectedNodesCheck(
        private val helper: EarthConnectionHelper,
        private val callback: EarthConnectionHelper.Callback
) : Runnable{
    override fun run() {
        val result = Wearable.NodeApi.getConnectedNodes(
                helper.mGoogleApiClient
        )
        // await() blocks until the node list arrives, so run this off the main thread. Only
        // whether the list is empty decides which callback fires.
        val connectedNodes: List<Node> = result.await().nodes
        if (connectedNodes.isNotEmpty()) {
            connectedNodes[0].id
            callback.success()
        } else {
            callback.failed()
        }
    }
}
