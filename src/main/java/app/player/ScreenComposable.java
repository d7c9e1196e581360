package app.player;

import app.zalvolia.repo.DataRepository;
import app.compose.callbacks.ScopedRepositoryAction;
import app.profile.ui.AccountLambdas;
import app.session.SessionStore;
import app.text.annotation.TransitionLambda;

import androidx.compose.material3.C0_2;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Composable body with two variants chosen by index. For 0, owner is the controller and onDone the
 * session store. Otherwise owner is a coroutine scope and onDone a callback.
 */
public final class ScreenComposable implements Function2 {
    public final int index;
    public final Object owner;
    public final DataRepository dataSource;
    public final Object onDone;

    public ScreenComposable(Object obj, DataRepository dataRepository, Object obj2, int i) {
        this.index = i;
        this.owner = obj;
        this.dataSource = dataRepository;
        this.onDone = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        int i2 = this.index;

        f3.l_2 unit = f3.l_2.a;

        Composer composer = (Composer) obj;

        int intValue;

        CoroutineScope coroutineScope2;

        Function0 function0;


        switch (i2) {
            case 0:
                intValue = ((Number) obj2).intValue();

                SessionStore sessionStore = (SessionStore) this.onDone;
                k1.B navController = (k1.B) this.owner;

                if ((intValue & 3) == 2 && composer.s()) {
                    composer.v();
                } else {
                    k1.B navController1 = (k1.B) this.owner;
                    composer.L(1910714462);
                    Object obj4 = composer.g();

                    // Marker for an empty remembered slot
                    Object hVar = I.k_2.a;
                    // A slot is filled only while it still holds the empty marker, so later passes
                    // reuse the same lambda instance.
                    if (obj4 == hVar) {
                        obj4 = new TransitionLambda(27);
                        composer.E(obj4);
                    }
                    Function1 function12 = (Function1) obj4;
                    composer.D();
                    composer.L(1910724132);
                    Object obj7 = composer.g();

                    if (obj7 == hVar) {
                        obj7 = new TransitionLambda(28);
                        composer.E(obj7);
                    }
                    Function1 function13 = (Function1) obj7;
                    composer.D();
                    composer.L(1910734115);
                    Object hVar2 = composer.g();

                    if (hVar2 == hVar) {
                        hVar2 = new TransitionLambda(29);
                        composer.E(hVar2);
                    }
                    Function1 function14 = (Function1) hVar2;

                    composer.D();
                    composer.L(1910744031);
                    Object obj5 = composer.g();
                    if (obj5 == hVar) {
                        obj5 = new NavGraphLambda(0);
                        composer.E(obj5);
                    }
                    Function1 function15 = (Function1) obj5;
                    composer.D();
                    composer.L(1910765666);

                    // The checks are combined with | rather than ||, so every composer call runs
                    // on each pass.
                    boolean l1 = composer.l(navController);
                    DataRepository repository = this.dataSource;
                    boolean changed = l1 | composer.l(repository) | composer.l(sessionStore);
                    Object anon = composer.g();

                    // The lambda is rebuilt when changed is true or the slot is empty, so it never
                    // keeps an old controller, repository or store.
                    if (changed || anon == hVar) {
                        anon = new AppContentLambda(navController, repository, sessionStore, 0);
                        composer.E(anon);
                    }
                    Function1 function16 = (Function1) anon;
                    composer.D();
                    com.google.common.math.e_2.i(
                            navController1,
                            function12,
                            function13,
                            function14,
                            function15,
                            function16,
                            composer,
                            115015728
                    );
                }
                return unit;

            default:

                intValue = ((Number) obj2).intValue();

                function0 = (Function0) this.onDone;
                coroutineScope2 = (CoroutineScope) this.owner;

                if ((intValue & 3) == 2 && composer.s()) {
                    composer.v();
                } else {
                    composer.L(-1221939178);

                    boolean l2 = composer.l(coroutineScope2);
                    DataRepository repository2 = this.dataSource;
                    // Same pattern: every check runs, and a change in scope, repository or
                    // callback rebuilds the action.
                    boolean changed2 = l2 | composer.l(repository2) | composer.K(function0);
                    Object kVar = composer.g();

                    if (changed2 || kVar == I.k_2.a) {
                        kVar = new ScopedRepositoryAction(coroutineScope2, repository2, function0, 4);
                        composer.E(kVar);
                    }

                    Function0 function02 = (Function0) kVar;
                    composer.D();
                    C0_2.g(function02, null, false, null, null, null, AccountLambdas.AccountFieldLambda, composer, 805306368, 510);
                }
                return unit;
        }
    }
}
