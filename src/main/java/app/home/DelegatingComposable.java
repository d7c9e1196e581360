/*
 * Adapts a title, icon, item list and two callbacks into a Function2 that draws one home content
 * row when invoked with a Composer and a changed value.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.compose.callbacks.ComposeFlags;

import kotlin.Unit;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Mode 0 draws a series row and mode 1 a movie row. The fields are reused across modes, so their
 * runtime types depend on mode.
 */
public final class DelegatingComposable implements Function2 {
    public final int mode;
    public final String title;
    public final Object item;
    public final Object items;
    public final Function onClick;
    public final Function0 onAction;

    /**
     * The icon, list and click callback are stored under general field types, and changed is
     * dropped. invoke casts them back, so other runtime types cause a ClassCastException on the
     * first invoke.
     */
    public DelegatingComposable(String title, ImageVector icon, List items, Function1 onClick, Function0 onViewAll, int changed, int mode) {
        this.mode = mode;
        this.title = title;
        this.item = icon;
        this.items = items;
        this.onClick = onClick;
        this.onAction = onViewAll;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Modes other than 0 and 1 draw nothing and just return Unit.
        switch (this.mode) {
            case 0: {
                ImageVector icon = (ImageVector) this.item;
                List items = (List) this.items;
                Function1 onClick = (Function1) this.onClick;
                // changed is only checked for null here. The flags passed to the row come from a
                // constant, so the caller's changed bits are not forwarded.
                changed.getClass();
                int flags = ComposeFlags.updateChangedFlags(7);
                HomeSectionsKt.SeriesRow(title, icon, items, onClick, onAction, (Composer) composer, flags);
                break;
            }
            case 1: {
                ImageVector icon = (ImageVector) this.item;
                List items = (List) this.items;
                Function1 onClick = (Function1) this.onClick;
                changed.getClass();
                int flags2 = ComposeFlags.updateChangedFlags(7);
                HomeSectionsKt.MovieRow(title, icon, items, onClick, onAction, (Composer) composer, flags2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
