/*
 * Static forwards: one turns an Android key code into a Compose key, the other compares ints for
 * sorting.
 */
package com.google.common.math;

import androidx.compose.ui.input.key.Key_androidKt;

/** Static hand-ons the callers reach under this holder's name. */
public final class f_2 {
    private f_2() {
    }

    /** Key(nativeKeyCode): the Compose key of an Android key code, packed. */
    public static long g(int nativeKeyCode) {
        return Key_androidKt.Key(nativeKeyCode);
    }

    /** compareValues(a, b) for ints (sort comparators). */
    public static int n(int a, int b) {
        // Integer.compare avoids the overflow that a - b would hit for far-apart values.
        return Integer.compare(a, b);
    }
}
