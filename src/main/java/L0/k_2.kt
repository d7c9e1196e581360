/*
 * Turns an integer code into a TextAlign, and anything outside 1 to 6 (0, negatives, 7) gives
 * Unspecified. textAlignOf exposes the same result to Java under a name it can call.
 */
@file:JvmName("TextAligns")

package L0

import androidx.compose.ui.text.style.TextAlign

/** TextAlign by its value: 1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End. */
fun k_2(value: Int): TextAlign = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    6 -> TextAlign.End
    else -> TextAlign.Unspecified
}

/** The same as the boxed TextAlign? that material3.p1_2.b takes, for its Java callers. */
@JvmName("textAlignOf")
fun textAlignOf(value: Int): TextAlign? = k_2(value)
