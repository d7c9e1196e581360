package app.transport

/** The layout node's compound-key setter holder (i2.d_2) under the name the profile grids import. */
typealias d_2 = i2.d_2
