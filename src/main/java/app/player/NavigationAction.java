package app.player;

import kotlin.jvm.functions.Function0;

/**
 * Click handler whose index selects a navigation call on the controller.
 */
public final class NavigationAction implements Function0 {
    public final int index;
    public final k1.B navController;

    public NavigationAction(k1.B navController, int i) {
        this.index = i;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                (this.navController).h("login",
                        new NavGraphLambda(5));
                break;
            case 1:
                (this.navController).h("profile_select",
                        new NavGraphLambda(4));
                break;
            case 2:
                // Indices 2 to 5, 10 to 12, 14 and 15 all make this same call.
                B2.a_2.c(this.navController);
                break;
            case 3:
                B2.a_2.c(this.navController);
                break;
            case 4:
                B2.a_2.c(this.navController);
                break;
            case 5:
                B2.a_2.c(this.navController);
                break;
            case 6:
                (this.navController).h("main",
                        new NavGraphLambda(11));
                break;
            case 7:
                // These calls always pass null and 6. profile_create is reached from both index 7
                // and index 13.
                k1.B.j(this.navController, "profile_create", null, 6);
                break;
            case 8:
                k1.B.j(this.navController, "profile_manage", null, 6);
                break;
            case 9:
                (this.navController).h("login",
                        new NavGraphLambda(10));
                break;
            case 10:
                B2.a_2.c(this.navController);
                break;
            case 11:
                B2.a_2.c(this.navController);
                break;
            case 12:
                B2.a_2.c(this.navController);
                break;
            case 13:
                k1.B.j(this.navController, "profile_create", null, 6);
                break;
            case 14:
                B2.a_2.c(this.navController);
                break;
            case 15:
                B2.a_2.c(this.navController);
                break;
            case 16:
                (this.navController).h("profile_select",
                        new NavGraphLambda(15));
                break;
            // Any index not listed, including negative ones, goes to login with
            // NavGraphLambda(14).
            default:
                (this.navController).h("login",
                        new NavGraphLambda(14));
        }
        return f3.l_2.a;
    }
}
