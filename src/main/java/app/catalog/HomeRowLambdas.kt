/*
 * Bundles many small single-argument callbacks for the home rows and related screens into one
 * class, and the kind passed at construction picks which one runs. Each kind casts its argument to
 * one expected type: a data item, a lazy list or grid scope, a draw scope, a transition scope,
 * resources or an Int. It then returns a key, a drawing, a transition, a span, a flag or a number.
 * The only state an instance holds is its kind, so one instance can be invoked any number of
 * times, and any kind outside 0 to 27 takes the final branch.
 */
package app.catalog

import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.velnovex.zalvolia.data.model.ContinueWatchingItem
import com.velnovex.zalvolia.data.model.DbMovie
import com.velnovex.zalvolia.data.model.DbSeries
import com.velnovex.zalvolia.data.model.DbTvChannel
import com.velnovex.zalvolia.data.model.FavoriteItem
import com.velnovex.zalvolia.data.model.RecentItem
import com.velnovex.zalvolia.data.model.WatchlistItem
import app.player2.PlayerComposables
import app.profile.ui.AccountScreen
import app.shimmer.ButtonLambdas
import app.home.composableOf
import app.home2.HomeIcon
import app.home2.PersonIcon
import app.home2.SearchIcon
import app.home2.TvIcon
import app.transport.HashUtils
import ui.splash.Midnight
import ui.splash.Navy
import ui.splash.Violet
import app.shimmer.EpisodeComponents
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Single-argument lambdas used by the home rows and related screens,
 * dispatched on [kind] in invoke().
 */
