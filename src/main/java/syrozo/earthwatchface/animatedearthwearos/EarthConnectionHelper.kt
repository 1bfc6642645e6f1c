/*
 * Tracks whether a Wear device is connected to the phone and whether it has the watch app, and
 * reports this through the ButterflyOnWatchState listener. connect builds and connects a
 * GoogleApiClient, then starts a thread running ConnectedNodesCheck, which reads that client and
 * answers through Callback. verifyInstallation sends a capability query and a connected-nodes
 * query at once. Each query's completion stores its result in a shared nullable field and calls
 * verifyNodeAndUpdateUI, which compares the two lists only once both have arrived. listener must
 * be assigned before verifyInstallation runs.
 */
package syrozo.earthwatchface.animatedearthwearos

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.log
import util.toast

class EarthConnectionHelper(
    val context: Context
) {

    /**
     * Assigned in connect before the ConnectedNodesCheck thread starts and reads it; reading it
     * before connect has run throws UninitializedPropertyAccessException.
     */
    lateinit var mGoogleApiClient: GoogleApiClient
    /**
     * lateinit, so assign it before verifyInstallation; both query callbacks and
     * verifyNodeAndUpdateUI call it.
     */
    lateinit var listener: ButterflyOnWatchState

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this helper, so
     * results arrive on that thread. Code 0 is ignored, code 1 shows a toast, and any other code
     * throws.
     */
    val mResultReceiver: ResultReceiver = object : ResultReceiver(Handler()) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            super.onReceiveResult(resultCode, resultData)
            log(TAG, "onReceiveResult: $resultCode")
            when (resultCode) {
                0 -> {}
                1 -> {
                    toast(
                        context,
                        "Play Store Request Failed. Wear device(s) may not support Play Store, that is, the Wear device may " +
                                "be version 1.0."
                    )
                }
                else -> throw IllegalStateException("Unexpected result ".plus(resultCode))
            }

        }
    }
    /**
     * Stays null until the capability query succeeds, so null means no answer yet, while an empty
     * set means no reachable node has the app.
     */
    var wearNodesWithApp: Set<Node>? = null
    /**
     * Stays null until the connected-nodes query succeeds, with the same null-versus-empty meaning
     * as wearNodesWithApp.
     */
    var allConnectedNodes: List<Node>? = null
    /** The connected nodes that lack the app, found by verifyNodeAndUpdateUI; the store request goes to them. */
    var nodesWithoutApp: MutableList<Node> = ArrayList()
    /**
     * ConnectedNodesCheck invokes these on its own background thread, not on the caller's thread.
     */
    interface Callback {
        fun success()
        fun failed()
    }

    /**
     * isWearConnected may fire several times for one check, once from each path that calls it.
     */
    interface ButterflyOnWatchState {
        fun isWearConnected()
        fun isWearAppInstalled(appInstalled:Boolean)
    }

    /** Builds and connects the client, then checks for a connected node off the main thread. */
    fun checkConnection(activity: Activity, callback: Callback) {
        connect(callback)
    }

    fun connect(callback: Callback) {
        mGoogleApiClient = GoogleApiClient.Builder(context).addApi(Wearable.API).build()
        mGoogleApiClient.connect()
        // The node query blocks on await inside this new thread, so the caller is not blocked.
        Thread(ConnectedNodesCheck(this, callback)).start()
    }

    fun verifyInstallation(scope: CoroutineScope) {
        // The two child coroutines only register listeners, so the queries may complete in either
        // order.
        scope.launch {
            launch {
                // Ask for the nodes that advertise the app's capability
                with(Wearable.getCapabilityClient(context)) {
                    getCapability(
                        CAPABILITY_WEAR_APP,
                        CapabilityClient.FILTER_REACHABLE
                    ).addOnCompleteListener{ task->
                        if (task.isSuccessful) {
                            log(TAG,"Capability request succeeded.")
                            wearNodesWithApp = task.result.nodes
                            log(TAG, "wearNodesWithApp:" + wearNodesWithApp!!.size)
                            // Example: one node with the app reports connected and installed. An
                            // empty set while two nodes are already known reports installed false.
                            // An empty set before the node query has answered also reports false.
                            if (wearNodesWithApp!!.isNotEmpty()) {
                                listener.isWearConnected()
                                listener.isWearAppInstalled(true)
                            } else if (allConnectedNodes != null) {
                                log(TAG, "allConnectedNodes:" + allConnectedNodes!!.size)
                                when {
                                    allConnectedNodes!!.isEmpty() ->
                                        listener.isWearConnected()
                                    else -> {
                                        listener.isWearConnected()
                                        listener.isWearAppInstalled(false)
                                    }
                                }
                            } else {
                                listener.isWearAppInstalled(false)
                            }
                            // Runs after every successful capability result, so whichever query
                            // finishes second triggers the full comparison.
                            verifyNodeAndUpdateUI()
                        } else {
                            log(TAG,"Capability request failed to return any results.")
                        }
                    }
                }
            }

            launch {
                log(TAG, "findAllWearDevices")
                with(Wearable.getNodeClient(context)){
                    connectedNodes.addOnCompleteListener{
                        if (it.isSuccessful) {
                            log(TAG,"ConnectedNodes request succeeded.")
                            val foundNodes = it.result
                            allConnectedNodes = foundNodes
                            allConnectedNodes?.let {
                                // Calls isWearConnected once per node; with zero nodes it is not
                                // called from here.
                                it.forEach {
                                    listener.isWearConnected()
                                    log(TAG, "onComplete: allConnectedNodes ${it.displayName}")
                                }
                            }
                            verifyNodeAndUpdateUI()
                        } else {
                            log(TAG,"ConnectedNodes request failed to return any results.")
                        }
                    }
                }
            }
        }
    }

    fun verifyNodeAndUpdateUI() {
        log(TAG, "verifyNodeAndUpdateUI")
        val connectedNodes = allConnectedNodes
        val nodesWithApp = wearNodesWithApp

        // Until both queries have answered, this only reports isWearConnected, so the first caller
        // does nothing more.
        if (nodesWithApp == null || connectedNodes == null) {
            log(TAG, "verifyNodeAndUpdateUI: Waiting on Results for both connected nodes and nodes with app")
            listener.isWearConnected()
        } else {
            if (connectedNodes.isEmpty()) {
                log(TAG, "verifyNodeAndUpdateUI: Connected nodes empty")
                listener.isWearConnected()
            } else {
                if (nodesWithApp.isEmpty()) {
                    log(TAG, "verifyNodeAndUpdateUI: Nodes with app empty")
                    // No node has the app, so every connected node is copied into the list that
                    // lacks it.
                    nodesWithoutApp = ArrayList(connectedNodes)
                    listener.isWearAppInstalled(false)
                } else {
                    nodesWithoutApp = ArrayList()
                    // Example: nodes A and B are connected and only A has the app, so
                    // nodesWithoutApp becomes [B] and installed false is reported.
                    for (node in connectedNodes) {
                        if (!nodesWithApp.contains(node)) {
                            nodesWithoutApp.add(node)
                        }
                    }
                    if (nodesWithoutApp.isEmpty()) {
                    } else {
                        val builder = StringBuilder()
                        for (node in nodesWithoutApp) {
                            // The first name gets no separator, so A and B give "A, B".
                            val prefix = if (builder.isNotEmpty()) ", " else ""
                            builder.append(prefix)
                            builder.append(node.displayName)
                        }
                        listener.isWearAppInstalled(false)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "ConnectionHelper"
        /** Listed in the app's android_wear_capabilities, which the watch advertises. */
        const val CAPABILITY_WEAR_APP = "earth_bg_wear_app"
    }
}
