package app.home;

import androidx.compose.runtime.Composer;

import I.ComposeFlags;
import V1.SeriesDetailKt;

import f3.Unit;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Mode 0 draws a series row and mode 1 a movie row. Any other mode draws the action buttons. The
 * fields are reused across modes, so their runtime types depend on mode.
 */
public final class DelegatingComposable implements Function2 {
    public final int mode;
    public final String title;
    public final Object item;
    public final Object items;
    public final Function onClick;
    public final Function0 onAction;

    public DelegatingComposable(String title, g0.e_2 icon, List items, Function1 onClick, Function0 onViewAll, int changed, int mode) {
        this.mode = mode;
        this.title = title;
        this.item = icon;
        this.items = items;
        this.onClick = onClick;
        this.onAction = onViewAll;
    }

    /**
     * This constructor always sets mode 2. It stores label in item, onViewAll in items and
     * onReport in onClick, and invoke casts them back from those same slots.
     */
    public DelegatingComposable(String title, String label, Function0 onAction, Function0 onViewAll, Function0 onReport, int changed) {
        this.mode = 2;
        this.title = title;
        this.item = label;
        this.onAction = onAction;
        this.items = onViewAll;
        this.onClick = onReport;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0: {
                g0.e_2 icon = (g0.e_2) this.item;
                List items = (List) this.items;
                Function1 onClick = (Function1) this.onClick;
                // getClass only null-checks changed. The callee's flags come from the fixed value
                // 7, never from the caller's changed argument.
                changed.getClass();
                int flags = ComposeFlags.updateChangedFlags(7);
                HomeSectionsKt.SeriesRow(title, icon, items, onClick, onAction, (Composer) composer, flags);
                break;
            }
            case 1: {
                g0.e_2 icon = (g0.e_2) this.item;
                List items = (List) this.items;
                Function1 onClick = (Function1) this.onClick;
                changed.getClass();
                int flags2 = ComposeFlags.updateChangedFlags(7);
                HomeSectionsKt.MovieRow(title, icon, items, onClick, onAction, (Composer) composer, flags2);
                break;
            }
            default: {
                String label = (String) this.item;
                Function0 onViewAll = (Function0) this.items;
                Function0 onReport = (Function0) this.onClick;
                changed.getClass();
                // The button call uses the fixed value 1 rather than 7.
                int flags3 = ComposeFlags.updateChangedFlags(1);
                SeriesDetailKt.ActionButtons(title, label, onAction, onViewAll, onReport, (Composer) composer, flags3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
