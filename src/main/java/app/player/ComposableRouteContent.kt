/*
 * Supplies the body of several navigation routes, and of each genre card, as one Function4 whose
 * branch is chosen by kind. For route kinds, invoke reads arguments from the NavBackStackEntry,
 * fills gaps with defaults and URL decoding, builds callback objects around the NavHostController,
 * and passes them with the composer to a screen function. Every callback follows the same bracket:
 * L with a fixed key, a check of nav with l, a read with g, and E storing a new object only when
 * that check is true or the read gives ComposerCompanion.empty, then D. The genre branch instead
 * uses the changed bits to decide whether to call v or draw its card.
 */
package app.player

import androidx.compose.runtime.Composer
import app.catalog.CatalogNavigator
import app.compose.members.*
import app.catalog.MediaScreens
import app.detail.SeriesDetailKt
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import app.profile.ui.CreateProfileScreenKt
import app.profile.ui.ProfileDetailSheetKt
import app.profile.ui.ProfileManagementScreenKt
import app.profile.ui.ProfileScreenKt
import app.home.Genre
import app.home.HomeSectionsKt
import app.home2.HomeScreenKt
import app.tv.TvScreens
import app.text.annotation.SwitchedFunction2
import app.compose.callbacks.ComposerCompanion
import app.compose.callbacks.SessionAction
import java.net.URLDecoder
import kotlin.jvm.functions.Function4

/**
 * Contenido de varias rutas `composable { ... }` del grafo de navegación (kind 0..8)
 * y de cada item de la lista de géneros (cualquier otro kind).
 */
