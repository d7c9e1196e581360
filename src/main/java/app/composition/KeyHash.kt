package app.composition

import androidx.compose.runtime.Composer
import app.compose.keys.CompositeKeyHelper

/** Stores a layout node's compound key hash and applies it to the node. */
fun applyKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
    CompositeKeyHelper.apply(hash, composer, applied, setter)
