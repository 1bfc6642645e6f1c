/*
 * Holds one target object and serves two callbacks with it: an activity result for the background
 * selection screen and a product query result for the subscribe screen. Each method casts target
 * to the activity it expects, so the object passed in must match the callback that will actually
 * be used, or the cast throws ClassCastException.
 */
package app.sytanex.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSubscribeActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import util.AppLog;

import billing.ProductDetails;

import com.android.billingclient.api.BillingResult;

import databinding.SubscribeBinding;

import q6.y2_2;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class MultiCallbackListener implements ActivityResultCallback<ActivityResult> {

    public final Object target;

    public MultiCallbackListener(Object target) {
        this.target = target;
    }


    @Override
    public void onActivityResult(ActivityResult o) {
        EarthSelectWatchBGActivity activity = (EarthSelectWatchBGActivity) target;
        ActivityResult result = o;
        y2_2.k(activity, "this$0");
        y2_2.k(result, "result");
        // Any result other than RESULT_OK leaves the background unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            y2_2.h(data);
            // A result with no "position" extra reads as 0.
            int position = data.getIntExtra("position", 0);
            AppLog.log(activity, "app", " position is :: " + position);
            // Stored on the activity before setBackgroundSelection runs, so that call sees the new
            // index.
            activity.selectedPosition = position;
            activity.setBackgroundSelection();
        }

    }

    public void onQueryResult(BillingResult billingResult, List list) {
        EarthSubscribeActivity activity = (EarthSubscribeActivity) target;
        y2_2.k(activity, "this$0");
        y2_2.k(billingResult, "<anonymous parameter 0>");
        // An empty list leaves products and the price text as they were.
        if (list.size() > 0) {
            // The new items are appended, so if products already held entries, get(0) below still
            // returns the oldest one rather than the first from this list.
            activity.products.addAll(list);
            SubscribeBinding binding = activity.binding;
            if (binding == null) {
                y2_2.N("binding");
                throw null;
            }

            TextView priceText = binding.priceText;
            ProductDetails.OfferDetails offerDetails = activity.products.get(0).a();
            y2_2.h(offerDetails);
            priceText.setText(offerDetails.a);
        }

    }
}
