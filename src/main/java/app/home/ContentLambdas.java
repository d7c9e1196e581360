/*
 * Holds three shared d_2 instances, each built once from a numeric key, a singleton content lambda
 * and false.
 */
package app.home;

import Q.d_2;

public abstract class ContentLambdas {
    public static final d_2 loadingPlaceholder = new d_2(-288856616, PlaceholderContent.INSTANCE, false);
    public static final d_2 logoItem = new d_2(27215022, AppTitleItem.INSTANCE, false);
    public static final d_2 featuredBadge = new d_2(642003680, FeaturedSection.INSTANCE, false);
}
