/*
 * Tracks saved UI state per key in two maps. savedStates holds the maps restored for keys or left
 * behind by keys off screen, and registries holds the live registry of each key on screen. saveAll
 * merges both for StateSaver, which rebuilds a holder from the merged map with no live registries.
 */
package R

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver

/**
 * A saveable state holder (what rememberStateHolder remembers): the saved states of the keys not
 * on screen and the live registry of each key on screen. Saving it gathers both.
 */
class SaveableStateHolderImpl(
    val savedStates: MutableMap<Any?, Map<String, List<Any?>>> = mutableMapOf(),
) {
    val registries: MutableMap<Any?, SaveableStateRegistry> = mutableMapOf()

    /** The parent registry, read again on every composition. */
    var stateRegistry: SaveableStateRegistry? = null

    /** Saved states plus the current state of every live registry; empty states are dropped. */
    fun saveAll(): MutableMap<Any?, Map<String, List<Any?>>> {
        // The map is copied, so saving never alters savedStates itself.
        val map = savedStates.toMutableMap()
        registries.forEach { (key, registry) ->
            val state = registry.performSave()
            // A live key's fresh save replaces its stored state, and an empty save removes the
            // key, so nothing is restored for it.
            if (state.isEmpty()) map.remove(key) else map[key] = state
        }
        return map
    }

    companion object {
        /** Saves the holder as its map of states and restores a holder from such a map. */
        val StateSaver: Saver<SaveableStateHolderImpl, Map<Any?, Map<String, List<Any?>>>> = Saver(
            save = { it.saveAll() },
            restore = { SaveableStateHolderImpl(it.toMutableMap()) },
        )
    }
}
