/*
 * Reaches Compose foundation's overscroll pieces, some of them internal to the library (so the
 * visibility checks are suppressed), and publishes them as static fields Java code can read. The
 * no-op effect, the configuration composition local and the two axis clips are each created once,
 * when their holder object loads, and then shared by every caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package overscroll

import android.content.Context
import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.NoOpOverscrollEffect
import androidx.compose.foundation.OverscrollConfiguration
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.clipScrollableContainer
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier

/** The Android edge-effect overscroll effect (built from a context and the overscroll configuration). */
internal typealias EdgeEffectOverscroll = AndroidEdgeEffectOverscrollEffect

/** The overscroll that draws and consumes nothing. */
object NoOpOverscroll {
    /**
     * The same object on every read; it keeps no state, so one instance serves every scrollable.
     */
    @JvmField
    val instance: OverscrollEffect = NoOpOverscrollEffect
}

/** The overscroll settings provided to the composition. */
@OptIn(ExperimentalFoundationApi::class)
object OverscrollLocals {
    @JvmField
    val LocalOverscrollConfig = androidx.compose.foundation.LocalOverscrollConfiguration
}

/** Clips of a scrollable container along its axis. */
object OverscrollModifiers {
    /**
     * Built once at class load; Modifier values never change, so this one instance can be chained
     * into any number of modifier chains.
     */
    @JvmField
    val verticalClip: Modifier = Modifier.clipScrollableContainer(Orientation.Vertical)

    @JvmField
    val horizontalClip: Modifier = Modifier.clipScrollableContainer(Orientation.Horizontal)
}
