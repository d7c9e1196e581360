package app.semaphore

/**
 * A segment of a semaphore's queue of waiters: its id, the segment before it and the number of
 * pointers to it (what the segment creators build from the previous segment).
 */
class SemaphoreSegment(val id: Long, val prev: SemaphoreSegment?, val pointers: Int)
