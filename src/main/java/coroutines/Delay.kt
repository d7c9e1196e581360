package coroutines

/** kotlinx.coroutines.delay under the import the profile timers use. */
suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
