package v

/** Shrunk name of androidx.compose.ui.graphics.Shape. */
typealias c_2 = androidx.compose.ui.graphics.Shape
