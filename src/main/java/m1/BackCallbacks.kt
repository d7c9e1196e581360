/*
 * Adapts AndroidX's back callback to one-letter hooks. It starts disabled, so the dispatcher skips
 * it until b is set true. Subclasses keep the back target's info in a and implement the four hooks
 * that the overridden handlers forward to.
 */
package m1

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback

/**
 * A back callback of the activity's back dispatcher: [a] holds the info of what it goes back
 * from, [b] whether it is enabled. The dispatcher's started/progressed/pressed/cancelled calls
 * reach c, d, b() and a().
 */
abstract class c_2 : OnBackPressedCallback(false) {
    var a: Any? = null

    var b: Boolean
        get() = isEnabled
        set(value) {
            // Writes through to isEnabled, so the dispatcher sees the change at once.
            isEnabled = value
        }

    /** Back gesture cancelled. */
    abstract fun a()

    /** Back completed. */
    abstract fun b()

    /** Back gesture started. */
    abstract fun c(navigationEvent: BackEventCompat)

    /** Back gesture progressed. */
    abstract fun d(navigationEvent: BackEventCompat)

    override fun handleOnBackCancelled() = a()

    override fun handleOnBackPressed() = b()

    override fun handleOnBackStarted(backEvent: BackEventCompat) = c(backEvent)

    override fun handleOnBackProgressed(backEvent: BackEventCompat) = d(backEvent)
}
