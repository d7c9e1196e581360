/*
 * Implements one Compose callback whose behaviour is set by keyType at construction and which
 * reads and writes a single shared MutableState. Type 0 handles key events and latches the state
 * to true on Enter or D-pad keys. Types 1 and 2 copy the value of FocusState.b() into the state.
 * Any other type edits a digit string of up to four characters from key events. Key-event branches
 * return a Boolean telling the caller whether the event was consumed, and focus branches return
 * Unit.
 */
package app.player2

import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * state holds a Boolean for keyType 0, the FocusState.b() value for 1 and 2, and a String for
 * every other type; a mismatch fails at a cast inside invoke.
 */
class KeyHandler(
    private val state: MutableState<Any>,
    private val keyType: Int,
) : (Any?) -> Any {
    override fun invoke(param: Any?): Any = when (keyType) {
        0 -> {
            // The wrapped Android KeyEvent is taken from the Compose event so its keyCode can be
            // compared with the platform KEYCODE constants.
            val keyEvent = (param as androidx.compose.ui.input.key.KeyEvent).a
            // Once the state is true, every later event returns false and is left to other
            // handlers, so the latch fires only once; an event for which l0.c_2.u does not return
            // 1 is passed on the same way.
            if (state.value as Boolean || l0.c_2.u(keyEvent) != 1) {
                false
            } else {
                when (keyEvent.keyCode) {
                    // Example: Enter with the state false sets it to true and returns true; a
                    // second Enter then returns false.
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER -> {
                        state.value = true
                        true
                    }
                    // The four D-pad directions and the centre key latch the state exactly as
                    // Enter does.
                    KeyEvent.KEYCODE_DPAD_UP,
                    KeyEvent.KEYCODE_DPAD_DOWN,
                    KeyEvent.KEYCODE_DPAD_LEFT,
                    KeyEvent.KEYCODE_DPAD_RIGHT,
                    KeyEvent.KEYCODE_DPAD_CENTER -> {
                        state.value = true
                        true
                    }
                    else -> false
                }
            }
        }
        // Focus callbacks return Unit because no consumed flag is expected here.
        1 -> {
            val focusState = param as FocusState
            state.value = focusState.b()
            Unit
        }
        // Identical to type 1.
        2 -> {
            val focusState = param as FocusState
            state.value = focusState.b()
            Unit
        }
        else -> {
            val keyEvent = (param as androidx.compose.ui.input.key.KeyEvent).a
            // Uses the same l0.c_2.u check as type 0, so events it rejects are not consumed and
            // leave the string unchanged.
            if (l0.c_2.u(keyEvent) != 1) {
                false
            } else {
                // The converted keyCode is compared in turn with the l0.a_2 entries below through
                // l0.a_2.a.
                val key = com.google.common.math.f_2.g(keyEvent.keyCode)
                // Digit keys append to the entry (at most 4 characters), the other key removes from it
                when {
                    l0.a_2.a(key, l0.a_2.v) -> {
                        // Removing from an empty string does nothing but still returns true, so
                        // the key is consumed; for example "123" becomes "12".
                        if ((state.value as String).length > 0) {
                            state.value = (state.value as String).dropLast(1)
                        }
                        true
                    }
                    l0.a_2.a(key, l0.a_2.j) -> {
                        // The length check caps the entry at four characters: "1234" stays "1234"
                        // on a further digit, yet true is still returned.
                        if ((state.value as String).length < 4) {
                            state.value = "${state.value as String}0"
                        }
                        true
                    }
                    l0.a_2.a(key, l0.a_2.k) -> {
                        if ((state.value as String).length < 4) {
                            state.value = "${state.value as String}1"
                        }
                        true
                    }
                    l0.a_2.a(key, l0.a_2.l) -> {
                        if ((state.value as String).length < 4) {
                            state.value = "${state.value as String}2"
                        }
                        true
                    }
                    l0.a_2.a(key, l0.a_2.m) -> {
                        if ((state.value as String).length < 4) {
                            state.value = "${state.value as String}3"
                        }
                        true
                    }
                    l0.a_2.a(key, l0.a_2.n) -> {
                        if ((state.value as String).length < 4) {
                            state.value = "${state.value as String}4"
                        }
                        true
                    }
                    l0.a_2.a(key, l0.a_2.o) -> {
                        if ((state.value as String).length < 4) {
                            state.value = "${state.value as String}5"
                        }
                        true
                    }
                    l0.a_2.a(key, l0.a_2.p) -> {
                        if ((state.value as String).length < 4) {
                            state.value = "${state.value as String}6"
                        }
                        true
                    }
                    l0.a_2.a(key, l0.a_2.q) -> {
                        if ((state.value as String).length < 4) {
                            state.value = "${state.value as String}7"
                        }
                        true
                    }
                    l0.a_2.a(key, l0.a_2.r) -> {
                        if ((state.value as String).length < 4) {
                            state.value = "${state.value as String}8"
                        }
                        true
                    }
                    l0.a_2.a(key, l0.a_2.s) -> {
                        if ((state.value as String).length < 4) {
                            state.value = "${state.value as String}9"
                        }
                        true
                    }
                    else -> false
                }
            }
        }
    }
}
