package Q

/** A persistent hash map builder, as putAll checks its argument for one. */
typealias h_2 = util.persistent.PersistentHashMapBuilder<*, *>
