/*
 * Content callback that draws the detail body for a title: variant 0 draws
 * SeriesDetailKt.MovieDetailBody and any other variant draws SeriesDetailBody, each with the same
 * UI state, view model, back callback and episode callback.
 */
package app.detail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.callbacks.ComposeFlags;

public final class ScreenContentLambda implements Function2 {
    public final int variant;
    public final DetailUiState $playerState;
    public final DetailViewModel $controller;
    public final Function0 $onBack;
    public final Function1 $onEpisodeSelected;

    public ScreenContentLambda(DetailUiState detailUiState, DetailViewModel detailViewModel, Function0 function0, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.$playerState = detailUiState;
        this.$controller = detailViewModel;
        this.$onBack = function0;
        this.$onEpisodeSelected = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed = ComposeFlags.updateChangedFlags(73);
                // The body receives the state captured at construction, not a live read.
                SeriesDetailKt.MovieDetailBody(this.$playerState, this.$controller, this.$onBack, this.$onEpisodeSelected, composer, changed);
                break;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed = ComposeFlags.updateChangedFlags(73);
                SeriesDetailKt.SeriesDetailBody(this.$playerState, this.$controller, this.$onBack, this.$onEpisodeSelected, composer2, changed);
                break;
            }
        }
        return f3.l_2.a;
    }
}
