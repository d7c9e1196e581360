/*
 * Follows a title from its detail page into the separate player activity and checks what the
 * player was handed. The detail page is driven in the main scenario. play takes the intent that
 * page started from Robolectric's record, launches it as a second scenario and keeps it in player.
 * The view, player and URI helpers all read from that activity's window. Checks compare the media
 * item's URI with paths on the stub backend. The progress test reads the stub's stored record,
 * then relaunches the main activity to see it come back.
 */
package app.player

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performScrollToNode
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import app.player2.JsVideoBridge
import com.velnovex.zalvolia.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/**
 * J13-J15: from a detail page to the player (server choice, the direct-URL extraction path, the
 * player given the stream), progress saved on leaving and read back, and the next episode.
 * PlayerActivity is started with the intent the detail page sends, as Android would start it.
 * Robolectric's WebView runs no JavaScript: for a page server the test runs the page client's
 * callbacks and makes the report the injected script would make. Decoding doesn't run either; the
 * player is checked for the stream it was given.
 */
class PlaybackJobsTest : AppTest() {

    /**
     * Set by play. The view helpers read it, so they need play to have run first, or the lateinit
     * read throws.
     */
    private lateinit var player: ActivityScenario<PlayerActivity>

    /** Opens the detail page of [title] from the main screen's rows (scrolled to [row] first). */
    private fun openDetail(title: String, row: String? = null) {
        if (row != null) {
            // Matches the list whose IndexForKey gives the row key a non-negative index, then
            // scrolls by that key. A row far below is not composed, so it can be reached by key
            // but not by its text.
            compose.onNode(SemanticsMatcher("home list") { node ->
                node.config.getOrNull(SemanticsProperties.IndexForKey)?.invoke(row)?.let { it >= 0 } == true
            }).performScrollToKey(row)
        }
        compose.onAllNodesWithContentDescription(title).onFirst().performClick()
        waitFor("Mi Lista")
    }

