/*
 * Fetches one channel through the view model's events and writes the outcome into its uiState,
 * clearing isLoading either way.
 */
package app.tv

class ChannelLoadAction(
    private val viewModel: TvViewModel,
    private val channelId: Int,
) {
    suspend operator fun invoke() {
        val result = viewModel.events.getChannel(channelId)
        // A null server list becomes empty, and a failure without a message gets a fixed Spanish
        // text.
        result.onSuccess { channel ->
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isLoading = false,
                channel = channel,
                servers = channel.servers ?: emptyList(),
            )
        }.onFailure { error ->
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isLoading = false,
                error = error.message ?: "Error al cargar canal",
            )
        }
    }
}
