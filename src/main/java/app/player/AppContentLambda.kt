/*
 * Implements one function object whose variant number chooses among several bodies: building the
 * app's navigation graph, registering a saveable state registry, filling the catalog grid and the
 * detail, home and TV lists, handling the search keyboard action, and attaching a lifecycle
 * observer. Callers build it with up to three captured values and the variant. Each call to invoke
 * casts those values and the receiver to the types that branch expects, so a mismatched
 * combination fails with a ClassCastException. Branches that build UI or navigation return Unit,
 * while the two effect branches return a result object built from what they registered.
 */
package app.player

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import app.catalog.CatalogComposables
import app.catalog.CatalogUiState
import app.catalog.ContentTypeLambda
import app.catalog.PosterGridItemContent
import app.channels.ChannelCategoryRow
import app.compose.RestartableLambda
import app.detail.DetailUiState
import app.detail.DetailViewModel
import app.detail.ListItemContent
import app.home.BannerItem
import app.home.FeaturedMovieItem
import app.home.HeroContent
import app.home.HomeComposables
import app.home.HomeSectionItems
import app.home.HomeUiState
import app.lazy.IndexedItemLambda
import app.lifecycle.LifecycleEffectHolder
import app.lifecycle.LifecycleEffectObserver
import androidx.navigation.navArgument
import androidx.navigation.NavHostController
import app.navigation.ArgumentType
import app.navigation.NamedArgument
import androidx.navigation.NavGraphBuilder
import R.DisposeEffectResult
import app.observers.SaveableHolder
import app.zalvolia.repo.DataRepository
import app.routes.NavGraphRoutes
import app.search.SearchViewModel
import app.session.SessionStore
import app.tv.TvComposables
import com.velnovex.zalvolia.data.model.DbTvChannel
import kotlin.jvm.internal.Ref

/**
 * Lambda bodies shared by several screens; [variant] selects which one runs and
 * [first], [second] and [third] hold the values it captured.
 */
class AppContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val variant: Int
) : (Any?) -> Any? {

    /**
     * Dispatches on variant only. The building branches use the receiver as a NavGraphBuilder,
     * LazyGridScope or LazyListScope, and branches 1, 5 and 6 ignore it. Any variant outside 0 to
     * 6, including a negative one, falls through to the TV list branch.
     */
    override fun invoke(receiver: Any?): Any? {
        return when (variant) {
            0 -> {
                // Navigation graph: registers every route of the app
                val navController = first as NavHostController
                val repository = second as DataRepository
                val sessionStore = third as SessionStore
                val navGraph = receiver as NavGraphBuilder
                // Routes without placeholders pass null for the argument list. The trailing number
                // is 126 for those routes and 124 for every route that passes an argument list.
                NavGraphRoutes.composable(
                    navGraph, "splash", null,
                    RestartableLambda(-1836626692, SplashLoginRouteContent(navController, repository), true), 126
                )
                // Login receives the session store and the controller, while splash receives the
                // controller and the repository. The repository is passed to no other route.
                NavGraphRoutes.composable(
                    navGraph, "login", null,
                    RestartableLambda(1831923621, SplashLoginRouteContent(sessionStore, navController), true), 126
                )
                // The remaining routes share ComposableRouteContent and differ only by its first
                // number, which runs from 0 to 8 across the nine routes, each value used once.
                NavGraphRoutes.composable(
                    navGraph, "profile_select", null,
                    RestartableLambda(1824543300, ComposableRouteContent(4, navController), true), 126
                )
                NavGraphRoutes.composable(
                    navGraph, "profile_create", null,
                    RestartableLambda(1817162979, ComposableRouteContent(5, navController), true), 126
                )
                NavGraphRoutes.composable(
                    navGraph, "profile_manage", null,
                    RestartableLambda(1809782658, ComposableRouteContent(6, navController), true), 126
                )
                // Each argument name must match a placeholder in its route string. Here profileId
                // fills profile_edit/{profileId} and is parsed as an Int.
                val profileEditArguments = listOf(routeArgument("profileId", ArgumentType.IntType))
                NavGraphRoutes.composable(
                    navGraph, "profile_edit/{profileId}", profileEditArguments,
                    RestartableLambda(1802402337, ComposableRouteContent(7, navController), true), 124
                )
                NavGraphRoutes.composable(
                    navGraph, "main", null,
                    RestartableLambda(1795022016, ComposableRouteContent(8, navController), true), 126
                )
                val detailSimpleArguments = listOf(
                    routeArgument("id", ArgumentType.IntType),
                    routeArgument("type", ArgumentType.StringType)
                )
                // This route takes only id and type. For example, detail_simple/42/movie gives id
                // 42 and type movie, while the full detail route below also carries the display
                // fields.
                NavGraphRoutes.composable(
                    navGraph, "detail_simple/{id}/{type}", detailSimpleArguments,
                    RestartableLambda(1787641695, ComposableRouteContent(0, navController), true), 124
                )
                val catalogArguments = listOf(
                    routeArgument("type", ArgumentType.StringType),
                    routeArgument("genreId", ArgumentType.IntType),
                    routeArgument("title", ArgumentType.StringType)
                )
                // A path such as catalog/movie/12/Drama yields type movie, genreId 12 as an Int
                // and title Drama. Each value must fit within a single path segment.
                NavGraphRoutes.composable(
                    navGraph, "catalog/{type}/{genreId}/{title}", catalogArguments,
                    RestartableLambda(1780261374, ComposableRouteContent(1, navController), true), 124
                )
                val tvChannelArguments = listOf(routeArgument("channelId", ArgumentType.IntType))
                NavGraphRoutes.composable(
                    navGraph, "tv_channel/{channelId}", tvChannelArguments,
                    RestartableLambda(1772881053, ComposableRouteContent(2, navController), true), 124
                )
                val detailArguments = listOf(
                    routeArgument("id", ArgumentType.IntType),
                    routeArgument("type", ArgumentType.StringType),
                    routeArgument("title", ArgumentType.StringType),
                    routeArgument("overview", ArgumentType.StringType),
                    routeArgument("posterPath", ArgumentType.StringType),
                    routeArgument("backdropPath", ArgumentType.StringType),
                    routeArgument("rating", ArgumentType.FloatType),
                    routeArgument("releaseDate", ArgumentType.StringType)
                )
                // Only rating is declared FloatType and id IntType; every other display field is a
                // string. Each value placed in the path must occupy exactly one segment for the
                // eight placeholders to line up.
                NavGraphRoutes.composable(
                    navGraph,
                    "detail/{id}/{type}/{title}/{overview}/{posterPath}/{backdropPath}/{rating}/{releaseDate}",
                    detailArguments,
                    RestartableLambda(-265435633, ComposableRouteContent(3, navController), true), 124
                )
                // The graph is built by side effect on the receiver, so nothing meaningful is
                // returned.
                Unit
            }
            1 -> {
                // Registers a saveable registry for a key while the effect is active
                val holder = first as SaveableHolder
                val registry = third as SaveableStateRegistry
                val registries = holder.registries
                val key = second
                // A key may hold only one registry while it is present in registries. Registering
                // it again throws IllegalArgumentException with the key in the message.
                if (registries.containsKey(key)) {
                    val message = "Key $key was used multiple times "
                    throw IllegalArgumentException(message)
                }
                // Any saved state the holder kept for the key is dropped as the new registry is
                // stored, so the holder no longer keeps a separate saved value for it.
                holder.savedStates.remove(key)
                registries.put(key, registry)
                // Returned as the effect result, built from the same holder, key and registry with
                // selector 0.
                DisposeEffectResult(holder, key, registry, 0)
            }
            2 -> {
                // Catalog grid: movies or series, plus a footer while more pages load
                val contentType = first as String
                val uiState: State<*> = second as MutableState<*>
                val onItemClick = third as Function8<*, *, *, *, *, *, *, *, *>
                val scope = receiver as LazyGridScope
                // Only the exact string movie takes the movie path. Any other type, including an
                // empty string, shows series.
                if (contentType == "movie") {
                    val movies = (uiState.value as CatalogUiState).movies
                    // Key and content type both come from per-index selectors wrapped around the
                    // same list, so index i maps to movies[i] for key, type and content alike.
                    val movieKey = SelectorLambda(27)
                    val movieType = SelectorLambda(28)
                    scope.items(
                        count = movies.size,
                        key = IndexedItemLambda(4, movieKey, movies),
                        contentType = IndexedItemLambda(5, movieType, movies),
                        itemContent = RestartableLambda(699646206, PosterGridItemContent(0, movies, onItemClick), true)
                    )
                } else {
                    val series = (uiState.value as CatalogUiState).series
                    val seriesKey = SelectorLambda(29)
                    // Series content types come from ContentTypeLambda(0), whereas the movie path
                    // uses a SelectorLambda.
                    val seriesType = ContentTypeLambda(0)
                    scope.items(
                        count = series.size,
                        key = IndexedItemLambda(6, seriesKey, series),
                        contentType = IndexedItemLambda(7, seriesType, series),
                        itemContent = RestartableLambda(699646206, PosterGridItemContent(1, series, onItemClick), true)
                    )
                }
                // The footer is appended after all items and re-reads the state value, so it
                // appears whenever isLoadingMore is true, even when the list shown is empty.
                if ((uiState.value as CatalogUiState).isLoadingMore) {
                    scope.item(content = CatalogComposables.loadingItem)
                }
                Unit
            }
            3 -> {
                val items = first as List<*>
                val uiState = second as DetailUiState
                val viewModel = third as DetailViewModel
                val scope = receiver as LazyListScope
                // No key selector is passed, so items are tracked by position. The content type
                // comes from ListItemAccessor with selector 3, and each cell receives the list,
                // the detail state and the view model.
                scope.items(
                    items.size,
                    null,
                    ListItemAccessor(items, 3),
                    RestartableLambda(-1091073711, ListItemContent(items, uiState, viewModel, 0), true)
                )
                Unit
            }
            4 -> {
                // Home screen: fixed sections plus rows that are shown only when they have content
                val homeState = first as MutableState<HomeUiState>
                val onOpenDetail = second as Function2<Any, Any, Any>
                val onOpenCatalog = third as Function3<Any, Any, Any, Any>
                val scope = receiver as LazyListScope
                // Items are added in display order with fixed string keys, so each section keeps
                // its identity when optional rows before it appear or disappear.
                scope.item("logo", "header", HomeComposables.logoHeader)
                scope.item("hero", "hero", RestartableLambda(-1252152681, FeaturedMovieItem(homeState, onOpenDetail), true))
                // Each optional row checks its list in the state value current at build time.
                // Continue watching passes its arguments to FeaturedMovieItem in the reverse order
                // from the hero.
                if (!(homeState.value as HomeUiState).continueWatching.isEmpty()) {
                    scope.item(
                        "continue_watching", "content_row",
                        RestartableLambda(547199987, FeaturedMovieItem(onOpenDetail, homeState), true)
                    )
                }
                scope.item("genres", "genre_chips", RestartableLambda(1438810742, BannerItem(0, onOpenCatalog), true))
                // Watchlist and the rows after it use HomeSectionItems with selectors 2 through 7.
                // The last two rows use 0 and 1.
                if (!(homeState.value as HomeUiState).watchlist.isEmpty()) {
                    scope.item(
                        "watchlist", "content_row",
                        RestartableLambda(237192348, HomeSectionItems(onOpenDetail, onOpenCatalog, homeState, 2), true)
                    )
                }
                if (!(homeState.value as HomeUiState).favorites.isEmpty()) {
                    scope.item(
                        "favorites", "content_row",
                        RestartableLambda(-1366811525, HomeSectionItems(onOpenDetail, onOpenCatalog, homeState, 3), true)
                    )
                }
                if (!(homeState.value as HomeUiState).premieres.isEmpty()) {
                    scope.item(
                        "premieres", "content_row",
                        RestartableLambda(1324151898, HomeSectionItems(onOpenDetail, onOpenCatalog, homeState, 4), true)
                    )
                }
                if (!(homeState.value as HomeUiState).recentlyAdded.isEmpty()) {
                    scope.item(
                        "recently_added", "content_row",
                        RestartableLambda(-279851975, HomeSectionItems(onOpenDetail, onOpenCatalog, homeState, 5), true)
                    )
                }
                if (!(homeState.value as HomeUiState).top10Movies.isEmpty()) {
                    scope.item(
                        "top10_movies", "content_row",
                        RestartableLambda(-1883855848, HomeSectionItems(onOpenDetail, onOpenCatalog, homeState, 6), true)
                    )
                }
                if (!(homeState.value as HomeUiState).top10Series.isEmpty()) {
                    scope.item(
                        "top10_series", "content_row",
                        RestartableLambda(807107575, HomeSectionItems(onOpenDetail, onOpenCatalog, homeState, 7), true)
                    )
                }
                // All movies and all series are added without any emptiness check.
                scope.item(
                    "all_movies", "content_row",
                    RestartableLambda(-165193131, HomeSectionItems(onOpenDetail, onOpenCatalog, homeState, 0), true)
                )
                scope.item(
                    "all_series", "content_row",
                    RestartableLambda(-1769197004, HomeSectionItems(onOpenDetail, onOpenCatalog, homeState, 1), true)
                )
                Unit
            }
            5 -> {
                // Search keyboard action: run the query, then drop focus and hide the keyboard
                val viewModel = first as SearchViewModel
                val focusManager = second as FocusManager
                val keyboardController = third as SoftwareKeyboardController?
                if (!viewModel.currentQuery().isBlank()) {
                    // A non-blank query clears actorId and actorName before searching with the
                    // same query text. A blank or whitespace-only query skips the search entirely.
                    viewModel.actorId.value = null
                    viewModel.actorName.value = null
                    viewModel.search(viewModel.currentQuery())
                }
                // Focus is cleared and the keyboard hidden even when the query is blank. Passing
                // false means focus is not forced away from a component that has captured it.
                focusManager.clearFocus(false)
                // A null controller only skips hiding the keyboard.
                if (keyboardController != null) {
                    keyboardController.hide()
                }
                Unit
            }
            6 -> {
                // Observes the lifecycle while the effect is active
                val lifecycleOwner = first as LifecycleOwner
                val effectHolder = second as LifecycleEffectHolder
                val onEvent = third as Function1<*, *>
                // Starts holding null and is passed to both the observer and the returned result,
                // so both share one holder.
                val lastEvent = Ref.ObjectRef<LifecycleStopOrDisposeEffectResult?>()
                @Suppress("UNCHECKED_CAST")
                val lifecycleObserver = LifecycleEffectObserver(effectHolder, lastEvent, onEvent as (Any) -> LifecycleStopOrDisposeEffectResult)
                lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
                // The observer is already attached to the owner's lifecycle when this result,
                // carrying the owner, the observer and the shared holder with selector 1, is
                // returned.
                DisposeEffectResult(lifecycleOwner, lifecycleObserver, lastEvent, 1)
            }
            else -> {
                // TV screen: header, optional featured channel and one row per channel group
                val channel = first as DbTvChannel?
                val channelGroups = second as Map<*, *>
                val onChannelClick = third as Function1<*, *>
                val scope = receiver as LazyListScope
                // The header has no key, while the hero and the group rows use string keys.
                scope.item(content = TvComposables.header)
                // The hero item is added only for a non-null channel, using HeroContent with
                // selector 2.
                if (channel != null) {
                    scope.item(
                        "hero",
                        content = RestartableLambda(2032733120, HeroContent(2, channel, onChannelClick), true)
                    )
                }
                // Rows follow the map's iteration order. Each key is cat_ plus the group name:
                // group News gives cat_News, which stays unique because map keys are unique and
                // never equals hero.
                for (entry in channelGroups.entries) {
                    // The casts expect string keys and list values; any other entry type throws
                    // ClassCastException.
                    val groupName = entry.key as String
                    val channels = entry.value as List<*>
                    val itemKey = "cat_$groupName"
                    scope.item(
                        itemKey,
                        content = RestartableLambda(611486720, ChannelCategoryRow(groupName, channels, onChannelClick), true)
                    )
                }
                Unit
            }
        }
    }
}

/** Builds a named route argument; an unset type falls back to the string type. */
private fun routeArgument(name: String, type: ArgumentType): NamedArgument {
    // Every call assigns the given type inside the navArgument builder, so each argument in the
    // route lists above carries an explicit type matching how its placeholder is parsed.
    return navArgument(name) { this.type = type }
}
