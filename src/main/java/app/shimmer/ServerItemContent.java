/*
 * Replays one of three row calls in a composition, chosen by variant: a DbServer row, a shimmer
 * placeholder block, or a TV server row. Two constructors fill the same five fields, but the
 * placeholder constructor gives those fields different meanings. Invoke therefore reads the fields
 * per variant before calling ServerSelectionComposables.ServerItem, ShimmerComponents.ShimmerBlock
 * or TvScreens.ServerItem.
 */
package app.shimmer;

import androidx.compose.foundation.shape.RoundedCornerShape;
import app.compose.callbacks.ComposeFlags;
import app.lang.UnitValue;
import app.tv.TvScreens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.velnovex.zalvolia.data.model.DbServer;
import com.velnovex.zalvolia.data.model.DbTvServer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ServerItemContent implements Function2 {
    public final int variant;
    public final int flags;
    public final Object subject;
    public final int index;
    public final Object payload;

    /**
     * The caller gives the variant: 0 expects a DbServer subject, and any value other than 0 and 1
     * expects a DbTvServer; flags holds the call's change flags.
     */
    public ServerItemContent(int index, int flags, int variant, Object subject, Function0 onClick) {
        this.variant = variant;
        this.subject = subject;
        this.index = index;
        this.payload = onClick;
        this.flags = flags;
    }

    /**
     * Fixes variant 1; here index carries the change flags and flags carries the trailing int of
     * ShimmerBlock, not a row index.
     */
    public ServerItemContent(Modifier modifier, RoundedCornerShape shape, int index, int flags) {
        this.variant = 1;
        this.subject = modifier;
        this.payload = shape;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                DbServer dbServer = (DbServer) this.subject;
                Function0 onClick = (Function0) this.payload;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is forced on before updateChangedFlags (for example, 2 becomes 3), and the
                // caller's change int is ignored.
                int updateChangedFlags = ComposeFlags.updateChangedFlags(this.flags | 1);
                ServerSelectionComposables.ServerItem(dbServer, this.index, onClick, composer, updateChangedFlags);
                break;
            }
            case 1: {
                Modifier modifier = (Modifier) this.subject;
                RoundedCornerShape shape = (RoundedCornerShape) this.payload;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Uses index as the change value, matching the placeholder constructor, and passes
                // flags through unchanged as the last argument.
                int updateChangedFlags = ComposeFlags.updateChangedFlags(this.index | 1);
                ShimmerComponents.ShimmerBlock(modifier, shape, composer, updateChangedFlags, this.flags);
                break;
            }
            default: {
                DbTvServer dbTvServer = (DbTvServer) this.subject;
                Function0 onClick = (Function0) this.payload;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = ComposeFlags.updateChangedFlags(this.flags | 1);
                TvScreens.ServerItem(dbTvServer, this.index, onClick, composer, updateChangedFlags);
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
