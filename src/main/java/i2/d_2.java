/*
 * Sets a layout node property from plain code: the hash is stored in the current slot, then setter
 * is scheduled to apply value to the node.
 */
package i2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** The compound key hash written to a new or changed layout node. */
public final class d_2 {
    private d_2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void q(int hash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(hash);
        composer.apply(value, setter);
    }
}
