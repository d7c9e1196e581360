/*
 * Holds one shared Q.d_2, created at class initialization from a fixed integer,
 * AnimatedVisibilityContent.INSTANCE and false.
 */
package app.home2;

public abstract class SingletonLambda {

    public static final Q.d_2 instance =
            new Q.d_2(2061106803, AnimatedVisibilityContent.INSTANCE, false);
}
