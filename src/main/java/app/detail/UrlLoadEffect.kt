/*
 * Moves playback to the next episode in the current language. A same-language ReadyState switches
 * the view model's server and publishes the matched language, then the stream url and loaded flag.
 * Any other outcome clears loading, unlocks orientation, and resets the player and selection.
 */
package app.detail

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun UrlLoadEffect(
    viewModel: DetailViewModel,
    activity: Activity?,
    languageState: MutableState<String>,
    urlState: MutableState<String>,
    loadedState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
    resultState: MutableState<ReadyState>,
    askLanguageState: MutableState<Boolean>,
) {
    // The current languageState value is passed in, and the type of the result picks the branch.
    when (val resolve = viewModel.playNextEpisode(languageState.value)) {

        is ReadyState -> {
            // A language mismatch resets too, but also keeps the result and raises askLanguageState
            // for the caller.
            if (!resolve.isSameLanguage) {
                loadingState.value = false
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                viewModel.resetPlayer()
                viewModel.clearSelection()

                resultState.value = resolve
                askLanguageState.value = true
                return
            }

            // The server is switched before any state is written, so observers see the new url
            // only after the view model points at it.
            viewModel.switchServer(resolve.server)
            languageState.value = resolve.matchedLanguage
            // languageState changes 100 ms before urlState, so the language update lands first.
            delay(100)
            urlState.value = resolve.server.url
            loadedState.value = true
            return
        }

        is ResolveError -> {}
        is NoServers -> {}
        is StreamCandidate -> {}
    }

    // ResolveError, NoServers and StreamCandidate reach this reset, and a null activity skips the
    // orientation change.
    loadingState.value = false
    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    viewModel.resetPlayer()
    viewModel.clearSelection()
    return
}
