/*
 * Gives Java code a static handle on Kotlin's Unit singleton.
 */
package f3;

import kotlin.Unit;

/** kotlin.Unit for the Java lambdas: they return l_2.a (Unit.INSTANCE). */
public final class l_2 {
    public static final Unit a = Unit.INSTANCE;

    private l_2() {
    }
}
