/*
 * Tests the main screen through its semantics tree, using helpers that the detail and playback
 * tests share. A row is found by scrolling the screen's vertical lazy container until its header
 * text exists. The helper then takes the container's children after that header and reads the
 * first one that scrolls horizontally. Titles are the texts without a click action, so poster
 * cards, which carry the click, drop out. Expected texts come from the stub backend's catalogue.
 * One test stops the backend and restarts it on the same port to drive the error-and-retry path.
 */
package app.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import stub.Backend
import java.net.URI
import testing.AppTest

/** J7, J8, J9, J21: the main screen's rail, the home rows, the catalog grid and the kids filter, from MainActivity. */
class MainScreenJobsTest : AppTest() {

    @Test
    fun railSwitchesTabsByDpad() {
        openMain()
        press("Buscar")
        // Both conditions matter: the text field shows the search tab is composed, and the missing
        // genre heading shows home has gone.
        until { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() && !shown("Explorar géneros") }
        press("TV")
        waitFor("Deporte Total")
        press("Perfil")
        waitFor("Cerrar Sesión")
        until { !shown("Deporte Total") }
        press("Inicio")
        waitFor("Explorar géneros")
        // The Perfil tab's sign-out button is gone again, so the tabs replace each other rather
        // than stacking.
        assertFalse(shown("Cerrar Sesión"))
    }

    @Test
    fun homeRowsShowTheServersListsInTheirSortOrder() {
        openMainWith { repository ->
            repository.saveSeriesProgress(800201, "Aventuras en la Isla Coral", "", "", 1, 2, "Episodio 2", 1500, 300, 2).getOrThrow()
        }
        waitFor("Destacado")
        // The banner is the first release; "Estrenos" by year, the Top 10 by rating, the rest newest first.
        assertEquals(listOf("Dragones de Papel", "Código Rojo", "Órbita Perdida"), row("Estrenos").take(3))
        // The seeded series: its title, then the episode line built from season 1, episode 2 and
        // the episode's name.
        assertEquals(listOf("Aventuras en la Isla Coral", "T1 E2 · Episodio 2"), row("Continuar viendo"))
        assertEquals(listOf("Dragones de Papel", "El Faro de las Nubes", "Expedición Ártica"), row("Top 10 Películas").take(3))
        assertEquals(listOf("Planeta Azul: Océanos", "Aventuras en la Isla Coral", "Detectives del Puerto", "La Casa de los Martínez"), row("Top 10 Series"))
        // Movies and series added last, interleaved.
        assertEquals(
            listOf("Historias de la Ciudad 20", "Planeta Azul: Océanos", "Historias de la Ciudad 19", "La Casa de los Martínez"),
            row("Recién Agregados").take(4),
        )
        assertEquals("Historias de la Ciudad 20", row("Películas").first())
        assertEquals(listOf("Planeta Azul: Océanos", "La Casa de los Martínez", "Detectives del Puerto", "Aventuras en la Isla Coral"), row("Series"))

        openCard("Planeta Azul: Océanos")
        waitFor("Un recorrido por la vida en los océanos del mundo.")
    }

    @Test
    fun genreChipAndSeeAllOpenTheirGridWhichPagesOnScrolling() {
        openMain()
        click("Drama")
        waitFor("Películas · Drama")
        waitFor("Cartas a Valeria")
        assertFalse(shown("Código Rojo"))
        // 21 dramas: the 21st comes with the second page, asked for near the end of the first.
        list().performScrollToIndex(19)
        until { runCatching { list().performScrollToIndex(20) }.isSuccess }
        waitFor("Historias de la Ciudad 20")

        // Back to the top, so the first card is composed and laid out for openCard.
        list().performScrollToIndex(0)
        openCard("Cartas a Valeria")
        waitFor("Un cartero encuentra cartas de amor sin entregar de hace cuarenta años.")
        back()
        waitFor("Películas · Drama")
        back()
        waitFor("Explorar géneros")
        seeAll("Series")
        waitFor("Planeta Azul: Océanos")
        // The full grid lists the same four series in alphabetical order, unlike the newest-first
        // home row.
        assertEquals(
            listOf("Aventuras en la Isla Coral", "Detectives del Puerto", "La Casa de los Martínez", "Planeta Azul: Océanos"),
            list().fetchSemanticsNode().titles(),
        )
    }

