package l0

/** The Compose key event, as the compiled key handlers cast their argument. */
typealias b_2 = androidx.compose.ui.input.key.KeyEvent
