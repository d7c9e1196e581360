package app.shimmer;

import app.compose.ComposableLambdaHolder;

/**
 * The shimmer placeholders of the loading rows and grid, as lazy item content.
 * Five holders built once at class initialization. Each wraps one fixed content instance and
 * passes its integer unchanged to ComposableLambdaHolder.
 */
public abstract class ButtonLambdas {
    public static final ComposableLambdaHolder avatarItem = new ComposableLambdaHolder(1103770430, ItemContentFactory.HEADER, false);
    public static final ComposableLambdaHolder chipItem = new ComposableLambdaHolder(27539749, ItemContentFactory.LARGE_SPACER, false);
    public static final ComposableLambdaHolder columnItem = new ComposableLambdaHolder(1826482872, ItemColumnContent.INSTANCE, false);
    public static final ComposableLambdaHolder posterItem = new ComposableLambdaHolder(-548662361, ItemContentFactory.SMALL_SPACER, false);
    public static final ComposableLambdaHolder thumbnailItem = new ComposableLambdaHolder(-1905797435, ItemContentFactory.FOOTER, false);
}
