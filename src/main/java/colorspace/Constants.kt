/*
 * Bundles an RGB colour space's two transfer curves with its component range; TransferFunction
 * being a fun interface lets each curve be passed as a lambda.
 */
package colorspace

/** A colour space's transfer function, evaluated on one component value. */
fun interface TransferFunction {
    fun transform(x: Double): Double
}

/**
 * The transfer functions and component range of an RGB colour space, as its clamped transfer
 * lambdas ([TransformLambda]) read them: [clampedTransfer] takes a clamped input (electro-optical),
 * [rawTransfer]'s output is clamped (opto-electronic).
 */
class Constants(
    val clampedTransfer: TransferFunction,
    val rawTransfer: TransferFunction,
    val min: Double,
    val max: Double,
)
