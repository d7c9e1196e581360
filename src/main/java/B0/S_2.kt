/*
 * Gives Java callers TextStyle.copy with colour, font size, letter spacing and line height passed
 * as the raw Long bits of Compose's value classes, which Java can't build itself; nothing is
 * cached or shared between calls.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package B0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/** TextStyle.copy as the code fields call it: a style with another font and spacing (0 or null keeps the value). */
object S_2 {
    /**
     * Each Long is wrapped back into its value class only when it is non-zero: Color goes through
     * toULong and TextUnit takes the bits directly. So fontSize = 0L keeps style.fontSize instead
     * of building TextUnit(0).
     */
    @JvmStatic
    fun a(
        style: TextStyle, color: Long, fontSize: Long, fontFamily: FontFamily?, fontWeight: FontWeight?,
        letterSpacing: Long, lineHeight: Long, textAlign: TextAlign?, mask: Int,
    ): TextStyle = style.copy(
        color = if (color == 0L) style.color else Color(color.toULong()),
        fontSize = if (fontSize == 0L) style.fontSize else TextUnit(fontSize),
        fontFamily = fontFamily ?: style.fontFamily,
        fontWeight = fontWeight ?: style.fontWeight,
        letterSpacing = if (letterSpacing == 0L) style.letterSpacing else TextUnit(letterSpacing),
        lineHeight = if (lineHeight == 0L) style.lineHeight else TextUnit(lineHeight),
        textAlign = textAlign ?: style.textAlign,
    )
}
