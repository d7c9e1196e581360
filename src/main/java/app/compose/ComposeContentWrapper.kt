package app.compose

import androidx.compose.runtime.Composer
import app.runtime.updateChangedFlags
import app.text.annotation.TextStyle

class ComposeContentWrapper(
    private val version: Long,
    private val style: TextStyle,
    private val content: Function2<Composer, Int, Unit>,
    private val changed: Int,
    private val mode: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, p1: Int) {
        when (mode) {
            // The incoming p1 is ignored. changed is passed on with bit 0 set, and mode 0 picks
            // AvatarImage while any other mode picks Palette.
            0 -> AvatarImage(version, style, content, composer, updateChangedFlags(changed or 0b1))
            else -> Palette(version, style, content, composer, updateChangedFlags(changed or 0b1))
        }
    }
}
