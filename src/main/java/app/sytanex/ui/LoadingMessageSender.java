/*
 * Sends the fixed text "show" as UTF-8 bytes on the "/message_path_loading" path to the first node
 * that the Wearable Node API reports. The constructor captures the Google API client and the
 * activity, and run() uses them to connect and to log through AppLog. run() blocks on
 * blockingConnect and on each await, so it belongs on a background thread and not the UI thread.
 */
package app.sytanex.ui;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

import kotlin.text.Charsets;

import java.util.List;
import java.util.concurrent.TimeUnit;

import util.AppLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.wearable.Wearable;

import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.wearable.Node;

public final class LoadingMessageSender implements Runnable {
    public final GoogleApiClient googleClient;

    public final EarthSelectWatchBGActivity watchBgActivity;

    /**
     * Always "show". Unlike MessageSender, callers cannot choose this text.
     */
    public final String message;

    public LoadingMessageSender(GoogleApiClient googleClient, EarthSelectWatchBGActivity watchBgActivity) {
        this.googleClient = googleClient;
        this.watchBgActivity = watchBgActivity;
        this.message = "show";
    }

    // Connects, sends the loading message to the first connected node, then disconnects.
    @Override
    public final void run() {
        GoogleApiClient googleClient = this.googleClient;
        EarthSelectWatchBGActivity activity = watchBgActivity;
        String message = this.message;
        Intrinsics.checkNotNullParameter(googleClient, "$googleClient");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(message, "$message");
        TimeUnit unit = TimeUnit.MILLISECONDS;
        googleClient.blockingConnect();
        // The client is disconnected in finally, so a failed await does not leave it connected.
        try {
            List nodes = Wearable.NodeApi.getConnectedNodes(googleClient).await().getNodes();
            Intrinsics.checkNotNullExpressionValue(nodes, "result.nodes");
            // With no connected node, nothing is sent or logged. Otherwise only the first node in
            // the list gets the message, even if several nodes are connected.
            if (!nodes.isEmpty()) {
                String nodeId = ((Node) nodes.get(0)).getId();
                Intrinsics.checkNotNullExpressionValue(nodeId, "nodes[0].id");
                AppLog.log(activity, "app", "sendMessage nodeId: " + nodeId);
                // The payload is the UTF-8 encoding, so "show" becomes 4 bytes.
                byte[] bytes = message.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                // The send is awaited before logging, so the log shows the real outcome. Success
                // names the node's display name, and failure logs a fixed error with no detail.
                AppLog.log(activity, "app",
                        Wearable.MessageApi.sendMessage(googleClient, nodeId, "/message_path_loading", bytes).await().getStatus().isSuccess()
                        ? "sendMessage Message: {" + message + "} sent to: " + ((Node) nodes.get(0)).getDisplayName()
                        : "sendMessage ERROR: failed to send Message:");
            }
        } finally {
            googleClient.disconnect();
        }
    }
}
