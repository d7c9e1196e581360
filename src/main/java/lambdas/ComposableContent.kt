package lambdas

import androidx.compose.runtime.Composer

/** A composable body as the code holds it: invoked with a composer and changed flags. */
typealias ComposableContent = Function2<Composer, Int, Unit>
