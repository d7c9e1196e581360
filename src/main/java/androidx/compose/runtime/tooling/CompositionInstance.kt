package androidx.compose.runtime.tooling

/**
 * A composition as tooling sees it (the interface newer runtimes add beside CompositionData; this
 * runtime version lacks it).
 */
interface CompositionInstance
