package androidx.compose.ui

/** Alignment.Companion's values, named by their declaration order (a TopStart ... o End). */
object b_2 {
    /** Alignment.TopStart */
    @JvmField
    val a: Alignment = Alignment.TopStart

    /** Alignment.Center */
    @JvmField
    val e: Alignment = Alignment.Center

    /** Alignment.CenterVertically */
    @JvmField
    val k: Alignment.Vertical = Alignment.CenterVertically

    /** Alignment.Start */
    @JvmField
    val m: Alignment.Horizontal = Alignment.Start

    /** Alignment.CenterHorizontally */
    @JvmField
    val n: Alignment.Horizontal = Alignment.CenterHorizontally
}
