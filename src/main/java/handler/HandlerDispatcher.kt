/*
 * Implemented by dispatchers that expose the Handler they post to.
 */
package handler

import android.os.Handler

/** A dispatcher that posts its work through a main-thread handler. */
interface HandlerDispatcher {
    val handler: Handler
}
