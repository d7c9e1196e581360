/*
 * Lets plain code call material3 Text. The public overload takes the colour as a packed Long,
 * wraps it in Color and forwards to the Color overload. That overload decodes every argument
 * against the defaults mask and runs Text in the caller's composer. A set bit means Text's own
 * default is used and the passed value is ignored; a clear bit means the passed value wins. A null
 * modifier or a null style also falls back to the default whatever the mask says. fontSize,
 * letterSpacing and lineHeight arrive as packed TextUnit values, and overflow arrives as
 * TextOverflow's Int value.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * TextKt's Text(String, ...) called from plain code with the caller's composer. The signature
 * lacks the parameters the app never sets (fontStyle, fontFamily, textDecoration,
 * onTextLayout); [default] is Text's own default mask, so its bits keep Text's parameter positions
 * (1 modifier, 2 color, 3 fontSize, 5 fontWeight, 7 letterSpacing, 9 textAlign, 10 lineHeight,
 * 11 overflow, 12 softWrap, 13 maxLines, 14 minLines, 16 style).
 */
object p1_2 {
    /**
     * This is the static entry point for Java. changed, changed1 and default reach the Color
     * overload as given.
     */
    @JvmStatic
    @JvmName("b") // plain name for the Java callers (TextAlign would mangle it)
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = b(
        text, modifier, Color(color.toULong()), fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow,
        softWrap, maxLines, minLines, style, composer, changed, changed1, default,
    )

    /**
     * Kotlin callers that already hold a Color reach this overload directly.
     */
    fun b(
        text: String, modifier: Modifier?, color: Color, fontSize: Long, fontWeight: FontWeight?,
        letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        // Example: default 6 sets bits 1 and 2, so modifier becomes Modifier and color becomes
        // Unspecified while every other argument is used as passed. Bits 0, 4, 6, 8 and 15 are
        // never read.
        fun isDefault(bit: Int) = default and (1 shl bit) != 0
        // Each argument is chosen inside the lambda, so the choices are made when Text composes.
        val content: @Composable () -> Unit = {
            Text(
                text = text,
                modifier = if (isDefault(1) || modifier == null) Modifier else modifier,
                color = if (isDefault(2)) Color.Unspecified else color,
                fontSize = if (isDefault(3)) TextUnit.Unspecified else TextUnit(fontSize),
                fontWeight = if (isDefault(5)) null else fontWeight,
                letterSpacing = if (isDefault(7)) TextUnit.Unspecified else TextUnit(letterSpacing),
                textAlign = if (isDefault(9)) null else textAlign,
                lineHeight = if (isDefault(10)) TextUnit.Unspecified else TextUnit(lineHeight),
                overflow = if (isDefault(11)) TextOverflow.Clip else TextOverflow(overflow),
                softWrap = if (isDefault(12)) true else softWrap,
                maxLines = if (isDefault(13)) Int.MAX_VALUE else maxLines,
                minLines = if (isDefault(14)) 1 else minLines,
                style = if (isDefault(16) || style == null) LocalTextStyle.current else style,
            )
        }
        // The lambda is invoked with the caller's composer, so Text joins the caller's composition
        // at this point.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 1)
    }
}
