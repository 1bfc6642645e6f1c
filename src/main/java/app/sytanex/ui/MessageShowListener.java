/*
 * Responds to an incoming message by starting a background send through a new MessageClient and
 * then showing the activity's alert dialog, if there is one. The send runs on its own thread, so
 * the dialog appears without waiting for it. A null activity throws NullPointerException before
 * anything is logged or sent.
 */
package app.sytanex.ui;

import android.app.Dialog;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

import logging.AppLog;

import helper.DialogHolder;

import listener.MessageEvent2;
import listener.MessageListener;

import callbacks.MessageCallbacks;

import client.MessageCallback;
import client.MessageClient;

import java.util.Objects;

public final class MessageShowListener implements MessageListener {
    public final EarthSelectWatchBGActivity activity;

    public MessageShowListener(EarthSelectWatchBGActivity earthSelectWatchBGActivity) {
        this.activity = earthSelectWatchBGActivity;
    }

    @Override
    public final void onMessage(MessageEvent2 messageEvent2) {
        EarthSelectWatchBGActivity earthSelectWatchBGActivity = this.activity;
        int i = EarthSelectWatchBGActivity.$r8$clinit;
        Objects.requireNonNull(earthSelectWatchBGActivity);
        AppLog.log(earthSelectWatchBGActivity, "app", "sendMessage Message: show");
        MessageClient.MessageClientBuilder messageClientBuilder = new MessageClient.MessageClientBuilder(earthSelectWatchBGActivity);
        // Every client built here shares the same callback instance from MessageCallbacks.
        messageClientBuilder.setCallback((MessageCallback) MessageCallbacks.CALLBACK);
        new Thread(new SendMessageRunnable(messageClientBuilder.build(), earthSelectWatchBGActivity)).start();
        DialogHolder dialogHolder = earthSelectWatchBGActivity.dialogHolder;
        // If there is no holder, or the holder has no dialog, the method returns after starting
        // the send.
        Dialog alertDialog = dialogHolder == null ? null : dialogHolder.alertDialog;
        if (alertDialog == null) {
            return;
        }
        alertDialog.show();
    }
}