    /** Presses [label] on the detail page and starts the PlayerActivity it asks for. */
    private fun play(label: String): Intent {
        // The play button can exist while still disabled, so the wait needs both the text and the
        // enabled state.
        until { compose.onAllNodes(hasText(label) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        click(label)
        var intent: Intent? = null
        until {
            // nextStartedActivity removes the intent it returns from the shadow's record. Each
            // poll therefore reads the next one, and intents for other activities are consumed and
            // skipped.
            scenario.onActivity { intent = shadowOf(it).nextStartedActivity }
            intent?.component?.className == PlayerActivity::class.java.name
        }
        // Robolectric records the start but does not run it, so the intent is launched here as its
        // own scenario.
        player = ActivityScenario.launch(intent!!)
        waitFor("Seleccionar Servidor")
        return intent!!
    }

    /** The player activity's view of [type] (the extractor's WebView, the PlayerView), once it shows. */
    private fun <T : View> view(type: Class<T>): T? {
        // Depth-first search from the decor view: the view itself if it has the type, else the
        // first match among its children in order.
        fun find(view: View): View? = view.takeIf { type.isInstance(it) }
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        var found: View? = null
        // The search runs on the activity's thread inside onActivity, and found carries the result
        // out.
        player.onActivity { found = find(it.window.decorView) }
        return found?.let(type::cast)
    }

    private fun exoPlayer(): Player? = view(PlayerView::class.java)?.player

    /**
     * Null until a PlayerView, its player and a media item with a local configuration all exist.
     */
    private fun playingUri() = exoPlayer()?.currentMediaItem?.localConfiguration?.uri?.toString()

    /**
     * Uses the last node with the text and its top edge in root coordinates, so a heading lower on
     * screen has a larger value.
     */
    private fun top(text: String) = compose.onAllNodesWithText(text).onLast().fetchSemanticsNode().boundsInRoot.top

    @Test
    fun aChosenServerIsPlayed() {
        openMain()
        openDetail("Código Rojo")
        val intent = play("Reproducir")
        // The detail page puts the movie's id in content_id, and -1 here would mean the extra was
        // missing.
        assertEquals(900107, intent.getIntExtra("content_id", -1))
        // Servers under their languages in the code's order: Español, Latino, Inglés.
        assertTrue(top("Español") < top("Latino") && top("Latino") < top("Inglés"))
        click("Servidor 2")
        // Server 2 plays directly: its stream URL on the stub becomes the media item.
        until { playingUri() == stub.backend.baseUrl() + "/media/movie-7-2/index.m3u8" }
    }

    @Test
    fun progressIsSavedOnLeavingAndResumed() {
        openMain()
        openDetail("Código Rojo")
        play("Reproducir")
        click("Servidor 2")
        until { playingUri() != null }
        // 4 000 ms, which the stub later stores as 4 whole progress seconds.
        player.onActivity { exoPlayer()!!.seekTo(4_000) }
        // Back hides the controls, then leaves the player; Android then destroys the finished activity.
        var finishing = false
        // Each round reads isFinishing first and presses back only while it is false, so no back
        // is sent to a finishing activity.
        until { player.onActivity { finishing = it.isFinishing; if (!finishing) it.onBackPressedDispatcher.onBackPressed() }; finishing }
        player.close()
        // The save arrives after the player has gone, so the stub is polled until profile 1 has a
        // record for the movie.
        until { stub.backend.progress(1, "movie:900107") != null }
        assertEquals(4, stub.backend.progress(1, "movie:900107")!!.get("progress_seconds").asInt)

        // The next start lists it under "Continuar viendo", and playing it again resumes at 4 s.
        scenario.close()
        launch()
        waitFor("Carlos")
        click("Carlos")
        waitFor("Continuar viendo")
        openDetail("Código Rojo")
        play("Reproducir")
        click("Servidor 2")
        until { playingUri() != null }
        var position = 0L
        player.onActivity { position = exoPlayer()!!.currentPosition }
        // The player starts from the saved 4 s, to the millisecond.
        assertEquals(4_000L, position)
    }

    @Test
    fun nextEpisodeFollowsWithinTheSeasonAndIntoTheNext() {
        openMain()
        openDetail("Aventuras en la Isla Coral", row = "all_series")
        // The season's episodes, below the fold of the page.
        until { runCatching { compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("T1:E2")) }.isSuccess }
        play("T1:E2")
        click("Servidor 1")
        // The stream paths carry season and episode, so s1e2, then s1e3, then s2e1 shows one step
        // within season 1 and then one across to season 2.
        until { playingUri()?.endsWith("/media/series-1-s1e2-1/index.m3u8") == true }
        compose.onAllNodesWithContentDescription("Siguiente episodio").onLast().performClick()
        until { playingUri()?.endsWith("/media/series-1-s1e3-1/index.m3u8") == true }
        compose.onAllNodesWithContentDescription("Siguiente episodio").onLast().performClick()
        until { playingUri()?.endsWith("/media/series-1-s2e1-1/index.m3u8") == true }
        // The player's episode label follows the move into season 2.
        waitFor("T2:E1")
        // Back from a season's first episode: the previous season's last one.
        compose.onAllNodesWithContentDescription("Episodio anterior").onLast().performClick()
        until { playingUri()?.endsWith("/media/series-1-s1e3-1/index.m3u8") == true }
    }

    @Test
    fun aPageServerIsReadThroughItsScript() {
        openMain()
        openDetail("Código Rojo")
        play("Reproducir")
        // Server 1 is a page server: this stub URL loads in the extractor's WebView instead of
        // going to the player.
        val page = stub.backend.baseUrl() + "/embed/movie-7-1"
        click("Servidor 1")
        until { view(WebView::class.java)?.let { shadowOf(it).lastLoadedUrl } == page }
        val web = shadowOf(view(WebView::class.java)!!)
        // The WebView load carried this Referer header, as the shadow recorded it.
        assertEquals("https://ww9.cuevana3.to/", web.lastAdditionalHttpHeaders["Referer"])
        // The page's script reports nothing within 15 s: the server is given up and another may be chosen.
        waitFor("No se pudo extraer el video de \"Servidor 1\"")
        // The connecting message is gone once the server has been given up.
        assertFalse(shown("Conectando"))

        // Chosen again, the page loads again; its script, injected as the page loads, reports the
        // <video> source (a path on the page's host) through the bridge.
        view(WebView::class.java)!!.loadUrl("about:blank")
        // Robolectric fires no page callbacks itself, so after the blank load the success
        // callbacks are run by hand.
        web.performSuccessfulPageLoadClientCallbacks()
        click("Servidor 1")
        // Waits for the page load and for the injected script. lastEvaluatedJavascript stays null
        // until a script has been evaluated.
        until { web.lastLoadedUrl == page && web.lastEvaluatedJavascript != null }
        assertTrue(web.lastEvaluatedJavascript.contains("Android.onVideoFound"))
        (web.getJavascriptInterface("Android") as JsVideoBridge).onVideoFound("/media/movie-7-1/index.m3u8")
        until { playingUri() == stub.backend.baseUrl() + "/media/movie-7-1/index.m3u8" }
    }

    @Test
    fun aNextEpisodeWithoutTheLanguageAsksBeforeChangingIt() {
        openMain()
        openDetail("Planeta Azul: Océanos", row = "all_series")
        play("Reproducir T1:E1")
        click("Servidor 1")
        until { playingUri()?.endsWith("/media/series-4-s1e1-1/index.m3u8") == true }
        // Episode 2 has no "Multi" server: the player offers the first language of the code's order it has.
        compose.onAllNodesWithContentDescription("Siguiente episodio").onLast().performClick()
        // The prompt names the current language and the one it offers instead.
        waitFor("El siguiente episodio no está disponible en Multi. ¿Desea verlo en Español?")
        click("Ver en Español")
        until { playingUri()?.endsWith("/media/series-4-s1e2-1/index.m3u8") == true }
        waitFor("T1:E2")
        // Back to episode 1, which has no Español: asked again, Cancelar closes the question.
        compose.onAllNodesWithContentDescription("Episodio anterior").onLast().performClick()
        // Only part of the prompt is matched, so the language it offers is not checked here.
        waitFor("no está disponible en Español")
        click("Cancelar")
        until { !shown("no está disponible en Español") }
    }
}
