/*
 * Ties a remembered value to a state registry. Once the value is remembered, c registers a
 * provider that saves g through saver d under key f. Forgetting or abandoning the slot unregisters
 * it again.
 */
package androidx.compose.runtime.saveable

import androidx.compose.runtime.RememberObserver
import R.unsaveableMessage

/**
 * The slot value of rememberSaveable (R.rememberSaveableImpl): the remembered value with the saver,
 * registry, key and inputs it was stored under. While remembered it is registered with the
 * registry, which then saves it through the saver.
 */
class a_2(
    @JvmField var d: Saver<*, *>,
    @JvmField var e: SaveableStateRegistry?,
    @JvmField var f: String,
    @JvmField var g: Any?,
    @JvmField var h: Array<Any?>,
) : SaverScope, RememberObserver {
    /** The registry entry while registered. */
    @JvmField
    var i: SaveableStateRegistry.Entry? = null

    /**
     * Throws if g is null when the provider is asked for a value.
     */
    @Suppress("UNCHECKED_CAST")
    private val valueProvider = { with(d as Saver<Any?, Any>) { save(requireNotNull(g) { "Value should be initialized" }) } }

    /** Registers the value provider under the key (nothing without a registry). */
    fun c() {
        val registry = e
        // Registering a second time while i is still set fails here.
        require(i == null) { "entry($i) is not null" }
        if (registry != null) {
            // The value is saved once up front so that an unsaveable value fails at registration.
            // A null result passes the check.
            val saved = valueProvider()
            require(saved == null || registry.canBeSaved(saved)) { unsaveableMessage(saved) }
            i = registry.registerProvider(f, valueProvider)
        }
    }

    /**
     * With no registry, every value counts as saveable.
     */
    override fun canBeSaved(value: Any): Boolean = e?.canBeSaved(value) ?: true

    override fun onRemembered() = c()

    override fun onForgotten() {
        i?.unregister()
    }

    override fun onAbandoned() {
        i?.unregister()
    }
}
