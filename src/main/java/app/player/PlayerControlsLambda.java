/*
 * Draws the player screen with a close action built from the hosting PlayerActivity. The outer
 * layer rebuilds the content as a composableLambda under a fixed integer key, so both layers read
 * the same captured fields. Each layer first checks whether Compose allows it to skip.
 */
package app.player;

import app.compose.callbacks.FinishActivityAction;
import app.compose.callbacks.ComposerCompanion;

import com.velnovex.zalvolia.PlayerActivity;

import eldelor.AppTheme;

import app.compose.lambdas.ComposableLambdas;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 draws the player screen from the captured fields. Any other kind wraps a kind 0 copy with
 * the same fields in AppTheme.wrap.
 */
public final class PlayerControlsLambda implements Function2 {

    /**
     * Captured once in the constructor and forwarded unchanged, by position, to
     * PlayerScreens.playerScreen.
     */
    public final int duration;
    public final int kind;
    public final int position;
    public final int progress;
    public final int rating;
    public final PlayerActivity activity;
    public final String genre;
    public final String posterUrl;
    public final String streamUrl;
    public final String summary;
    public final String title;

    public PlayerControlsLambda(
            int duration,
            String genre,
            String summary,
            String streamUrl,
            String posterUrl,
            int position,
            int rating,
            String title,
            int progress,
            PlayerActivity activity,
            int kind) {

        this.kind = kind;
        this.duration = duration;
        this.genre = genre;
        this.summary = summary;
        this.streamUrl = streamUrl;
        this.posterUrl = posterUrl;
        this.position = position;
        this.rating = rating;
        this.title = title;
        this.progress = progress;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object result;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                Number number = (Number) changedArg;
                int changed = number.intValue();
                // Skipping needs the low two changed bits to equal 2 and the composer to report
                // that it may skip. When both hold, the whole group is left as it was.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    result = Unit.INSTANCE;
                } else {
                    // A new FinishActivityAction is built when composer.K(activity) returns true or
                    // composer.g() yields ComposerCompanion.Empty. Otherwise the stored one is
                    // reused.
                    composer.startReplaceGroup(-1358825951);
                    boolean changed2 = composer.changedInstance(this.activity);
                    Object rem = composer.rememberedValue();
                    if (changed2 || rem == ComposerCompanion.Empty) {
                        rem = new FinishActivityAction(3, activity);
                        composer.updateRememberedValue(rem);
                    }
                    Function0 function0 = (Function0) rem;
                    // The replace group must close before playerScreen runs so that the remembered
                    // slot belongs only to this group.
                    composer.endReplaceGroup();
                    // No controller is supplied and the flags are 0, so playerScreen gets the
                    // remembered action as its only callback.
                    PlayerScreens.playerScreen(this.duration, this.genre, this.summary, this.streamUrl, this.posterUrl, this.position, this.rating, this.title, this.progress, function0, null, composer, 0);
                    result = Unit.INSTANCE;
                }
                return result;
            default:
                Composer composer2 = (Composer) composerArg;
                Number number2 = (Number) changedArg;
                int changed3 = number2.intValue();
                // Same skip test as kind 0, applied to the theme layer.
                if ((changed3 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    result = Unit.INSTANCE;
                } else {
                    // The inner copy is forced to kind 0 so the theme wraps the content rather
                    // than itself. The key 1489336905 identifies this lambda across
                    // recompositions.
                    Function2 function2 = ComposableLambdas.composableLambda(1489336905, new PlayerControlsLambda(this.duration, this.genre, this.summary, this.streamUrl, this.posterUrl, this.position, this.rating, this.title, this.progress, this.activity, 0), composer2);
                    boolean changed4 = false;
                    AppTheme.wrap(changed4, function2, composer2, 48);
                    result = Unit.INSTANCE;
                }
                return result;
        }
    }

}
