package testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.zalvolia.repo.DataRepository
import com.velnovex.zalvolia.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app as a device starts it: ZalvoLiaApp and MainActivity under Robolectric, against a fresh stub
 * backend. Effects run on the main thread, as on a device; [until] moves frames, the main looper and
 * the network on until a condition holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {
    val stub = StubBackendRule()

    @OptIn(ExperimentalTestApi::class)
    val compose = createEmptyComposeRule(Dispatchers.Main)

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(stub).around(compose)

    lateinit var scenario: ActivityScenario<MainActivity>

    fun launch() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    fun until(ms: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!condition()) {
            if (System.currentTimeMillis() >= end) {
                saveScreen("timeout")
                error("timed out; the window is in target/screenshots/timeout.png")
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.mainClock.advanceTimeBy(100)
            Thread.sleep(20)
        }
    }

    fun saveScreen(name: String) {
        scenario.onActivity { activity ->
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screenshots/$name.png").apply { parentFile.mkdirs() }.outputStream()
                .use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    fun waitFor(text: String) = until { shown(text) }

    /** Clicks the last node showing exactly [text] (a dialog's button comes after its title), scrolled into view. */
    fun click(text: String) {
        val node = compose.onAllNodesWithText(text).onLast()
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    /** Moves D-pad focus to the item holding the icon [description] and presses Enter, as on a TV remote. */
    @OptIn(ExperimentalTestApi::class)
    fun press(description: String) {
        val item = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.RequestFocus) and hasAnyDescendant(hasContentDescription(description)))
        item.performSemanticsAction(SemanticsActions.RequestFocus)
        item.performKeyInput { pressKey(Key.Enter) }
    }

    /** Starts the app and signs in on the login screen; the profile picker follows. */
    fun signIn(email: String = StubBackendRule.EMAIL, password: String = StubBackendRule.PASSWORD) {
        launch()
        waitFor("Contraseña")
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(email)
        fields[1].performTextInput(password)
        click("Iniciar Sesión")
    }

    /** Signs in and chooses [profile] (a profile without PIN) on the picker; the main screen follows. */
    fun openMain(profile: String = "Carlos") {
        signIn()
        waitFor(profile)
        click(profile)
        waitFor("Explorar géneros")
    }

    /**
     * Signs in and picks Carlos through the repository, lets [seed] save his lists or progress on
     * the server, then starts the app and chooses him on the picker.
     */
    fun openMainWith(seed: suspend (DataRepository) -> Unit) {
        runBlocking {
            val repository = stub.login()
            repository.selectProfile(1, "").getOrThrow()
            seed(repository)
        }
        launch()
        waitFor("Carlos")
        click("Carlos")
    }
}
