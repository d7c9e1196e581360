package app.compose

import androidx.compose.runtime.Composer
import app.runtime.updateChangedFlags
import androidx.compose.ui.text.TextStyle

class ComposeContentWrapper(
    private val color: Long,
    private val style: TextStyle,
    private val content: Function2<Composer, Int, Unit>,
    private val changed: Int,
    private val mode: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, p1: Int) {
        when (mode) {
            // The incoming p1 is ignored. changed is passed on with bit 0 set; every mode
            // provides the same colour and style.
            0 -> ProvideContentColorTextStyle(color, style, content, composer, updateChangedFlags(changed or 0b1))
            else -> ProvideContentColorTextStyle(color, style, content, composer, updateChangedFlags(changed or 0b1))
        }
    }
}
