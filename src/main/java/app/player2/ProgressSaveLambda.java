/*
 * Coroutine body that runs only when the captured contentId differs from the value in
 * currentEpisodeIndex and episodeCount is positive. It then closes out the previous item and
 * records the new one. It reports the old position and duration in seconds if both are positive,
 * reports a stop, and zeroes the four shared position and duration states. It then saves the new
 * item's details through Analytics.saveProgress and finally stores contentId in
 * currentEpisodeIndex. That last write means a repeated run with the same contentId does nothing.
 */
package app.player2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import app.analytics.Analytics;

public final class ProgressSaveLambda extends l3.g_2 implements Function2 {
    public final String $category;
    public final int $contentId;
    public final MutableIntState $currentEpisodeIndex;
    public final MutableLongState $currentPosition;
    public final MutableLongState $duration;
    public final int $episodeCount;
    public final String $episodeName;
    public final MutableLongState $lastKnownDuration;
    public final MutableLongState $lastKnownPosition;
    public final int $seasonNumber;
    public final String $seriesId;
    public final int $sourceType;
    public final String $title;
    public final String $url;

    public ProgressSaveLambda(int contentId, int episodeCount, String title, String url, String category, String seriesId, int sourceType, String episodeName, int seasonNumber, MutableIntState currentEpisodeIndex, MutableLongState currentPosition, MutableLongState duration, MutableLongState lastKnownPosition, MutableLongState lastKnownDuration, Continuation continuation) {
        super(2, continuation);
        this.$contentId = contentId;
        this.$episodeCount = episodeCount;
        this.$title = title;
        this.$url = url;
        this.$category = category;
        this.$seriesId = seriesId;
        this.$sourceType = sourceType;
        this.$episodeName = episodeName;
        this.$seasonNumber = seasonNumber;
        this.$currentEpisodeIndex = currentEpisodeIndex;
        this.$currentPosition = currentPosition;
        this.$duration = duration;
        this.$lastKnownPosition = lastKnownPosition;
        this.$lastKnownDuration = lastKnownDuration;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProgressSaveLambda(this.$contentId, this.$episodeCount, this.$title, this.$url, this.$category, this.$seriesId, this.$sourceType, this.$episodeName, this.$seasonNumber, this.$currentEpisodeIndex, this.$currentPosition, this.$duration, this.$lastKnownPosition, this.$lastKnownDuration, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ProgressSaveLambda) create(scope, (Continuation) continuation)).invokeSuspend(f3.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.common.base.n_2.t(obj);
        Object logger = PlayerComposables.logger;
        // The index is read when the body runs, not when it is created, so it sees the updates
        // made by earlier runs.
        int currentIndex = this.$currentEpisodeIndex.getIntValue();
        int contentId = this.$contentId;
        // An episodeCount of 0 or less skips every step, including the index update, so the index
        // keeps its old value.
        if (contentId != currentIndex && this.$episodeCount > 0) {
            {
                // These states are read before they are cleared below; for example, 90500 ms of
                // 1800000 ms is reported as 90 and 1800 seconds.
                long pos = this.$currentPosition.getLongValue();
                long dur = this.$duration.getLongValue();
                if (pos > 0 && dur > 0) {
                    Analytics.INSTANCE.reportProgress((int) (pos / 1000), (int) (dur / 1000));
                }
            }

            {
                Analytics.INSTANCE.reportStop();
            }

            {
                // Zeroing comes after the report so the old values are sent first, and before the
                // save so code reading these states afterwards starts the new item from zero.
                this.$currentPosition.setLongValue(0L);
                this.$duration.setLongValue(0L);
                this.$lastKnownPosition.setLongValue(0L);
                this.$lastKnownDuration.setLongValue(0L);
            }

            {
                Analytics.INSTANCE.saveProgress(this.$episodeCount, this.$title, this.$url, this.$category, this.$seriesId, this.$sourceType, this.$contentId, this.$episodeName, this.$seasonNumber);
            }

            // Written last, so the guard above keeps passing until every earlier step has
            // completed without throwing.
            this.$currentEpisodeIndex.setIntValue(contentId);
        }
        return f3.l_2.a;
    }
}
