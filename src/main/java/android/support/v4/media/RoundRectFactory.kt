/*
 * Builds an app.geometry RoundRect with one packed corner radius repeated at all four corners, so
 * callers give uniform rounding as a single value.
 */
package android.support.v4.media

import app.geometry.RoundRect

/** RoundRect(left, top, right, bottom, cornerRadius): the same radius at all four corners. */
object RoundRectFactory {
    @JvmStatic
    fun create(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: Long): RoundRect =
        RoundRect(left, top, right, bottom, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
}
