/*
 * Reads a job's parent handle, a member kotlinx keeps internal, hence the file-wide suppressions
 * and opt-in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package coroutines

import kotlinx.coroutines.JobSupport

/** A job's link to its parent (JobSupport.parentHandle), read as the flow context check does. */
object JobSupportImpl {
    @JvmField
    val PARENT_HANDLE = ParentHandleField()

    class ParentHandleField {
        // The job must be a JobSupport; any other object, or null, fails the cast.
        fun get(job: Any?): Any? = (job as JobSupport).parentHandle
    }
}
