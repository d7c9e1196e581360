package app.backhandler

/** A back handler's current action (what NavigationCallback runs when back completes). */
class BackAction(var onBack: () -> Unit)

/** What a back callback goes back from: the destination's route, if any. */
class BackCallbackInfo(val route: String?)
