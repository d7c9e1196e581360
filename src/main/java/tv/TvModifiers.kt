package tv

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.focus.focusClickable
import app.focus.focusHighlight

/** Focus border only (the caller scales the card itself). */
fun Modifier.tvFocusBorder(shape: Shape, width: Dp): Modifier = focusHighlight(shape, focusedScale = 1f, borderWidth = width)

/** A selectable card: click or remote select. */
fun Modifier.tvCard(onClick: () -> Unit): Modifier = focusClickable(onClick)
