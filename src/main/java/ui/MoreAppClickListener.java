/*
 * Opens the app link of a MoreAppAdapter row when its icon is tapped. It reads the link from the
 * adapter's current items at the stored position and starts an ACTION_VIEW intent for it. If no
 * installed activity can handle the link, it logs through AppLog and the app keeps running.
 */
package ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import q6.y2_2;

import util.AppLog;

public final class MoreAppClickListener implements View.OnClickListener {
    public final MoreAppAdapter adapter;
    public final int position;

    public MoreAppClickListener(MoreAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MoreAppAdapter adapter = this.adapter;
        int position = this.position;
        y2_2.k(adapter, "this$0");
        String applink = adapter.items.get(position).getApplink();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(applink));
        try {
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            // No installed app opens this link.
            AppLog.log(adapter.context, "app", " open link error : " + applink);
        }
    }
}
