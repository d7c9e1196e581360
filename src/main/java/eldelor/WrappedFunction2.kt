/*
 * Adapts three different callbacks to one two-argument function, chosen by mode. Modes 0 and 1
 * treat the first argument as the Compose Composer, forward the wrapped lambda and flag to a
 * rendering call, and return Unit. Any other mode treats the arguments as an accumulated
 * CoroutineContext and one element, and returns that context with the element added.
 */
package eldelor

import androidx.compose.runtime.Composer
import com.google.common.math.e_2
import app.compose.callbacks.ComposeFlags
import androidx.compose.runtime.internal.ComposableLambda
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CopyableThreadContextElement

/**
 * mode decides the casts: 0 expects a ComposableLambda, 1 a Function0, and anything else the
 * context ref with a CoroutineContext and an Element.
 */
class WrappedFunction2 private constructor(private val mode: Int, private val flag: Boolean, private val target: Any) : Function2<Any?, Any?, Any?> {

    /**
     * This constructor always yields mode 2; the other one takes its mode from the caller.
     */
    constructor(contextRef: Ref.ObjectRef<CoroutineContext>, flag: Boolean) : this(2, flag, contextRef)

    // The third argument is not used.
    constructor(flag: Boolean, function: Function<*>, unusedFlags: Int, mode: Int) : this(mode, flag, function)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val f = target as ComposableLambda
                val composer = p1 as Composer
                val changed = ComposeFlags.updateChangedFlags(49)
                AppTheme.render(flag, f, composer, changed)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val f = target as Function0<Unit>
                val composer = p1 as Composer
                val changed = ComposeFlags.updateChangedFlags(1)
                e_2.a(flag, f, composer, changed)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val f = target as Ref.ObjectRef<CoroutineContext>
                val context = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Ordinary elements are added unchanged. For a copyable element whose key is
                // absent from the ref, flag chooses between its child copy and the element itself.
                // If the ref holds a matching element, the two are merged and the key is removed
                // from the ref, so a later element with that key is treated as unmatched.
                return if (element !is CopyableThreadContextElement<*>) context.plus(element) else {
                if (f.element[element.key] == null) {
                    val copiedElement = if (flag) element.copyForChild() else element
                    context.plus(copiedElement)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val merged = (element as CopyableThreadContextElement<Any?>).mergeForChild(f.element[element.key]!!)
                    f.element = f.element.minusKey(element.key)
                    context.plus(merged)
                }
            }
            }
        }
        return Unit
    }
}
