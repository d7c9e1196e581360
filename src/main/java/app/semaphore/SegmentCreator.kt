/*
 * Builds each SemaphoreSegment from id and prev with 0 as the third argument; instance is the
 * shared creator.
 */
package app.semaphore

class SegmentCreator : Function2<Long, SemaphoreSegment, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)

    companion object {
        val instance = SegmentCreator()
    }
}
