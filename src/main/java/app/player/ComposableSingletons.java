/*
 * Creates eleven static wrappers once, when the class loads. Each wrapper is built from a fixed
 * integer key, a body taken from the ButtonContentLambda or ScreenContentComposable singletons,
 * and false. Callers read these fields directly and never create their own copies.
 */
package app.player;

/**
 * The class is abstract and has no instance members, so it is used only through its static fields.
 */
public abstract class ComposableSingletons {
    public static final Q.d_2 selectServerButtonLabel;
    public static final Q.d_2 backButtonStyledLabel;
    public static final Q.d_2 errorDialogContent;
    public static final Q.d_2 serverUnavailableDialogContent;
    public static final Q.d_2 connectionFailedDialogContent;

    public static final Q.d_2 homeButtonLabel;
    public static final Q.d_2 homeButtonStyledLabel;
    public static final Q.d_2 fallbackContent;
    public static final Q.d_2 retryButtonLabel;
    public static final Q.d_2 backButtonLabel;
    public static final Q.d_2 backButtonContent;


    static {
        // Each wrapper pairs a fixed integer key with a body. Keys must stay distinct and
        // unchanged.
        selectServerButtonLabel = new Q.d_2(-1674443910, ButtonContentLambda.SelectServerButton, false);
        backButtonStyledLabel = new Q.d_2(972806091, ButtonContentLambda.BackButtonStyled, false);
        // These three dialog fields wrap ScreenContentComposable indexes 1, 2 and 3. Those bodies
        // show the "Error", "Servidor no disponible" and "could not connect" content.
        errorDialogContent = new Q.d_2(139973575, ScreenContentComposable.errorContent, false);
        serverUnavailableDialogContent = new Q.d_2(-843019802, ScreenContentComposable.serverUnavailableContent, false);
        connectionFailedDialogContent = new Q.d_2(-1826013179, ScreenContentComposable.connectionFailedContent, false);
        homeButtonLabel = new Q.d_2(630973152, ButtonContentLambda.HomeButton, false);
        homeButtonStyledLabel = new Q.d_2(1721016561, ButtonContentLambda.HomeButtonStyled, false);
        // fallbackContent (index 4) and backButtonContent (index 0) wrap bodies that share one
        // case. Both therefore render the same "Volver" content.
        fallbackContent = new Q.d_2(-780904163, ScreenContentComposable.fallbackBackContent, false);
        retryButtonLabel = new Q.d_2(487692120, ButtonContentLambda.RetryButton, false);
        backButtonLabel = new Q.d_2(1228198757, ButtonContentLambda.BackButton, false);
        backButtonContent = new Q.d_2(-631583241, ScreenContentComposable.backButtonContent, false);
    }

}
