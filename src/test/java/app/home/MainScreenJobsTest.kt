package app.home

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.test.core.app.ApplicationProvider
import app.catalog.CatalogScreen
import app.catalog.CatalogViewModelFactory
import app.home2.HomeScreen
import app.search.SearchScreen
import app.search.SearchViewModel
import app.zalvolia.repo.AddToWatchlist
import app.zalvolia.repo.DataRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import testing.StubBackendRule

/** The main screen's rows, the catalog grid, search and the kids filter against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w1280dp-h2000dp")
class MainScreenJobsTest {
    @get:Rule(order = 0)
    val stub = StubBackendRule()

    // The compose rule starts a bare ComponentActivity, which the app manifest does not declare.
    @get:Rule(order = 1)
    val registerActivity = object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Application>()
            Shadows.shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 2)
    val compose = createComposeRule()

    private fun selectProfile(id: Int) = runBlocking {
        val repository = stub.login()
        repository.selectProfile(repository.loadProfiles()!!.first { it.id == id }).getOrThrow()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = compose.waitUntil(20_000) { shown(text) }

    @Test
    fun homeRowsShowTheSeedAndOpenDetailsAndCatalogs() {
        selectProfile(1)
        val opened = mutableListOf<Pair<Int, String>>()
        val catalogs = mutableListOf<Triple<String, Int?, String>>()
        compose.setContent {
            HomeScreen({ id, type -> opened += id to type }, {}, {}, null, { type, genre, title -> catalogs += Triple(type, genre, title) })
        }
        waitFor("Estrenos")
        listOf("Recién Agregados", "Top 10 Películas", "Top 10 Series", "Películas", "Series", "Explorar géneros").forEach { assertTrue(it, shown(it)) }
        // The banner is the latest release.
        assertTrue(shown("Dragones de Papel"))
        compose.onAllNodesWithText("Ver ahora").onFirst().performClick()
        compose.onAllNodesWithContentDescription("Código Rojo").onFirst().performClick()
        compose.onAllNodesWithText("Acción").onFirst().performClick()
        compose.onAllNodesWithText("Ver todo").onFirst().performClick()
        compose.waitForIdle()
        assertEquals(listOf(900112 to "movie", 900107 to "movie"), opened)
        assertEquals(listOf(Triple("movie", 28, "Acción"), Triple("movie", null, "Estrenos")), catalogs)
    }

    @Test
    fun kidsProfileSeesOnlyKidsTitles() {
        selectProfile(3)
        compose.setContent { HomeScreen({ _, _ -> }, {}, {}, null, { _, _, _ -> }) }
        waitFor("Dragones de Papel")
        assertTrue(shown("El Faro de las Nubes"))
        assertFalse(shown("Noche sin Salida"))
        assertFalse(shown("Código Rojo"))
        assertFalse(shown("Detectives del Puerto"))
    }

    @Test
    fun catalogGridShowsTheGenreAndOpensADetail() {
        selectProfile(1)
        val opened = mutableListOf<List<Any?>>()
        compose.setContent {
            CatalogScreen("movie", 28, "Acción", null, {}, { id: Any?, _: Any?, type: Any?, _: Any?, _: Any?, _: Any?, _: Any?, _: Any? -> opened.add(listOf(id, type)) })
        }
        waitFor("Código Rojo")
        assertTrue(shown("El Último Duelo del Desierto"))
        assertFalse(shown("Dragones de Papel"))
        compose.onAllNodesWithContentDescription("Código Rojo").onFirst().performClick()
        compose.waitForIdle()
        assertEquals(listOf(listOf<Any?>(900107, "movie")), opened)
    }

    @Test
    fun searchFindsTitlesAndChannels() {
        selectProfile(1)
        val opened = mutableListOf<Pair<Int, String>>()
        val channels = mutableListOf<Int>()
        compose.setContent {
            val viewModel: SearchViewModel = viewModel(factory = CatalogViewModelFactory(LocalContext.current, 2))
            SearchScreen(viewModel, null, null, { id, type -> opened += id to type }, { channels += it })
        }
        waitFor("Buscar películas y series")
        compose.onNode(hasSetTextAction()).performTextInput("robots")
        waitFor("Robots en Vacaciones")
        compose.onAllNodesWithContentDescription("Robots en Vacaciones").onFirst().performClick()
        compose.waitForIdle()
        assertEquals(listOf(900104 to "movie"), opened)
        // Live channels are searched under the TV filter; a channel opens its channel.
        compose.onAllNodesWithText("TV").onFirst().performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("club")
        waitFor("Kids Club")
        compose.onAllNodesWithContentDescription("Kids Club").onFirst().performClick()
        compose.waitForIdle()
        assertEquals(listOf(7), channels)
        compose.onNode(hasSetTextAction()).performTextReplacement("zzzz")
        waitFor("No se encontraron")
    }

    @Test
    fun seeAllOfMyListOpensTheSearchListMode() {
        selectProfile(1)
        runBlocking {
            AddToWatchlist(DataRepository(stub.context), 900108, "movie", "Órbita Perdida", "", "", 7.6, "Sci-Fi").invoke().getOrThrow()
        }
        val catalogs = mutableListOf<Any>()
        compose.setContent { HomeScreen({ _, _ -> }, {}, {}, null, { type, genre, title -> catalogs += Triple(type, genre, title) }) }
        waitFor("Mi Lista")
        // Mi Lista is the first row with "Ver todo" (the genre chips come before it).
        compose.onAllNodesWithText("Ver todo").onFirst().performClick()
        compose.waitUntil(20_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        waitFor("Órbita Perdida")
        assertTrue(catalogs.isEmpty())
    }
}
