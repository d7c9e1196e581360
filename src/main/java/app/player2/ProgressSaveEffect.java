/*
 * Cleanup that runs when a player effect is disposed. It reports a stop for positive content ids,
 * saves watch progress unless skipProgressSave is set, and then releases the ExoPlayer. Position
 * and duration come from the player first; when the player reports zero or less, the values fall
 * back to the captured MutableLongState values. The save is handed to SaveProgressLambda on
 * GlobalScope with the IO dispatcher, so it can outlive the disposed screen. Every value the save
 * needs is read here before the player is released.
 */
package app.player2;

import android.content.Context;
import android.util.Log;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import app.analytics.Analytics;
import app.zalvolia.repo.DataRepository;

public final class ProgressSaveEffect implements DisposableEffectResult {
    public final int $contentId;
    public final String $category;
    public final MutableLongState $duration;
    public final MutableState $episodeName$delegate;
    public final MutableState $episodeNumber$delegate;
    public final ExoPlayer $exoPlayer;
    public final Context $context;
    public final MutableLongState $currentPosition;
    public final boolean $skipProgressSave;
    public final String $posterPath;
    public final MutableState $season;
    public final String $backdropPath;
    public final int $totalSeasons;
    public final String $streamTitle;

    public ProgressSaveEffect(int contentId, boolean skipProgressSave, ExoPlayer exoPlayer, String category, Context context, MutableLongState currentPosition, MutableLongState duration, String streamTitle, String posterPath, String backdropPath, int totalSeasons, MutableState season, MutableState episodeNumber, MutableState episodeName) {
        this.$contentId = contentId;
        this.$skipProgressSave = skipProgressSave;
        this.$exoPlayer = exoPlayer;
        this.$category = category;
        this.$context = context;
        this.$currentPosition = currentPosition;
        this.$duration = duration;
        this.$streamTitle = streamTitle;
        this.$posterPath = posterPath;
        this.$backdropPath = backdropPath;
        this.$totalSeasons = totalSeasons;
        this.$season = season;
        this.$episodeNumber$delegate = episodeNumber;
        this.$episodeName$delegate = episodeName;
    }

    @Override
    public final void dispose() {
        long duration;
        int contentId = this.$contentId;
        // Only positive ids report a stop; the same test gates the save below.
        if (contentId > 0) {
            Analytics.INSTANCE.reportStop();
        }
        if (!this.$skipProgressSave) {
            long currentPosition = this.$exoPlayer.getCurrentPosition();
            long playerDuration = this.$exoPlayer.getDuration();
            // A non-positive player position falls back to the last value tracked in the captured
            // state.
            if (currentPosition <= 0) {
                currentPosition = this.$currentPosition.getLongValue();
            }
            long positionMs = currentPosition;
            // getDuration returns C.TIME_UNSET, a negative value, while the duration is unknown,
            // and this test catches that case too.
            if (playerDuration <= 0) {
                duration = this.$duration.getLongValue();
            } else {
                duration = playerDuration;
            }
            // A save needs both a positive content id and a positive position; the duration may
            // still be 0.
            if (contentId <= 0 || positionMs <= 0) {
                Log.w("VideoPlayer", "Skipping progress save: contentId=" + contentId + ", durationMs=" + duration + ", progressMs=" + positionMs);
            } else {
                // Example: a position of 125400 ms and a duration of 2700500 ms become 125 and
                // 2700 seconds; integer division drops the fraction, and a duration of zero or
                // less stays 0.
                int positionSec = (int) (positionMs / 1000);
                int durationSec = duration > 0 ? (int) (duration / 1000) : 0;
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
                // The launch does not wait for the save, so the release below runs straight away;
                // the repository is built from the captured context.
                x3.CoroutineBuilders.launch(kotlinx.coroutines.GlobalScope.INSTANCE, dispatcher, new SaveProgressLambda(this.$category, new DataRepository(this.$context), this.$contentId, this.$streamTitle, this.$posterPath, this.$backdropPath, durationSec, positionSec, this.$totalSeasons, this.$season, this.$episodeNumber$delegate, this.$episodeName$delegate, null), 2);
            }
        }
        // Release comes last because the position and duration reads above need the live player.
        this.$exoPlayer.release();
    }
}
