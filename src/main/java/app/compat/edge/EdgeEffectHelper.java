/*
 * Calls EdgeEffect's distance-based methods and, if a call throws anything, including a missing
 * method, falls back to the older onPull or to a distance of 0.
 */
package app.compat.edge;

import android.widget.EdgeEffect;

public abstract class EdgeEffectHelper {

    public static float pullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        try {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        } catch (Throwable unused) {
            edgeEffect.onPull(deltaDistance, displacement);
            // The fallback still applies the pull but reports no consumed distance.
            return 0.0f;
        }
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        try {
            return edgeEffect.getDistance();
        } catch (Throwable unused) {
            return 0.0f;
        }
    }
}
