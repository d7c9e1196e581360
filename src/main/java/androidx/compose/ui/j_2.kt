/*
 * Exposes the empty Modifier to Java as a static field.
 */
package androidx.compose.ui

/** The empty Modifier (Modifier.Companion), the start of every modifier chain. */
object j_2 {
    @JvmField
    val a: Modifier = Modifier
}
