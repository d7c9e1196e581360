package app.lifecycle

/** The scope a lifecycle start/stop effect runs in (LifecycleStartEffect's scope). */
typealias LifecycleEffectHolder = androidx.lifecycle.compose.LifecycleStartStopEffectScope
