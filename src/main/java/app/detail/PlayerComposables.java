/*
 * Holds two shared Q.d_2 values, each built from a ComposeLambda member with its own integer key.
 */
package app.detail;

public abstract class PlayerComposables {
    public static final Q.d_2 lambdaPrimary = new Q.d_2(1583073966, ComposeLambda.placeholderNumberLambda, false);
    public static final Q.d_2 lambdaSecondary = new Q.d_2(1451306466, ComposeLambda.containerLambda, false);
}
