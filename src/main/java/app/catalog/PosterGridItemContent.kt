package app.catalog

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.home.composeWith
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import com.velnovex.zalvolia.data.model.DbMovie
import com.velnovex.zalvolia.data.model.DbSeries

/**
 * Composable item content: poster cells for the movie grid (kind 0) and the
 * series grid (kind 1), and the content of the current back-stack entry
 * inside an animated navigation host (any other kind).
 */
class PosterGridItemContent(
    private val kind: Int,
    private val itemsOrHolder: Any,      // grid items, or the SaveableStateHolder for the back-stack content
    private val onClickOrBackStack: Any, // click callback, or the back-stack State for the back-stack content
) : Function4<Any, Any, Composer, Int, Unit> {
    /** The lazy item's content, as the grid calls it with its composer. */
    override fun invoke(scope: Any, arg: Any, composer: Composer, changed: Int) = composeWith(composer) { Content(scope, arg) }

    /**
     * Kind decides how itemsOrHolder and onClickOrBackStack are cast, so pairing them wrongly
     * throws ClassCastException.
     */
    @Composable
    fun Content(scope: Any, arg: Any) {
        when (kind) {
            /*0*/0 -> {
                val index = arg as Int
                // The index must lie within the list, or this throws IndexOutOfBoundsException.
                val movie = (itemsOrHolder as List<DbMovie>)[index]
                // A null or blank path gives a null URL. Paths starting with "http" pass through
                // unchanged, and any other path gets the w185 image base prepended.
                val posterUrl = movie.posterPath?.takeIf { it.isNotBlank() }?.let { if (it.startsWith("http")) it else "https://image.tmdb.org/t/p/w185$it" }
                val onItemClick = onClickOrBackStack as Function8<*, *, *, *, *, *, *, *, *>
                // The click action is remembered per callback and movie, so recomposition reuses
                // it until either one changes.
                val onClick = remember(onItemClick, movie) { PosterClickAction(0, onItemClick, movie) }
                ratingCard(posterUrl, movie.title, movie.rating, onClick)
            }
            /*1*/1 -> {
                val index = arg as Int
                val series = (itemsOrHolder as List<DbSeries>)[index]
                val posterUrl = series.posterPath?.takeIf { it.isNotBlank() }?.let { if (it.startsWith("http")) it else "https://image.tmdb.org/t/p/w185$it" }
                val onItemClick = onClickOrBackStack as Function8<*, *, *, *, *, *, *, *, *>
                val onClick = remember(onItemClick, series) { PosterClickAction(1, onItemClick, series) }
                ratingCard(posterUrl, series.title, series.rating, onClick)
            }
            /*2*/else -> {
                val animatedScope = scope as AnimatedContentScope
                val target = arg as NavBackStackEntry
                val backStack = (onClickOrBackStack as State<List<NavBackStackEntry>>).value
                // last back-stack entry equal to the animation's target
                val entry = backStack.lastOrNull { target == it }
                // Nothing is composed once the target has left the back stack. Otherwise the
                // content runs inside the entry's owners, with saveable state kept in the holder.
                entry?.LocalOwnersProvider(itemsOrHolder as SaveableStateHolder) {
                    NavEntryContent(entry, animatedScope)
                }
            }
        }
    }
}
