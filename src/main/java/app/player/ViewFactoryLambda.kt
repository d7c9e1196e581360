/*
 * Groups small Compose callbacks that all read or write one MutableState, with variant choosing
 * the behaviour at call time. They cover DisposableEffect bodies, view factories that supply a
 * player holder's WebView or a blank View, and focus handlers that copy focus flags into the
 * state. They also cover a PlayerView update that applies the stored resize mode and text filters
 * that let only short digit strings through. Each branch casts arg to the type it expects, so the
 * wrong kind of argument for a variant throws ClassCastException.
 */
package app.player

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.media3.ui.PlayerView
import app.home2.NamedIcon
import app.player2.ResizeModeOption
import app.player2.MediaPlayerHolder
import app.profile.ui.ProfileScreenKt.DefaultIndex
import app.profile.ui.initialIndex

/**
 * Callbacks bound to a single [state]; [variant] selects which one runs
 * (view factories, focus listeners, input filters and player updates).
 */
class ViewFactoryLambda(
    val state: MutableState<*>,
    val variant: Int
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(arg: Any?): Any? {
        // The unchecked cast lets every branch write to the state. A value of the wrong type is
        // not caught here, only when a reader casts it back.
        val mutableState = state as MutableState<Any?>
        when (variant) {
            0 -> {
                arg as DisposableEffectScope
                // Hands the state to a DisposeAction, which Compose keeps as this effect's dispose
                // callback.
                return DisposeAction(0, mutableState)
            }
            1 -> {
                val context = arg as Context
                // With no holder yet, an empty View stands in so the factory still returns a view.
                // The WebView keeps its default background, unlike in variant 3 and the fallback.
                val holder = mutableState.value as MediaPlayerHolder?
                return if (holder != null) holder.webView() else View(context)
            }
            2 -> {
                val focusState = arg as FocusState
                // Variants 2, 6, 7, 9, 11 and 13 to 16 store focusState.isFocused; only variant 5
                // stores hasFocus.
                mutableState.value = focusState.isFocused
                return Unit
            }
            3 -> {
                val context = arg as Context
                val holder = mutableState.value as MediaPlayerHolder?
                val view: View
                if (holder != null) {
                    val webView: WebView = holder.webView()
                    view = webView
                    // ARGB colour 0 is fully transparent, so content behind the WebView shows
                    // through.
                    webView.setBackgroundColor(0)
                } else {
                    view = View(context)
                }
                return view
            }
            4 -> {
                val icon = arg as NamedIcon
                mutableState.value = icon
                return Unit
            }
            5 -> {
                val focusState = arg as FocusState
                mutableState.value = focusState.hasFocus
                return Unit
            }
            6 -> {
                val focusState = arg as FocusState
                mutableState.value = focusState.isFocused
                return Unit
            }
            7 -> {
                val focusState = arg as FocusState
                mutableState.value = focusState.isFocused
                return Unit
            }
            8 -> {
                val view = arg as PlayerView
                // Runs on each update, so a new ResizeModeOption in the state is applied to the
                // existing PlayerView. A null or differently typed value throws here.
                view.resizeMode = (mutableState.value as ResizeModeOption).resizeMode
                return Unit
            }
            9 -> {
                val focusState = arg as FocusState
                mutableState.value = focusState.isFocused
                return Unit
            }
            10 -> {
                val text = arg as String
                // Accepts at most four digits
                if (text.length <= 4) {
                    for (i in 0 until text.length) {
                        // Character.isDigit also accepts non-ASCII Unicode digits, and any failing
                        // character leaves the state unchanged. For example "0042" is stored,
                        // while "12a" and "12345" are ignored, and an empty string passes and is
                        // stored.
                        if (!Character.isDigit(text[i])) {
                            return Unit
                        }
                    }
                    val index = DefaultIndex
                    mutableState.value = text
                    return Unit
                }
                return Unit
            }
            11 -> {
                val focusState = arg as FocusState
                mutableState.value = focusState.isFocused
                return Unit
            }
            12 -> {
                val text = arg as String
                // Accepts at most four digits
                if (text.length <= 4) {
                    for (i in 0 until text.length) {
                        if (!Character.isDigit(text[i])) {
                            return Unit
                        }
                    }
                    val index = initialIndex
                    // Same filter as variant 10, and the text is stored as typed, with any leading
                    // zeros kept.
                    mutableState.value = text
                    return Unit
                }
                return Unit
            }
            13 -> {
                val focusState = arg as FocusState
                mutableState.value = focusState.isFocused
                return Unit
            }
            14 -> {
                val focusState = arg as FocusState
                mutableState.value = focusState.isFocused
                return Unit
            }
            15 -> {
                val focusState = arg as FocusState
                mutableState.value = focusState.isFocused
                return Unit
            }
            16 -> {
                val focusState = arg as FocusState
                mutableState.value = focusState.isFocused
                return Unit
            }
            else -> {
                val context = arg as Context
                val holder = mutableState.value as MediaPlayerHolder?
                val view: View
                if (holder != null) {
                    val webView: WebView = holder.webView()
                    view = webView
                    webView.setBackgroundColor(0)
                } else {
                    view = View(context)
                }
                return view
            }
        }
    }
}
