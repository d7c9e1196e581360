/*
 * Lets a composable call be replayed later as a Function2 that takes a Composer and a changed
 * flag, which is the shape Compose uses for restartable groups. The three Object slots target,
 * payload and handler hold the call's arguments. Invoke casts them to the types that the branch
 * chosen by kind expects, so a slot holding the wrong type shows up as ClassCastException only
 * when the lambda runs. The constructors differ only in which slot receives which argument. The
 * incoming changed flag is unboxed and then ignored, and each branch derives its flags from the
 * stored changedBits instead.
 */
package app.player;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.compose.callbacks.ComposeFlags;

import androidx.compose.runtime.saveable.SaveableStateHolder;

import app.shimmer.EpisodeComponents;

import app.home.HomeSectionsKt;

import app.tv.ChannelUi;

import com.velnovex.zalvolia.data.model.DbTvChannel;

import androidx.compose.ui.graphics.vector.ImageVector;

import app.compose.lambdas.ComposableLambdaHolder;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {

    /**
     * Changed bits captured from the original call; most branches set bit 0 and pass the result
     * through ComposeFlags.updateChangedFlags.
     */
    public final int changedBits;
    public final Object handler;
    public final Object payload;
    public final Object target;
    public final int kind;

    /**
     * Arguments land in the slots in the order given, so case 0 expects a List, a Function1 and a
     * Function0 in target, payload and handler.
     */
    public ComposableWrapper(
            Object target,
            Object payload,
            Object handler,
            int changedBits,
            int kind) {

        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.handler = handler;
        this.changedBits = changedBits;
    }

    /**
     * Stores barcodeData in handler and onSubmit in payload, the reverse of the first
     * constructor's order. This puts the Function1 where case 0 and the default read it.
     */
    public ComposableWrapper(
            Object stateProvider,
            Object barcodeData,
            Function1 onSubmit,
            int changedBits,
            int kind) {

        this.kind = kind;
        this.target = stateProvider;
        this.handler = barcodeData;
        this.payload = onSubmit;
        this.changedBits = changedBits;
    }

    // Always builds the season selector variant; the last argument is not used
    public ComposableWrapper(
            ArrayList token,
            int changedBits,
            Function1 viewModel,
            Modifier scope,
            int kind) {

        this.kind = 3;
        this.target = token;
        // In this variant changedBits is forwarded to seasonSelector as an ordinary argument, not
        // as composer flags.
        this.changedBits = changedBits;
        this.payload = viewModel;
        this.handler = scope;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlag) {
        switch (this.kind) {
            case 0: {
                List servers = (List) this.target;
                Function1 onServerSelected = (Function1) this.payload;
                Function0 onDismiss = (Function0) this.handler;
                Composer composer2 = (Composer) composer;
                ((Integer) changedFlag).intValue();
                // Bit 0 is set on the stored bits before ComposeFlags.updateChangedFlags sees
                // them.
                PlayerScreens.serverList(
                        servers,
                        onServerSelected,
                        onDismiss,
                        composer2,
                        ComposeFlags.updateChangedFlags(this.changedBits | 1));
                break;
            }

            case 1: {
                ComposableLambdaHolder lambda = (ComposableLambdaHolder) this.target;
                Composer composer2 = (Composer) composer;
                ((Integer) changedFlag).intValue();
                // Unlike the other branches, this one sets bit 0 after
                // ComposeFlags.updateChangedFlags returns, on its result.
                int flags = ComposeFlags.updateChangedFlags(this.changedBits) | 1;
                // Payload and handler are passed through without casts, so their types are
                // whatever the held lambda expects.
                lambda.invokeWith(this.payload, this.handler, composer2, flags);
                break;
            }

            case 2: {
                SaveableStateHolder stateHolder =
                        (SaveableStateHolder) this.target;

                ComposableLambdaHolder lambda =
                        (ComposableLambdaHolder) this.handler;

                Composer composer2 = (Composer) composer;

                ((Integer) changedFlag).getClass();

                int flags =
                        ComposeFlags.updateChangedFlags(this.changedBits | 1);

                // Payload is the key that the state holder saves and restores state under. Handler
                // must be a ComposableLambdaHolder that is also a Function2, since it is cast to
                // both.
                stateHolder.SaveableStateProvider(this.payload, (Function2) lambda, composer2, flags);
                break;
            }

            case 3: {
                ArrayList seasons = (ArrayList) this.target;
                Function1 onSeasonSelected = (Function1) this.payload;
                Modifier modifier = (Modifier) this.handler;
                Composer composer2 = (Composer) composer;
                ((Integer) changedFlag).getClass();
                // The flags come from the fixed value 3073 rather than from changedBits, which
                // already went in as a plain argument.
                EpisodeComponents.seasonSelector(
                        seasons,
                        this.changedBits,
                        onSeasonSelected,
                        modifier,
                        composer2,
                        ComposeFlags.updateChangedFlags(3073));
                break;
            }

            case 4: {
                String title = (String) this.target;
                ImageVector icon = (ImageVector) this.payload;
                Function0 onClick = (Function0) this.handler;
                Composer composer2 = (Composer) composer;
                ((Integer) changedFlag).getClass();
                HomeSectionsKt.SectionHeader(
                        title,
                        icon,
                        onClick,
                        composer2,
                        ComposeFlags.updateChangedFlags(this.changedBits | 1));
                break;
            }

            default: {
                // Reached for kind 5 and above and for negative kinds, so any such value is
                // treated as a channel row.
                DbTvChannel channel = (DbTvChannel) this.target;
                // Here handler holds the Map and payload holds the Function1, the same layout the
                // second constructor produces.
                Map epgAll = (Map) this.handler;
                Function1 onToggleFav = (Function1) this.payload;
                Composer composer2 = (Composer) composer;
                ((Integer) changedFlag).intValue();
                ChannelUi.ChannelRow(
                        channel,
                        epgAll,
                        onToggleFav,
                        composer2,
                        ComposeFlags.updateChangedFlags(this.changedBits | 1));
                break;
            }
        }

        // Unit is returned so the object meets Function2's contract for a composable body.
        return Unit.INSTANCE;
    }

}
