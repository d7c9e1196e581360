/*
 * Builds the TV tab's screen from TvChannelsViewModel's state flow, recomposing on each new state.
 * One of three branches is drawn: an error with a retry button, a centred loader, or the channel
 * list. The list's rows come from an AppContentLambda built from the featured channel and channels
 * by category, then run inside a LazyColumn. Channel clicks pass straight through to
 * onChannelClick.
 */
package app.tv

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.catalog.CatalogViewModelFactory
import app.player.AppContentLambda
import kotlinx.coroutines.launch

/** The TV tab: live channels by category, led by the featured channel. */
object TvComposables {

    /** The tab's first item: the app's logo. */
    val header: @Composable LazyItemScope.() -> Unit = ButtonLabelContent.TitleContentLambda

    /**
     * Loads the channels (TvChannelsViewModel) and lists them: the logo, the featured channel, then
     * one row per category in the preferred order (AppContentLambda's TV rows). A channel hands its
     * id to [onChannelClick]. A failed load shows its message and "Reintentar".
     */
    @Composable
    fun TvChannelsScreen(onChannelClick: (Int) -> Unit) {
        val context = LocalContext.current
        // viewModel returns the instance held by the nearest ViewModelStoreOwner, so the factory
        // is used only the first time and the same view model survives recomposition.
        val viewModel: TvChannelsViewModel = viewModel(factory = CatalogViewModelFactory(context, 3))
        val state by viewModel.uiState.collectAsState()
        Box(Modifier.fillMaxSize()) {
            val error = state.error
            // Branch order decides what wins. An error shows even while loading. The loader shows
            // only before any category exists, so a reload over loaded data keeps the list; for
            // example, isLoading true with three categories still draws the list.
            when {
                error != null -> Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(error, color = TvScreens.muted, fontSize = 14.sp)
                    Spacer(Modifier.height(16.dp))
                    // The retry is launched in viewModelScope, so it keeps running if the screen
                    // leaves composition, until the view model is cleared.
                    Button(
                        onClick = { viewModel.viewModelScope.launch { LoadChannelsJob(this, viewModel) } },
                        colors = ButtonDefaults.buttonColors(containerColor = TvScreens.accent),
                        content = ButtonLabelContent.RetryButtonContentLambda
                    )
                }
                state.isLoading && state.categories.isEmpty() -> Box(Modifier.align(Alignment.Center)) {
                    ChannelUi.LoadingIndicator()
                }
                else -> {
                    // Because it is keyed on state and onChannelClick, the row builder is rebuilt
                    // only when one of them changes, not on every recomposition.
                    val rows = remember(state, onChannelClick) {
                        AppContentLambda(state.featuredChannel, state.channelsByCategory, onChannelClick, 7)
                    }
                    LazyColumn(Modifier.fillMaxSize().padding(bottom = 24.dp)) { rows(this) }
                }
            }
        }
    }
}
