package app.player;

import kotlin.jvm.functions.Function1;

/**
 * Index 0 builds a profile_edit route and any other index a tv_channel route, e.g. 42 gives
 * "tv_channel/42". A null argument throws NullPointerException on unboxing.
 */
public final class IntNavigationAction implements Function1 {
    public final int index;
    public final k1.B navController;

    public IntNavigationAction(k1.B navController, int i) {
        this.index = i;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;

        int intValue;

        if (i != 0) {
            intValue = (Integer) obj;

            k1.B.j(this.navController, "tv_channel/" + intValue, null, 6);
        } else {
            intValue = (Integer) obj;

            k1.B.j(this.navController, "profile_edit/" + intValue, null, 6);
        }

        return f3.l_2.a;
    }
}
