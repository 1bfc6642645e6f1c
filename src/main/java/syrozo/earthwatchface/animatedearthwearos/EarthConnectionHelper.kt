package syrozo.earthwatchface.animatedearthwearos

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.zabe
import com.google.android.gms.common.internal.PendingResultUtil
import com.google.android.gms.wearable.CapabilityApi
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.internal.zzan
import com.google.android.gms.wearable.internal.zzga
import com.google.android.gms.wearable.internal.zzgl
import com.google.android.gms.wearable.internal.zzv

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Collects two async results, the nodes advertising the app and all connected nodes, and reports
 * to listener as each arrives.
 */
class EarthConnectionHelper(
    val context: Context
) {

    lateinit var mGoogleApiClient: zabe
    /**
     * Must be set before verifyInstallation runs, because the completion listeners call it
     * unguarded.
     */
    lateinit var listener: ButterflyOnWatchState

    /**
     * The no-argument Handler binds to the constructing thread's looper, so this helper must be
     * built on a thread that has one.
     */
    private val mResultReceiver: ResultReceiver = object : ResultReceiver(Handler()) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            super.onReceiveResult(resultCode, resultData)
            log(TAG, "onReceiveResult: $resultCode")
            // Code 0 is ignored, 1 shows a toast, and any other code throws on the handler's
            // thread.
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
     * Null means that request has not yet succeeded; verifyNodeAndUpdateUI treats null as still
     * waiting.
     */
    var wearNodesWithApp: Set<Node>? = null
    var allConnectedNodes: List<Node>? = null
    interface Callback {
        fun success()
        fun failed()
    }

    interface ButterflyOnWatchState {
        fun isWearConnected()
        fun isWearAppInstalled(appInstalled:Boolean)
    }

    /**
     * Both requests run concurrently with no fixed completion order, so each completion handler
     * calls verifyNodeAndUpdateUI, which acts only once both fields are set.
     */
    fun verifyInstallation(scope: CoroutineScope) {
        scope.launch {
            launch {
                // Ask for the nodes that advertise the app's capability
                with(zzan(context, GoogleApi.Settings.DEFAULT_SETTINGS).zai) {
                    val apiMethodImpl = zzv(this, 0)
                    this.zaa.zad(0, apiMethodImpl)
                    PendingResultUtil.toTask(
                        apiMethodImpl,
                        CapabilityApi.GetCapabilityResult::getCapability
                    ).addOnCompleteListener{ task->
                        if (task.isSuccessful) {
                            log(TAG,"Capability request succeeded.")
                            wearNodesWithApp = task.result.nodes
                            log(TAG, "wearNodesWithApp:" + wearNodesWithApp!!.size)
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
                            verifyNodeAndUpdateUI()
                        } else {
                            log(TAG,"Capability request failed to return any results.")
                        }
                    }
                }
            }

            launch {
                log(TAG, "findAllWearDevices")
                with(zzgl(context, GoogleApi.Settings.DEFAULT_SETTINGS).zai){
                    val apiMethodImpl = zzga(this)
                    this.zaa.zad(0, apiMethodImpl)
                    // On failure allConnectedNodes stays null, so verifyNodeAndUpdateUI keeps
                    // waiting.
                    PendingResultUtil.toTask(apiMethodImpl) { result ->
                        result.nodes
                    }.addOnCompleteListener{
                        if (it.isSuccessful) {
                            log(TAG,"ConnectedNodes request succeeded.")
                            val foundNodes = it.result
                            allConnectedNodes = foundNodes
                            allConnectedNodes?.let {
                                // isWearConnected fires once per node; two nodes give two calls.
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

        // After both requests succeed this has run twice, and the first run always sees one field
        // null.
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
                    listener.isWearAppInstalled(false)
                } else {
                    val nodesWithoutApp: MutableList<Node> = ArrayList()
                    for (node in connectedNodes) {
                        // Membership uses Node equality between the two result sets.
                        if (!nodesWithApp.contains(node)) {
                            nodesWithoutApp.add(node)
                        }
                    }
                    // When every connected node has the app, no listener call is made here.
                    if (nodesWithoutApp.isEmpty()) {
                    } else {
                        val builder = StringBuilder()
                        for (node in nodesWithoutApp) {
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
    }
}
