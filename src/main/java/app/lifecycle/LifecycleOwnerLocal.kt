/*
 * Looks up, once and lazily, the composition local that supplies a LifecycleOwner by reading it
 * through reflection from compose-ui. If that lookup fails or returns no local, it falls back to a
 * new local whose default throws when read without a provided value.
 */
package app.lifecycle

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

object LifecycleOwnerLocal {
    @get:JvmName("lookedUpLifecycleOwner")
    private val lifecycleOwner by lazy {
        try {
            val clazz = LifecycleOwner::class.java.classLoader!!.loadClass(
                "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt"
            )
            val method = clazz.getMethod("getLocalLifecycleOwner")
            val annotations = method.annotations
            // A getter marked deprecated is treated like a missing one, so the fallback local is
            // used instead.
            val isDeprecated = annotations.any { it is Deprecated }
            if (isDeprecated) null else {
                @Suppress("UNCHECKED_CAST")
                method.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
            }
        } catch (t: Throwable) {
            null
        } ?: staticCompositionLocalOf<LifecycleOwner> {
            error("LocalLifecycleOwner not found. Ensure compose-ui is on the classpath")
        }
    }

    fun getLifecycleOwner() = lifecycleOwner
}
