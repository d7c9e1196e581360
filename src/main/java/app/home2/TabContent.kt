/*
 * Chooses which screen fills the content area from the rail's selected icon. It routes navigation
 * callbacks into Account, Search, TV and the home rows. The search list state is held by the
 * caller: a home row's "see all" sets it through onOpenSearchList and then switches to the Search
 * tab. Leaving that tab resets it to null. The list's sort is looked up by key in tabsMap.
 */
package app.home2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.catalog.CatalogViewModelFactory
import app.home.HomeRows
import app.home.HomeViewModel
import app.profile.ui.AccountScreen
import app.search.SearchScreen
import app.search.SearchViewModel
import app.tv.TvComposables

/**
 * The content of the rail's selected tab: Inicio (the home rows), Perfil (the account), Buscar
 * (search, or the list a home row's "see all" opened) and TV (the live channels).
 *
 * On Inicio, a genre chip and the "see all" of the movie and series rows open the catalog grid;
 * "see all" of "Mi Lista", "Favoritos" and "Recién Agregados" open the Buscar tab on that list,
 * with the row's sort from [tabsMap].
 */
@Composable
fun TabContent(
    selectedItem: NamedIcon,
    onNavigateToDetail: (Int, String) -> Unit,
    searchViewModel: SearchViewModel,
    onChannelClick: ((Int) -> Unit)?,
    onNavigateToProfileSelect: () -> Unit,
    onNavigateToLogin: () -> Unit,
    tabsMap: Map<String, String>,
    isProfileValid: Boolean?,
    hasProfiles: Boolean?,
    hasCheckedSession: Boolean?,
    onNavigateToCatalog: (String, Int?, String) -> Unit,
    searchList: Pair<String, String>?,
    onOpenSearchList: (Pair<String, String>?) -> Unit,
    onSelectTab: (NamedIcon) -> Unit,
) {
    val ctx = LocalContext.current
    // Any icon that is not Person, Search or TV, including HomeIcon, shows the home rows.
    when (selectedItem) {
        is PersonIcon -> AccountScreen.AccountContent(
            onBack = { onSelectTab(HomeIcon.INSTANCE) },
            onManageProfiles = onNavigateToProfileSelect,
            onLogout = onNavigateToLogin,
        )
        is SearchIcon -> {
            // With no searchList, both listId and listSort are null. If the second value is not a
            // key of tabsMap, the sort is null too.
            SearchScreen(
                viewModel = searchViewModel,
                listId = searchList?.first,
                listSort = searchList?.second?.let { tabsMap[it] },
                onOpenDetail = onNavigateToDetail,
                onChannelClick = onChannelClick,
            )
            // Leaving the tab ends the list mode; the rail's Buscar opens a plain search.
            DisposableEffect(Unit) { onDispose { onOpenSearchList(null) } }
        }
        is TvIcon -> TvComposables.TvChannelsScreen(onChannelClick = { id -> onChannelClick?.invoke(id) })
        else -> {
            // The ViewModel is kept by the current ViewModelStoreOwner, so recompositions reuse
            // the same HomeViewModel rather than building a new one.
            val homeViewModel: HomeViewModel = viewModel(factory = CatalogViewModelFactory(ctx, 1))
            HomeRows(
                viewModel = homeViewModel,
                onOpenDetail = onNavigateToDetail,
                onOpenCatalog = { type: String, genreId: Int?, title: String ->
                    if (type == "movie" || type == "tv") {
                        onNavigateToCatalog(type, genreId, title)
                    } else {
                        // The list is set before switching tabs, so SearchScreen composes already
                        // in list mode.
                        onOpenSearchList(type to title)
                        onSelectTab(SearchIcon.INSTANCE)
                    }
                },
            )
        }
    }
}
