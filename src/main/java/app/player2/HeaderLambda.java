/*
 * Restartable wrapper that stores every argument of one PlayerComponents.PlayerScreen call and
 * replays it with the runtime's composer when invoke runs. Two changed-flag ints and a defaults
 * value travel with the arguments, and each is forwarded differently. All fields are final, so any
 * changed argument needs a new instance.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.compose.callbacks.ComposeFlags;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HeaderLambda implements Function2 {

    public final String title;

    public final Map options;

    public final List items;

    public final Function0 onBack;

    public final Modifier modifier;

    /**
     * Six plain int arguments (selectedIndex, groupCount, itemCount, sortOrder, sortMode,
     * viewMode) sit among the others. Swapping any two of them in the constructor call still
     * compiles but silently misroutes them.
     */
    public final int selectedIndex;

    public final String error;

    public final String subtitle;

    public final String selectedGroupId;

    public final String groupName;

    public final int groupCount;

    public final int itemCount;

    public final String category;

    public final int sortOrder;

    /**
     * startPosition is the only long argument and is forwarded unchanged.
     */
    public final long startPosition;

    public final boolean isDetailMode;

    public final Function0 onEnterDetailMode;

    public final boolean isLoading;

    public final Function0 onDetailModeExit;

    public final boolean showList;

    public final String description;

    public final int sortMode;

    public final int viewMode;

    /**
     * changed and changedHigh are the two flag words from the original call. Only changed is ORed
     * with 1 before both go through updateChangedFlags.
     */
    public final int changed;

    public final int changedHigh;

    /**
     * defaults skips updateChangedFlags and is passed on exactly as stored.
     */
    public final int defaults;

    public HeaderLambda(String title, Map options, List items, Function0 onBack, Modifier modifier, int selectedIndex, String error, String subtitle, String selectedGroupId, String groupName, int groupCount, int itemCount, String category, int sortOrder, long startPosition, boolean isDetailMode, Function0 onEnterDetailMode, boolean isLoading, Function0 onDetailModeExit, boolean showList, String description, int sortMode, int viewMode, int changed, int changedHigh, int defaults) {

        this.title = title;
        this.options = options;
        this.items = items;
        this.onBack = onBack;
        this.modifier = modifier;
        this.selectedIndex = selectedIndex;
        this.error = error;
        this.subtitle = subtitle;
        this.selectedGroupId = selectedGroupId;
        this.groupName = groupName;
        this.groupCount = groupCount;
        this.itemCount = itemCount;
        this.category = category;
        this.sortOrder = sortOrder;
        this.startPosition = startPosition;
        this.isDetailMode = isDetailMode;
        this.onEnterDetailMode = onEnterDetailMode;
        this.isLoading = isLoading;
        this.onDetailModeExit = onDetailModeExit;
        this.showList = showList;
        this.description = description;
        this.sortMode = sortMode;
        this.viewMode = viewMode;
        this.changed = changed;
        this.changedHigh = changedHigh;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        Composer it = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The arguments follow field order, then come the composer, both updated flag words and
        // defaults. The runtime's changedArg is unboxed but ignored.
        PlayerComponents.PlayerScreen(this.title, this.options, this.items, this.onBack, this.modifier, this.selectedIndex, this.error, this.subtitle, this.selectedGroupId, this.groupName, this.groupCount, this.itemCount, this.category, this.sortOrder, this.startPosition, this.isDetailMode, this.onEnterDetailMode, this.isLoading, this.onDetailModeExit, this.showList, this.description, this.sortMode, this.viewMode, it, ComposeFlags.updateChangedFlags(this.changed | 1), ComposeFlags.updateChangedFlags(this.changedHigh), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
