/*
 * Checks the TV tab's layout and a channel page through the running app. The list's order is read
 * from the lazy list's key-to-index lookup rather than from what is drawn. The channel page is
 * opened to confirm that an expired subscription stops playback.
 */
package app.tv

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import testing.AppTest

/** J16, J17: the TV tab's channels by category, a channel's page and the subscription gate, from MainActivity. */
class TvJobsTest : AppTest() {

    @Test
    fun tvTabListsChannelsByCategoryLedByTheFeaturedOne() {
        openMain()
        press("TV")
        waitFor("Deportes")
        // The list's items: logo, the featured channel, then the categories in the code's order.
        val list = compose.onNode(SemanticsMatcher("channel list") { node ->
            node.config.getOrNull(SemanticsProperties.IndexForKey)?.invoke("hero")?.let { it >= 0 } == true
        }).fetchSemanticsNode().config[SemanticsProperties.IndexForKey]
        // The node is the one whose key lookup knows "hero". Categories are keyed "cat_" plus
        // their name.
        val order = listOf("hero", "Deportes", "Noticias", "Entretenimiento", "Documentales", "Infantil", "Música", "Películas y Series")
            .map { list(if (it == "hero") it else "cat_$it") }
        // Consecutive indices from 1 mean no other item sits between them.
        assertEquals((1..8).toList(), order)
        // The featured channel is the one of highest priority (Deporte Total, 90): its description shows.
        waitFor("Fútbol, básquetbol y resúmenes en vivo.")
        click("Gol 24")
        waitFor("Partidos y análisis las 24 horas.")
    }

    @Test
    fun channelPageShowsItsSignalsBehindTheSubscriptionGate() {
        openMain()
        press("TV")
        waitFor("Noticias Ahora")
        click("Noticias Ahora")
        // The page counts the channel's servers.
        waitFor("3 servidores")
        // Each text doubles as the assertion message, so a failure names the missing text.
        listOf("EN VIVO", "Información nacional e internacional.", "Ver Señal").forEach { assertEquals(it, true, shown(it)) }
        click("Ver Señal")
        // The stub's subscription is expired: the card shows, no signal list and nothing plays.
        waitFor("Suscripción requerida")
        assertFalse(shown("Señal 1"))
        assertFalse(shown("Conectando"))
    }
}
