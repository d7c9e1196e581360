/*
 * Routes one stored set of four arguments to one of five composable calls, chosen by an integer
 * variant. Each constructor stores the variant and four values in untyped slots. When invoke is
 * called with a Composer and a change int, it casts the slots to the types its variant expects,
 * builds change flags from a fixed constant, and calls into ProfileList, ProfileSheets,
 * HomeSectionsKt or EpisodeComponents. The variant must match the kinds of values stored, or the
 * casts throw ClassCastException.
 */
package app.shimmer;

import app.compose.callbacks.ComposeFlags;
import app.home.HomeSectionsKt;
import app.lang.UnitValue;
import app.profile.ui.ProfileList;
import app.profile.ui.ProfileSheets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.velnovex.zalvolia.data.model.Profile;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComponentDispatcher implements Function2 {
    /**
     * Picks the branch in invoke: 0, 1, 3 and 4 each name a call, and every other value falls
     * through to ProfileList.ProfileItem.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Typed entry for the profile variants: the text goes to first and the profile to second,
     * which is where case 3 and the default branch read them back.
     */
    public ComponentDispatcher(Profile profile, String text, Function0 function0, Function function, int changed, int variant) {
        this.variant = variant;
        this.second = profile;
        this.first = text;
        this.third = function0;
        this.fourth = function;
    }

    /**
     * Stores the four arguments in slot order; the variant alone decides how invoke reads and
     * casts them.
     */
    public ComponentDispatcher(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int changed, int variant) {
        this.variant = variant;
        this.first = firstArg;
        this.second = secondArg;
        this.third = thirdArg;
        this.fourth = fourthArg;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // In every branch the caller's change int is unboxed and discarded; only the branch's own
        // constant reaches updateChangedFlags.
        switch (this.variant) {
            case 4: {
                Function0 firstAction = (Function0) this.first;
                Function0 secondAction = (Function0) this.second;
                Function0 thirdAction = (Function0) this.third;
                Function0 fourthAction = (Function0) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // All four slots are Function0 here and are passed to ProfileActions in slot
                // order.
                int updateChangedFlags = ComposeFlags.updateChangedFlags(1);
                ProfileList.ProfileActions(firstAction, secondAction, thirdAction, fourthAction, composer, updateChangedFlags);
                break;
            }
            case 3: {
                Profile profile = (Profile) this.second;
                String text = (String) this.first;
                Function0 firstAction = (Function0) this.third;
                Function0 secondAction = (Function0) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The profile-based branches pass 385 to updateChangedFlags, where the other
                // branches pass 1.
                int updateChangedFlags = ComposeFlags.updateChangedFlags(385);
                ProfileSheets.ProfileDetailSheet(profile, text, firstAction, secondAction, composer, updateChangedFlags);
                break;
            }
            case 1: {
                String title = (String) this.first;
                String icon = (String) this.second;
                List list = (List) this.third;
                Function0 action = (Function0) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = ComposeFlags.updateChangedFlags(1);
                HomeSectionsKt.GenreCard(title, icon, list, action, composer, updateChangedFlags);
                break;
            }
            case 0: {
                String firstText = (String) this.first;
                String secondText = (String) this.second;
                String thirdText = (String) this.third;
                Modifier modifier = (Modifier) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = ComposeFlags.updateChangedFlags(1);
                EpisodeComponents.characterCard(firstText, secondText, thirdText, modifier, composer, updateChangedFlags);
                break;
            }
            // Any variant other than 0, 1, 3 and 4, including 2, renders ProfileList.ProfileItem
            // with the same slot layout as case 3, except that the fourth slot is cast to
            // Function1.
            default: {
                Profile profile = (Profile) this.second;
                String text = (String) this.first;
                Function0 action = (Function0) this.third;
                Function1 callback = (Function1) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = ComposeFlags.updateChangedFlags(385);
                ProfileList.ProfileItem(profile, text, action, callback, composer, updateChangedFlags);
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
