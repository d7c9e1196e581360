/*
 * Provides a one-argument callback that navigates to a route ending in an Integer argument. Index
 * 0 goes to profile_edit/<n>, and any other index goes to tv_channel/<n>.
 */
package app.player;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;

public final class IntNavigationAction implements Function1 {
    public final int index;
    public final NavHostController navController;

    public IntNavigationAction(NavHostController navController, int i) {
        this.index = i;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;

        int intValue;

        if (i != 0) {
            // The argument must be a non-null Integer. Any other type throws a ClassCastException,
            // and null throws a NullPointerException when unboxed. For example, index 3 with
            // argument 42 navigates to "tv_channel/42".
            intValue = (Integer) obj;

            this.navController.navigate("tv_channel/" + intValue);
        } else {
            intValue = (Integer) obj;

            this.navController.navigate("profile_edit/" + intValue);
        }

        return f3.l_2.a;
    }
}
