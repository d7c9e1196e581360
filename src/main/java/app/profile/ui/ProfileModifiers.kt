/*
 * Gives the profile screens their focus and remote-select modifiers under local names, forwarding
 * to the shared focus helpers. The one modifier built here, onSelectKey, reacts to the remote's
 * select keys and needs no focus or click handling of its own, which is why it is meant for
 * elements that are already clickable.
 */
package app.profile.ui

import androidx.compose.foundation.focusable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import app.focus.focusClickable
import app.focus.focusHighlight as accentFocusHighlight

// The focus and remote-select modifiers of the profile screens, under the names they use.

/** Focus border and scale in [shape]. */
fun Modifier.focusHighlight(shape: Shape, focusScale: Float = 1.05f): Modifier = accentFocusHighlight(shape, focusScale)

/** Click or remote select. */
fun Modifier.clickOnSelect(onClick: () -> Unit): Modifier = focusClickable(onClick)

/** Remote select (Enter / D-pad centre, on release) on an element that is already clickable. */
fun Modifier.onSelectKey(onSelect: () -> Unit): Modifier = onKeyEvent { event ->
    val select = event.key == Key.Enter || event.key == Key.DirectionCenter || event.key == Key.NumPadEnter
    // Acting only on key release means a held button fires once, when it is let go, and never on
    // its key-down or repeat events; the 'true' result tells Compose the event was handled.
    if (select && event.type == KeyEventType.KeyUp) {
        onSelect()
        true
    } else {
        // Any other key, and the key-down of a select key, is passed on unhandled, so D-pad moves
        // still reach focus search.
        false
    }
}

/** A selectable card: focusable for the remote, with focus visuals (the click comes from tvCardClickable). */
fun Modifier.tvCard(shape: Shape, focusedScale: Float = 1.05f): Modifier = accentFocusHighlight(shape, focusedScale).focusable()
