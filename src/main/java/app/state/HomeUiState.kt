package app.state

/** The set of keys a dispose branch of R.DisposeEffectResult removes from. */
typealias HomeUiState = MutableSet<Any?>
