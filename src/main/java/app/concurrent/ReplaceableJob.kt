package app.concurrent

import kotlinx.coroutines.Job

/** A running call of [ReplaceableJobRunner]: its job and the value its block produced. */
class ReplaceableJob<T>(val job: Job, val value: T)
