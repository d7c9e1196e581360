package app.player2

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/**
 * mode 0: recibe un Context y crea el PlayerView; el primer estado aporta el modo de escalado
 * y el segundo recibe la vista creada.
 * Otro mode: recibe un String, lo guarda en el primer estado, marca el segundo a true y pausa el reproductor.
 */
class PlayerViewSetup(
    private val player: ExoPlayer,
    private val urlState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val mode: Int,
) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        return when (mode) {
            // it as Context → PlayerView.apply {...} retorna PlayerView
            0 -> {
                // Mode 0 needs a Context; any other input throws ClassCastException.
                val context = o as Context
                PlayerView(context).apply {
                    this.player = this@PlayerViewSetup.player
                    this.layoutParams = FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
                    useController = false
                    setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
                    // In mode 0 the first state must hold a ResizeModeOption, or this cast throws.
                    resizeMode = (this@PlayerViewSetup.urlState.value as ResizeModeOption).resizeMode
                    // The second state receives the created view, not a Boolean, in this mode.
                    this@PlayerViewSetup.loadingState.value = this
                    // Focus on the view and its children is blocked, so D-pad keys never stop at
                    // the view.
                    isFocusable = false
                    isFocusableInTouchMode = false
                    descendantFocusability = android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS
                }
            }
            // it as String → guarda el valor y pausa la reproducción
            else -> {
                val s = o as String
                urlState.value = s
                loadingState.value = true
                // This only pauses; playback stays stopped until playWhenReady is set again.
                player.playWhenReady = false
                // Returns Unit so both branches satisfy the Any return type.
                Unit
            }
        }
    }
}
