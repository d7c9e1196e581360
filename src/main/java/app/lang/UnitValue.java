/*
 * Exposes Kotlin's Unit singleton as a Java constant. The private constructor prevents instances.
 */
package app.lang;

/** kotlin.Unit as the Java lambdas return it: UnitValue.INSTANCE is Unit.INSTANCE. */
public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
