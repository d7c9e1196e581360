package app.lifecycle

/** The scope a lifecycle start/stop effect runs in (LifecycleStartEffect's scope). */
typealias LifecycleEffectHolder = androidx.lifecycle.compose.LifecycleStartStopEffectScope

/** The same scope under the name the lifecycle-effect call of ComposableWrapper uses (Kotlin only). */
typealias LifecycleCallback = androidx.lifecycle.compose.LifecycleStartStopEffectScope
