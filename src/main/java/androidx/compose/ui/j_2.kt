package androidx.compose.ui

/** Shrunk holder of the empty Modifier (Modifier.Companion), the start of every modifier chain. */
object j_2 {
    @JvmField
    val a: Modifier = Modifier
}
