package composelambda

/** A composable lambda object (the runtime's ComposableLambda). */
typealias ComposableLambdaImpl = androidx.compose.runtime.internal.ComposableLambda
