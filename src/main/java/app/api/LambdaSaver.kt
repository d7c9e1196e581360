/*
 * Adapts two untyped functions to Saver. save calls the first function with the saver scope and
 * the value, and restore calls the second with the saved value.
 */
package app.api

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * A Saver built from a save and a restore function (Saver(save, restore)); [kind] numbers the call
 * site.
 */
@Suppress("UNCHECKED_CAST")
class LambdaSaver(val kind: Int, save: Function2<*, *, *>, restore: Function1<*, *>) : Saver<Any?, Any> {
    /** The save function as given (read by the mutable-state saver). */
    val save: Function2<*, *, *> = save
    /**
     * The casts check nothing about argument types, so a mismatch surfaces only when save or
     * restore runs.
     */
    private val saveFn = save as Function2<SaverScope, Any?, Any?>
    private val restoreFn = restore as Function1<Any, Any?>

    override fun SaverScope.save(value: Any?): Any? = saveFn(this, value)

    override fun restore(value: Any): Any? = restoreFn(value)
}
