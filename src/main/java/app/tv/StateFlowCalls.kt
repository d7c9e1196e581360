/*
 * Sets a MutableStateFlow value either unconditionally or by compare-and-set.
 */
package app.tv

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * StateFlow's own update step as its callers use it: a null [expectedState] sets the value
 * (the `value =` setter); otherwise the value is set only while it still equals [expectedState].
 */
internal fun <T> MutableStateFlow<T>.updateState(expectedState: T?, newState: T): Boolean {
    if (expectedState == null) {
        value = newState
        return true
    }
    // compareAndSet compares with equals. False means another writer changed the value first and
    // nothing was set.
    return compareAndSet(expectedState, newState)
}
