/*
 * Holds Composer's Empty sentinel once, so Java code can test remembered slots against it.
 */
package I;

import androidx.compose.runtime.Composer;

/** Composer.Empty: the marker rememberedValue() returns for an empty slot. */
public final class k_2 {
    public static final Object a = Composer.Companion.getEmpty();

    private k_2() {
    }
}
