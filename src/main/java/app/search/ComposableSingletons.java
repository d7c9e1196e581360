/*
 * Creates four Q.d_2 values once, at class load. Each is built from a fixed integer, a content
 * function taken from ContentLambda or a library getter, and false.
 */
package app.search;

public abstract class ComposableSingletons {

    public static final Q.d_2 buttonContentLambda = new Q.d_2(
            2110248888, ContentLambda.buttonContent, false);

    public static final Q.d_2 filterContentLambda = new Q.d_2(
            -1568747529, ContentLambda.filterContent, false);

    public static final Q.d_2 retryButtonContentLambda = new Q.d_2(
            -1463129197, RetryButtonContentKt.getRetryButtonContent(), false);

    public static final Q.d_2 loadingMoreItemContentLambda = new Q.d_2(
            -2002274634, LoadingMoreItemContentKt.getLoadingMoreItemContent(), false);
}
