package app.compose

/** The same composable lambda singleton under the name the shimmer rows use. */
class ComposableLambdaHolder(key: Int, block: Any, tracked: Boolean) :
    app.compose.lambdas.ComposableLambdaHolder(key, block, tracked)
