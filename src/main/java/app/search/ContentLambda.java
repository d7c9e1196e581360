/*
 * One Function2 class serves as two composable bodies, chosen by kind: 0 draws the search button
 * content, and any other value draws the shimmer placeholder grid. The two shared instances are
 * created in the static block, and invoke unboxes the composer and change bits before dispatching.
 */
package app.search;

import app.shimmer.ShimmerPlaceholdersKt;
import androidx.compose.material3.h0_2;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int kind;

    public static final ContentLambda buttonContent;
    public static final ContentLambda filterContent;

    // Skips composing when nothing changed and the composer allows skipping.
    Object invokeButtonContent(Composer composer, int changed) {
        // The body is skipped only when the low two change bits equal 2 and the composer allows
        // skipping; any other value composes it.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Passes the s3.a_2.x value, the label "Buscar" and the onSurface color to h0_2.b.
            h0_2.b(s3.a_2.x(), "Buscar", null, MovieComponents.onSurfaceColorValue(), composer, 3120, 4);
        }
        return f3.l_2.a;
    }

    Object invokeFilterContent(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ShimmerPlaceholdersKt.ShimmerGrid(composer, 0);
        }
        return f3.l_2.a;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: return invokeButtonContent((Composer) composer, ((Number) changed).intValue());
            // Any kind other than 0 falls through to the filter content.
            default: return invokeFilterContent((Composer) composer, ((Number) changed).intValue());
        }
    }

    public ContentLambda(int kind) {
        this.kind = kind;
    }

    static {
        buttonContent = new ContentLambda(0);
        filterContent = new ContentLambda(1);
    }
}
