package backconfig

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner

/** A back handler's callback and the lifecycle owner it is registered for. */
class BackHandlerConfig(val lifecycleOwner: LifecycleOwner, val callback: OnBackPressedCallback)
