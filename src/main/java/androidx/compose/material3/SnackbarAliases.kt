package androidx.compose.material3

/** SnackbarHostState under the shrunk names the profile rows use. */
typealias Y0_2 = SnackbarHostState
typealias ComponentState = SnackbarHostState
