/*
 * One Compose content-lambda class serves several slots, chosen by kind. Odd kinds build a top
 * bar, and for its navigation slot they create a new instance of this class with the kind one
 * lower and the same onClick. The back button that the even kind draws therefore fires the
 * callback held by the top-bar lambda. Every branch either emits its content through the passed
 * composer or calls skipToGroupEnd, and each returns Unit.
 */
package app.profile.ui;

import androidx.compose.material3.IconButtons;
import androidx.compose.material3.TopBarDefaults;
import androidx.compose.material3.TopBars;
import androidx.compose.runtime.Composer;

import app.composition.ComposeLambdas;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentSlotLambda implements Function2 {
    /**
     * Selects the branch in invoke. Any value other than 0 to 4 takes the default branch, which
     * builds the manage-profiles top bar.
     */
    public final int kind;
    /**
     * Click callback for the back button. A top-bar instance forwards it unchanged into the
     * back-button instance it creates.
     */
    public final Function0 onClick;

    public ContentSlotLambda(Function0 onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    /**
     * changedArg holds the changed flags as a Number. The body is skipped only
     * when the low two bits of the flags equal 2 and the composer says it may skip; otherwise the
     * content is emitted.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        final Function0 function0 = this.onClick;
        // Even kinds draw a back button, odd kinds a top bar using the back button of the kind before them.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    IconButtons.iconButton(function0, null, false, null, CreateProfileLambdas.CreateBackIconLambda, composer, 196608, 30);
                    return unit;
                }
                // Skipping lets the composer keep what this group emitted last time instead of
                // calling iconButton again.
                composer.skipToGroupEnd();
                return unit;
            case 1:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // The navigation slot is a kind-0 instance wrapped by ComposeLambdas.remember
                    // under a fixed key for this branch. The bar colors come from
                    // TopBarDefaults.colors applied to ProfileScreensKt.colorError.
                    TopBars.topBar(CreateProfileLambdas.CreateTitleLambda, null, ComposeLambdas.remember(1976821657, new ContentSlotLambda(function0, 0), composer2), null, 0.0f, null, TopBarDefaults.colors(ProfileScreensKt.colorError, composer2), composer2, 390);
                    return unit;
                }
                composer2.skipToGroupEnd();
                return unit;
            case 2:
                Composer composer3 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    IconButtons.iconButton(function0, null, false, null, EditProfileLambdas.EditBackIconLambda, composer3, 196608, 30);
                    return unit;
                }
                composer3.skipToGroupEnd();
                return unit;
            case 3:
                Composer composer4 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    // Same shape as kind 1, but with the edit-profile title, a kind-2 back button
                    // and ProfileScreenKt.ShadowColor.
                    TopBars.topBar(EditProfileLambdas.EditTitleLambda, null, ComposeLambdas.remember(864734460, new ContentSlotLambda(function0, 2), composer4), null, 0.0f, null, TopBarDefaults.colors(ProfileScreenKt.ShadowColor, composer4), composer4, 390);
                    return unit;
                }
                composer4.skipToGroupEnd();
                return unit;
            case 4:
                Composer composer5 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer5.getSkipping()) {
                    IconButtons.iconButton(function0, null, false, null, ManageProfilesLambdas.ManageProfilesBackLambda, composer5, 196608, 30);
                    return unit;
                }
                composer5.skipToGroupEnd();
                return unit;
            default:
                Composer composer6 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer6.getSkipping()) {
                    // Same shape again, with the manage-profiles title, a kind-4 back button and
                    // ProfileScreensKt2.backgroundColor.
                    TopBars.topBar(ManageProfilesLambdas.ManageProfilesTitleLambda, null, ComposeLambdas.remember(-862098874, new ContentSlotLambda(function0, 4), composer6), null, 0.0f, null, TopBarDefaults.colors(ProfileScreensKt2.backgroundColor, composer6), composer6, 390);
                    return unit;
                }
                composer6.skipToGroupEnd();
                return unit;
        }
    }
}
