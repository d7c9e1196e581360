/*
 * Coroutine body that seeks the player to a saved resume position only once. It acts only when
 * resumePosition is positive and the shared seekDone state is false, and it sets that state to
 * true after seeking. Because seekDone is shared, later runs skip the seek, including runs of new
 * instances made by create.
 */
package app.player2;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SeekToResumeLambda extends l3.g_2 implements Function2 {
    public final long $resumePosition;
    public final MutableState $seekDone$delegate;
    public final ExoPlayer $this_apply;

    public SeekToResumeLambda(long resumePosition, ExoPlayer exoPlayer, MutableState seekDone, Continuation continuation) {
        super(2, continuation);
        this.$resumePosition = resumePosition;
        this.$this_apply = exoPlayer;
        this.$seekDone$delegate = seekDone;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SeekToResumeLambda(this.$resumePosition, this.$this_apply, this.$seekDone$delegate, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SeekToResumeLambda) create(scope, (Continuation) continuation)).invokeSuspend(f3.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.common.base.n_2.t(obj);
        long resumePosition = this.$resumePosition;
        if (resumePosition > 0) {
            Object logger = PlayerComposables.logger;
            boolean seekDone = (Boolean) this.$seekDone$delegate.getValue();
            if (!seekDone) {
                // The flag is set only after seekTo returns, so if seekTo throws, the next run
                // tries again.
                this.$this_apply.seekTo(resumePosition);
                this.$seekDone$delegate.setValue(Boolean.TRUE);
            }
        }
        return f3.l_2.a;
    }
}
