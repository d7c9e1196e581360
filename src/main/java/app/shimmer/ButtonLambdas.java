package app.shimmer;

import app.compose.ComposableLambdaHolder;

/**
 * Five holders built once at class initialization. Each wraps one fixed content instance and
 * passes its integer unchanged to ComposableLambdaHolder.
 */
public abstract class ButtonLambdas {
    public static final ComposableLambdaHolder slot1 = new ComposableLambdaHolder(1103770430, ItemContentFactory.HEADER, false);
    public static final ComposableLambdaHolder slot2 = new ComposableLambdaHolder(27539749, ItemContentFactory.LARGE_SPACER, false);
    public static final ComposableLambdaHolder slot3 = new ComposableLambdaHolder(1826482872, ItemColumnContent.INSTANCE, false);
    public static final ComposableLambdaHolder slot4 = new ComposableLambdaHolder(-548662361, ItemContentFactory.SMALL_SPACER, false);
    public static final ComposableLambdaHolder slot5 = new ComposableLambdaHolder(-1905797435, ItemContentFactory.FOOTER, false);
}
