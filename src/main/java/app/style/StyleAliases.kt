/*
 * Gives app-side names to Compose text-style types, including internal ones that the file-wide
 * suppressions make reachable. Public style types become plain typealiases. A span's foreground
 * goes through BrushStyle or ColorStyle. ColorStyle reinterprets a packed Long as ULong bits to
 * rebuild the Color, then lets TextForegroundStyle.from choose the style. Paragraph attributes are
 * wrapped in small boxes. Nothing here holds state: every member forwards straight to Compose.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package app.style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextForegroundStyle

typealias BaselineShift = androidx.compose.ui.text.style.BaselineShift
typealias LineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle
typealias TextDecoration = androidx.compose.ui.text.style.TextDecoration
typealias TextGeometricTransform = androidx.compose.ui.text.style.TextGeometricTransform
typealias TextIndent = androidx.compose.ui.text.style.TextIndent
typealias TextMotion = androidx.compose.ui.text.style.TextMotion

/** A text foreground painted with a brush at an alpha. */
internal typealias BrushStyle = androidx.compose.ui.text.style.BrushStyle

/** The foreground of a span: a colour from its packed value (Unspecified stays unspecified). */
internal fun ColorStyle(color: Long): TextForegroundStyle = TextForegroundStyle.from(Color(color.toULong()))

/** The unspecified foreground. */
internal object ForegroundDefaults {
    val unspecified: TextForegroundStyle get() = TextForegroundStyle.Unspecified
}

// Paragraph attributes boxed, so lerpDiscrete picks one of two and value unboxes it.
data class TextAlign(val value: androidx.compose.ui.text.style.TextAlign)
/**
 * As data classes, these boxes compare equal exactly when their wrapped values do.
 */
data class TextDirection(val value: androidx.compose.ui.text.style.TextDirection)
data class LineBreak(val value: androidx.compose.ui.text.style.LineBreak)
data class Hyphens(val value: androidx.compose.ui.text.style.Hyphens)
