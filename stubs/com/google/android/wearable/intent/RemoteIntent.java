// Stand-in for the wearable support library's RemoteIntent: starts an intent on another node.
package com.google.android.wearable.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.google.android.gms.wearable.WearNetwork;

/**
 * Reports the start result to the receiver before returning, unlike the library, whose receiver is
 * called later.
 */
public class RemoteIntent {
    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = 1;

    public static void startRemoteActivity(Context context, Intent intent, ResultReceiver resultReceiver, String nodeId) {
        boolean started = WearNetwork.startRemote(context, intent, nodeId);
        if (resultReceiver != null) {
            resultReceiver.send(started ? RESULT_OK : RESULT_FAILED, new Bundle());
        }
    }
}
