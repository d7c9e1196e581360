package app.tv

import app.zalvolia.repo.DataRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The repository calls of the subscription check (AccessCheckCoroutine), as its state machine
// makes them: the continuation is passed by hand and COROUTINE_SUSPENDED may come back.

/** The subscription/access check: DataRepository.initialize(), resolving to an AccessCheckResult. */
internal fun DataRepository.checkAccess(continuation: Continuation<Any?>): Any? =
    suspend { initialize() }.startCoroutineUninterceptedOrReturn(continuation)

/** Ends the session of a deleted user: DataRepository.logout() (local session cleared). */
internal fun DataRepository.resetSession(continuation: Continuation<Any?>): Any? =
    suspend { logout() }.startCoroutineUninterceptedOrReturn(continuation)
