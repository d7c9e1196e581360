package graphics

/** Compose's Color under the short import the avatar data classes use. */
typealias Color = androidx.compose.ui.graphics.Color
