/*
 * Wraps one DetailViewModel action as a no-argument callback, picked by the variant number given
 * at construction: variants 0 and 2 call refreshContent, while 1 and every other value call
 * loadContent.
 */
package app.detail;

import kotlin.jvm.functions.Function0;

public final class ControllerAction implements Function0 {
    public final int variant;
    public final DetailViewModel $controller;

    public ControllerAction(DetailViewModel detailViewModel, int i) {
        this.variant = i;
        this.$controller = detailViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        DetailViewModel detailViewModel = this.$controller;
        // Any variant outside 0 to 2, for example 7 or -1, falls to the default branch and loads.
        switch (i) {
            case 0:
                detailViewModel.refreshContent();
                break;
            case 1:
                detailViewModel.loadContent();
                break;
            case 2:
                detailViewModel.refreshContent();
                break;
            default:
                detailViewModel.loadContent();
                break;
        }
        return f3.l_2.a;
    }
}
