/*
 * Lets key handlers test a key against the PIN pad's digits and Backspace by comparing packed key
 * codes.
 */
package l0

import androidx.compose.ui.input.key.Key

/** Key values (packed) of the PIN pad's keys and their comparison, as the key handlers read them. */
object a_2 {
    /**
     * Plain equality of packed values; for example a(key, j) is true only for the 0 key.
     */
    @JvmStatic fun a(key: Long, other: Long): Boolean = key == other
    @JvmField val j: Long = Key.Zero.keyCode
    @JvmField val k: Long = Key.One.keyCode
    @JvmField val l: Long = Key.Two.keyCode
    @JvmField val m: Long = Key.Three.keyCode
    @JvmField val n: Long = Key.Four.keyCode
    @JvmField val o: Long = Key.Five.keyCode
    @JvmField val p: Long = Key.Six.keyCode
    @JvmField val q: Long = Key.Seven.keyCode
    @JvmField val r: Long = Key.Eight.keyCode
    @JvmField val s: Long = Key.Nine.keyCode
    @JvmField val v: Long = Key.Backspace.keyCode
}
