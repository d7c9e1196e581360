/*
 * Holds one lambda holder, built once at class initialization, wrapping NavButtonContent.BACK.
 */
package app.shimmer;

import app.compose.ComposableLambdaHolder;

public abstract class BackButtonLambda {
    public static final ComposableLambdaHolder backButtonLambda = new ComposableLambdaHolder(1089133725, NavButtonContent.BACK, false);
}
