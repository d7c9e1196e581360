/*
 * Captures the arguments of one EpisodeComponents.episodeCard call (an episode, its index, three
 * flags, a click action and a modifier) and replays the call when invoked with a Composer,
 * returning Unit.
 */
package app.shimmer;

import app.compose.callbacks.ComposeFlags;
import app.lang.UnitValue;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.velnovex.zalvolia.data.model.DbEpisode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EpisodeCardContent implements Function2 {
    public final boolean tertiaryState;
    public final Function0 onClick;
    public final int index;
    public final Modifier modifier;
    public final DbEpisode episode;
    public final boolean primaryState;
    public final boolean secondaryState;

    public EpisodeCardContent(DbEpisode episode, int index, boolean primaryState, boolean secondaryState, boolean tertiaryState, Function0 onClick, Modifier modifier, int changed) {
        this.episode = episode;
        this.index = index;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * Holds the stored change flags of the original call; it is declared after the constructor but
     * assigned there like the other fields.
     */
    public final int changed;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The caller's change int is dropped and bit 0 is forced on the stored flags, so 6 becomes
        // 7 before updateChangedFlags.
        int updateChangedFlags = ComposeFlags.updateChangedFlags(this.changed | 1);
        EpisodeComponents.episodeCard(this.episode, this.index, this.primaryState, this.secondaryState, this.tertiaryState, this.onClick, this.modifier, composer, updateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
