/*
 * Mutable singly linked nodes; next starts null, marking the last node until something links
 * another.
 */
package com.google.common.util.concurrent

/** A node of a future's listener stack: the task, its executor and the next node. */
class c_2(@JvmField val task: Runnable?, @JvmField val executor: java.util.concurrent.Executor?) {
    @JvmField
    var next: c_2? = null
}

/** A node of a future's waiter stack: the waiting thread and the next node. */
class m_2(@JvmField var thread: Thread?) {
    @JvmField
    var next: m_2? = null
}
