package collection

/** A hash set of the androidx collections (the written values a composition records). */
typealias ScatterSet<T> = androidx.collection.MutableScatterSet<T>
