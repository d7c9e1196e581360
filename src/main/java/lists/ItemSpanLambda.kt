package lists

/** The lazy list's key selector by index (same shape as app.compose.ItemTypeLambda). */
typealias ItemSpanLambda = app.compose.ItemTypeLambda
