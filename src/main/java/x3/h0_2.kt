package x3

/** Shrunk name of kotlinx.coroutines.Job. */
typealias h0_2 = kotlinx.coroutines.Job
