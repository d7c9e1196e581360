/*
 * Sends the watch position of one series episode for the active profile to the server.
 */
package app.zalvolia.repo

import com.velnovex.zalvolia.data.model.SeriesProgressRequest

class SaveSeriesProgress(
    private val repository: UserSessionHolder,
    private val seriesId: Int,
    private val title: String,
    private val posterUrl: String,
    private val backdropUrl: String,
    private val season: Int,
    private val episode: Int,
    private val episodeTitle: String,
    private val durationSeconds: Int,
    private val progressSeconds: Int,
    private val totalSeasons: Int
) {
    suspend operator fun invoke(): Result<Unit> {
        val currentProfileId = repository.database.activeProfileId
        // -1 means no profile is active. This check runs before the try, so nothing is sent and
        // the failure is returned directly.
        if (currentProfileId == -1) return Result.failure(Exception("No hay perfil activo"))
        return try {
            // Note the field mapping: seriesId becomes tmdbId, and the poster and backdrop URLs
            // are sent in the path fields.
            val request = SeriesProgressRequest(
                profileId = currentProfileId,
                tmdbId = seriesId,
                seriesTitle = title,
                episodeTitle = episodeTitle,
                posterPath = posterUrl,
                currentSeason = season,
                currentEpisode = episode,
                backdropPath = backdropUrl,
                episodeProgressSeconds = progressSeconds,
                episodeDurationSeconds = durationSeconds,
                totalSeasons = totalSeasons
            )
            // The response is not inspected, so success means only that the call did not throw.
            repository.api.saveSeriesProgress(currentProfileId, request)
            Result.success(Unit)
        } catch (e: Exception) { Result.failure(e) }
    }
}
