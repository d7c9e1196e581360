/*
 * Drives the search tab through the running UI. Queries replace the field's text, and each check
 * waits until the grid's cards, read as a title followed by a label, match exactly. One test walks
 * the kind filters, the empty message and paging. The other seeds saved lists through the
 * repository and opens them with "see all".
 */
package app.search

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextReplacement
import app.home.back
import app.home.list
import app.home.openCard
import app.home.row
import app.home.seeAll
import app.home.titles
import app.zalvolia.repo.AddToFavorites
import app.zalvolia.repo.AddToWatchlist
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.AppTest

/** J10: the Buscar tab, searching as you type and in its "Mi Lista" / "Favoritos" list mode, from MainActivity. */
class SearchJobsTest : AppTest() {

    /**
     * Matches the one node that accepts text input. Replacing rather than appending means each
     * query starts from an empty field.
     */
    private fun type(text: String) = compose.onNode(hasSetTextAction()).performTextReplacement(text)

    /** Title and label of each result card, in grid order. */
    private fun results() = list().fetchSemanticsNode().titles()

    /**
     * A read that throws, such as before the grid exists, counts as a mismatch, so the wait goes
     * on instead of failing. The whole list must match, order included.
     */
    private fun resultsAre(vararg expected: String) = until { runCatching { results() }.getOrNull() == expected.toList() }

    @Test
    fun searchFiltersPagesAndOpensResults() {
        openMain()
        press("Buscar")
        waitFor("Buscar películas y series...")
        type("documental")
        // Todo: movies and series by rating; each filter keeps its own kind.
        resultsAre("Planeta Azul: Océanos", "Serie  ★ 8.5", "Expedición Ártica", "Película  ★ 7.9")
        click("Películas")
        resultsAre("Expedición Ártica", "Película  ★ 7.9")
        click("Series")
        resultsAre("Planeta Azul: Océanos", "Serie  ★ 8.5")
        click("TV")
        resultsAre("Naturaleza Viva", "Canal en vivo")
        openCard("Naturaleza Viva")
        waitFor("Documentales de naturaleza y ciencia.")
        back()

        // The movie filter chosen here stays in force for the queries below, which is why the
        // "robots" card carries the movie label.
        click("Películas")
        type("zzzz")
        waitFor("No se encontraron resultados para \"zzzz\"")
        // 32 movies match "a": 30 on the first page, the rest when the grid reaches its end.
        type("a")
        until { runCatching { list().performScrollToIndex(29) }.isSuccess }
        // With 30 cards the last index is 29, so this scroll can only succeed once the remaining 2
        // of the 32 have been added.
        until { runCatching { list().performScrollToIndex(31) }.isSuccess }
        waitFor("Historias de la Ciudad 20")
        type("robots")
        resultsAre("Robots en Vacaciones", "Película  ★ 6.8")
        openCard("Robots en Vacaciones")
        waitFor("Dos robots de limpieza se escapan a la playa.")
    }

    @Test
    fun seeAllOfMiListaAndFavoritosOpensTheListMode() {
        openMainWith { repository ->
            AddToWatchlist(repository, 900108, "movie", "Órbita Perdida", "", "", 7.6, "Sci-Fi, Aventura")().getOrThrow()
            AddToWatchlist(repository, 800202, "tv", "Detectives del Puerto", "", "", 7.8, "Crimen")().getOrThrow()
            AddToFavorites(repository, 900101, "movie", "El Faro de las Nubes", stub.backend.baseUrl() + "/images/movies/1-poster.png")().getOrThrow()
        }
        waitFor("Explorar géneros")
        assertEquals(listOf("Detectives del Puerto", "Órbita Perdida"), row("Mi Lista"))
        assertEquals(listOf("El Faro de las Nubes"), row("Favoritos"))
        seeAll("Mi Lista")
        // Newest first.
        resultsAre("Detectives del Puerto", "Serie  ★ 7.8", "Órbita Perdida", "Película  ★ 7.6")
        press("Inicio")
        waitFor("Explorar géneros")
        seeAll("Favoritos")
        // The favourite was added without a rating, so its label holds only the kind.
        resultsAre("El Faro de las Nubes", "Película")
        openCard("El Faro de las Nubes")
        waitFor("Una niña y su abuelo cuidan un faro que guía barcos entre las nubes.")
    }
}
