@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.gestures

/** A scrollable's scrolling logic (direction, reversal, offset conversions). */
internal typealias ScrollLogic = androidx.compose.foundation.gestures.ScrollingLogic
