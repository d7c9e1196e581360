/*
 * Supplies the initial value for remembered state holders.
 */
package app.text.annotation

import R.SaveableStateHolderImpl

/**
 * Initial-value factories of remembered state; [kind] numbers the call site. Kind 9 (the only one
 * in use, rememberStateHolder) builds an empty saveable state holder.
 */
class StateHolderFactory(val kind: Int) : () -> Any {
    /**
     * The kind is never consulted, and every call returns a new, empty holder.
     */
    override fun invoke(): Any = SaveableStateHolderImpl()
}
