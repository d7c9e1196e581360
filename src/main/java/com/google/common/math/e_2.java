/*
 * Java-callable forwards to Compose, Navigation and Kotlin range functions, so Java code can call
 * composables with its own composer. The composable forwards pass fixed values for the arguments
 * their callers don't supply.
 */
package com.google.common.math;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

/**
 * Static hand-ons the callers reach under this holder's name: composables called with the
 * caller's composer, and coerceIn for each number type.
 */
public final class e_2 {
    private e_2() {
    }

    /** BackHandler(enabled, onBack). */
    public static void a(boolean enabled, Function0 onBack, Composer composer, int changed) {
        // The trailing 0 marks no parameter as defaulted, so enabled and onBack are used as
        // passed.
        BackHandlerKt.BackHandler(enabled, onBack, composer, changed, 0);
    }

    /** LazySaveableStateHolderProvider(content): the lazy layout's saveable-state holder. */
    public static void g(Function3 content, Composer composer, int changed) {
        LazySaveableStateHolderKt.LazySaveableStateHolderProvider(content, composer, changed);
    }

    /**
     * NavHost(navController, "splash"): the app's navigation graph. The transitions come in the
     * callers' order (exit, popEnter, popExit, enter); builder registers the routes.
     */
    public static void i(androidx.navigation.NavHostController navController, kotlin.jvm.functions.Function1 exit,
            kotlin.jvm.functions.Function1 popEnter, kotlin.jvm.functions.Function1 popExit, kotlin.jvm.functions.Function1 enter,
            kotlin.jvm.functions.Function1 builder, Composer composer, int changed) {
        // Reorders the callers' transitions into NavHost's enter, exit, popEnter, popExit order,
        // fixes the start route to splash, and aligns content top-start. The caller's changed bits
        // aren't forwarded; 0 makes NavHost compare its arguments itself.
        androidx.navigation.compose.NavHostKt.NavHost(navController, "splash", androidx.compose.ui.Modifier.Companion,
                androidx.compose.ui.Alignment.Companion.getTopStart(), null, enter, exit, popEnter, popExit, null, builder,
                composer, 0, 0, 0);
    }

    /** Crossfade(targetState, modifier, animationSpec, label, content); a null modifier is Modifier. */
    public static void e(Object targetState, androidx.compose.ui.Modifier modifier,
            androidx.compose.animation.core.FiniteAnimationSpec animationSpec, String label, Function3 content,
            Composer composer, int changed) {
        // The trailing 0 marks no parameter as defaulted, so every argument is taken as passed.
        androidx.compose.animation.CrossfadeKt.Crossfade(targetState,
                modifier != null ? modifier : androidx.compose.ui.Modifier.Companion, animationSpec, label, content,
                composer, changed, 0);
    }

    /** value.coerceIn(min, max) for doubles. */
    public static double n(double value, double min, double max) {
        // Throws IllegalArgumentException when min > max; n(5.0, 0.0, 1.0) gives 1.0.
        return RangesKt.coerceIn(value, min, max);
    }

    /** value.coerceIn(min, max) for floats. */
    public static float o(float value, float min, float max) {
        // The same clamp for floats; o(-2f, 0f, 1f) gives 0f.
        return RangesKt.coerceIn(value, min, max);
    }

    /** value.coerceIn(min, max) for ints. */
    public static int p(int value, int min, int max) {
        // The same clamp for ints; p(7, 0, 5) gives 5.
        return RangesKt.coerceIn(value, min, max);
    }
}
