package colorspace

import com.google.common.math.e_2

/**
 * Single-value function over [Constants]: mode 0 passes the input through the owner's
 * bounds before [Constants.clampedTransfer]; any other mode bounds the result of
 * [Constants.rawTransfer].
 */
class TransformLambda(val owner: Constants, val mode: Int) : Function1<Any?, Any?> {
    /**
     * Every mode other than 0 takes the second branch. A non-Number argument throws
     * ClassCastException in both branches.
     */
    override fun invoke(p1: Any?): Any? = when(mode) {
        0 -> {
            val v = (p1 as Number).toDouble()
            val space = owner
            space.clampedTransfer.transform(e_2.n(v, space.min, space.max))
        }
        else -> {
            val v = (p1 as Number).toDouble()
            val space = owner
            e_2.n(space.rawTransfer.transform(v), space.min, space.max)
        }
    }
}