class ComposableRouteContent(
    val kind: Int,
    val captured: Any,
) : Function4<Any, Any, Composer, Int, Unit> {

    /**
     * The type of `captured` depends on kind: a NavHostController for kinds 0 to 8 and a
     * Function3 for any other kind. Kinds 0, 1, 2, 3 and 7 cast `entry` to NavBackStackEntry. The
     * genre branch casts it to a Number index, and kinds 4, 5, 6 and 8 never read it. A mismatched
     * pairing fails with ClassCastException.
     */
    override fun invoke(scope: Any, entry: Any, composer: Composer, changed: Int) {
        // Kinds match by exact value and not by order, so listing kind 3 before kind 2 has no
        // effect. Any kind outside 0 to 8 falls into the genre branch, which then requires
        // captured to be a Function3 and entry a Number.
        when (kind) {
            0 -> {
                val nav = captured as NavHostController
                val entry = entry as NavBackStackEntry
                // Bundle.getInt yields 0 for an absent key, and the elvis covers a null arguments
                // bundle, so a route without an id opens detail id 0.
                val id = entry.arguments?.getInt("id") ?: 0
                val type = entry.arguments?.getString("type") ?: "movie"
                // Only the exact string movie gives Movie. Any other type, including an empty or
                // misspelled one, is labelled TV Series.
                val mediaLabel = if (type == "movie") "Movie" else "TV Series"
                composer.L(1889173308)
                val navChanged = composer.l(nav)
                var cached = composer.g()
                // NavigationAction tag 2 is built only when l reports true for nav or g returns
                // ComposerCompanion.empty. Otherwise the object returned by g is passed on
                // unchanged as onBack.
                if (navChanged || cached === ComposerCompanion.empty) {
                    cached = NavigationAction(nav, 2)
                    composer.E(cached)
                }
                val onBack = cached as Function0<*>
                composer.D()
                // This route carries only an id and a type, so title, overview and release date
                // are empty strings, both image paths are null and the rating is 0.0. The final
                // 1797552 differs from the 0 that the other screen calls pass.
                SeriesDetailKt.DetailRoute(
                    id, "", "", null,
                    null, 0.0, "", mediaLabel,
                    onBack, null, composer, 1797552,
                )
            }
            1 -> {
                val nav = captured as NavHostController
                val entry = entry as NavBackStackEntry
                val type = entry.arguments?.getString("type") ?: "movie"
                // A missing genreId reads as 0 from Bundle.getInt and is kept as 0. Any negative
                // value, such as -1, becomes null, and a null arguments bundle also gives null.
                val genreId = entry.arguments?.getInt("genreId")?.takeIf { it >= 0 }
                // URLDecoder turns plus signs into spaces and percent escapes into UTF-8
                // characters, so Sci+Fi arrives as Sci Fi. A malformed escape, such as a lone %,
                // throws IllegalArgumentException here.
                val title = URLDecoder.decode(entry.arguments?.getString("title") ?: "", "UTF-8")
                composer.L(1889214204)
                var navChanged = composer.l(nav)
                var cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    cached = NavigationAction(nav, 3)
                    composer.E(cached)
                }
                val onBack = cached as Function0<*>
                composer.D()
                // The second callback gets its own L key and its own l and g checks, so onBack and
                // onItemClick are kept and rebuilt independently, although both depend only on
                // nav.
                composer.L(1889217025)
                navChanged = composer.l(nav)
                cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    // DetailSimpleNavigator keeps only the id and media type of its eight
                    // arguments, so items clicked on this screen navigate to
                    // detail_simple/{id}/{type}.
                    cached = DetailSimpleNavigator(nav)
                    composer.E(cached)
                }
                val onItemClick = cached as Function8<*, *, *, *, *, *, *, *, *>
                composer.D()
                MediaScreens.mediaScreen(
                    type, genreId, title,
                    null, onBack, onItemClick,
                    composer, 0,
                )
            }
            3 -> {
                val nav = captured as NavHostController
                val entry = entry as NavBackStackEntry
                val id = entry.arguments?.getInt("id") ?: 0
                val type = entry.arguments?.getString("type") ?: "movie"
                val rawTitle = URLDecoder.decode(entry.arguments?.getString("title") ?: "", "UTF-8")
                // Sin título and Sin descripción are compared after decoding and replaced with
                // empty strings. Any other text passes through as decoded.
                val mediaTitle = if (rawTitle == "Sin título") "" else rawTitle
                val rawOverview = URLDecoder.decode(entry.arguments?.getString("overview") ?: "", "UTF-8")
                val mediaOverview = if (rawOverview == "Sin descripción") "" else rawOverview
                val rawPosterPath = entry.arguments?.getString("posterPath")
                // An absent posterPath stays null without decoding. A present one is decoded, and
                // the literal none becomes null. backdropPath below follows the same rule.
                val posterPath = rawPosterPath?.let { decoded ->
                    val d = URLDecoder.decode(decoded, "UTF-8")
                    if (d == "none") null else d
                }
                val rawBackdropPath = entry.arguments?.getString("backdropPath")
                val backdropPath = rawBackdropPath?.let { decoded ->
                    val d = URLDecoder.decode(decoded, "UTF-8")
                    if (d == "none") null else d
                }
                // The rating arrives as a Float and is widened to Double, so 7.5 stays 7.5. An
                // absent key reads 0f from Bundle.getFloat, which gives 0.0.
                val voteAverageStr = entry.arguments?.getFloat("rating")?.toDouble() ?: 0.0
                val rawReleaseDate = URLDecoder.decode(entry.arguments?.getString("releaseDate") ?: "", "UTF-8")
                // The literal unknown becomes an empty release date, and any other value is passed
                // on decoded.
                val releaseDate = if (rawReleaseDate == "unknown") "" else rawReleaseDate
                val mediaLabel = if (type == "movie") "Movie" else "TV Series"
                composer.L(1889353212)
                val navChanged = composer.l(nav)
                var cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    cached = NavigationAction(nav, 5)
                    composer.E(cached)
                }
                val onBack = cached as Function0<*>
                composer.D()
                // Unlike kind 0, this route passes every decoded field through to DetailRoute,
                // with onBack built from tag 5.
                SeriesDetailKt.DetailRoute(
                    id, mediaTitle, mediaOverview,
                    posterPath, backdropPath, voteAverageStr,
                    releaseDate, mediaLabel,
                    onBack, null, composer, 0,
                )
            }
            2 -> {
                val nav = captured as NavHostController
                val entry = entry as NavBackStackEntry
                // As with detail ids, a missing channelId becomes 0 rather than failing.
                val channelId = entry.arguments?.getInt("channelId") ?: 0
                composer.L(1889244124)
                val navChanged = composer.l(nav)
                var cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    cached = NavigationAction(nav, 4)
                    composer.E(cached)
                }
                val onBack = cached as Function0<*>
                composer.D()
                TvScreens.channelScreen(
                    channelId,
                    onBack,
                    null,
                    composer,
                    0,
                )
            }
            // Kinds 4, 5, 6 and 8 read nothing from entry and need only nav. Here each callback
            // sits in its own L and D bracket, with tags 6 to 9 in the order AddProfileButton
            // takes them.
            4 -> {
                composer.L(1889006493)
                val nav = captured as NavHostController
                var navChanged = composer.l(nav)
                var cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    cached = NavigationAction(nav, 6)
                    composer.E(cached)
                }
                val onProfileSelected = cached as Function0<*>
                composer.D()
                composer.L(1889015368)
                navChanged = composer.l(nav)
                cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    cached = NavigationAction(nav, 7)
                    composer.E(cached)
                }
                val onCreateProfile = cached as Function0<*>
                composer.D()
                composer.L(1889020584)
                navChanged = composer.l(nav)
                cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    cached = NavigationAction(nav, 8)
                    composer.E(cached)
                }
                val onEditProfiles = cached as Function0<*>
                composer.D()
                composer.L(1889025999)
                navChanged = composer.l(nav)
                cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    cached = NavigationAction(nav, 9)
                    composer.E(cached)
                }
                val onClose = cached as Function0<*>
                composer.D()
                ProfileScreenKt.AddProfileButton(onProfileSelected, onCreateProfile, onEditProfiles, onClose, composer, 0)
            }
            5 -> {
                composer.L(1889041532)
                val nav = captured as NavHostController
                var navChanged = composer.l(nav)
                var cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    cached = NavigationAction(nav, 10)
                    composer.E(cached)
                }
                val onBack = cached as Function0<*>
                composer.D()
                composer.L(1889044380)
                navChanged = composer.l(nav)
                cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    cached = NavigationAction(nav, 11)
                    composer.E(cached)
                }
                val onProfileCreated = cached as Function0<*>
                composer.D()
                // Tags 10 and 11 feed onBack and onProfileCreated, in that order.
                CreateProfileScreenKt.CreateProfileScreen(onBack, onProfileCreated, composer, 0)
            }
            6 -> {
                composer.L(1889054364)
                val nav = captured as NavHostController
                var navChanged = composer.l(nav)
                var cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    cached = NavigationAction(nav, 12)
                    composer.E(cached)
                }
                val onBack = cached as Function0<*>
                composer.D()
                composer.L(1889057214)
                navChanged = composer.l(nav)
                cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    // The edit callback takes an argument, so it is an IntNavigationAction with
                    // tag 0 cast to Function1, placed between the no-argument NavigationActions
                    // with tags 12 and 13.
                    cached = IntNavigationAction(nav, 0)
                    composer.E(cached)
                }
                val onEdit = cached as Function1<*, *>
                composer.D()
                composer.L(1889063144)
                navChanged = composer.l(nav)
                cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    cached = NavigationAction(nav, 13)
                    composer.E(cached)
                }
                val onCreate = cached as Function0<*>
                composer.D()
                ProfileManagementScreenKt.ProfileManagementScreen(onBack, onEdit, onCreate, composer, 0)
            }
            7 -> {
                val nav = captured as NavHostController
                val entry = entry as NavBackStackEntry
                // A missing profileId becomes 0. The onDismiss and onEdit callbacks below use tags
                // 14 and 15 and are built from nav alone, without profileId.
                val profileId = entry.arguments?.getInt("profileId") ?: 0
                composer.L(1889088252)
                var navChanged = composer.l(nav)
                var cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    cached = NavigationAction(nav, 14)
                    composer.E(cached)
                }
                val onDismiss = cached as Function0<*>
                composer.D()
                composer.L(1889091100)
                navChanged = composer.l(nav)
                cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    cached = NavigationAction(nav, 15)
                    composer.E(cached)
                }
                val onEdit = cached as Function0<*>
                composer.D()
                ProfileDetailSheetKt.ProfileDetailSheet(profileId, onDismiss, onEdit, composer, 0)
            }
            8 -> {
                // HomeScreen receives five callbacks in four shapes: a Function2 from
                // SwitchedFunction2 built with 5, two NavigationActions with tags 16 and 17, an
                // IntNavigationAction with tag 1, and a CatalogNavigator as Function3.
                composer.L(1889101492)
                val nav = captured as NavHostController
                var navChanged = composer.l(nav)
                var cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    cached = SwitchedFunction2(5, nav)
                    composer.E(cached)
                }
                val onNavigateToDetail = cached as Function2<*, *, *>
                composer.D()
                composer.L(1889111517)
                navChanged = composer.l(nav)
                cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    cached = NavigationAction(nav, 16)
                    composer.E(cached)
                }
                val onNavigateToProfileSelect = cached as Function0<*>
                composer.D()
                composer.L(1889120559)
                navChanged = composer.l(nav)
                cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    cached = NavigationAction(nav, 17)
                    composer.E(cached)
                }
                val onNavigateToLogin = cached as Function0<*>
                composer.D()
                composer.L(1889129212)
                navChanged = composer.l(nav)
                cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    cached = IntNavigationAction(nav, 1)
                    composer.E(cached)
                }
                val onChannelClick = cached as Function1<*, *>
                composer.D()
                composer.L(1889135877)
                navChanged = composer.l(nav)
                cached = composer.g()
                if (navChanged || cached === ComposerCompanion.empty) {
                    cached = CatalogNavigator(nav)
                    composer.E(cached)
                }
                val onNavigateToCatalog = cached as Function3<*, *, *, *>
                composer.D()
                HomeScreenKt.HomeScreen(onNavigateToDetail, onNavigateToProfileSelect, onNavigateToLogin, onChannelClick, onNavigateToCatalog, composer, 0)
            }
            else -> {
                // In this branch entry carries the item index. Number.toInt truncates, so a Long
                // or Double index is narrowed before use.
                val idx = (entry as Number).toInt()
                val genreContent = captured as Function3<*, *, *, *>
                var dirty = changed
                // When the caller left both 0x30 bits clear, dirty gains 32 if i(idx) returns true
                // and 16 otherwise. For example, changed 0 with i false gives dirty 16.
                if ((changed and 0x30) == 0) {
                    dirty = changed or (if (composer.i(idx)) 32 else 16)
                }
                // Omite la recomposición si el índice no cambió
                if ((dirty and 0x91) == 144 && composer.s()) {
                    // The skip needs bits 128 and 16 set and bit 1 clear in dirty, plus a true
                    // s(). Dirty 16 from the example gives 16 and 145 = 16, not 144, so the card
                    // is drawn. A dirty of 144 takes this branch whenever s() is true.
                    composer.v()
                } else {
                    // GENRES is indexed directly and its element is cast to Genre, so idx must be
                    // a valid position in it.
                    val genre = HomeSectionsKt.GENRES[idx] as Genre
                    val name = genre.name
                    val icon = genre.icon
                    val gradientColors = genre.gradientColors
                    composer.L(-182844135)
                    // The Kotlin or on Booleans evaluates both sides, so K(genreContent) and
                    // l(genre) are both called on every pass. A new SessionAction tagged 6 is
                    // built when either returns true.
                    val invalid = composer.K(genreContent) or composer.l(genre)
                    var cached = composer.g()
                    if (invalid || cached === ComposerCompanion.empty) {
                        cached = SessionAction(6, genreContent, genre)
                        composer.E(cached)
                    }
                    val onClick = cached as Function0<*>
                    composer.D()
                    // GenreCard gets only the genre's name, icon and gradient colours, plus the
                    // click callback that holds genreContent and the genre.
                    HomeSectionsKt.GenreCard(
                        name,
                        icon,
                        gradientColors,
                        onClick,
                        composer,
                        0,
                    )
                }
            }
        }
    }
}
