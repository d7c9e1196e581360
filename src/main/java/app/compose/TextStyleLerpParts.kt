/*
 * Exposes SpanStyle's internal foreground and geometric transform, and BrushStyle's brush, under
 * the names TextStyleLerp reads. It also adds a ULong overload of ProvideContentColorTextStyle.
 * toLong keeps the colour's bits, and the Long version turns them back with toULong.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package app.compose

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.BrushStyle
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.text.style.TextGeometricTransform

// The names TextStyleLerp reads the span style's parts under.

internal val SpanStyle.foreground: TextForegroundStyle get() = textForegroundStyle

/**
 * Null when the style sets no geometric transform.
 */
internal val SpanStyle.geometricTransform: TextGeometricTransform? get() = textGeometricTransform

internal val BrushStyle.brush get() = value

/** The foreground's colour, packed (Unspecified = 16). */
internal fun TextForegroundStyle.a(): Long = color.value.toLong()

/** ProvideContentColorTextStyle with the colour as Compose holds it. */
internal fun ProvideContentColorTextStyle(color: ULong, style: androidx.compose.ui.text.TextStyle, content: Function2<androidx.compose.runtime.Composer, Int, Unit>, composer: androidx.compose.runtime.Composer, changed: Int) =
    ProvideContentColorTextStyle(color.toLong(), style, content, composer, changed)
