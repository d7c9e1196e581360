package app.player;

/**
 * Composable wrappers created once at class load and shared by every caller.
 */
public abstract class ComposableSingletons {
    public static final Q.d_2 playerControlsContent;
    public static final Q.d_2 loadingContent;
    public static final Q.d_2 errorDialogContent;
    public static final Q.d_2 serverUnavailableDialogContent;
    public static final Q.d_2 connectionFailedDialogContent;

    public static final Q.d_2 menuContent;
    public static final Q.d_2 settingsContent;
    public static final Q.d_2 fallbackContent;
    public static final Q.d_2 subtitleContent;
    public static final Q.d_2 castContent;
    public static final Q.d_2 backButtonLambdaContent;


    static {
        // Each wrapper pairs a fixed integer key with a body. Keys must stay distinct and
        // unchanged, and the body given here is what callers get, whatever the field is named.
        playerControlsContent = new Q.d_2(-1674443910, ButtonContentLambda.SelectServerButton, false);
        loadingContent = new Q.d_2(972806091, ButtonContentLambda.BackButtonStyled, false);
        errorDialogContent = new Q.d_2(139973575, ScreenContentComposable.errorContent, false);
        serverUnavailableDialogContent = new Q.d_2(-843019802, ScreenContentComposable.serverUnavailableContent, false);
        connectionFailedDialogContent = new Q.d_2(-1826013179, ScreenContentComposable.connectionFailedContent, false);
        menuContent = new Q.d_2(630973152, ButtonContentLambda.HomeButton, false);
        settingsContent = new Q.d_2(1721016561, ButtonContentLambda.HomeButtonStyled, false);
        fallbackContent = new Q.d_2(-780904163, ScreenContentComposable.fallbackBackContent, false);
        subtitleContent = new Q.d_2(487692120, ButtonContentLambda.RetryButton, false);
        castContent = new Q.d_2(1228198757, ButtonContentLambda.BackButton, false);
        backButtonLambdaContent = new Q.d_2(-631583241, ScreenContentComposable.backButtonContent, false);
    }

}
