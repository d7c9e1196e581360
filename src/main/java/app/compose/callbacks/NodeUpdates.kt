/*
 * Types a Java setter and applies it to the current node.
 */
package app.compose.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** Updater.set for a layout node whose setter comes untyped from Java. */
internal object NodeUpdates {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun set(composer: Composer, value: Any?, setter: Function2<*, *, *>) {
        // Updater.set stores value and runs the setter only while inserting, or when value differs
        // from the stored one.
        Updater<Any?>(composer).set(value, setter as Any?.(Any?) -> Unit)
    }
}