class HomeRowLambdas(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Every branch casts p1 before using it, so invoking a kind with an argument of the wrong
        // type throws ClassCastException instead of returning a value.
        return when (kind) {
            /*0*/0 -> { val it = p1 as DbSeries
                "catalog_card"
            }
            /*1*/1 -> { val LazyRow = p1 as LazyListScope
                // The item count is a fixed number here rather than the size of any data list, so
                // this row always emits six items.
                LazyRow.items(count = 6, itemContent = composableOf(ButtonLambdas.columnItem))
                Unit
            }
            /*2*/2 -> { val LazyRow = p1 as LazyListScope
                // Like the other rows, this one emits a fixed count of five items whatever data is
                // loaded.
                LazyRow.items(count = 5, itemContent = composableOf(ButtonLambdas.avatarItem))
                Unit
            }
            /*3*/3 -> { val LazyRow = p1 as LazyListScope
                LazyRow.items(count = 5, itemContent = composableOf(ButtonLambdas.chipItem))
                Unit
            }
            /*4*/4 -> { val LazyRow = p1 as LazyListScope
                // This row has a fixed count of four items.
                LazyRow.items(count = 4, itemContent = composableOf(ButtonLambdas.thumbnailItem))
                Unit
            }
            /*5*/5 -> { val LazyVerticalGrid = p1 as LazyGridScope
                // The grid always gets 24 items, built from the poster item content.
                LazyVerticalGrid.items(count = 24, itemContent = composableOf(ButtonLambdas.posterItem))
                Unit
            }
            /*6*/6 -> {
                // drawCircle is given no radius or center, so it uses the draw area's center and
                // half its smaller side, while the gradient sits off-center: for a width of 400
                // px, the gradient is centered at (120, 0) with a radius of 200.
                val actualScaffold = p1 as DrawScope
                actualScaffold.drawCircle(
                    brush = Brush.radialGradient(
                        listOf(EpisodeComponents.darkSurfaceColor.copy(0.06f), Color.Unspecified),
                        center = Offset(actualScaffold.size.width * 0.3f, 0f),
                        radius = actualScaffold.size.width * 0.5f,
                    ),
                )
                Unit
            }
            /*7*/7 -> {
                val animatedContentTransitionScope = p1 as AnimatedContentTransitionScope<*>
                // The scope is cast only to check its type and is not used; the old and new
                // content cross-fade over 300 ms.
                fadeIn(tween(300)) togetherWith fadeOut(tween(300))
            }
            /*8*/8 -> {
                val it = p1 as FavoriteItem
                // Favourites are keyed "fav_<id>", and the watchlist branch below
                // passes "wl_".
                HashUtils.concatIntAndString(it.tmdbId, "fav_")
            }
            /*9*/9 -> {
                val it = p1 as WatchlistItem
                HashUtils.concatIntAndString(it.tmdbId, "wl_")
            }
            /*10*/10 -> {
                val it = p1 as DbSeries
                // The series key is the raw tmdbId with no prefix, unlike the favourite and
                // watchlist keys.
                it.tmdbId
            }
            /*11*/11 -> {
                val it = p1 as ContinueWatchingItem
                it.tmdbId
            }
            /*12*/12 -> {
                val it = p1 as DbMovie
                it.tmdbId
            }
            /*13*/13 -> {
                // The key joins media type and id, so a recent movie with tmdbId 42 gives
                // "movie_42".
                val it = p1 as RecentItem
                "${it.mediaType}_${it.tmdbId}"
            }
            // icon whose label matches, falling back to the home icon
            /*14*/14 -> {
                val label = p1 as String
                // find returns the first icon in this list order whose name matches, and a null
                // label fails the cast before any lookup.
                listOf(HomeIcon.INSTANCE, SearchIcon.INSTANCE, TvIcon.INSTANCE, PersonIcon.INSTANCE)
                    .find { it.name == label } ?: HomeIcon.INSTANCE
            }
            /*15*/15 -> {
                val actualScaffold = p1 as DrawScope
                // The arc runs 270 degrees clockwise from the 3 o'clock position. The sweep
                // gradient fades from the highlight color to a transparent accent by 0.7, so the
                // last part of the arc, up to 0.75 of a turn, stays transparent. The stroke width
                // is 4 dp, converted to pixels through the scope's density.
                actualScaffold.drawArc(
                    brush = Brush.sweepGradient(
                        0f to PlayerComposables.highlightColor,
                        0.7f to PlayerComposables.accentColor.copy(0f),
                    ),
                    startAngle = 0f, sweepAngle = 270f, useCenter = false,
                    style = Stroke(width = with(actualScaffold) { 4.dp.toPx() }, cap = StrokeCap.Round),
                )
                Unit
            }
            /*16*/16 -> {
                val actualScaffold = p1 as DrawScope
                // The sweep gradient is transparent at both 0 and 1, which hides the seam where
                // the ring starts and ends at 0 degrees.
                actualScaffold.drawCircle(
                    brush = Brush.sweepGradient(
                        0f to PlayerComposables.highlightColor.copy(0f),
                        0.3f to PlayerComposables.highlightColor,
                        0.5f to PlayerComposables.accentColor,
                        0.7f to PlayerComposables.contentColor,
                        1f to PlayerComposables.highlightColor.copy(0f),
                    ),
                    radius = actualScaffold.size.minDimension / 2,
                    style = Stroke(width = with(actualScaffold) { 4.dp.toPx() }, cap = StrokeCap.Round),
                )
                Unit
            }
            /*17*/17 -> {
                // On enter, the content fades in over 150 ms while a bouncy spring scales it up
                // from 0.7. On exit, it fades out over 100 ms while shrinking to 0.7.
                val animatedContentTransitionScope = p1 as AnimatedContentTransitionScope<*>
                (fadeIn(tween(150)) + scaleIn(spring(dampingRatio = 0.5f, stiffness = 1500f), initialScale = 0.7f)) togetherWith
                    (fadeOut(tween(100)) + scaleOut(targetScale = 0.7f))
            }
            /*18*/18 -> (p1 as Int) / 2
            /*19*/19 -> (p1 as Int) / 2
            /*20*/20 -> -(p1 as Int) / 2
            /*21*/21 -> {
                val actualScaffold = p1 as DrawScope
                // This gradient is centered on the middle of the top edge with a radius of 0.7 of
                // the width, so for a width of 400 px it sits at (200, 0) with a radius of 280.
                actualScaffold.drawCircle(
                    brush = Brush.radialGradient(
                        listOf(AccountScreen.colorGold.copy(0.06f), Color.Unspecified),
                        center = Offset(actualScaffold.size.width / 2, 0f),
                        radius = actualScaffold.size.width * 0.7f,
                    ),
                )
                Unit
            }
            /*22*/22 -> {
                val it = p1 as LazyGridItemSpanScope
                // Every item in this grid spans seven columns.
                GridItemSpan(7)
            }
            // true when the configuration is in night mode
            /*23*/23 -> {
                // Masking with UI_MODE_NIGHT_MASK drops the UI mode type bits, so an undefined
                // night mode reads as false.
                val resources = p1 as Resources
                (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
            /*24*/24 -> {
                val actualScaffold = p1 as DrawScope
                // Two arcs over the full draw size leave gaps from 200 to 220 degrees and from 320
                // to 360 degrees. Their stroke widths are raw pixels rather than dp, so they do
                // not scale with screen density.
                actualScaffold.drawArc(
                    brush = Brush.linearGradient(listOf(Color.Unspecified, Midnight.copy(0.8f), Navy, Color.Unspecified)),
                    startAngle = 0f, sweepAngle = 200f, useCenter = false,
                    size = actualScaffold.size,
                    style = Stroke(width = 2.5f, cap = StrokeCap.Round),
                )
                actualScaffold.drawArc(
                    brush = Brush.linearGradient(listOf(Color.Unspecified, Violet.copy(0.4f), Midnight.copy(0.3f), Color.Unspecified)),
                    startAngle = 220f, sweepAngle = 100f, useCenter = false,
                    size = actualScaffold.size,
                    style = Stroke(width = 1.75f, cap = StrokeCap.Round),
                )
                Unit
            }
            /*25*/25 -> {
                // The Int cast still fails on a non-Int argument, although the value itself is
                // discarded.
                p1 as Int
                30
            }
            /*26*/26 -> {
                val animatedContentTransitionScope = p1 as AnimatedContentTransitionScope<*>
                // This branch returns the same 300 ms cross-fade as kind 7.
                fadeIn(tween(300)) togetherWith fadeOut(tween(300))
            }
            /*27*/27 -> {
                val it = p1 as DbTvChannel
                // Channels are keyed by their own id, not a tmdbId.
                it.id
            }
            else -> {
                val element = p1 as CoroutineContext.Element
                // Any other context element yields null, because the safe cast returns only a
                // CoroutineDispatcher.
                element as? CoroutineDispatcher
            }
        }
    }
}
