/*
 * Provides a no-argument callback that maps an index fixed at construction to one navigation step.
 * The step is either pushing a named route, sometimes with options taken from NavGraphLambda, or
 * popping the back stack.
 */
package app.player;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
    public final int index;
    public final NavHostController navController;

    public NavigationAction(NavHostController navController, int i) {
        this.index = i;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Indexes 2, 3, 4, 5, 10, 11, 12, 14 and 15 all pop the back stack. "login" is reached
        // from index 0 with the splash options, from index 9 with the profile options, and from
        // the default case. "profile_select" is reached from index 1 with the splash options and
        // from index 16 with the main options.
        switch (this.index) {
            case 0:
                this.navController.navigate("login",
                        NavGraphLambda.INSTANCE.getSplashGraphBuilder());
                break;
            case 1:
                this.navController.navigate("profile_select",
                        NavGraphLambda.INSTANCE.getSplashGraphBuilder());
                break;
            case 2:
                // The boolean returned by popBackStack is ignored, so popping an empty stack
                // simply has no effect on this callback's result.
                this.navController.popBackStack();
                break;
            case 3:
                this.navController.popBackStack();
                break;
            case 4:
                this.navController.popBackStack();
                break;
            case 5:
                this.navController.popBackStack();
                break;
            case 6:
                // Only index 6 leads to "main", and it uses the options from
                // getProfileGraphBuilder.
                this.navController.navigate("main",
                        NavGraphLambda.INSTANCE.getProfileGraphBuilder());
                break;
            case 7:
                // profile_create is reached from both index 7 and index 13.
                this.navController.navigate("profile_create");
                break;
            case 8:
                // Only index 8 reaches "profile_manage", and it passes no options.
                this.navController.navigate("profile_manage");
                break;
            case 9:
                this.navController.navigate("login",
                        NavGraphLambda.INSTANCE.getProfileGraphBuilder());
                break;
            case 10:
                this.navController.popBackStack();
                break;
            case 11:
                this.navController.popBackStack();
                break;
            case 12:
                this.navController.popBackStack();
                break;
            case 13:
                this.navController.navigate("profile_create");
                break;
            case 14:
                this.navController.popBackStack();
                break;
            case 15:
                this.navController.popBackStack();
                break;
            case 16:
                this.navController.navigate("profile_select",
                        NavGraphLambda.INSTANCE.getMainGraphBuilder());
                break;
            // Any index not listed, including negative ones, goes to login with
            // the whole back stack cleared.
            default:
                this.navController.navigate("login",
                        NavGraphLambda.INSTANCE.getRootGraphBuilder());
        }
        return f3.l_2.a;
    }
}
