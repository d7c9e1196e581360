package app.observers

/** The saveable state holder under the name the registry effect uses. */
typealias SaveableHolder = R.SaveableStateHolderImpl
