/*
 * Packs three player actions into one callback. The private constructor stores an action code and
 * two untyped slots, and each public constructor fixes the code and what the slots hold. invoke
 * casts the slots back according to the code, so slot contents and code must agree or a
 * ClassCastException follows. Code 0 toggles or dismisses overlays, code 1 applies an audio track
 * choice through the track selector, and code 2 seeks and records the new position.
 */
package app.player2

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

@Suppress("UNCHECKED_CAST")
class PlayerActions private constructor(
    val actionCode: Int,
    val controlsState: MutableState<Any?>,
    val focusState: MutableState<Any?>,
    val controlsStateHolder: Any,
    val mediaPlayer: Any,
) : (Any?) -> Unit {

    constructor(
        controlsState: MutableState<*>,
        focusState: MutableState<*>,
        controlsVisible: MutableState<*>,
        playerVisible: MutableState<*>,
    ) : this(
        0,
        controlsState as MutableState<Any?>,
        focusState as MutableState<Any?>,
        controlsVisible,
        playerVisible,
    )

    constructor(
        player: ExoPlayer,
        trackSelector: DefaultTrackSelector,
        controlsState: MutableState<*>,
        focusState: MutableState<*>,
    ) : this(
        1,
        controlsState as MutableState<Any?>,
        focusState as MutableState<Any?>,
        player,
        trackSelector,
    )

    constructor(
        player: ExoPlayer,
        controlsState: MutableState<*>,
        positionState: MutableLongState,
        focusState: MutableState<*>,
    ) : this(
        2,
        controlsState as MutableState<Any?>,
        focusState as MutableState<Any?>,
        player,
        positionState,
    )

    override fun invoke(parameter: Any?) {
        when (actionCode) {
            // playerVisible flips only when all three flags are false; otherwise all three are
            // cleared and playerVisible is left alone, so the first press closes what is open and
            // a later press toggles.
            0 -> {
                val controlsVisible = controlsStateHolder as MutableState<Boolean>
                val playerVisible = mediaPlayer as MutableState<Boolean>
                if (!(controlsState.value as Boolean) && !(focusState.value as Boolean) && !controlsVisible.value) {
                    playerVisible.value = !playerVisible.value
                } else {
                    controlsState.value = false
                    focusState.value = false
                    controlsVisible.value = false
                }
            }
            1 -> {
                val player = controlsStateHolder as ExoPlayer
                val trackSelector = mediaPlayer as DefaultTrackSelector
                // A null option ends the call with no state change.
                val audioOption = parameter as AudioOption? ?: return
                val mappedTracks = player.currentTracks
                for (trackGroup in mappedTracks.groups) {
                    // groupIndex is a position in currentTracks.groups, found with indexOf, and
                    // that group must also be an audio group.
                    if (trackGroup.type == C.TRACK_TYPE_AUDIO &&
                        mappedTracks.groups.indexOf(trackGroup) == audioOption.groupIndex
                    ) {
                        val override = TrackSelectionOverride(
                            trackGroup.mediaTrackGroup,
                            audioOption.trackIndex,
                        )
                        // Existing audio overrides are cleared first so that only the chosen track
                        // stays forced.
                        trackSelector.parameters = trackSelector.buildUponParameters()
                            .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                            .addOverride(override)
                            .build()
                        break
                    }
                }
                // Here controlsState holds the chosen AudioOption rather than a Boolean, and it is
                // set even when no group matched.
                controlsState.value = audioOption
                focusState.value = false
            }
            else -> {
                val player = controlsStateHolder as ExoPlayer
                val positionState = mediaPlayer as MutableLongState
                // The parameter must be a non-null Long, used as the seek position in
                // milliseconds.
                val seekPosition = parameter as Long
                controlsState.value = true
                player.seekTo(seekPosition)
                // The position state is written directly so it shows the target before the player
                // reports its own position.
                positionState.longValue = seekPosition
                focusState.value = false
            }
        }
    }
}
