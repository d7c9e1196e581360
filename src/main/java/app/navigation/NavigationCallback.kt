/*
 * Bridges a back callback to a BackAction: construction stores the info, and only b acts, by
 * invoking the owner's onBack.
 */
package app.navigation

import androidx.activity.BackEventCompat
import app.backhandler.BackCallbackInfo
import app.backhandler.BackAction

/**
 * Callback de retroceso que delega en el manejador de [owner].
 */
class NavigationCallback(
    private val owner: BackAction,
    info: BackCallbackInfo,
) : m1.c_2() {

    init {
        a = info
        b = false
    }

    override fun a() {
    }

    override fun b() {
        owner.onBack.invoke()
    }

    /**
     * The BackEventCompat overrides drop their event.
     */
    override fun c(navigationEvent: BackEventCompat) {
    }

    override fun d(navigationEvent: BackEventCompat) {
    }
}
