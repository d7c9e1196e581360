/*
 * Calls the content and rating repositories directly against the stub backend, with no UI. The
 * first test covers sorting, paging, genre and text filters. The second follows a title down to
 * its servers, seasons, episodes, channels and credits. The third runs the catalogue's first page
 * of ids through the certification filter.
 */
package app.zalvolia.content

import android.app.Application
import app.zalvolia.repo.ContentRatingRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.StubBackendRule

/** The catalogue, TMDB credits and the kids certification filter against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentCallsTest {

    /**
     * Runs the stub backend that every call in these tests goes to.
     */
    @get:Rule
    val stub = StubBackendRule()

    @Test
    fun moviesAreFilteredSortedAndPaged() = runBlocking {
        val content = ContentRepository()
        val latest = content.getMovies(1, 5, null, null, "latest").getOrThrow()
        assertEquals(5, latest.movies.size)
        assertEquals(7, latest.totalPages)
        assertEquals(32, latest.movies.first().id)
        // A page size of 1 together with single() pins the top entry of each sort: 8.3 for
        // popular, 2025 for release.
        assertEquals(8.3, content.getMovies(1, 1, null, null, "popular").getOrThrow().movies.single().rating, 0.0)
        assertEquals(2025, content.getMovies(1, 1, null, null, "release").getOrThrow().movies.single().year)

        // Compared as sets, so only membership of the genre is checked, not order.
        val action = content.fetchMovies(1, "Acción").getOrThrow().movies
        assertEquals(setOf("Código Rojo", "El Último Duelo del Desierto"), action.map { it.title }.toSet())
        // The fourth argument carries the text "dragones" and must narrow the page to exactly one
        // movie.
        assertEquals("Dragones de Papel", content.getMovies(1, 20, null, "dragones", null).getOrThrow().movies.single().title)
        assertEquals(listOf("Aventuras en la Isla Coral"), content.fetchSeries(1, "Animación").getOrThrow().series.map { it.title })
    }

    @Test
    fun titlesEpisodesAndChannelsCarryTheirServers() = runBlocking {
        val content = ContentRepository()
        val movie = content.getMovie(900108).getOrThrow()
        assertEquals(listOf("Español", "Inglés", "Japonés"), movie.servers!!.map { it.language })
        // The poster path comes back as a full address on the stub's base URL.
        assertTrue(movie.posterPath!!.startsWith(stub.backend.baseUrl() + "/images/"))

        val series = content.getSeries(800202).getOrThrow()
        assertEquals(listOf(1, 2), series.seasons!!.map { it.seasonNumber })
        // The season is asked for with the id the series call returned.
        val episodes = content.getSeasonEpisodes(series.id, 2).getOrThrow().episodes
        assertEquals(listOf(1, 2), episodes.map { it.episodeNumber })
        val episode = content.getEpisode(episodes.first().id).getOrThrow()
        assertEquals(2, episode.seasonNumber)
        assertEquals(3, episode.servers!!.size)

        val channels = content.getTvChannels(null).getOrThrow().channels
        assertEquals(9, channels.size)
        assertTrue(channels.all { it.servers!!.size >= 2 })
        assertEquals(listOf("Deporte Total", "Gol 24"), content.getTvChannels("Deportes").getOrThrow().channels.map { it.name })
        assertEquals("Infantil", content.getChannel(7).getOrThrow().category)

        // Credits are looked up by TMDB id and media type, "movie" or "tv".
        assertEquals(3, content.getCredits(900101, "movie").getOrThrow().cast.size)
        assertEquals(3, content.getCredits(800201, "tv").getOrThrow().cast.size)
    }

    @Test
    fun kidsFilterKeepsOnlyLowCertifications() = runBlocking {
        val content = ContentRepository()
        val ratings = ContentRatingRepository()
        // TMDB ids of the first 20 movies and series feed the filter, which returns the subset
        // that passes.
        val movieIds = content.getMovies(1, 20, null, null, null).getOrThrow().movies.map { it.tmdbId }
        val seriesIds = content.getSeries(1, 20, null, null, null).getOrThrow().series.map { it.tmdbId }
        assertEquals(setOf(900101, 900102, 900103, 900112), ratings.filterCertifiedMovieIds(movieIds))
        assertEquals(setOf(800201, 800204), ratings.filterCertifiedSeriesIds(seriesIds))
    }
}
