package app.sytanex.ui;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

import charsets.Charsets;

import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.AppLog;

import runtime.Intrinsics;

import wearcalls.ConnectedNodesCall;
import wearcalls.SendMessageCall;

import wearclient.MessageClient;

import wearresults.ConnectedNodesResult;
import wearresults.MessageSendResult;
import wearresults.WearNode;

public final class MessageSender implements Runnable {
    public final MessageClient googleClient;
    public final EarthSelectWatchBGActivity watchBgActivity;
    public final String message;

    public MessageSender(MessageClient googleClient, EarthSelectWatchBGActivity watchBgActivity, String message) {
        this.googleClient = googleClient;
        this.watchBgActivity = watchBgActivity;
        this.message = message;
    }

    // Connects, sends the message to the first connected node, then disconnects.
    @Override
    public final void run() {

        MessageClient googleClient = this.googleClient;

        EarthSelectWatchBGActivity activity = watchBgActivity;

        String message = this.message;

        int defaultIndex = EarthSelectWatchBGActivity.DEFAULT_INDEX;

        Intrinsics.checkNotNullParameter(googleClient, "$googleClient");

        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(message, "$message");

        TimeUnit unit = TimeUnit.MILLISECONDS;
        googleClient.b();
        List nodes = ((ConnectedNodesResult) googleClient.g(new ConnectedNodesCall(googleClient)).await()).getNodes();
        Intrinsics.checkNotNullExpressionValue(nodes, "result.nodes");
        if (!nodes.isEmpty()) {
            String nodeId = ((WearNode) nodes.get(0)).getId();
            Intrinsics.checkNotNullExpressionValue(nodeId, "nodes[0].id");

            AppLog.log(activity, "app", "sendMessage nodeId: " + nodeId);
            byte[] array = message.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(array, "this as java.lang.String).getBytes(charset)");
            boolean result = ((MessageSendResult) googleClient.g(new SendMessageCall(googleClient, nodeId, "/message_path", array)).await()).getStatus().isSuccess();

            AppLog.log(activity, "app", result ? "sendMessage Message: {" + message + "} sent to: " + ((WearNode) nodes.get(0)).getDisplayName() : "sendMessage ERROR: failed to send Message:");
        }
        googleClient.f();
    }
}