    @Test
    fun kidsProfileSeesOnlyAllowedTitles() {
        openMain("Niños")
        // The kids profile's rows hold only titles cleared for it: four films and two series.
        assertEquals(listOf("Dragones de Papel", "El Faro de las Nubes", "Pequeños Inventores", "La Canción del Bosque"), row("Top 10 Películas"))
        assertEquals(listOf("Planeta Azul: Océanos", "Aventuras en la Isla Coral"), row("Series"))
        list().performScrollToIndex(0)
        click("Animación")
        waitFor("Películas · Animación")
        waitFor("Dragones de Papel")
        // "Robots en Vacaciones" is animated but rated for older children.
        assertEquals(listOf("El Faro de las Nubes", "Pequeños Inventores", "Dragones de Papel"), list().fetchSemanticsNode().titles())
        back()
        press("Buscar")
        until {
            // Only the texts at even positions are compared. runCatching turns a list that isn't
            // there yet, while the search tab composes, into null, so the wait goes on.
            runCatching { list().fetchSemanticsNode().titles().filterIndexed { i, _ -> i % 2 == 0 } }.getOrNull() ==
                listOf("Planeta Azul: Océanos", "Dragones de Papel", "El Faro de las Nubes", "Aventuras en la Isla Coral", "Pequeños Inventores", "La Canción del Bosque")
        }
    }

    @Test
    fun aServerErrorShowsARetryThatReloads() {
        openMain()
        // The port is kept so the restarted backend listens where the app's base URLs already
        // point.
        val port = URI(stub.backend.baseUrl()).port
        // With the backend down, the genre grid's request fails and the retry button appears.
        stub.backend.stop()
        click("Drama")
        waitFor("Reintentar")
        assertFalse(shown("Cartas a Valeria"))
        val restarted = Backend.start(port)
        try {
            click("Reintentar")
            waitFor("Cartas a Valeria")
        } finally {
            // Stopped in finally, so a failed wait does not leave the port taken for later tests.
            restarted.stop()
        }
    }
}

/** The vertical lazy list or grid on screen: the home rows, a grid, the detail page. */
fun AppTest.list() = compose.onAllNodes(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).onFirst()

/** Scrolls [list] to the item showing [text], once the page's loads have put it there. */
fun AppTest.scrollListTo(text: String) = until { runCatching { list().performScrollToNode(hasText(text)) }.isSuccess }

/** The texts of [this] list's direct items that are no cards (the titles under the posters), in order. */
fun SemanticsNode.titles() = children.filter { SemanticsActions.OnClick !in it.config }
    .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }

/** The home list's items after the header [header] (scrolled into view): "Ver todo", then the row. */
private fun AppTest.afterHeader(header: String): List<SemanticsNode> {
    // Scrolls first because a lazy list's children are only the items currently composed, and the
    // header must be among them.
    scrollListTo(header)
    val items = list().fetchSemanticsNode().children
    // indexOfFirst gives -1 when no child has the header text, and -1 + 1 drops nothing, so the
    // whole list comes back. A header at index 4 drops items 0 to 4.
    return items.drop(items.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == header } == true } + 1)
}

/** The texts under the cards of the home row headed [header], left to right (the cards composed). */
fun AppTest.row(header: String) = afterHeader(header).first { SemanticsProperties.HorizontalScrollAxisRange in it.config }.titles()

/** Clicks "Ver todo" of the home row headed [header]. */
fun AppTest.seeAll(header: String) = node(afterHeader(header).first()).performClick()

/** Clicks a poster card of [title] that is laid out on screen. */
fun AppTest.openCard(title: String) {
    // The same description can belong to cards in several rows, some composed but not laid out.
    // Zero-width cards are skipped, and first throws if none is left.
    val card = compose.onAllNodes(hasContentDescription(title) and hasClickAction()).fetchSemanticsNodes().first { it.boundsInRoot.width > 0 }
    node(card).performClick()
}

/**
 * Matches on the semantics id, so a node found by walking the tree can be acted on through the
 * test rule.
 */
private fun AppTest.node(node: SemanticsNode) = compose.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id })

/**
 * Goes through the dispatcher, so the app's registered back callbacks run as they would for a back
 * key.
 */
fun AppTest.back() = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
