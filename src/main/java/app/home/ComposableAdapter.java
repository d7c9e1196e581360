/*
 * Wraps one of three home section composables as a Function2 that is invoked with a Composer and a
 * changed value. The mode picks the section, and the stored icon, list and two callbacks are
 * passed through unchanged.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.compose.callbacks.ComposeFlags;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableAdapter implements Function2 {
    public final int mode;
    public final ImageVector item;
    public final List items;
    public final Function1 onSelect;
    public final Function0 onRetry;

    /**
     * The changed argument is accepted but never stored, and the two callbacks land in onSelect
     * and onRetry in the order given.
     */
    public ComposableAdapter(ImageVector iconVec, List items, Function1 onClick, Function0 onViewAll, int changed, int mode) {
        this.mode = mode;
        this.item = iconVec;
        this.items = items;
        this.onSelect = onClick;
        this.onRetry = onViewAll;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                // getClass acts only as a null check, so a null changed value throws
                // NullPointerException. The flags handed on come from a constant, not from
                // changed.
                changed.getClass();
                int p = ComposeFlags.updateChangedFlags(7);
                HomeSectionsKt.FavoritesSection(item, items, onSelect, onRetry, (Composer) composer, p);
                break;
            case 1:
                changed.getClass();
                int p2 = ComposeFlags.updateChangedFlags(7);
                HomeSectionsKt.MyListSection(item, items, onSelect, onRetry, (Composer) composer, p2);
                break;
            default:
                changed.getClass();
                int p3 = ComposeFlags.updateChangedFlags(7);
                HomeSectionsKt.RecentlyAddedSection(item, items, onSelect, onRetry, (Composer) composer, p3);
                break;
        }
        return Unit.INSTANCE;
    }
}
