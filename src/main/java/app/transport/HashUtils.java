/*
 * Static helpers of three kinds: seed-and-multiply hash steps, StringBuilder concatenations that
 * mix strings with numbers, and short fixed call sequences on a composer, a value holder and a
 * color description. Each helper runs its calls once, in a fixed order, and keeps no state.
 */
package app.transport;

import values.ValueHolder;

import androidx.compose.runtime.ComposerImpl;

import androidx.compose.runtime.Composer;

import colors.Color;

import nodes.ComposeKey;

public abstract class HashUtils {

    /**
     * Each hash step returns (seed + hash of value) * multiplier, and int overflow wraps silently.
     * For example, hashBoolean(0, 31, true) gives 1231 * 31 = 38161. The value's argument position
     * differs from helper to helper.
     */
    public static int hashBoolean(int i, int i2, boolean bl) {
        return (i + Boolean.hashCode(bl)) * i2;
    }

    public static int hashFloat(float f, int i, int i2) {
        return (i + Float.hashCode(f)) * i2;
    }

    /**
     * Here the value comes first and the seed second: hashInt(5, 7, 31) = (7 + 5) * 31 = 372.
     */
    public static int hashInt(int n, int n2, int n3) {
        return (n2 + Integer.hashCode(n)) * n3;
    }

    public static int hashLong(long l, int n, int n2) {
        return (n + Long.hashCode(l)) * n2;
    }

    /**
     * A null string throws NullPointerException.
     */
    public static int hashString(int n, int n2, String string) {
        return (n + string.hashCode()) * n2;
    }

    public static ClassCastException newClassCastException(Object object) {
        // Calling getClass makes a null argument throw NullPointerException instead of returning
        // the exception.
        object.getClass();
        return new ClassCastException();
    }

    /**
     * Each number follows its string: concatIntsAndStrings(1, 2, "a", "b") gives "a1b2".
     */
    public static String concatIntsAndStrings(int n, int n2, String string, String string2) {
        return new StringBuilder(string).append(n)
                .append(string2)
                .append(n2)
                .toString();
    }

    public static String concatIntAndString(int n, String string) {
        return new StringBuilder(string).append(n)
                .toString();
    }

    public static String concatStringIntString(String string, int n, String string2) {
        return new StringBuilder(string).append(n)
                .append(string2)
                .toString();
    }

    public static String concatStringLong(String string, long l) {
        return new StringBuilder(string).append(l)
                .toString();
    }

    public static String appendFloatChar(StringBuilder stringBuilder, float f, char c) {
        stringBuilder.append(f);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    public static String appendStrings(StringBuilder stringBuilder, String string, String string2) {
        stringBuilder.append(string);
        stringBuilder.append(string2);
        return stringBuilder.toString();
    }

    /**
     * Returns the builder itself rather than a string, so callers can keep appending.
     */
    public static StringBuilder buildMixed(int n, int n2, String string, String string2, String string3) {
        return new StringBuilder(string).append(n)
                .append(string2)
                .append(n2)
                .append(string3);
    }

    public static StringBuilder buildWithInt(String string, int n, String string2) {
        return new StringBuilder(string).append(n)
                .append(string2);
    }

    /**
     * Passes each of the five values, in order, to the same check.
     */
    public static void checkAllValid(int n, int n2, int n3, int n4, int n5) {
        com.google.common.math.f_2.g(n);
        com.google.common.math.f_2.g(n2);
        com.google.common.math.f_2.g(n3);
        com.google.common.math.f_2.g(n4);
        com.google.common.math.f_2.g(n5);
    }

    /**
     * updateRememberedValue with n runs before apply with n2 and key; keep this order.
     */
    public static void startKeyedGroup(int n, ComposerImpl composerImpl, int n2, ComposeKey key) {
        composerImpl.updateRememberedValue(n);
        composerImpl.apply(n2, key);
    }

    /**
     * The same two calls in the same order as startKeyedGroup, made through the Composer type
     * instead.
     */
    public static void startKeyedComposerGroup(int n, Composer composer, int n2, ComposeKey key) {
        composer.updateRememberedValue(n);
        composer.apply(n2, key);
    }

    /**
     * Appends the color's description first, then the suffix.
     */
    public static void appendColor(long value, String suffix, StringBuilder sb) {
        sb.append((Object) Color.describe(value));
        sb.append(suffix);
    }

    public static void resetThenSet(ValueHolder holder, long l) {
        // The state is reset before the new value is stored.
        holder.getState().reset();
        holder.set(l);
    }

    /**
     * Throws ClassCastException for any non-null argument; only null passes.
     */
    public static void requireNull(Object object) {
        if (object != null) {
            throw new ClassCastException();
        }
    }
}
