@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.text.annotation

import androidx.compose.ui.text.EmojiSupportMatch
import androidx.compose.ui.unit.TextUnit

/** The emoji-support part of a platform paragraph style, boxed for lerpDiscrete. */
data class ParagraphExtras(val emojiSupportMatch: EmojiSupportMatch = EmojiSupportMatch.Default)

/** start below half way, stop from half way on (Compose's lerpDiscrete). */
fun <T> lerpDiscrete(start: T, stop: T, fraction: Float): T = androidx.compose.ui.text.lerpDiscrete(start, stop, fraction)

/** Text unit interpolation where an unspecified side is taken discretely (Compose's lerpTextUnitInheritable). */
fun lerpTextUnit(start: TextUnit, stop: TextUnit, fraction: Float): TextUnit =
    androidx.compose.ui.text.lerpTextUnitInheritable(start, stop, fraction)
