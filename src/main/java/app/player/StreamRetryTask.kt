package app.player

import app.zalvolia.repo.DataRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Llama al repositorio según el tipo de contenido; los errores se ignoran. */
class StreamRetryTask(
    val mediaType: String,
    val season: Int,
    val repository: DataRepository,
    val contentId: Int,
    val title: String,
    val posterUrl: String,
    val backdropUrl: String,
    val year: Int,
    val language: String,
    val episode: Int,
    val quality: Int,
    val position: Int
) : suspend (CoroutineScope) -> Unit {
    /** As PlaybackReporter launches it, with a trailing continuation. */
    constructor(
        mediaType: String, season: Int, repository: DataRepository, contentId: Int, title: String, posterUrl: String,
        backdropUrl: String, year: Int, language: String, episode: Int, quality: Int, position: Int, continuation: Continuation<*>?,
    ) : this(mediaType, season, repository, contentId, title, posterUrl, backdropUrl, year, language, episode, quality, position)

    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Only "tv" with season above 0 calls saveSeriesProgress; everything else, including "tv" with season
     * 0, calls saveMovieProgress without season, year, language or position.
     */
    suspend fun run() {
        try {
            when {
                mediaType == "tv" && season > 0 ->
                    repository.saveSeriesProgress(contentId, title, posterUrl, backdropUrl, season, year, language, episode, quality, position)
                else -> repository.saveMovieProgress(contentId, title, posterUrl, backdropUrl, episode, quality)
            }
        } catch (_: Exception) {}
    }
}
