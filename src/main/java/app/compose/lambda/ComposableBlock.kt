package app.compose.lambda

import androidx.compose.runtime.Composer

/** A composable body as the callers hold it: invoked with a composer and changed flags. */
typealias ComposableBlock = Function2<Composer, Int, Unit>
