package app.errors

/** Thrown by a `when` over an enum that met none of its branches. */
typealias UnmatchedBranchException = kotlin.NoWhenBranchMatchedException
