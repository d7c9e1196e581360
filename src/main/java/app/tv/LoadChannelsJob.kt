/*
 * Loads TV channels and publishes the result through the view model's mutable state flow. It first
 * marks loading and then awaits the repository result. On success it groups channels by category
 * in a preferred order and picks a featured channel. A failed result or a thrown exception clears
 * the data and stores an error message.
 */
package app.tv

import com.velnovex.zalvolia.data.model.DbTvChannel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun LoadChannelsJob(scope: CoroutineScope, viewModel: TvChannelsViewModel) {
    val uiState = viewModel._uiState
    val currentState = uiState.value
    // Carrying over the previous channels lets a reload keep showing old content while the new
    // load runs.
    uiState.value = TvUiState(
        isLoading = true,
        error = null,
        featuredChannel = currentState.featuredChannel,
        channelsByCategory = currentState.channelsByCategory,
        categories = currentState.categories
    )

    try {
        val result = scope.async { LoadChannelsSuspend(viewModel) }
        val resultValue = result.await()
        val loadError = resultValue.exceptionOrNull()
        if (loadError == null) {
            val channelListData = resultValue.getOrThrow()
            val allChannels = channelListData.channels
            val rawByCategory = allChannels.groupBy { it.category }
            // Example: categories Música, Cine, Anime and Deportes come out as Deportes, Música,
            // Anime, Cine.
            val preferredOrder = listOf("Deportes", "Noticias", "Entretenimiento", "Documentales", "Infantil", "Música", "Películas y Series", "Variedades")
            // Known categories come first in this order, the remaining ones follow alphabetically
            val sortedCats = (preferredOrder.filter { it in rawByCategory }).plus(
                rawByCategory.keys.filter { it !in preferredOrder }.let { if (it.size > 1) it.sorted() else it }
            )
            // Every key in sortedCats comes from rawByCategory, so after the filter no value is
            // null and the cast holds.
            @Suppress("UNCHECKED_CAST")
            val orderedChannelsByCategory = sortedCats.associateWith { cat ->
                rawByCategory[cat]
            }.filterValues { it != null } as Map<String, List<DbTvChannel>>
            // The channel with the highest priority is featured; on a tie, the first one in list
            // order wins, and an empty list gives null.
            val featured = allChannels.maxByOrNull { it.priority }
            uiState.value = TvUiState(
                isLoading = false,
                error = null,
                featuredChannel = featured,
                channelsByCategory = orderedChannelsByCategory,
                categories = sortedCats
            )
        } else {
            uiState.value = TvUiState(
                isLoading = false,
                error = loadError.message ?: "Error al cargar canales",
                featuredChannel = null,
                channelsByCategory = emptyMap(),
                categories = emptyList()
            )
        }
    } catch (cancelled: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of publishing an error state.
        throw cancelled
    } catch (throwable: Exception) {
        // Other exceptions thrown while awaiting also end here with cleared data; the fallback text
        // covers exceptions without a message.
        uiState.value = TvUiState(
            isLoading = false,
            error = throwable.message ?: "Error inesperado",
            featuredChannel = null,
            channelsByCategory = emptyMap(),
            categories = emptyList()
        )
    }
}
