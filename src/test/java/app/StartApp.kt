/*
 * Runs the whole app once under Robolectric against the stub backend and writes a PNG of whatever
 * screen it reaches. The rule starts the backend before the test body. The test pauses the
 * choreographer and builds MainActivity through its full lifecycle. It then alternates short real
 * sleeps with main-looper idling, so network replies and animation frames both get through.
 * Finally it draws the decor view into a bitmap of the same size.
 */
package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.velnovex.zalvolia.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import testing.StubBackendRule
import java.io.File
import java.time.Duration

/**
 * The README's start command (`mvn -B test -Pstart`): the stub backend on a free port, the app's
 * base URLs pointed at it, MainActivity launched under Robolectric, and what the window shows after
 * start-up saved as target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule val stub = StubBackendRule()

    @Test
    fun start() {
        // The splash animates without end: frames come only when the loop below moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Frames and network replies: let the splash play and the next screen load.
        repeat(80) {
            // The real sleep gives replies on other threads time to arrive. The idle then runs
            // what they posted and moves the paused clock 100 ms. Eighty rounds therefore advance
            // 8 s of app time in about 2 s of wall time.
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val root = activity.window.decorView
        // The bitmap is sized to the decor view as laid out for the configured screen qualifiers.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/start.png")
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect. use closes the stream even
        // if compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Start-up screen saved to " + file.absolutePath)
    }
}
