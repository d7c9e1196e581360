/*
 * Player actions as a Function0 that works on an ExoPlayer together with three Compose state
 * holders. Kind 0 restarts playback from the start. Any other kind jumps ahead ten seconds without
 * going past the duration and keeps the position state in step with the seek.
 */
package app.player;

import app.player2.AnimationComponents;

import androidx.compose.animation.core.Easing;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class SeekAction implements Function0 {

    public final int kind;

    public final MutableState durationState;
    public final MutableState positionState;
    public final MutableState playingState;

    public final ExoPlayer player;

    public SeekAction(
            ExoPlayer player,
            MutableState playingState,
            MutableState positionState,
            MutableState durationState,
            int kind) {

        this.kind = kind;
        this.player = player;
        this.playingState = playingState;
        this.positionState = positionState;
        this.durationState = durationState;
    }

    @Override
    public final Object invoke() {

        switch (this.kind) {

            case 0: { // restart playback from the beginning
                // The three states are set to false, true and 0 before the player is touched.
                this.playingState.setValue(false);
                this.positionState.setValue(true);
                this.durationState.setValue(0);

                // stop() leaves the player idle and keeps its position, so the seek to 0 and
                // prepare() must come before play() for playback to restart.
                player.stop();
                player.seekTo(0);
                player.prepare();
                player.play();

                break;
            }

            default: { // seek 10 seconds forward, clamped to the duration
                // For any kind other than 0, these casts require the position and duration holders
                // to be MutableLongState; otherwise invoke throws ClassCastException.
                MutableLongState position = (MutableLongState) this.positionState;
                MutableLongState duration = (MutableLongState) this.durationState;

                Easing easing = AnimationComponents.emphasizedEasing;

                playingState.setValue(true);

                // A position of 95000 with a duration of 100000 gives 105000, which the check
                // below cuts to 100000.
                long seekTarget = position.getLongValue() + 10000;
                long maxPosition = duration.getLongValue();

                // Only the upper bound is checked, so a duration of 0 makes any forward seek land
                // at 0.
                if (seekTarget > maxPosition) {
                    seekTarget = maxPosition;
                }

                player.seekTo(seekTarget);
                // The state gets the same clamped value that was sent to the player.
                position.setLongValue(seekTarget);
            }
        }

        return Unit.INSTANCE;
    }
}
