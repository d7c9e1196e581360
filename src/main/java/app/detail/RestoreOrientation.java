/*
 * Switches to landscape once a playable video URL has been extracted and hides the controls if
 * they are showing. When no URL is set it leaves orientation and controls alone.
 */
package app.detail;

import android.app.Activity;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RestoreOrientation extends l3.g_2 implements Function2 {
    public final Activity $activity;
    public final MutableState $playerState$delegate;
    public final MutableState $showControls$delegate;

    public RestoreOrientation(Activity activity, MutableState state, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$activity = activity;
        this.$playerState$delegate = state;
        this.$showControls$delegate = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RestoreOrientation(this.$activity, this.$playerState$delegate, this.$showControls$delegate, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        RestoreOrientation restoreOrientation = (RestoreOrientation) create((CoroutineScope) obj, (Continuation) obj2);
        Object unit = f3.l_2.a;
        restoreOrientation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.common.base.n_2.t(obj);
        // The URL is read from the live UI state when the coroutine runs, so only the state at
        // that moment counts.
        if (((DetailUiState) this.$playerState$delegate.getValue()).getExtractedVideoUrl() != null) {
            Activity activity = this.$activity;
            if (activity != null) {
                // 6 is the Android sensor landscape orientation, letting the device turn between
                // both landscape directions; a null activity skips this.
                activity.setRequestedOrientation(6);
            }
            // Writes false only when the flag is true, so an already hidden control bar is not
            // written again.
            if (SeriesDetailKt.getBooleanValue(this.$showControls$delegate)) {
                this.$showControls$delegate.setValue(Boolean.FALSE);
            }
        }
        return f3.l_2.a;
    }
}
