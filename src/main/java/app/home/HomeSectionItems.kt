/*
 * Composes one home-screen section inside a lazy list, chosen by sectionIndex: movies, series,
 * watchlist, favorites, premieres, recently added, or one of two top-10 rows. Every branch follows
 * the same path: get an icon, read that section's list from the HomeUiState holder, remember an
 * item-click handler and a see-all handler through the composer, then pass everything to one row
 * or section composable. The two shared callbacks are wrapped, not passed on directly, and each
 * wrapper gets a per-section number.
 */
package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import app.home.HomeSectionsKt.FavoritesSection
import app.home.HomeSectionsKt.MovieRow
import app.home.HomeSectionsKt.MyListSection
import app.home.HomeSectionsKt.RecentlyAddedSection
import app.home.HomeSectionsKt.SeriesRow

/**
 * Instances differ only in sectionIndex and the callbacks; values 0 to 6 pick a named branch, and
 * any other value, including negatives, falls to the top-10 series row.
 */
class HomeSectionItems(
    val onItemClick: Function2<Any, Any, Any>,
    val onSectionHeaderClick: Function3<Any, Any, Any, Any>,
    val sectionState: MutableState<HomeUiState>,
    val sectionIndex: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Masking with 0x11 keeps bits 0 and 4. A result of exactly 16 (for example changed = 16)
        // lets a skipping composer reuse the previous output, while changed = 17 or 0 gives 17 or
        // 0 and always recomposes.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            when (sectionIndex) {
                0 -> {
                    val icon = android.support.v4.media.session.b_2.q()
                    // Reading value during composition subscribes this item to the holder, so
                    // storing a new HomeUiState recomposes the row with the new list.
                    val movies = sectionState.value.movies
                    // Each cache call sits in its own keyed replace group, and every start must be
                    // matched by its end before the next group opens, or the composer's slot
                    // bookkeeping goes out of step.
                    composer.startReplaceGroup(496860394)
                    // This is recomputed only when onItemClick is a different instance. Item tags
                    // across the branches run 0, 1, 3, 4, 5, 6, 7, 8, and tag 2 is taken by
                    // FeaturedMovieItem.
                    val onMovieClick = composer.cache(composer.changed(onItemClick)) { TmdbIdDispatcher(0, onItemClick) }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(496865127)
                    // The see-all index equals sectionIndex for branches 0 to 6; only the fallback
                    // branch passes a fixed 7.
                    val onSeeAllClick = composer.cache(composer.changed(onSectionHeaderClick)) { CategoryClickAction(onSectionHeaderClick, 0) }
                    composer.endReplaceGroup()
                    // MovieRow serves branches 0, 4 and 6, which differ only in title, icon, list
                    // and tags.
                    MovieRow("Películas", icon, movies, onMovieClick, onSeeAllClick, composer, 6)
                }

                1 -> {
                    val icon = a.a_2.y()
                    val series = sectionState.value.series
                    composer.startReplaceGroup(496879369)
                    // Series clicks use tag 1; since the handler is keyed only on the callback, a
                    // new series list does not rebuild it.
                    val onSeriesClick = composer.cache(composer.changed(onItemClick)) { TmdbIdDispatcher(1, onItemClick) }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(496884065)
                    val onSeeAllClick = composer.cache(composer.changed(onSectionHeaderClick)) { CategoryClickAction(onSectionHeaderClick, 1) }
                    composer.endReplaceGroup()
                    // SeriesRow is shared with the fallback top-10 branch.
                    SeriesRow("Series", icon, series, onSeriesClick, onSeeAllClick, composer, 6)
                }

                2 -> {
                    // Builds the icon on first use and caches it.
                    val icon = android.support.v4.media.a_2.i ?: run {
                        // The builder is named "Rounded.BookmarkAdded" and given four 24f size
                        // arguments; the calls below are fixed drawing data for this icon alone.
                        val builder = g0.d_2("Rounded.BookmarkAdded", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = b0.K_2(b0.p_2.b)
                        val path = C.a_2.e(5.0f, 5.0f)
                        path.c(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f)
                        path.g(7.0f, 0.0f)
                        path.c(-0.63f, 0.84f, -1.0f, 1.87f, -1.0f, 3.0f)
                        path.c(0.0f, 2.76f, 2.24f, 5.0f, 5.0f, 5.0f)
                        path.c(0.34f, 0.0f, 0.68f, -0.03f, 1.0f, -0.1f)
                        path.l(8.58f)
                        path.c(0.0f, 0.72f, -0.73f, 1.2f, -1.39f, 0.92f)
                        path.f(12.0f, 18.0f)
                        path.g(-5.61f, 2.4f)
                        path.b(5.73f, 20.69f, 5.0f, 20.2f, 5.0f, 19.48f)
                        path.k(5.0f)
                        path.a()
                        path.h(22.07f, 3.34f)
                        path.c(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f)
                        path.g(-3.54f, 3.54f)
                        path.c(-0.39f, 0.39f, -1.02f, 0.39f, -1.41f, 0.0f)
                        path.g(-1.41f, -1.41f)
                        path.c(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f)
                        path.c(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f)
                        path.g(0.71f, 0.71f)
                        path.g(2.83f, -2.83f)
                        path.b(21.05f, 2.95f, 21.68f, 2.95f, 22.07f, 3.34f)
                        path.a()
                        // The path and fill are added to the builder before its final call
                        // produces the value stored in the static field, so the cached icon
                        // already holds the shape.
                        g0.d_2.a(builder, path.d, fill)
                        builder.b().also { android.support.v4.media.a_2.i = it }
                    }
                    // The watchlist feeds MyListSection, which, unlike the movie and series rows,
                    // takes no title string.
                    val items = sectionState.value.watchlist
                    composer.startReplaceGroup(496719479)
                    // Tag 3 is used here because tag 2 belongs to the continue-watching handler.
                    val onListItemClick = composer.cache(composer.changed(onItemClick)) { TmdbIdDispatcher(3, onItemClick) }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(496724746)
                    val onSeeAllClick = composer.cache(composer.changed(onSectionHeaderClick)) { CategoryClickAction(onSectionHeaderClick, 2) }
                    composer.endReplaceGroup()
                    MyListSection(icon, items, onListItemClick, onSeeAllClick, composer, 6)
                }

                3 -> {
                    val icon = l0.c_2.o()
                    // Favorites use item tag 4 and see-all index 3.
                    val items = sectionState.value.favorites
                    composer.startReplaceGroup(496742871)
                    val onFavoriteClick = composer.cache(composer.changed(onItemClick)) { TmdbIdDispatcher(4, onItemClick) }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(496748139)
                    val onSeeAllClick = composer.cache(composer.changed(onSectionHeaderClick)) { CategoryClickAction(onSectionHeaderClick, 3) }
                    composer.endReplaceGroup()
                    FavoritesSection(icon, items, onFavoriteClick, onSeeAllClick, composer, 6)
                }

                4 -> {
                    val icon = a.a_2.p()
                    // Premieres reuse MovieRow, with item tag 5 and see-all index 4.
                    val movies = sectionState.value.premieres
                    composer.startReplaceGroup(496766610)
                    val onMovieClick = composer.cache(composer.changed(onItemClick)) { TmdbIdDispatcher(5, onItemClick) }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(496771718)
                    val onSeeAllClick = composer.cache(composer.changed(onSectionHeaderClick)) { CategoryClickAction(onSectionHeaderClick, 4) }
                    composer.endReplaceGroup()
                    MovieRow("Estrenos", icon, movies, onMovieClick, onSeeAllClick, composer, 6)
                }

                5 -> {
                    // Builds the icon on first use and caches it.
                    val icon = B2.a_2.n ?: run {
                        // The builder is named "Rounded.NewReleases"; the path calls below are
                        // this icon's fixed shape data.
                        val builder = g0.d_2("Rounded.NewReleases", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = b0.K_2(b0.p_2.b)
                        val path = g0.f_2()
                        path.h(22.42f, 11.34f)
                        path.g(-1.86f, -2.12f)
                        path.g(0.26f, -2.81f)
                        path.c(0.05f, -0.5f, -0.29f, -0.96f, -0.77f, -1.07f)
                        path.g(-2.76f, -0.63f)
                        path.g(-1.44f, -2.43f)
                        path.c(-0.26f, -0.43f, -0.79f, -0.61f, -1.25f, -0.41f)
                        path.f(12.0f, 3.0f)
                        path.f(9.41f, 1.89f)
                        path.c(-0.46f, -0.2f, -1.0f, -0.02f, -1.25f, 0.41f)
                        path.f(6.71f, 4.72f)
                        path.g(-2.75f, 0.62f)
                        path.c(-0.49f, 0.11f, -0.83f, 0.56f, -0.78f, 1.07f)
                        path.g(0.26f, 2.8f)
                        path.g(-1.86f, 2.13f)
                        path.c(-0.33f, 0.38f, -0.33f, 0.94f, 0.0f, 1.32f)
                        path.g(1.86f, 2.12f)
                        path.g(-0.26f, 2.82f)
                        path.c(-0.05f, 0.5f, 0.29f, 0.96f, 0.77f, 1.07f)
                        path.g(2.76f, 0.63f)
                        path.g(1.44f, 2.42f)
                        path.c(0.26f, 0.43f, 0.79f, 0.61f, 1.26f, 0.41f)
                        path.f(12.0f, 21.0f)
                        path.g(2.59f, 1.11f)
                        path.c(0.46f, 0.2f, 1.0f, 0.02f, 1.25f, -0.41f)
                        path.g(1.44f, -2.43f)
                        path.g(2.76f, -0.63f)
                        path.c(0.49f, -0.11f, 0.82f, -0.57f, 0.77f, -1.07f)
                        path.g(-0.26f, -2.81f)
                        path.g(1.86f, -2.12f)
                        path.c(0.34f, -0.36f, 0.34f, -0.92f, 0.01f, -1.3f)
                        path.a()
                        path.h(13.0f, 17.0f)
                        path.e(-2.0f)
                        path.l(-2.0f)
                        path.e(2.0f)
                        path.l(2.0f)
                        path.a()
                        path.h(12.0f, 13.0f)
                        path.c(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                        path.f(11.0f, 8.0f)
                        path.c(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                        path.j(1.0f, 0.45f, 1.0f, 1.0f)
                        path.l(4.0f)
                        path.c(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
                        path.a()
                        g0.d_2.a(builder, path.d, fill)
                        builder.b().also { B2.a_2.n = it }
                    }
                    // Recently added items use item tag 6 and see-all index 5, and share both
                    // outer callbacks with every other branch.
                    val items = sectionState.value.recentlyAdded
                    composer.startReplaceGroup(496791703)
                    val onRecentClick = composer.cache(composer.changed(onItemClick)) { TmdbIdDispatcher(6, onItemClick) }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(496796972)
                    val onSeeAllClick = composer.cache(composer.changed(onSectionHeaderClick)) { CategoryClickAction(onSectionHeaderClick, 5) }
                    composer.endReplaceGroup()
                    RecentlyAddedSection(icon, items, onRecentClick, onSeeAllClick, composer, 6)
                }

                6 -> {
                    // This is the same icon call as the fallback top-10 series branch.
                    val icon = a.a_2.s()
                    // The top-10 movies use item tag 7 and see-all index 6.
                    val movies = sectionState.value.top10Movies
                    composer.startReplaceGroup(496816210)
                    val onMovieClick = composer.cache(composer.changed(onItemClick)) { TmdbIdDispatcher(7, onItemClick) }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(496821316)
                    val onSeeAllClick = composer.cache(composer.changed(onSectionHeaderClick)) { CategoryClickAction(onSectionHeaderClick, 6) }
                    composer.endReplaceGroup()
                    MovieRow("Top 10 Películas", icon, movies, onMovieClick, onSeeAllClick, composer, 6)
                }

                else -> {
                    // This branch is reached for sectionIndex 7 and for any out-of-range value,
                    // such as 12 or -1, all of which render the top-10 series row.
                    val icon = a.a_2.s()
                    val series = sectionState.value.top10Series
                    composer.startReplaceGroup(496840177)
                    val onSeriesClick = composer.cache(composer.changed(onItemClick)) { TmdbIdDispatcher(8, onItemClick) }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(496845249)
                    // With the fixed 7, the see-all callback receives the same index for 7 and for
                    // any out-of-range sectionIndex.
                    val onSeeAllClick = composer.cache(composer.changed(onSectionHeaderClick)) { CategoryClickAction(onSectionHeaderClick, 7) }
                    composer.endReplaceGroup()
                    // Like every branch, this one calls exactly one section composable each time
                    // it is not skipped.
                    SeriesRow("Top 10 Series", icon, series, onSeriesClick, onSeeAllClick, composer, 6)
                }
            }
        }
    }
}
