/*
 * Exposes Job's context key as a static field for Java callers.
 */
package coroutines

import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** The context key of a coroutine's Job. */
object JobKeyHolder {
    @JvmField
    val KEY: CoroutineContext.Key<*> = Job
}
