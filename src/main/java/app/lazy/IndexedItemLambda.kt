package app.lazy

/** The key or content type of a lazy item by index: the caller's selector applied to items[index]. */
typealias IndexedItemLambda = app.compose.ItemTypeLambda
