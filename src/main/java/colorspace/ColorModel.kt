package colorspace

/** The colour model of a colour space (RGB, XYZ, Lab, CMYK). */
typealias ColorModel = androidx.compose.ui.graphics.colorspace.ColorModel
