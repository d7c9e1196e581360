package app.errors

/** Thrown when a when-branch that must match matches nothing. */
typealias NoBranchException = kotlin.NoWhenBranchMatchedException
