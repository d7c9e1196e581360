package app.player2

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.input.key.KeyEvent

// Short member names of Compose types as this package's handlers call them.

/** FocusState.b(): the node itself is focused. */
internal fun FocusState.b(): Boolean = isFocused

/** FocusState.a(): the node or a child has focus. */
internal fun FocusState.a(): Boolean = hasFocus

/** FocusProperties.d(target): where D-pad down moves. */
internal fun FocusProperties.d(target: FocusRequester) { down = target }

/** FocusProperties.c(target): where D-pad up moves. */
internal fun FocusProperties.c(target: FocusRequester) { up = target }

/** GraphicsLayerScope.R0(x): the horizontal scale (-1 mirrors). */
internal fun GraphicsLayerScope.R0(scale: Float) { scaleX = scale }

/** KeyEvent.a: the platform event inside a Compose key event. */
internal val KeyEvent.a: android.view.KeyEvent get() = nativeKeyEvent
