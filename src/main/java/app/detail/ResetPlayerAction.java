/*
 * Callback that resets playback in the view model and then turns off three flags through
 * SeriesDetailKt helpers. Both variants run the same steps in the same order.
 */
package app.detail;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ResetPlayerAction implements Function0 {
    public final int variant;
    public final DetailViewModel $controller;
    public final MutableState $showMenu$delegate;
    public final MutableState $showMenu;
    public final MutableState $showEpisodesSheet$delegate;

    public ResetPlayerAction(DetailViewModel detailViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.variant = i;
        this.$controller = detailViewModel;
        this.$showMenu$delegate = mutableState;
        this.$showMenu = mutableState2;
        this.$showEpisodesSheet$delegate = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Playback is reset before any flag changes, so the flags still hold their old
                // values during resetPlayback.
                this.$controller.resetPlayback();
                // The fields go to differently named setters: $showMenu$delegate to setSheetOpen,
                // $showMenu to setMenuOpen and $showEpisodesSheet$delegate to setDialogOpen.
                SeriesDetailKt.setSheetOpen(this.$showMenu$delegate, false);
                SeriesDetailKt.setMenuOpen(this.$showMenu, false);
                SeriesDetailKt.setDialogOpen(this.$showEpisodesSheet$delegate, false);
                break;
            default:
                this.$controller.resetPlayback();
                SeriesDetailKt.setSheetOpen(this.$showMenu$delegate, false);
                SeriesDetailKt.setMenuOpen(this.$showMenu, false);
                SeriesDetailKt.setDialogOpen(this.$showEpisodesSheet$delegate, false);
                break;
        }
        return f3.l_2.a;
    }
}
