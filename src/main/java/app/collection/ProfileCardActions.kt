package app.collection

import androidx.compose.runtime.saveable.SaveableStateRegistry

/** The live registry of each key of a saveable state holder (R.SaveableStateHolderImpl.registries). */
typealias ProfileCardActions = MutableMap<Any?, SaveableStateRegistry>
