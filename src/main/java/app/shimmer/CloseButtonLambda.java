/*
 * Holds one lambda holder, built once at class initialization, wrapping NavButtonContent.CLOSE.
 */
package app.shimmer;

import app.compose.ComposableLambdaHolder;

public abstract class CloseButtonLambda {
    public static final ComposableLambdaHolder closeButtonLambda = new ComposableLambdaHolder(-1379091491, NavButtonContent.CLOSE, false);
}
