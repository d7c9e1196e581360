package app.options

/** The options of an image request a coil mapper receives. */
typealias Options = coil.request.Options
