/*
 * Sets where playback of the selected episode should start, from saved series progress. Saved
 * seconds are turned into milliseconds only when the saved episode and season match the current
 * selection; a mismatch, or no saved progress, resets the start to zero. Both the details and the
 * progress are read from live Compose state when the coroutine runs.
 */
package app.detail;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.velnovex.zalvolia.data.model.DbEpisode;
import com.velnovex.zalvolia.data.model.SeriesProgressResponse;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ProgressResumeSync extends l3.g_2 implements Function2 {
    public final MutableState $_details$delegate;
    public final MutableState $progress$delegate;
    public final MutableLongState $startPositionMs$delegate;

    public ProgressResumeSync(MutableState state, MutableState mutableState, MutableLongState mutableLongState, Continuation continuation) {
        super(2, continuation);
        this.$_details$delegate = state;
        this.$progress$delegate = mutableState;
        this.$startPositionMs$delegate = mutableLongState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProgressResumeSync(this.$_details$delegate, this.$progress$delegate, this.$startPositionMs$delegate, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ProgressResumeSync progressResumeSync = (ProgressResumeSync) create((CoroutineScope) obj, (Continuation) obj2);
        Object unit = f3.l_2.a;
        progressResumeSync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.common.base.n_2.t(obj);
        State state = this.$_details$delegate;
        DbEpisode dbEpisode = ((DetailUiState) state.getValue()).getSelectedEpisode();
        SeriesProgressResponse value = (SeriesProgressResponse) this.$progress$delegate.getValue();
        MutableLongState startPosition = this.$startPositionMs$delegate;
        // Resume only when the saved progress belongs to the selected episode and season
        if (dbEpisode != null && value != null) {
            // Example: episode 3 selected in season 2 and progress saying episode 3, season 2 at
            // 95 seconds sets the start to 95000 ms; progress for episode 4 gives 0.
            if (dbEpisode.getEpisodeNumber() == value.getCurrentEpisode()) {
                Integer season = ((DetailUiState) state.getValue()).getSelectedSeason();
                // A null selected season counts as season 0, so it matches only progress whose
                // current season is 0.
                if ((season != null ? season.intValue() : 0) == value.getCurrentSeason()) {
                    // Zero or negative saved seconds on a matching episode leave the start
                    // position as it was rather than setting 0.
                    if (value.getEpisodeProgressSeconds() > 0) {
                        startPosition.setLongValue(value.getEpisodeProgressSeconds() * 1000L);
                    }
                } else {
                    startPosition.setLongValue(0L);
                }
            } else {
                startPosition.setLongValue(0L);
            }
        } else if (dbEpisode != null && value == null) {
            startPosition.setLongValue(0L);
        }
        return f3.l_2.a;
    }
}
