package app.ui.tv

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.focus.focusClickable
import app.focus.focusHighlight

/** Focus border and scale for the PIN keypad keys and buttons. */
fun Modifier.tvFocusHighlight(shape: Shape): Modifier = focusHighlight(shape)

/** Click or remote select. */
fun Modifier.tvClickable(onClick: () -> Unit): Modifier = focusClickable(onClick)
