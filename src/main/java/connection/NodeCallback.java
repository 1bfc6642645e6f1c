package connection;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.wearable.Node;
import com.google.android.wearable.intent.RemoteIntent;

import java.util.List;

import syrozo.earthwatchface.animatedearthwearos.EarthConnectionHelper;

/**
 * Sends the store intent to one node once the node list has come back. The watch reports to the
 * helper's result receiver, which shows a toast when the request failed.
 */
public final class NodeCallback implements OnSuccessListener<List<Node>> {
    public final EarthConnectionHelper helper;
    public final Intent intent;
    public final Node node;

    public NodeCallback(EarthConnectionHelper helper, Intent intent, Node node) {
        this.helper = helper;
        this.intent = intent;
        this.node = node;
    }

    @Override
    public final void onSuccess(List<Node> connectedNodes) {
        RemoteIntent.startRemoteActivity(helper.getContext(), intent, helper.getMResultReceiver(), node.getId());
    }
}
