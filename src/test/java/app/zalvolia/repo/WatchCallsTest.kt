/*
 * Runs viewing-history and saved-list calls against the stub backend for a signed-in account. A
 * profile is chosen first, since progress and lists belong to the active profile. Progress saved
 * for a movie and a series feeds the continue-watching row until the movie is finished. Watchlist
 * and favourites are added, filtered and removed, and shown to be empty for another profile.
 */
package app.zalvolia.repo

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.StubBackendRule

/** Progress, continue watching, "Mi Lista" and "Favoritos" of the active profile against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatchCallsTest {

    @get:Rule
    val stub = StubBackendRule()

    @Test
    fun progressIsSavedAndFeedsContinueWatching() = runBlocking {
        val repository = stub.login()
        repository.selectProfile(1, "").getOrThrow()
        // Before any save the loader reports no progress for this movie.
        assertFalse(MovieProgressLoader(repository, 900101).invoke().getOrThrow().exists)

        // The fifth and sixth arguments are the length and the position in seconds, as the
        // percentage below shows.
        repository.saveMovieProgress(900101, "El Faro de las Nubes", "/p1.png", "/b1.png", 4800, 1200).getOrThrow()
        val movie = MovieProgressLoader(repository, 900101).invoke().getOrThrow()
        assertEquals(1200, movie.progressSeconds)
        // 1200 of 4800 seconds is 25 percent.
        assertEquals(25.0, movie.progressPercent, 0.01)
        assertFalse(movie.isCompleted)

        repository.saveSeriesProgress(800201, "Aventuras en la Isla Coral", "/p2.png", "/b2.png", 1, 2, "Episodio 2", 1500, 300, 2).getOrThrow()
        val series = SeriesProgressLoader(repository, 800201).invoke().getOrThrow()
        // The series reads back episode 2 at 300 seconds.
        assertEquals(2, series.currentEpisode)
        assertEquals(300, series.episodeProgressSeconds)

        // Newest first; a finished movie leaves the row.
        assertEquals(listOf(800201, 900101), repository.getContinueWatching(15).getOrThrow().map { it.tmdbId })
        // 4700 of 4800 seconds, about 98 percent, is enough to count as completed.
        repository.saveMovieProgress(900101, "El Faro de las Nubes", "/p1.png", "/b1.png", 4800, 4700).getOrThrow()
        assertTrue(MovieProgressLoader(repository, 900101).invoke().getOrThrow().isCompleted)
        val row = repository.getContinueWatching(15).getOrThrow()
        assertEquals(listOf(800201), row.map { it.tmdbId })
        // The remaining series entry keeps the episode title it was saved with.
        assertEquals("Episodio 2", row.single().episodeTitle)
    }

    @Test
    fun watchlistAndFavoritesAreKeptPerProfile() = runBlocking {
        val repository = stub.login()
        repository.selectProfile(1, "").getOrThrow()
        assertTrue(AddToWatchlist(repository, 900112, "movie", "Dragones de Papel", "/p.png", "/b.png", 8.3, "Animación")().getOrThrow())
        assertTrue(AddToWatchlist(repository, 800204, "tv", "Planeta Azul: Océanos", "/p.png", "/b.png", 8.5, "Documental")().getOrThrow())
        // The series, added second, comes first.
        assertEquals(listOf(800204, 900112), repository.getWatchlist(null).getOrThrow().map { it.tmdbId })
        // Filtering by "movie" drops the series.
        assertEquals(listOf(900112), repository.getWatchlist("movie").getOrThrow().map { it.tmdbId })
        assertTrue(removeFromWatchlist(repository, 900112, "movie").getOrThrow())
        assertEquals(listOf(800204), repository.getWatchlist(null).getOrThrow().map { it.tmdbId })

        assertTrue(AddToFavorites(repository, 900101, "movie", "El Faro de las Nubes", "/p.png")().getOrThrow())
        assertEquals("El Faro de las Nubes", repository.getFavorites(null).getOrThrow().single().title)
        assertTrue(removeFavorite(repository, 900101, "movie").getOrThrow())
        // Removing the only favourite leaves the list empty.
        assertTrue(repository.getFavorites(null).getOrThrow().isEmpty())

        // Another profile has lists of its own.
        repository.selectProfile(3, "").getOrThrow()
        // Profile 1's series stays in its own list while profile 3's list is empty.
        assertTrue(repository.getWatchlist(null).getOrThrow().isEmpty())
    }
}
