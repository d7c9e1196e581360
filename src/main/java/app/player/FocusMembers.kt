package app.player

import androidx.compose.ui.focus.FocusState

// Shrunk member names of FocusState as this package's compiled handlers call them.

/** FocusState.b(): the node itself is focused. */
internal fun FocusState.b(): Boolean = isFocused

/** FocusState.a(): the node or a child has focus. */
internal fun FocusState.a(): Boolean = hasFocus
