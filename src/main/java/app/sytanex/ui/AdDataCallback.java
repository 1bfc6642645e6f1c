/*
 * Applies a downloaded model to the background-selection screen of the activity it holds. Retrofit
 * calls onFailure or onResponse. Both log through AppLog. On success, onResponse fills in and
 * styles the ad card, the text banner, the background and the button from the model's strings,
 * then lists the model's data items through a MoreAppAdapter. Each step re-reads the activity's
 * binding, so the steps run in the order written and only against the activity's current views.
 */
package app.sytanex.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;
import syrozo.earthwatchface.animatedearthwearos.models.EarthMoreAppDataModel;

import util.AppLog;

import databinding.ActivitySelectBgBinding;

import kotlin.jvm.internal.Intrinsics;

import ui.MoreAppAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public final class AdDataCallback implements Callback<EarthMoreAppDataModel> {
    /**
     * Only the activity is held. Its binding and context are read again at each step, so views
     * replaced on the activity are picked up.
     */
    public final EarthSelectWatchBGActivity activity;

    public AdDataCallback(EarthSelectWatchBGActivity earthSelectWatchBGActivity) {
        this.activity = earthSelectWatchBGActivity;
    }

    /**
     * Retrofit sends network and conversion errors here. Only the message is logged: a throwable
     * with no message logs " error : null", because concatenating a null reference gives the text
     * "null".
     */
    @Override
    public final void onFailure(Call<EarthMoreAppDataModel> call, Throwable th) {
        // The Kotlin null checks throw NullPointerException naming the parameter before anything
        // is logged.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        AppLog.log(this.activity, "app", " error : " + ((Object) th.getMessage()));
    }

    @Override
    public final void onResponse(Call<EarthMoreAppDataModel> call, Response<EarthMoreAppDataModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // A response without a body, as an error status gives, is logged as onFailure does and
        // leaves the views as they are.
        EarthMoreAppDataModel earthMoreAppDataModel = response.body();
        if (earthMoreAppDataModel == null) {
            AppLog.log(this.activity, "app", " error : " + response.code());
            return;
        }
        // Every view write below first checks activity.binding for null. A null at any step throws
        // UninitializedPropertyAccessException naming "binding". Views set before that step keep
        // their new values, because nothing is rolled back.
        ActivitySelectBgBinding activitySelectBgBinding = this.activity.binding;
        if (activitySelectBgBinding != null) {
            TextView adText = activitySelectBgBinding.adText;
            // The model was already checked for null above, so this check cannot throw here.
            Intrinsics.checkNotNull(earthMoreAppDataModel);
            adText.setText(earthMoreAppDataModel.getAdtext());
            ActivitySelectBgBinding activitySelectBgBinding2 = this.activity.binding;
            if (activitySelectBgBinding2 != null) {
                // Color.parseColor accepts strings such as "#FF0000" or "#80FF0000". A malformed
                // string or an unknown color name throws IllegalArgumentException, which leaves
                // this callback and skips every later step, including the adapter.
                activitySelectBgBinding2.adText.setTextColor(Color.parseColor(earthMoreAppDataModel.getAdtextcolor()));
                ActivitySelectBgBinding activitySelectBgBinding3 = this.activity.binding;
                if (activitySelectBgBinding3 != null) {
                    // A value of "14" becomes 14.0f, and setTextSize takes it as scaled pixels. A
                    // non-numeric string throws NumberFormatException. A null throws
                    // NullPointerException.
                    activitySelectBgBinding3.adText.setTextSize(Float.parseFloat(earthMoreAppDataModel.getAdtextsize()));
                    ActivitySelectBgBinding activitySelectBgBinding4 = this.activity.binding;
                    if (activitySelectBgBinding4 != null) {
                        // The card's border and its fill take two separate colors from the model.
                        activitySelectBgBinding4.adCard.setStrokeColor(Color.parseColor(earthMoreAppDataModel.getAdtextbordercolor()));
                        ActivitySelectBgBinding activitySelectBgBinding5 = this.activity.binding;
                        if (activitySelectBgBinding5 != null) {
                            activitySelectBgBinding5.adCard.setCardBackgroundColor(Color.parseColor(earthMoreAppDataModel.getAdtextbgcolor()));
                            ActivitySelectBgBinding activitySelectBgBinding6 = this.activity.binding;
                            if (activitySelectBgBinding6 != null) {
                                // The second text block gets its own text, color and size. Its
                                // backing view is colored separately from the text itself.
                                activitySelectBgBinding6.text.setText(earthMoreAppDataModel.getText());
                                ActivitySelectBgBinding activitySelectBgBinding7 = this.activity.binding;
                                if (activitySelectBgBinding7 != null) {
                                    activitySelectBgBinding7.text.setTextColor(Color.parseColor(earthMoreAppDataModel.getTextcolor()));
                                    ActivitySelectBgBinding activitySelectBgBinding8 = this.activity.binding;
                                    if (activitySelectBgBinding8 != null) {
                                        activitySelectBgBinding8.textBackground.setBackgroundColor(Color.parseColor(earthMoreAppDataModel.getTextbgcolor()));
                                        ActivitySelectBgBinding activitySelectBgBinding9 = this.activity.binding;
                                        if (activitySelectBgBinding9 != null) {
                                            activitySelectBgBinding9.text.setTextSize(Float.parseFloat(earthMoreAppDataModel.getTextsize()));
                                            ActivitySelectBgBinding activitySelectBgBinding10 = this.activity.binding;
                                            if (activitySelectBgBinding10 != null) {
                                                // The color on the outer background view covers the
                                                // whole screen area behind the card and the list.
                                                activitySelectBgBinding10.background.setBackgroundColor(Color.parseColor(earthMoreAppDataModel.getBgcolor()));
                                                ActivitySelectBgBinding activitySelectBgBinding11 = this.activity.binding;
                                                if (activitySelectBgBinding11 != null) {
                                                    // The button is hidden even
                                                    // though its text and color are still set below.
                                                    activitySelectBgBinding11.button.setVisibility(View.GONE);
                                                    ActivitySelectBgBinding activitySelectBgBinding12 = this.activity.binding;
                                                    if (activitySelectBgBinding12 != null) {
                                                        activitySelectBgBinding12.button.setText(earthMoreAppDataModel.getBtntext());
                                                        ActivitySelectBgBinding activitySelectBgBinding13 = this.activity.binding;
                                                        if (activitySelectBgBinding13 != null) {
                                                            activitySelectBgBinding13.button.setTextColor(Color.parseColor(earthMoreAppDataModel.getBtntextcolor()));
                                                            EarthSelectWatchBGActivity earthSelectWatchBGActivity = this.activity;
                                                            // With three data items the log reads " data : 3".
                                                            StringBuilder builder = new StringBuilder(" data : ");
                                                            List<EarthMoreAppDataModel.Data> data = earthMoreAppDataModel.getData();
                                                            // A null list throws NullPointerException here,
                                                            // before the log line and before any adapter is
                                                            // built.
                                                            Intrinsics.checkNotNull(data);
                                                            builder.append(data.size());
                                                            AppLog.log(earthSelectWatchBGActivity, "app", builder.toString());
                                                            // The adapter gets the activity's context field, not
                                                            // the activity itself. A null context throws
                                                            // UninitializedPropertyAccessException naming
                                                            // "context", after the count has been logged.
                                                            EarthSelectWatchBGActivity earthSelectWatchBGActivity2 = this.activity.context;
                                                            if (earthSelectWatchBGActivity2 != null) {
                                                                List<EarthMoreAppDataModel.Data> data2 = earthMoreAppDataModel.getData();
                                                                MoreAppAdapter moreAppAdapter = new MoreAppAdapter(earthSelectWatchBGActivity2, data2);
                                                                ActivitySelectBgBinding activitySelectBgBinding14 = this.activity.binding;
                                                                if (activitySelectBgBinding14 != null) {
                                                                    // Setting the adapter is the last step and the only
                                                                    // normal exit after a response with a body.
                                                                    activitySelectBgBinding14.dataList.setAdapter(moreAppAdapter);
                                                                    return;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("context");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Reached when binding is null at the first read, so no view has changed yet.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
