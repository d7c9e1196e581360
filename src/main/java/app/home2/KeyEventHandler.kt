/*
 * Handles remote-control key events so that a select key clicks once per press.
 */
package app.home2

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/**
 * A key handler that clicks on the remote's select keys (centre, Enter, numpad Enter) when they
 * are released. [variant] numbers the call site; its one caller (tv/TvCard) passes 1.
 */
class KeyEventHandler(private val onClick: () -> Unit, private val variant: Int) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        // Only these three keys count as select. Every other key returns false, so D-pad
        // navigation passes on to other handlers.
        val isSelect = event.key == Key.DirectionCenter || event.key == Key.Enter || event.key == Key.NumPadEnter
        if (!isSelect) return false
        // Both key-down and key-up of a select key are consumed, but onClick runs only on release.
        // A press and release therefore fires exactly one click.
        if (event.type == KeyEventType.KeyUp) onClick()
        return true
    }
}
