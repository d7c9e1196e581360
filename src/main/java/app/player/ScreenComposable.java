/*
 * Provides a composable body with two variants chosen by index. Index 0 builds the navigation
 * host: it remembers four transition callbacks and a graph builder in the composer's slots, then
 * passes them with the NavHostController to com.google.common.math.e_2.i. Any other index
 * remembers a ScopedRepositoryAction and uses it as the click handler of a TextButton whose
 * content is AccountLambdas.LogoutButtonLambda. The untyped owner and onDone fields hold different
 * types in each variant.
 */
package app.player;

import app.zalvolia.repo.DataRepository;
import app.compose.callbacks.ScopedRepositoryAction;
import app.profile.ui.AccountLambdas;
import app.session.SessionStore;
import app.text.annotation.TransitionLambda;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenComposable implements Function2 {
    public final int index;
    public final Object owner;
    public final DataRepository dataSource;
    public final Object onDone;

    /**
     * For index 0, owner must be a NavHostController and onDone a SessionStore. For any other
     * index, owner must be a CoroutineScope and onDone a Function0. Wrong types fail with a
     * ClassCastException inside invoke.
     */
    public ScreenComposable(Object owner, DataRepository dataRepository, Object onDone, int index) {
        this.index = index;
        this.owner = owner;
        this.dataSource = dataRepository;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        int i2 = this.index;

        Object unit = f3.l_2.a;

        Composer composer = (Composer) obj;

        int intValue;

        CoroutineScope coroutineScope2;

        Function0 function0;


        switch (i2) {
            case 0:
                // The second argument carries the composer's call flags as a Number.
                intValue = ((Number) obj2).intValue();

                SessionStore sessionStore = (SessionStore) this.onDone;
                NavHostController navController = (NavHostController) this.owner;

                // When the low two bits are 2 and the composer reports that it may skip, nothing
                // in this variant runs and the remembered values stay as they were.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Each startReplaceGroup is matched by an endReplaceGroup, and each group key
                    // is a fixed, distinct number. This keeps each remembered value in the same
                    // slot on every pass; removing or reordering a start or end call would
                    // misalign the slots.
                    composer.startReplaceGroup(1910714462);
                    Object obj4 = composer.rememberedValue();

                    // Marker for an empty remembered slot
                    Object hVar = I.k_2.a;
                    if (obj4 == hVar) {
                        // The transition callbacks are created only on the first pass, when the
                        // slot is empty, and are reused after that.
                        obj4 = new TransitionLambda(27);
                        composer.updateRememberedValue(obj4);
                    }
                    Function1 exitTransition = (Function1) obj4;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(1910724132);
                    Object obj7 = composer.rememberedValue();

                    if (obj7 == hVar) {
                        obj7 = new TransitionLambda(28);
                        composer.updateRememberedValue(obj7);
                    }
                    Function1 popEnterTransition = (Function1) obj7;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(1910734115);
                    Object hVar2 = composer.rememberedValue();

                    if (hVar2 == hVar) {
                        hVar2 = new TransitionLambda(29);
                        composer.updateRememberedValue(hVar2);
                    }
                    Function1 popExitTransition = (Function1) hVar2;

                    composer.endReplaceGroup();
                    composer.startReplaceGroup(1910744031);
                    Object obj5 = composer.rememberedValue();
                    if (obj5 == hVar) {
                        // The enter transition is fetched once from NavGraphLambda and then reused
                        // from the slot.
                        obj5 = NavGraphLambda.INSTANCE.getNavHostEnterTransition();
                        composer.updateRememberedValue(obj5);
                    }
                    Function1 enterTransition = (Function1) obj5;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(1910765666);

                    boolean l1 = composer.changed(navController);
                    DataRepository repository = this.dataSource;
                    // The non-short-circuit | makes all three changed calls run on every pass, so
                    // the composer compares each value each time instead of stopping at the first
                    // change.
                    boolean changed = l1 | composer.changed(repository) | composer.changed(sessionStore);
                    Object anon = composer.rememberedValue();

                    // The graph builder is rebuilt whenever the controller, repository or session
                    // store differs from the last pass, so the graph never holds stale references.
                    if (changed || anon == hVar) {
                        anon = new AppContentLambda(navController, repository, sessionStore, 0);
                        composer.updateRememberedValue(anon);
                    }
                    Function1 graphBuilder = (Function1) anon;
                    composer.endReplaceGroup();
                    com.google.common.math.e_2.i(
                            navController,
                            exitTransition,
                            popEnterTransition,
                            popExitTransition,
                            enterTransition,
                            graphBuilder,
                            composer,
                            115015728
                    );
                }
                return unit;

            default:

                intValue = ((Number) obj2).intValue();

                function0 = (Function0) this.onDone;
                coroutineScope2 = (CoroutineScope) this.owner;

                // This variant uses the same skip test on its own flags as index 0.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(-1221939178);

                    boolean l2 = composer.changed(coroutineScope2);
                    DataRepository repository2 = this.dataSource;
                    // changedInstance compares the callback by reference. Passing a newly created
                    // lambda on each pass therefore rebuilds the action every time.
                    boolean changed2 = l2 | composer.changed(repository2) | composer.changedInstance(function0);
                    Object kVar = composer.rememberedValue();

                    // The action is rebuilt when the scope, the repository or the callback
                    // changes, or when the slot is still empty.
                    if (changed2 || kVar == I.k_2.a) {
                        kVar = new ScopedRepositoryAction(coroutineScope2, repository2, function0, 4);
                        composer.updateRememberedValue(kVar);
                    }

                    Function0 function02 = (Function0) kVar;
                    composer.endReplaceGroup();
                    // The remembered action becomes the TextButton's click handler, so a click
                    // runs the ScopedRepositoryAction built with the current scope, repository and
                    // callback.
                    ButtonKt.TextButton(function02, null, false, null, null, null, null, null, null, (Function3) AccountLambdas.LogoutButtonLambda, composer, 805306368, 510);
                }
                return unit;
        }
    }
}
