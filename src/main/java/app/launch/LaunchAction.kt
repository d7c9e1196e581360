package app.launch

/**
 * The channel page's "Ver Señal" action. It has the shape of R.SaveableStateLambda (scope, flag,
 * repository, callback, two flags, variant): variant 2 there sets the flag and launches the
 * subscription check (tv/AccessCheckCoroutine).
 */
typealias LaunchAction = R.SaveableStateLambda
