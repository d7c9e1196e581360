package app.errors

/** Thrown by a compiled `when` over an enum that met none of its branches. */
typealias UnmatchedBranchException = kotlin.NoWhenBranchMatchedException
