package app.animation

/** An animated value read as state. */
typealias AnimatedState = androidx.compose.runtime.State<Any?>
