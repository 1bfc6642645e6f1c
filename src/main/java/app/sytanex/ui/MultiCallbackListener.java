package app.sytanex.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSubscribeActivity;

import inappupdate.updateimmediate.updateflexible.InAppUpdate;

import utils.AppLog;

import databinding.SubscribeBinding;

import q6.y2_2;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * One object serves several callback interfaces. Each method casts target to its own type, so
 * target must match the callback actually used, or a ClassCastException is thrown.
 */
public final class MultiCallbackListener implements androidx.activity.result.b_2, w4.b_2.a_2, u6.e_2 {

    public final Object target;

    public MultiCallbackListener(Object target) {
        this.target = target;
    }


    @Override
    public void b(Object o) {
        EarthSelectWatchBGActivity activity = (EarthSelectWatchBGActivity) target;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) o;
        y2_2.k(activity, "this$0");
        y2_2.k(result, "result");
        // -1 equals Activity.RESULT_OK. Any other result leaves the background unchanged.
        if (result.m == -1) {
            Intent data = result.n;
            y2_2.h(data);
            // A missing "position" extra falls back to 0.
            int position = data.getIntExtra("position", 0);
            AppLog.log(activity, "app", " position is :: " + position);
            activity.selectedPosition = position;
            activity.updateBackground();
        }

    }

    @Override
    public void g(Exception e) {
        InAppUpdate inApp = (InAppUpdate) target;
        Objects.requireNonNull(inApp);
        Log.e("inApp", "IMMEDIATE error Exception :: " + e.getMessage());
        // Any failure of the immediate flow goes straight to startUpdate(0).
        inApp.startUpdate(0);
    }

    @Override
    public Object c() {
        u4.s_2 thiz = (u4.s_2) target;
        Iterator iterator = thiz.b.T().iterator();
        while(iterator.hasNext()) {
            o4.q_2 item = (o4.q_2) iterator.next();
            thiz.c.a(item, 1);
        }
        return null;
    }

    public void onQueryResult(com.android.billingclient.api.a_2 billingResult, List list) {
        EarthSubscribeActivity activity = (EarthSubscribeActivity) target;
        y2_2.k(activity, "this$0");
        y2_2.k(billingResult, "<anonymous parameter 0>");
        // An empty list leaves products and the price text untouched. products grows across calls,
        // so get(0) is the first product ever added, not necessarily one from this list.
        if (list.size() > 0) {
            activity.products.addAll(list);
            SubscribeBinding binding = activity.binding;
            if (binding == null) {
                y2_2.N("binding");
                throw null;
            }

            TextView priceText = binding.priceText;
            h3.e_2.a_2 offerDetails = activity.products.get(0).a();
            y2_2.h(offerDetails);
            priceText.setText(offerDetails.a);
        }

    }
}
