/*
 * Routes three stored arguments to one of eight composable calls chosen by an integer variant,
 * covering home, profile, account, server and channel content. The four constructors differ only
 * in which slot each argument lands in, so that invoke can read a fixed slot layout for each
 * variant. Invoke then casts the slots, builds change flags from a constant and makes the call. A
 * slot holding the wrong type for its variant makes the cast throw ClassCastException.
 */
package app.shimmer;

import app.compose.callbacks.ComposeFlags;
import app.home.HomeSectionsKt;
import app.home.HomeViewModel;
import app.home2.HomeScreenKt;
import app.home2.NamedIcon;
import app.lang.UnitValue;
import app.profile.ui.AccountScreen;
import app.profile.ui.ProfileSheets;
import app.tv.ChannelUi;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableDispatcher implements Function2 {
    /**
     * Cases 0 to 6 each name one call; any other value falls through to ChannelUi.CategorySection.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public ComposableDispatcher(Object firstArg, Object secondArg, Object thirdArg, int changed, int variant) {
        this.variant = variant;
        this.first = firstArg;
        this.second = secondArg;
        this.third = thirdArg;
    }

    /**
     * Puts the second argument in third and the Function in second: for case 2, new
     * ComposableDispatcher(vm, content, items, c, 2) stores first=vm, third=content and
     * second=items, and invoke passes them back to HomeContent as (vm, content, items).
     */
    public ComposableDispatcher(Object firstArg, Object thirdArg, Function secondArg, int changed, int variant) {
        this.variant = variant;
        this.first = firstArg;
        this.third = thirdArg;
        this.second = secondArg;
    }

    // The trailing boolean only selects this overload, which stores the first two arguments in swapped slots.
    public ComposableDispatcher(Object secondArg, Object firstArg, Function thirdArg, int changed, int variant, boolean reordered) {
        // With new ComposableDispatcher(title, list, cb, c, v, true), second holds title and first
        // holds list, so the default branch calls CategorySection(title, list, cb).
        this.variant = variant;
        this.second = secondArg;
        this.first = firstArg;
        this.third = thirdArg;
    }

    /**
     * Fixes the variant at 5; the slots are arranged so that new ComposableDispatcher(a, b, c,
     * changed) reaches ProfileManagementScreen as (a, b, c).
     */
    public ComposableDispatcher(Function0 secondArg, Function1 thirdArg, Function0 firstArg, int changed) {
        this.variant = 5;
        this.second = secondArg;
        this.third = thirdArg;
        this.first = firstArg;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // As in the other dispatchers, the caller's change int is unboxed and ignored, and each
        // branch passes its own constant to updateChangedFlags.
        switch (this.variant) {
            case 6: {
                // Reads second before first, so AccountContent receives the slots in the order
                // second, first, third.
                Function0 firstAction = (Function0) this.second;
                Function0 secondAction = (Function0) this.first;
                Function0 thirdAction = (Function0) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = ComposeFlags.updateChangedFlags(1);
                AccountScreen.AccountContent(firstAction, secondAction, thirdAction, composer, updateChangedFlags);
                break;
            }
            case 5: {
                Function0 firstAction = (Function0) this.second;
                Function1 callback = (Function1) this.third;
                Function0 secondAction = (Function0) this.first;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = ComposeFlags.updateChangedFlags(1);
                ProfileSheets.ProfileManagementScreen(firstAction, callback, secondAction, composer, updateChangedFlags);
                break;
            }
            case 4: {
                List list = (List) this.first;
                NamedIcon namedIcon = (NamedIcon) this.second;
                Function1 callback = (Function1) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // NavigationRail is the only branch here that passes 7 rather than 1.
                int updateChangedFlags = ComposeFlags.updateChangedFlags(7);
                HomeScreenKt.NavigationRail(list, namedIcon, callback, composer, updateChangedFlags);
                break;
            }
            case 3: {
                // ErrorContent reads the three slots in plain order, matching the first
                // constructor.
                String message = (String) this.first;
                Function0 action = (Function0) this.second;
                Modifier modifier = (Modifier) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = ComposeFlags.updateChangedFlags(1);
                HomeSectionsKt.ErrorContent(message, action, modifier, composer, updateChangedFlags);
                break;
            }
            case 2: {
                HomeViewModel homeViewModel = (HomeViewModel) this.first;
                Function2 content = (Function2) this.third;
                Function3 itemContent = (Function3) this.second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = ComposeFlags.updateChangedFlags(1);
                HomeSectionsKt.HomeContent(homeViewModel, content, itemContent, composer, updateChangedFlags);
                break;
            }
            case 1: {
                String firstText = (String) this.first;
                // With the second constructor, (firstText, secondText, action) lands in first,
                // third and second, so TileCard receives them in the order given.
                String secondText = (String) this.third;
                Function0 action = (Function0) this.second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = ComposeFlags.updateChangedFlags(1);
                HomeSectionsKt.TileCard(firstText, secondText, action, composer, updateChangedFlags);
                break;
            }
            case 0: {
                List list = (List) this.first;
                // The same slot pattern applies here: the second constructor given (list,
                // callback, action) reaches ServerSelectionSheet in that order.
                Function1 callback = (Function1) this.third;
                Function0 action = (Function0) this.second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = ComposeFlags.updateChangedFlags(1);
                ServerSelectionComposables.ServerSelectionSheet(list, callback, action, composer, updateChangedFlags);
                break;
            }
            // Covers every variant not listed, including negative values.
            default: {
                String title = (String) this.second;
                List list = (List) this.first;
                Function1 callback = (Function1) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = ComposeFlags.updateChangedFlags(1);
                ChannelUi.CategorySection(title, list, callback, composer, updateChangedFlags);
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
