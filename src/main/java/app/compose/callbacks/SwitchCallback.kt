/*
 * Packs several unrelated callbacks into one function object. The constructor stores a kind code
 * and two captured values, and each invoke call casts them, with its single argument, to the types
 * that kind expects. The kinds cover composition write recording, recomposer shutdown, particle
 * and dot drawing, lifecycle observer registration, splash start, back handling, focus tracking
 * and handler cleanup. If the kind does not match the captured values, the call fails at its first
 * cast.
 */
package app.compose.callbacks

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import animation.Animatable
import backconfig.BackHandlerConfig
import collection.ScatterSet
import colors.ColorAlpha
import com.google.common.util.concurrent.p_2
import androidx.compose.ui.graphics.Color
import handler.HandlerDispatcher
import app.home.HomeViewModel
import app.home.LifecycleDispatcher
import app.player.CleanupAction
import splash.Particle
import ui.splash.SplashScreen
import java.util.concurrent.CancellationException
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/** One function object that runs one of several callbacks, chosen by [kind]. */
class SwitchCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    /**
     * Casts to generic types are unchecked, so a List or State with the wrong element type is not
     * caught here, only when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // p1 must be non-null. It is recorded as written in the composition, and it is also
            // added to the set when one was captured.
            0 -> {
                val composition = first as ControlledComposition
                val applyCallback = second as ScatterSet<Any?>?
                composition.recordWriteOf(p1!!)
                applyCallback?.add(p1)
                Unit
            }

            // Here p1 is a completion cause. Holding recomposer.lock makes the cause and the
            // ShutDown state change together for any other code that holds the same lock.
            1 -> {
                val recomposer = first as Recomposer
                val throwable = second as Throwable?
                val cause = p1 as Throwable?
                synchronized(recomposer.lock) {
                    var error = cause
                    if (throwable != null && error != null) {
                        // Cancellation is treated as normal shutdown, so only other failures are
                        // added as suppressed, and only when throwable is non-null.
                        if (error is CancellationException) error = null
                        if (error != null) {
                            throwable.addSuppressed(error)
                        }
                    }
                    // throwable is stored as the cause even when it is null.
                    recomposer.shutdownCause = throwable
                    recomposer.state.updateState(null, RecomposerState.ShutDown)
                }
                Unit
            }

            2 -> {
                val backgroundParticles = first as List<Particle>
                val progress = second as State<Float>
                val drawScope = p1 as DrawScope
                backgroundParticles.forEach { particle ->
                    val angle = particle.speed * progress.value + particle.phase
                    val radians = angle * PI.toFloat() / 180f
                    // x stays a fixed fraction of the width; only y drifts as progress grows.
                    val x = particle.xFraction * drawScope.size.width
                    // Vertical drift wraps with mod 1. For example, yFraction 0.9 with progress
                    // times speed at 2000 gives 0.9 + 0.2 = 1.1, so the particle is drawn at 0.1
                    // of the height.
                    val y = ((particle.yFraction + progress.value * particle.speed * 0.0001f) % 1f) * drawScope.size.height

                    // Alpha swings between 0 and maxAlpha: π/2 radians gives full maxAlpha, and
                    // -π/2 radians gives 0.
                    val alpha = particle.maxAlpha * (0.5f + 0.5f * sin(radians))
                    drawScope.drawCircle(
                        color = Color.White.copy(alpha = alpha),
                        radius = particle.radius,
                        center = Offset(x, y),
                    )
                }
            }

            // Adds an observer that forwards lifecycle events to the view model. The result is a
            // CleanupAction that holds the owner and that same observer instance.
            3 -> {
                val lifecycleOwner = first as LifecycleOwner
                val viewModel = second as HomeViewModel
                val composableScope = p1 as DisposableEffectScope

                val homeLifecycleDispatcher =
                    LifecycleDispatcher(0, viewModel)
                lifecycleOwner.lifecycle.addObserver(homeLifecycleDispatcher)
                CleanupAction(1, lifecycleOwner, homeLifecycleDispatcher)
            }

            // This follows the kind 3 pattern for the player, with different kind codes on both
            // the dispatcher and the cleanup.
            4 -> {
                val lifecycleOwner = first as LifecycleOwner
                val exoPlayer = second as ExoPlayer
                val disposableEffectScope = p1 as DisposableEffectScope

                val playerLifecycleDispatcher =
                    LifecycleDispatcher(1, exoPlayer)
                lifecycleOwner.lifecycle.addObserver(playerLifecycleDispatcher)

                CleanupAction(2, lifecycleOwner, playerLifecycleDispatcher)
            }

            // p1 is a frame time. The splash is marked active, and that frame time becomes the
            // start time.
            5 -> {
                val splashActive = first as MutableState<Boolean>
                val startTime = second as MutableLongState
                val frameTime = p1 as Long
                splashActive.value = true
                startTime.longValue = frameTime
                Unit
            }

            6 -> {
                val dotsAlpha = first as Animatable
                val pulseProgress = second as State<Float>
                val drawScope = p1 as DrawScope
                val centerX = drawScope.size.width / 2f
                val centerY = drawScope.size.height / 2f
                // Dots sit 8 units inside the horizontal edges of the drawing area.
                val radius = drawScope.size.width / 2f - 8f

                (0 until 6).forEachIndexed { index, i ->
                    val angle = i * 60f + pulseProgress.value
                    val radians = angle * PI.toFloat() / 180f

                    // The base angles are 0, 60 and so on up to 300, each plus pulseProgress
                    // degrees. So the six evenly spaced dots rotate together as pulseProgress
                    // grows.
                    val x = centerX + radius * cos(radians)
                    val y = centerY + radius * sin(radians)

                    // Later dots are drawn more opaque
                    val dotProgress = (index + 1) / 6f
                    // Alpha runs from about 0.417 for the first dot to 1.0 for the sixth, and the
                    // radius grows from 3.0 to 6.0.
                    val dotAlpha = 0.3f + (0.7f * dotProgress)

                    // Both the animated dotsAlpha and the per-dot alpha are passed to
                    // ColorAlpha.withAlpha along with the teal base color.
                    drawScope.drawCircle(
                        color = ColorAlpha.withAlpha(dotsAlpha.value as Number, dotAlpha, SplashScreen.Teal),
                        radius = 3.0f + (index * 0.6f),
                        center = Offset(x, y),
                    )
                }
            }

            7 -> {
                // The back handler's effect: its callback is added to the activity's back
                // dispatcher for the lifecycle owner's lifetime; the cleanup takes it out again.
                val dispatcher = first as OnBackPressedDispatcher
                val config = second as BackHandlerConfig
                dispatcher.addCallback(config.lifecycleOwner, config.callback)
                CleanupAction(7, config.callback, config)
            }

            8 -> {
                val onFocusChanged = first as ((Boolean) -> Unit)?
                val isFocused = second as MutableState<Boolean>
                val focusChanges = p1 as FocusState

                // The state is updated before the callback runs, so the callback and readers of
                // isFocused see the same value.
                isFocused.value = focusChanges.isFocused
                onFocusChanged?.invoke(isFocused.value)
                Unit
            }

            else -> {
                // Every kind outside 0 to 8 lands here. The captured runnable is removed from the
                // handler whatever p1 holds.
                val controller = first as HandlerDispatcher
                val runnable = second as p_2
                val ex = p1 as Throwable?
                controller.handler.removeCallbacks(runnable)
            }
        }
}
