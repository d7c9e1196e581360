/*
 * Tests the shared colour-space base through a minimal subclass and a gamma-2 set of transfer
 * constants. Transfer index 0 clamps its input before applying the clamped transfer, and index 1
 * applies the raw transfer and clamps its output. Equality and hashing follow id, name and model,
 * and the constructor rejects an out-of-range id or an empty name.
 */
package colorspace

import androidx.compose.ui.graphics.colorspace.ColorModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The clamped transfer functions and the identity rules of a colour space. */
class ColorSpaceTest {

    /**
     * Every conversion returns zero, so only the base class's checks and identity are exercised.
     */
    private class Space(id: Int, name: String, model: ColorModel) : ColorSpace(id, name, model) {
        override fun getMinValue(component: Int) = 0f
        override fun getMaxValue(component: Int) = 1f
        override fun convert(r: Float, g: Float, b: Float, a: Float, destination: ColorSpace) = 0L
        override fun toPackedRgb(r: Float, g: Float, b: Float) = 0L
        override fun getLuminance(r: Float, g: Float, b: Float) = 0f
    }

    // Gamma 2 in both directions, over the range 0..1.
    private val constants = Constants(
        clampedTransfer = { x -> x * x },
        rawTransfer = { x -> Math.sqrt(x) * 2 },
        min = 0.0,
        max = 1.0,
    )

    @Test
    fun transferFunctionsClampToTheRange() {
        val electroOptical = TransformLambda(constants, 0)
        // 0.5 lies in range, so it is simply squared.
        assertEquals(0.25, electroOptical(0.5) as Double, 1e-9)
        // The input is clamped before the transfer: 3 counts as 1, -2 as 0.
        assertEquals(1.0, electroOptical(3) as Double, 1e-9)
        assertEquals(0.0, electroOptical(-2f) as Double, 1e-9)

        val optoElectronic = TransformLambda(constants, 1)
        // The output is clamped after the transfer: 2 * sqrt(0.16) = 0.8, 2 * sqrt(0.81) = 1.8 -> 1.
        assertEquals(0.8, optoElectronic(0.16) as Double, 1e-9)
        assertEquals(1.0, optoElectronic(0.81) as Double, 1e-9)
    }

    @Test
    fun spacesAreIdentifiedByClassIdNameAndModel() {
        val srgb = Space(0, "sRGB", ColorModel.Rgb)
        assertEquals(srgb, Space(0, "sRGB", ColorModel.Rgb))
        assertEquals(srgb.hashCode(), Space(0, "sRGB", ColorModel.Rgb).hashCode())
        // The same name and model with another id make a different space.
        assertNotEquals(srgb, Space(1, "sRGB", ColorModel.Rgb))
        assertNotEquals(srgb, Space(0, "sRGB", ColorModel.Xyz))
        // The text form is the name, then id and model in parentheses.
        assertEquals("sRGB (id=0, model=Rgb)", srgb.toString())
    }

    @Test(expected = IllegalArgumentException::class)
    fun idOutsideTheRangeIsRejected() {
        // Ids 0 and 1 pass, but 64 does not.
        Space(64, "wide", ColorModel.Rgb)
    }

    @Test(expected = IllegalArgumentException::class)
    fun emptyNameIsRejected() {
        Space(1, "", ColorModel.Rgb)
    }
}
