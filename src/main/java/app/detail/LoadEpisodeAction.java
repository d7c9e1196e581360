/*
 * Switches playback to an adjacent episode, chosen by classId: 0 moves to the next episode and any
 * other value to the previous one. Both branches publish the target's title and numbers, mark
 * loading and reset the last seen time. They then replace the media player, clear the pending
 * state and launch a coroutine effect that works from the same shared Compose states. The effect
 * differs by branch: UrlLoadEffect for next and UrlResolveEffect for previous.
 */
package app.detail;

import kotlin.Unit;
import app.player2.MediaPlayerHolder;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import x3.CoroutineBuilders;

public final class LoadEpisodeAction implements Function0 {
    /**
     * Selects the branch in invoke; only 0 is tested, so every other value takes the
     * previous-episode path.
     */
    public final int classId;
    public final Activity $activityContext;
    public final Context $context;
    public final MutableState $pendingUrl;
    public final MutableState $askLanguage;
    public final MutableLongState $lastSeenTime;
    public final MutableState $player;
    public final MutableState $language;
    public final MutableIntState $nextEpisode;
    public final MutableIntState $nextSeason;
    public final MutableState $languageResult;
    public final MutableState $pendingLoaded;
    public final MutableState $nextTitle;
    public final MutableState $loadingNext;
    public final CoroutineScope $scope;
    public final DetailViewModel this$0;

    /**
     * Arguments are assigned by position, not by name: the first MutableState becomes nextTitle,
     * then the two MutableIntStates become season and then episode, and so on through askLanguage.
     * Callers must pass the states in exactly this order.
     */
    public LoadEpisodeAction(DetailViewModel playerViewModel, Context context, CoroutineScope coroutineScope, MutableState mutableState, MutableIntState mutableIntState, MutableIntState mutableIntState2, MutableState mutableState2, MutableLongState mutableLongState, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, Activity activity, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, int i) {
        this.classId = i;
        this.this$0 = playerViewModel;
        this.$context = context;
        this.$scope = coroutineScope;
        this.$nextTitle = mutableState;
        this.$nextSeason = mutableIntState;
        this.$nextEpisode = mutableIntState2;
        this.$loadingNext = mutableState2;
        this.$lastSeenTime = mutableLongState;
        this.$player = mutableState3;
        this.$pendingLoaded = mutableState4;
        this.$pendingUrl = mutableState5;
        this.$activityContext = activity;
        this.$language = mutableState7;
        this.$languageResult = mutableState8;
        this.$askLanguage = mutableState9;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        CoroutineScope coroutineScope = this.$scope;
        DetailViewModel playerViewModel = this.this$0;
        Context context = this.$context;
        MutableState mutableState = this.$nextTitle;
        MutableIntState mutableIntState = this.$nextSeason;
        MutableIntState mutableIntState2 = this.$nextEpisode;
        MutableState mutableState2 = this.$loadingNext;
        MutableLongState mutableLongState = this.$lastSeenTime;
        MutableState mutableState3 = this.$player;
        MutableState mutableState4 = this.$pendingLoaded;
        MutableState mutableState5 = this.$pendingUrl;
        Activity activity = this.$activityContext;
        MutableState mutableState7 = this.$language;
        MutableState mutableState8 = this.$languageResult;
        MutableState mutableState9 = this.$askLanguage;
        switch (i) {
            case 0:
                // When there is no next episode, the title becomes null and season and episode
                // become 0, yet loading still goes through all the remaining steps.
                NextEpisodeInfo nextEpisodeInfoFindNextEpisode = playerViewModel.findNextEpisode();
                mutableState.setValue(nextEpisodeInfoFindNextEpisode != null ? nextEpisodeInfoFindNextEpisode.title : null);
                mutableIntState.setIntValue(nextEpisodeInfoFindNextEpisode != null ? nextEpisodeInfoFindNextEpisode.seasonNumber : 0);
                mutableIntState2.setIntValue(nextEpisodeInfoFindNextEpisode != null ? nextEpisodeInfoFindNextEpisode.episodeNumber : 0);
                // loadingNext is set true here, and the effect launched below receives this same
                // state object.
                mutableState2.setValue(Boolean.TRUE);
                mutableLongState.setLongValue(0L);
                // The old holder is released before its state is overwritten, so only the new
                // holder stays referenced; an empty state skips the release.
                MediaPlayerHolder mediaPlayerHolderValue = (MediaPlayerHolder) mutableState3.getValue();
                if (mediaPlayerHolderValue != null) {
                    mediaPlayerHolderValue.release();
                }
                mutableState3.setValue(new MediaPlayerHolder(context));
                // pendingLoaded is set to false and pendingUrl is cleared before the launch, so the
                // effect starts from a reset state.
                mutableState4.setValue(Boolean.FALSE);
                mutableState5.setValue(null);
                // The effect receives the view model and the activity, plus the language, pending
                // URL, pending loaded, loading, language result and ask-language states.
                CoroutineBuilders.launch$default(coroutineScope, null, new UrlLoadEffect(playerViewModel, activity, mutableState7, mutableState5, mutableState4, mutableState2, mutableState8, mutableState9, null), 3);
                break;
            default:
                // Repeats the case 0 steps, using findPreviousEpisode and launching
                // UrlResolveEffect instead of UrlLoadEffect; a null result likewise gives a null
                // title and 0 for season and episode.
                NextEpisodeInfo nextEpisodeInfoFindPreviousEpisode = playerViewModel.findPreviousEpisode();
                mutableState.setValue(nextEpisodeInfoFindPreviousEpisode != null ? nextEpisodeInfoFindPreviousEpisode.title : null);
                mutableIntState.setIntValue(nextEpisodeInfoFindPreviousEpisode != null ? nextEpisodeInfoFindPreviousEpisode.seasonNumber : 0);
                mutableIntState2.setIntValue(nextEpisodeInfoFindPreviousEpisode != null ? nextEpisodeInfoFindPreviousEpisode.episodeNumber : 0);
                mutableState2.setValue(Boolean.TRUE);
                mutableLongState.setLongValue(0L);
                MediaPlayerHolder mediaPlayerHolderValue2 = (MediaPlayerHolder) mutableState3.getValue();
                if (mediaPlayerHolderValue2 != null) {
                    mediaPlayerHolderValue2.release();
                }
                mutableState3.setValue(new MediaPlayerHolder(context));
                mutableState4.setValue(Boolean.FALSE);
                mutableState5.setValue(null);
                CoroutineBuilders.launch$default(coroutineScope, null, new UrlResolveEffect(playerViewModel, activity, mutableState7, mutableState5, mutableState4, mutableState2, mutableState8, mutableState9, null), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
