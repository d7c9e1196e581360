/*
 * Runs the click of one list item, where subject, primary and secondary mean different things per
 * variant, so whoever builds it must pass them in the shapes that variant casts to. The avatar
 * variants write into two state holders. The search variant calls back with the result's id, plus
 * its type string for anything that is not a channel.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState
import app.search.SearchResult
import com.velnovex.zalvolia.data.model.ProfileAvatar

class ItemClickAction(
    val subject: Any?,
    val primary: Any?,
    val secondary: Any?,
    val variant: Int,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Variants 0 and 1 both store the avatar's imageUrl and set secondary to false. Any other
        // variant expects subject to be a SearchResult, and a wrong type fails the cast.
        when (variant) {
            0 -> {
                val state = primary as MutableState<String?>
                val imageUrl = (subject as ProfileAvatar).imageUrl
                state.value = imageUrl
                (secondary as MutableState<Boolean>).value = false
            }
            1 -> {
                val state = primary as MutableState<String?>
                val imageUrl = (subject as ProfileAvatar).imageUrl
                state.value = imageUrl
                (secondary as MutableState<Boolean>).value = false
            }
            else -> {
                val result = subject as SearchResult
                val type = result.type
                // A result with id 42 and type "tv_channel" calls primary with 42, while the same
                // id with any other type calls secondary with 42 and that type.
                val id = result.id
                // Channels go to the optional channel callback, everything else to the typed one
                if (type == "tv_channel") {
                    // The channel callback is nullable, and a null one drops the selection without
                    // any effect.
                    val onChannel = primary as ((Int) -> Unit)?
                    onChannel?.invoke(id)
                } else {
                    (secondary as (Int, String) -> Unit).invoke(id, result.type)
                }
            }
        }
    }
}
