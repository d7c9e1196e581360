/*
 * Runs an access check as a resumable state machine and turns its outcome into Compose state
 * flags. `invokeSuspend` calls `repository.checkAccess`, clears `loadingState`, then acts on the
 * result's status ordinal: it sets `successState` or `errorState`, or it resets the session and
 * calls `onDone`. `label` holds the resume point: 0 at start, 1 after `checkAccess`, 2 after
 * `resetSession`.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.tv

import androidx.compose.runtime.MutableState
import app.concurrent.SuspendLambda
import app.errors.UnmatchedBranchException
import app.intrinsics.CoroutineSingletons
import app.zalvolia.repo.AccessCheckResult
import app.zalvolia.repo.DataRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AccessCheckCoroutine(
    private val repository: DataRepository,
    private val onDone:
    Function0<Any?>,
    private val loadingState: MutableState<Boolean>,
    private val successState: MutableState<in Boolean>,
    private val errorState: MutableState<in Boolean>,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    // Resume point of the state machine
    var label = 0

    /**
     * A new instance is built with the same captured states and the given continuation, so each
     * launch starts at label 0.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val successState = this.successState
        val errorState = this.errorState
        return AccessCheckCoroutine(repository, onDone, loadingState, successState, errorState, continuation as Continuation<Any?>)
    }

    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        return (create(coroutineScope, continuation) as AccessCheckCoroutine).invokeSuspend(Result.success(Unit))
    }

    /**
     * `getOrThrow` rethrows a failure from a suspended repository call before any state is
     * touched.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        var outcome: Any? = result.getOrThrow()
        val currentLabel = this.label
        val repository = this.repository
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (currentLabel) {
            0 -> {
                com.google.common.base.n_2.t(outcome)
                // The label is set before the call, so a suspended `checkAccess` resumes in branch
                // 1 with its result as `outcome`.
                this.label = 1
                outcome = repository.checkAccess(this)
                if (outcome === suspended) return suspended
            }

            1 -> com.google.common.base.n_2.t(outcome)
            // Resumed after a suspended `resetSession`: only `onDone` runs, and the status
            // handling below is skipped.
            2 -> {
                com.google.common.base.n_2.t(outcome)
                onDone()
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val accessResult = outcome as AccessCheckResult
        val screensMarker = TvScreens.initMarker
        // Loading is cleared before the status branch, so every handled status, including the
        // reset path, ends the loading indicator.
        loadingState.value = false
        // For example, ordinal 0 sets success, 1 and 3 set error, and 2 resets the session; any
        // other ordinal throws.
        when (accessResult.status.ordinal) {
            0 -> successState.value = true
            1 -> errorState.value = true
            2 -> {
                // Label 2 is set first, so if the reset suspends, the resume lands in branch 2,
                // which calls `onDone`.
                this.label = 2
                if (repository.resetSession(this) === suspended) return suspended
                // This is reached only when `resetSession` finished without suspending.
                onDone()
            }

            3 -> errorState.value = true
            else -> throw UnmatchedBranchException()
        }
        return Unit
    }
}
