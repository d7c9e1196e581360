/*
 * Coroutine body that toggles playback by setting the player's playWhenReady to the opposite of
 * the isPlaying value captured at creation. create copies the flag and player onto a new instance
 * for the given continuation, and invoke runs that copy.
 */
package app.player2;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class PlayPauseLambda extends l3.g_2 implements Function2 {
    public final boolean $isPlaying;
    public final ExoPlayer $player;

    public PlayPauseLambda(boolean isPlaying, ExoPlayer exoPlayer, Continuation continuation) {
        super(2, continuation);
        this.$isPlaying = isPlaying;
        this.$player = exoPlayer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayPauseLambda(this.$isPlaying, this.$player, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PlayPauseLambda) create(scope, (Continuation) continuation)).invokeSuspend(f3.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.common.base.n_2.t(obj);
        // The flag is a snapshot taken at creation, so the result depends on the value then, not
        // on the player's current state.
        if (this.$isPlaying) {
            this.$player.setPlayWhenReady(false);
        } else {
            this.$player.setPlayWhenReady(true);
        }
        return f3.l_2.a;
    }
}
