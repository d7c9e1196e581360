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
    val episode: Int,
    val episodeTitle: String,
    val durationSeconds: Int,
    val progressSeconds: Int,
    val totalSeasons: Int
) : suspend (CoroutineScope) -> Unit {
    /** As PlaybackReporter launches it, with a trailing continuation. */
    constructor(
        mediaType: String, season: Int, repository: DataRepository, contentId: Int, title: String, posterUrl: String,
        backdropUrl: String, episode: Int, episodeTitle: String, durationSeconds: Int, progressSeconds: Int, totalSeasons: Int, continuation: Continuation<*>?,
    ) : this(mediaType, season, repository, contentId, title, posterUrl, backdropUrl, episode, episodeTitle, durationSeconds, progressSeconds, totalSeasons)

    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Only "tv" with season above 0 calls saveSeriesProgress; everything else, including "tv" with season
     * 0, calls saveMovieProgress without season, episode, episode title or season count.
     */
    suspend fun run() {
        try {
            when {
                mediaType == "tv" && season > 0 ->
                    repository.saveSeriesProgress(contentId, title, posterUrl, backdropUrl, season, episode, episodeTitle, durationSeconds, progressSeconds, totalSeasons)
                else -> repository.saveMovieProgress(contentId, title, posterUrl, backdropUrl, durationSeconds, progressSeconds)
            }
        } catch (_: Exception) {}
    }
}
