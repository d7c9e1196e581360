/*
 * Exercises a title's detail page through the shared main-screen helpers. Each test opens a card
 * or the banner, waits for the title's synopsis, then scrolls the page's list to seasons, episodes
 * and cast. Progress and favourites are seeded on the server through the app's repository before
 * the activity starts. The page's watched marks and toggle states therefore come from real
 * replies. Toggle presses are checked on the stub backend's saved lists, not on screen, with a
 * one-second settle between presses.
 */
package app.detail

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToIndex
import app.home.back
import app.home.list
import app.home.openCard
import app.home.row
import app.home.scrollListTo
import app.zalvolia.repo.AddToFavorites
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.AppTest

/** J11, J12: a title's detail page, its seasons and watched marks, and its "Mi Lista" / "Favoritos" toggles, from MainActivity. */
class DetailJobsTest : AppTest() {

    /**
     * Counts composed nodes whose text equals the given text exactly. The watched-mark checks
     * expect this to be zero or two.
     */
    private fun count(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size

    /**
     * Lets the page's calls finish (its list memberships, a toggle's answer) before the next press:
     * the toggles' state has no mark the test can read.
     */
    private fun settle() {
        // The deadline is wall-clock time, so the wait lasts about one real second however often
        // until checks its condition.
        val end = System.currentTimeMillis() + 1_000
        until { System.currentTimeMillis() >= end }
    }

    @Test
    fun moviePageShowsTheTitleAndItsCast() {
        openMain()
        click("Ver ahora")
        waitFor("Una aprendiz de origami da vida a un dragón que no sabe volar.")
        listOf("Dragones de Papel", "2025 · Animación, Fantasía, Familia", "8.3", "Reproducir").forEach { assertTrue(it, shown(it)) }
        scrollListTo("Reparto")
        listOf("Diego Ferrer", "Narrador", "Elena Vidal", "Fabián Ortega").forEach { waitFor(it) }
    }

    @Test
    fun seriesPageShowsSeasonsEpisodesAndWatchedMarks() {
        // Saves progress at season 1, episode 3 before the activity opens. The page later reads
        // this to mark the earlier episodes watched. getOrThrow fails the test if the save is
        // refused.
        openMainWith { repository ->
            repository.saveSeriesProgress(800202, "Detectives del Puerto", "", "", 1, 3, "Episodio 3", 1500, 300, 2).getOrThrow()
        }
        waitFor("Destacado")
        row("Top 10 Series")
        openCard("Detectives del Puerto")
        waitFor("Dos inspectores resuelven crímenes en una ciudad portuaria.")
        assertTrue(shown("2021 · Crimen, Misterio, Drama"))
        // Season 1 is where the progress stands: episodes 1 and 2 are watched, 3 is next.
        scrollListTo("T1:E3")
        // A wait rather than an assertion, because the marks appear only after the progress reply
        // arrives.
        until { count("Visto") == 2 }
        assertTrue(shown("Continuar"))
        assertTrue(shown("Reproducir T1:E3"))

        click("Temporada 2")
        waitFor("T2:E2")
        // The season switch replaces the episode list. The stored progress is in season 1, so
        // season 2 shows no marks.
        assertFalse(shown("T1:E1"))
        assertEquals(0, count("Visto"))
        scrollListTo("Reparto")
        waitFor("Julián Mora")
    }

    @Test
    fun withoutProgressNothingIsWatchedAndAnEpisodeWithoutServersIsComingSoon() {
        openMain()
        row("Series")
        openCard("La Casa de los Martínez")
        waitFor("Una familia numerosa comparte casa con la abuela recién llegada.")
        scrollListTo("T1:E4")
        waitFor("Reproducir T1:E1")
        assertEquals(0, count("Visto"))
        click("Episodio 4")
        // Scrolls back to the top, where the availability message and the play button are shown.
        list().performScrollToIndex(0)
        waitFor("Este episodio estará disponible próximamente")
        assertTrue(shown("Reproducir T1:E1"))
    }

    @Test
    fun listTogglesChangeTheServersListsBothWays() {
        // Makes the movie a favourite on the server, through the same use case the app calls,
        // before the activity starts.
        openMainWith { repository ->
            AddToFavorites(repository, 900112, "movie", "Dragones de Papel", "")().getOrThrow()
        }
        waitFor("Explorar géneros")
        click("Ver ahora")
        waitFor("Reproducir")
        // Waits for the page's list-membership calls to finish, so the first press toggles from
        // the server's state.
        settle()

        click("Mi Lista")
        // The stub keeps profile 1's lists as type:id strings. Adding gives exactly one entry, and
        // removing gives an empty list.
        until { stub.backend.saved(1, "watchlist") == listOf("movie:900112") }
        settle()
        click("Mi Lista")
        until { stub.backend.saved(1, "watchlist").isEmpty() }
        settle()
        // The page knew the title was a favourite: the first press removes it.
        click("Favoritos")
        until { stub.backend.saved(1, "favorites").isEmpty() }
        settle()
        click("Favoritos")
        until { stub.backend.saved(1, "favorites") == listOf("movie:900112") }
        click("Mi Lista")
        until { stub.backend.saved(1, "watchlist") == listOf("movie:900112") }
        // Back on the main screen, the rows are read again.
        back()
        waitFor("Destacado")
        // row throws while the header isn't composed yet. runCatching turns that into null, and
        // the check is retried until the reloaded row holds only the movie.
        until { runCatching { row("Mi Lista") }.getOrNull() == listOf("Dragones de Papel") }
    }
}
