/*
 * Wraps the detail loads as suspend function objects over CoroutineScope, so each can be passed to
 * a launch call as its block. Each class only holds its constructor values and, when invoked,
 * calls the matching suspend function with them. The cast, watchlist and favorites tasks reorder
 * the values into the order that loadCast, checkWatchlist and checkFavorites expect. The two
 * effect classes pass their view model, activity and six MutableState holders straight to the
 * UrlLoadEffect and UrlResolveEffect calls.
 */
package app.detail

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The detail page's loads as DetailsLoader launches them: coroutine bodies built with the title's
// id, the view model and the type, in that order.

class LoadCastCoroutine(
    private val tmdbId: Int,
    private val viewModel: DetailViewModel,
    private val mediaType: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The constructor order is tmdbId, viewModel, mediaType, and loadCast takes viewModel, tmdbId,
     * mediaType.
     */
    override suspend fun invoke(scope: CoroutineScope) = loadCast(viewModel, tmdbId, mediaType)
}

class CheckWatchlistCoroutine(
    private val tmdbId: Int,
    private val viewModel: DetailViewModel,
    private val mediaType: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * checkWatchlist takes mediaType before tmdbId; exceptions from the lookup are logged inside
     * it.
     */
    override suspend fun invoke(scope: CoroutineScope) = checkWatchlist(viewModel, mediaType, tmdbId)
}

class CheckFavoritesCoroutine(
    private val tmdbId: Int,
    private val viewModel: DetailViewModel,
    private val mediaType: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Same reordering as the watchlist task, with exceptions logged inside checkFavorites.
     */
    override suspend fun invoke(scope: CoroutineScope) = checkFavorites(viewModel, mediaType, tmdbId)
}

/** Moves the player to the next episode (see UrlLoadEffect), as LoadEpisodeAction launches it. */
class UrlLoadEffect(
    private val viewModel: DetailViewModel,
    private val activity: android.app.Activity?,
    private val languageState: androidx.compose.runtime.MutableState<String>,
    private val urlState: androidx.compose.runtime.MutableState<String>,
    private val loadedState: androidx.compose.runtime.MutableState<Boolean>,
    private val loadingState: androidx.compose.runtime.MutableState<Boolean>,
    private val resultState: androidx.compose.runtime.MutableState<ReadyState>,
    private val askLanguageState: androidx.compose.runtime.MutableState<Boolean>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Calls UrlLoadEffect with the eight held values in constructor order, without the
     * continuation.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        UrlLoadEffect(viewModel, activity, languageState, urlState, loadedState, loadingState, resultState, askLanguageState)
}

/** Moves the player to the previous episode (see UrlResolveEffect), as LoadEpisodeAction launches it. */
class UrlResolveEffect(
    private val viewModel: DetailViewModel,
    private val activity: android.app.Activity?,
    private val languageState: androidx.compose.runtime.MutableState<String>,
    private val urlState: androidx.compose.runtime.MutableState<String>,
    private val loadedState: androidx.compose.runtime.MutableState<Boolean>,
    private val loadingState: androidx.compose.runtime.MutableState<Boolean>,
    private val resultState: androidx.compose.runtime.MutableState<ReadyState>,
    private val askLanguageState: androidx.compose.runtime.MutableState<Boolean>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Calls UrlResolveEffect with the eight held values in constructor order, without the
     * continuation.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        UrlResolveEffect(viewModel, activity, languageState, urlState, loadedState, loadingState, resultState, askLanguageState)
}
