/*
 * A single-pass suspend block that forwards the current query to the media player holder. It calls
 * `applyQuery` only when `enabledState` is true, `queryState` holds a non-null string, and
 * `targetState` holds a holder; otherwise it does nothing. It never suspends.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.tv

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.concurrent.SuspendLambda
import app.player2.MediaPlayerHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class QueryApplyCoroutine(
    private val enabledState: MutableState<Boolean>,
    private val queryState: State<String?>,
    private val targetState: MutableState<MediaPlayerHolder?>,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val queryState = this.queryState
        val targetState = this.targetState
        return QueryApplyCoroutine(enabledState, queryState, targetState, continuation as Continuation<Any?>)
    }

    /**
     * `Unit` is returned whatever `invokeSuspend` yields, since the body has no suspension point.
     */
    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val coroutine = create(coroutineScope, continuation) as QueryApplyCoroutine
        val unit = Unit
        coroutine.invokeSuspend(Result.success(unit))
        return unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        com.google.common.base.n_2.t(result)
        // Each guard short-circuits in order: a disabled flag, a null query or a missing holder
        // all skip the call.
        if (enabledState.value) {
            val query = queryState
            if (query.value != null) {
                val holder = targetState.value
                if (holder != null) {
                    val queryValue = query.value!!
                    holder.applyQuery(queryValue)
                }
            }
        }
        return Unit
    }
}
