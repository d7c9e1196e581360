/*
 * Function2 that, when invoked with a Composer, calls PlayerComposables.NextEpisodeLoading with
 * the captured cover URL, video number and total episode count. It passes the value of I.y_2.u(1)
 * as the flags argument.
 */
package app.player2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ErrorDisplayComposable implements Function2 {
    public final String $coverUrl;
    public final int $totalEpisodeCount;
    public final int $video;

    public ErrorDisplayComposable(String coverUrl, int video, int totalEpisodeCount, int changed) {
        this.$coverUrl = coverUrl;
        this.$video = video;
        this.$totalEpisodeCount = totalEpisodeCount;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = I.y_2.u(1);
        PlayerComposables.NextEpisodeLoading(this.$coverUrl, this.$video, this.$totalEpisodeCount, composer, changedFlags);
        return f3.l_2.a;
    }
}
