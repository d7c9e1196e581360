/*
 * Re-exposes the saveable state registry's composition local as a static field for Java callers.
 */
package R

/** The composition local of the saveable state registry. */
object RegistryLocals {
    @JvmField
    val LocalSaveableStateRegistry = androidx.compose.runtime.saveable.LocalSaveableStateRegistry
}
