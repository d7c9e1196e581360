package saver

/** A saver built from save and restore functions. */
typealias SaverFunctions = app.api.LambdaSaver
