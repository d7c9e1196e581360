/*
 * Wraps a progress save as a suspend function value of a CoroutineScope, so it can be passed
 * straight to a coroutine launcher.
 */
package app.player2

import androidx.compose.runtime.MutableState
import app.zalvolia.repo.DataRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The background save ProgressSaveEffect launches when the player is left: a SaveProgressTask with
 * the title, its images, the duration and position in seconds and, for an episode, its season,
 * number and title (the states) and the number of seasons.
 */
class SaveProgressLambda(
    private val mediaType: String,
    private val repository: DataRepository,
    private val contentId: Int,
    private val title: String,
    private val posterPath: String,
    private val backdropPath: String,
    private val durationSeconds: Int,
    private val positionSeconds: Int,
    private val totalSeasons: Int,
    private val season: MutableState<Int>,
    private val episode: MutableState<Int>,
    private val episodeTitle: MutableState<String>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each call builds a fresh SaveProgressTask from the captured fields and waits for
     * saveProgress to finish. The season, episode and episode title go in as the states
     * themselves, not their current values.
     */
    override suspend fun invoke(scope: CoroutineScope) = SaveProgressTask(
        mediaType, repository, contentId, title, posterPath, backdropPath, durationSeconds, positionSeconds,
        totalSeasons, season, episode, episodeTitle,
    ).saveProgress()
}
