/*
 * Holds four Q.d_2 instances created once when the class loads, each combining a fixed integer, a
 * content lambda object and false, so every user shares the same instances.
 */
package app.player2;

public abstract class ComposeSingletons {
    public static final Q.d_2 PlayButtonContent = new Q.d_2(1029028695, ButtonContentLambdas.PLAY, false);
    public static final Q.d_2 AlternateContent = new Q.d_2(475145534, ButtonContentLambdas.ALTERNATE, false);
    public static final Q.d_2 StaticContent = new Q.d_2(1515377388, StaticContentLambda.INSTANCE, false);
    public static final Q.d_2 ExitButtonContent = new Q.d_2(1777332561, ExitContentLambda.INSTANCE, false);
}
