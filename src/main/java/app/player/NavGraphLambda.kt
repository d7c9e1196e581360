/*
 * Holds function values shared by navigation and screens: back-stack pop rules, the screen enter
 * transition, lazy-list key and content-type selectors, and drawing and graphics-layer blocks.
 * Because each is a val on an object, every reference yields the same lambda instance rather than
 * a new one per composition. The draw blocks read the packed long from p(), split it into two
 * floats, derive points from them and repack them in the same high/low layout before passing them
 * on.
 */
package app.player

import app.compose.members.*
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.navigation.NavOptionsBuilder
import com.velnovex.zalvolia.data.model.DbMovie
import com.velnovex.zalvolia.data.model.DbSeries
import theme.AppColors

/**
 * Shared lambdas for navigation options, transitions, drawing and list keys.
 */
object NavGraphLambda {
    /**
     * Negates before dividing, and integer division truncates toward zero, so 300 gives -100 and 7
     * gives -2.
     */
    val divBy3Neg: (Int) -> Int = { -it / 3 }

    // Each builder pops the back stack up to and including the given destination.
    val SplashGraphBuilder: NavOptionsBuilder.() -> Unit = {
        popUpTo("splash") { inclusive = true }
    }
    val LoginGraphBuilder: NavOptionsBuilder.() -> Unit = {
        popUpTo("login") { inclusive = true }
    }
    val ProfileGraphBuilder: NavOptionsBuilder.() -> Unit = {
        popUpTo("profile_select") { inclusive = true }
    }
    /**
     * Uses the integer-id overload of popUpTo rather than a route string.
     */
    val RootGraphBuilder: NavOptionsBuilder.() -> Unit = {
        popUpTo(0) { inclusive = true }
    }
    val MainGraphBuilder: NavOptionsBuilder.() -> Unit = {
        popUpTo("main") { inclusive = true }
    }

    /**
     * The slide's initial offset is the full width it receives, so content starts one width to the
     * right and slides to zero while fading in. Both parts use the same 300 ms tween and run
     * together.
     */
    val NavHostEnterTransition: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
        slideInHorizontally(animationSpec = tween(300)) { it } +
            fadeIn(animationSpec = tween(300))
    }

    /**
     * Lazy-list keys must be unique, so two movies with the same id in one list would clash.
     */
    val POSTER_KEY: (DbMovie) -> Any = { it.id }
    val SeriesPosterKey: (DbSeries) -> Any = { it.id }
    /**
     * Returns one constant for every movie, so all cards share a single content type.
     */
    val PosterContentType: (DbMovie) -> Any = { "catalog_card" }

    /** Hands its argument back unchanged (the default saver's restore). */
    val identity: (Any?) -> Any? = { it }

    // Offsets and sizes are packed longs: x/width in the high 32 bits, y/height in the low 32 bits.
    val heroGradientBrush: DrawScope.() -> Unit = {
        val brush = s2.g_2.s(
            listOf(
                b0.p_2(b0.p_2.h),
                b0.p_2(b0.p_2.c(AppColors.colorTextPrimary, 0.3f)),
                b0.p_2(b0.p_2.h),
            ),
            0.0f,
            0.0f,
            14,
        )
        val start = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
        val width = Float.fromBits((p() shr 32).toInt()).toRawBits().toLong()
        DrawScope.f1(
            this,
            brush,
            start,
            (0.0f.toRawBits().toLong() and 0xffffffffL) or (width shl 32),
            1.0f,
            0.0f,
            496,
        )
    }

    /**
     * Splits the high and low 32-bit halves of p() into two floats and repacks them in the same
     * layout as the sixth argument. Converting the bits with toLong sign-extends, so the low half
     * must be masked with 0xffffffffL or a negative value would overwrite the high half, while shl
     * 32 discards the extension on the high one.
     */
    val divider: DrawScope.() -> Unit = {
        val rainbow = s2.g_2.v(
            listOf(
                b0.p_2(b0.p_2.h),
                b0.p_2(b0.p_2.c(AppColors.colorGold, 0.6f)),
                b0.p_2(b0.p_2.c(AppColors.colorPink, 0.4f)),
                b0.p_2(b0.p_2.h),
                b0.p_2(b0.p_2.c(AppColors.colorCyan, 0.3f)),
                b0.p_2(b0.p_2.h),
            ),
        )
        val stroke = d0.g_2(1, 0, 1.5f, 0.0f, 26)
        val width = Float.fromBits((p() shr 32).toInt())
        val height = Float.fromBits((p() and 0xffffffffL).toInt())
        DrawScope.Y0(
            this,
            rainbow,
            0.0f,
            360.0f,
            0L,
            (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
            stroke,
            848,
        )
    }

    /**
     * Places both points at half the low-half float. If p() packs 200 and 40, start is (0, 20),
     * end is (200, 20), and 40 itself is passed after them.
     */
    val GoldPulsePlaceholder: DrawScope.() -> Unit = {
        val brush = s2.g_2.s(
            listOf(
                b0.p_2(b0.p_2.h),
                b0.p_2(b0.p_2.c(AppColors.colorGold, 0.8f)),
                b0.p_2(b0.p_2.c(AppColors.colorPink, 0.6f)),
                b0.p_2(b0.p_2.h),
            ),
            0.0f,
            0.0f,
            14,
        )
        val startY = Float.fromBits((p() and 0xffffffffL).toInt()) / 2.0f
        val start = (0.0f.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xffffffffL)
        val width = Float.fromBits((p() shr 32).toInt())
        val endY = Float.fromBits((p() and 0xffffffffL).toInt()) / 2.0f
        DrawScope.f1(
            this,
            brush,
            start,
            (width.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL),
            Float.fromBits((p() and 0xffffffffL).toInt()),
            0.0f,
            480,
        )
    }

    val PosterGraphicsLayer: GraphicsLayerScope.() -> Unit = {
        R0(1.1f)
        e0(1.1f)
    }


    /**
     * Puts the center at 0.3 of the high-half float and 0.4 of the low-half one, so halves of 300
     * and 200 give (90, 80). The same dimension of p() is used scaled by 0.7 in one argument and
     * unscaled in the next.
     */
    val CardBackground: DrawScope.() -> Unit = {
        val colors = listOf(
            b0.p_2(AppColors.colorAccentBlue),
            b0.p_2(AppColors.colorPrimaryDark),
        )
        val centerX = Float.fromBits((p() shr 32).toInt()) * 0.3f
        val centerY = Float.fromBits((p() and 0xffffffffL).toInt()) * 0.4f
        val packedX = centerX.toRawBits().toLong()
        DrawScope.a0(
            this,
            s2.g_2.u(
                colors,
                (centerY.toRawBits().toLong() and 0xffffffffL) or (packedX shl 32),
                geometry.Sizes.dimension(p()) * 0.7f,
                8,
            ),
            geometry.Sizes.dimension(p()),
            j1(),
            null,
            120,
        )
    }
}
