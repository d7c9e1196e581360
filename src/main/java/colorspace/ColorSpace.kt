/*
 * Defines the base for color spaces: the constructor rejects an empty name or an id outside
 * -1..63, subclasses supply per-component ranges, conversion to another space or to packed RGB,
 * and luminance, and equality and hashing both use id, name and model.
 */
package colorspace

import androidx.compose.ui.graphics.colorspace.ColorModel

/**
 * A named color space, identified by an id and a color model.
 */
public abstract class ColorSpace(
    public val id: Int,
    public val name: String,
    public val model: ColorModel
) {
    public open val isWideGamut: Boolean
        get() = false

    init {
        require(name.isNotEmpty()) {
            "The name of a color space cannot be null and must contain at least 1 character"
        }
        // Both checks throw IllegalArgumentException from the constructor, so an id of 64 or an
        // empty name stops any subclass from being built.
        require(id in -1..63) {
            "The id must be between -1 and 63"
        }
    }

    public abstract fun getMinValue(component: Int): Float

    public abstract fun getMaxValue(component: Int): Float

    public abstract fun convert(r: Float, g: Float, b: Float, a: Float, destination: ColorSpace): Long

    public abstract fun toPackedRgb(r: Float, g: Float, b: Float): Long

    public abstract fun getLuminance(r: Float, g: Float, b: Float): Float

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps instances of two different subclasses unequal even when
        // id, name and model all match.
        if (other == null || this::class != other::class) return false

        other as ColorSpace

        if (id != other.id) return false
        if (name != other.name) return false

        return model == other.model
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + with(ColorModel) { model.hashCode() }
        result = 31 * result + id
        return result
    }

    final override fun toString(): String = "$name (id=$id, model=$model)"
}
