/*
 * Gives access to a registry from which an item is unregistered.
 */
package app.home.impl

/** What R.DisposeEffectResult's last variant unregisters an item from. */
interface HomeViewModelImpl {
    fun registry(): Registry

    interface Registry {
        fun unregister(item: Any?)
    }
}
