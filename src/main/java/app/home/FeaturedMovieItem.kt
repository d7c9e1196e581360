/*
 * Renders one of two lazy-list home rows, chosen by a kind fixed at construction: the
 * featured-movie banner (kind 0) or the continue-watching row (kind 1). Each call reads the
 * HomeUiState holder, remembers a click handler through the composer and passes the data to the
 * matching section composable.
 */
package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import app.home.HomeSectionsKt.ContinueWatchingSection
import app.home.HomeSectionsKt.FeaturedMovieBanner
import com.velnovex.zalvolia.data.model.DbMovie

class FeaturedMovieItem : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * Set by the constructor used: the (state, handler) order gives 0 and the (handler, state)
     * order gives 1.
     */
    val kind: Int
    val movieState: MutableState<HomeUiState>
    val onMovieClick: Function2<Any, Any, Any>

    // Featured movie banner.
    constructor(movieState: MutableState<HomeUiState>, onMovieClick: Function2<Any, Any, Any>) {
        kind = 0
        this.movieState = movieState
        this.onMovieClick = onMovieClick
    }

    // Continue watching row.
    constructor(onMovieClick: Function2<Any, Any, Any>, movieState: MutableState<HomeUiState>) {
        kind = 1
        this.onMovieClick = onMovieClick
        this.movieState = movieState
    }

    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            when (kind) {
                0 -> {
                    val movie = movieState.value.featuredMovie
                    // With no featured movie nothing is emitted and the replace group is never
                    // opened, so start and end stay paired.
                    if (movie != null) {
                        composer.startReplaceGroup(611412171)
                        // This is recomputed only when onMovieClick or the movie instance changes,
                        // and the stored lambda captures that movie's tmdbId with the fixed type
                        // "movie".
                        val onClick = composer.cache(composer.changed(onMovieClick) or composer.changedInstance(movie)) {
                            { onMovieClick(movie.tmdbId, "movie") }
                        }
                        composer.endReplaceGroup()
                        FeaturedMovieBanner(movie, onClick, composer, 0)
                    }
                }

                else -> {
                    val cwItems = movieState.value.continueWatching
                    composer.startReplaceGroup(496691991)
                    // The dispatcher uses tag 2 here; it is keyed only on onMovieClick, so a new
                    // continue-watching list reuses the handler.
                    val onItemClick = composer.cache(composer.changed(onMovieClick)) { TmdbIdDispatcher(2, onMovieClick) }
                    composer.endReplaceGroup()
                    ContinueWatchingSection(cwItems, onItemClick, composer, 0)
                }
            }
        }
    }
}
