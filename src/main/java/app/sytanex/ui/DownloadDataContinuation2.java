/*
 * Coroutine body that reports a failed download. It overwrites the shared result holder and puts
 * failure and retry messages into the activity's download dialog. invoke builds a fresh instance
 * for the given continuation and runs its body at once on the calling thread. A missing dialog
 * throws UninitializedPropertyAccessException naming "earthDownloadDialog".
 */
package app.sytanex.ui;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

import app.ui.DownloadDialog;

import result.ResultKt2;

import unit.Unit2;

import continuation.Continuation2;

import coroutine.DebugMetadata;
import coroutine.SuspendLambda2;

import function.Function22;

import ref.DownloadStateHolder;

import checks.Intrinsics;

import scope.CoroutineScope2;

@DebugMetadata(c = "syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity$downloadData$3", f = "EarthSelectWatchBGActivity.kt", l = {}, m = "invokeSuspend")
public final class DownloadDataContinuation2 extends SuspendLambda2 implements Function22 {
    // Shared with the caller, so writes to its value are seen outside this coroutine.
    public final DownloadStateHolder<String> $downloadResult;
    public final EarthSelectWatchBGActivity activity;

    public DownloadDataContinuation2(DownloadStateHolder<String> downloadStateHolder, EarthSelectWatchBGActivity earthSelectWatchBGActivity, Continuation2<? super DownloadDataContinuation2> continuation) {
        super(continuation);
        this.$downloadResult = downloadStateHolder;
        this.activity = earthSelectWatchBGActivity;
    }

    @Override
    public final Continuation2<Unit2> create(Object obj, Continuation2<?> continuation) {
        // Each start gets its own instance that shares the same holder and activity. The scope
        // argument is ignored.
        return (Continuation2<Unit2>) (Continuation2) new DownloadDataContinuation2(this.$downloadResult, this.activity, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope2 scope = (CoroutineScope2) obj;
        Continuation2 continuation = (Continuation2) obj2;
        DownloadDataContinuation2 lambda = new DownloadDataContinuation2(this.$downloadResult, this.activity, continuation);
        Unit2 unit = Unit2.INSTANCE;
        // The body does not suspend, so invoke can run it to completion and return Unit directly.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the incoming result is a failure, its exception is rethrown before any state is
        // touched.
        ResultKt2.throwOnFailure(obj);
        // Whatever result the holder had before is replaced.
        this.$downloadResult.value = "";
        DownloadDialog downloadDialog = this.activity.earthDownloadDialog;
        if (downloadDialog != null) {
            // The dialog is read again before each text is set. A null at either read throws after
            // the holder has already been cleared.
            downloadDialog.binding.retryText.setText("Check internet connection and try again");
            DownloadDialog downloadDialog2 = this.activity.earthDownloadDialog;
            if (downloadDialog2 != null) {
                downloadDialog2.binding.failText.setText("Downloading fail");
                return Unit2.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("earthDownloadDialog");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("earthDownloadDialog");
        throw null;
    }
}
