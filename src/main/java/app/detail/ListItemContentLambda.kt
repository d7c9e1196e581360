/*
 * Adapts the item-content call of a lazy list or grid into one four-argument function object. The
 * lazy layout supplies the index and composer. The three held values are cast to the types the
 * chosen kind needs before callComposable runs the content. Any kind other than 0 takes the grid
 * branch.
 */
package app.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import app.compose.members.callComposable
import app.search.SearchResult
import com.velnovex.zalvolia.data.model.DbEpisode

/**
 * A lazy item's content by index: kind 0 an episode card of the detail list (episodes, detail
 * state, view model), kind 1 a search result of the grid (results, on-select, on-open).
 */
@Suppress("UNCHECKED_CAST")
class ListItemContent(
    private val items: List<*>,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : Function4<Any, Int, Composer, Int, Unit> {
    /**
     * The casts happen at each call, so held values that do not match kind fail there.
     */
    override fun invoke(scope: Any, index: Int, composer: Composer, changed: Int) = when (kind) {
        0 -> callComposable(composer, changed) {
            (scope as LazyItemScope).EpisodeListItemContent(items as List<DbEpisode>, second as DetailUiState, third as DetailViewModel, index)
        }
        else -> callComposable(composer, changed) {
            (scope as LazyGridItemScope).SearchResultGridItemContent(
                items as List<SearchResult>, second as (SearchResult) -> Unit, third as (Int, String) -> Unit, index,
            )
        }
    }
}
