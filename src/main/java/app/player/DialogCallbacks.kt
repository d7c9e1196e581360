package app.player

import androidx.compose.runtime.MutableState
import app.player2.VideoExtractorViewModel
import app.player2.VideoSource

/** "Seleccionar otro servidor": the stream found is dropped and the server choice starts again. */
class ViewModelStateCallback(
    private val viewModel: VideoExtractorViewModel,
    private val source: MutableState<VideoSource?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        source.value = null
        viewModel.reset()
    }
}

/** "Volver": the stream found is dropped, then [onDismiss] runs. */
class CallbackWithState(
    private val onDismiss: () -> Unit,
    private val source: MutableState<VideoSource?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        source.value = null
        onDismiss()
    }
}
