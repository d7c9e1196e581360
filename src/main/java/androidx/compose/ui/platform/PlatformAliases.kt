@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.ui.platform

/** The Android view that hosts a composition (the composition's owner). */
internal typealias x_2 = AndroidComposeView

/** The Android uri handler (opens links with an intent). */
typealias d0_2 = AndroidUriHandler
