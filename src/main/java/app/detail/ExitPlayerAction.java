/*
 * Callback that leaves the player view: it frees the screen orientation, closes the menu and sheet
 * flags, clears the episodes sheet value, then asks the view model to load seasons for a series
 * and clears its selection. Both variants run exactly the same steps.
 */
package app.detail;

import android.app.Activity;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ExitPlayerAction implements Function0 {
    public final int variant;
    public final Activity $activity;
    public final DetailViewModel $controller;
    public final MutableState $showMenu$delegate;
    public final MutableState $showMenu;
    public final MutableState $showEpisodesSheet$delegate;

    public ExitPlayerAction(Activity activity, DetailViewModel detailViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.variant = i;
        this.$activity = activity;
        this.$controller = detailViewModel;
        this.$showMenu$delegate = mutableState;
        this.$showMenu = mutableState2;
        this.$showEpisodesSheet$delegate = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Activity activity = this.$activity;
                // The activity may be null; then the orientation step is skipped and the rest
                // still runs.
                if (activity != null) {
                    // -1 is the Android unspecified orientation, handing the choice back to the
                    // system.
                    activity.setRequestedOrientation(-1);
                }
                SeriesDetailKt.setMenuOpen(this.$showMenu$delegate, false);
                SeriesDetailKt.setSheetOpen(this.$showMenu, false);
                this.$showEpisodesSheet$delegate.setValue(null);
                // Seasons are requested before clearSelection, so the selection is still set while
                // loadSeasonsIfSeries runs.
                this.$controller.loadSeasonsIfSeries();
                this.$controller.clearSelection();
                break;
            default:
                Activity activity2 = this.$activity;
                if (activity2 != null) {
                    activity2.setRequestedOrientation(-1);
                }
                SeriesDetailKt.setMenuOpen(this.$showMenu$delegate, false);
                SeriesDetailKt.setSheetOpen(this.$showMenu, false);
                this.$showEpisodesSheet$delegate.setValue(null);
                this.$controller.loadSeasonsIfSeries();
                this.$controller.clearSelection();
                break;
        }
        return f3.l_2.a;
    }
}
