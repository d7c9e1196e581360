package sequences

/** The iterator a sequence builder block yields through (Kotlin's iterator { }). */
typealias SequenceBuilderIterator = Iterator<Any?>
