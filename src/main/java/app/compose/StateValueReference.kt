/*
 * Holds a MutableState so that get() returns its value at the time of the call.
 */
package app.compose

import androidx.compose.runtime.MutableState

class StateValueReference(private val receiver: MutableState<*>) {
    fun get(): Any? = receiver.value
}
