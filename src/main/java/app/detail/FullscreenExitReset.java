/*
 * Undoes a locked fullscreen state: when the screen is both fullscreen and locked at the moment
 * the coroutine runs, it unlocks, closes the dialog flag, clears the episodes sheet, frees the
 * orientation, and has the view model load seasons and drop its selection. In any other case it
 * changes nothing.
 */
package app.detail;

import android.app.Activity;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FullscreenExitReset extends l3.g_2 implements Function2 {
    public final Activity $activity;
    public final DetailViewModel $controller;
    public final MutableState $isFullscreen$delegate;
    public final MutableState $isLocked$delegate;
    public final MutableState $showControls$delegate;
    public final MutableState $showEpisodesSheet$delegate;

    public FullscreenExitReset(Activity activity, DetailViewModel detailViewModel, MutableState state, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.$activity = activity;
        this.$controller = detailViewModel;
        this.$isFullscreen$delegate = state;
        this.$isLocked$delegate = mutableState;
        this.$showControls$delegate = mutableState2;
        this.$showEpisodesSheet$delegate = mutableState3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FullscreenExitReset(this.$activity, this.$controller, this.$isFullscreen$delegate, this.$isLocked$delegate, this.$showControls$delegate, this.$showEpisodesSheet$delegate, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        FullscreenExitReset fullscreenExitReset = (FullscreenExitReset) create((CoroutineScope) obj, (Continuation) obj2);
        Object unit = f3.l_2.a;
        fullscreenExitReset.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.common.base.n_2.t(obj);
        // Both flags are read from live Compose state when the coroutine runs; fullscreen alone,
        // or locked alone, is not enough.
        if (((Boolean) this.$isFullscreen$delegate.getValue()).booleanValue() && SeriesDetailKt.getBooleanValue(this.$isLocked$delegate)) {
            // $isFullscreen$delegate itself is not changed here; only the lock, dialog and sheet
            // state are reset.
            this.$isLocked$delegate.setValue(Boolean.FALSE);
            SeriesDetailKt.setDialogOpen(this.$showControls$delegate, false);
            this.$showEpisodesSheet$delegate.setValue(null);
            Activity activity = this.$activity;
            if (activity != null) {
                // -1 lets the system choose the orientation again; a null activity skips only this
                // step.
                activity.setRequestedOrientation(-1);
            }
            this.$controller.loadSeasonsIfSeries();
            // Same order as the exit actions: seasons are requested before the selection is
            // cleared.
            this.$controller.clearSelection();
        }
        return f3.l_2.a;
    }
}
