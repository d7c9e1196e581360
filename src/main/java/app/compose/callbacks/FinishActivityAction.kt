/*
 * A click action that ends the activity it holds.
 */
package app.compose.callbacks

import android.app.Activity

/** The player's back action: closes the hosting activity. [kind] numbers the call site. */
class FinishActivityAction(val kind: Int, private val activity: Activity) : () -> Unit {
    override fun invoke() {
        // finish() only asks the system to close it; the activity is destroyed later.
        activity.finish()
    }
}
