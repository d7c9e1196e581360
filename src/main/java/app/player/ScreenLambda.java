/*
 * Builds the root screen by nesting ScreenLambda instances that pass the same SessionStore down
 * until it reaches ScreenComposable, along with a navigation controller and a DataRepository.
 * Values that must survive recomposition, the repository and the scaled Density, are kept in
 * remembered slots inside replace groups. Each nested lambda is registered through
 * ComposableLambdas.composableLambda under a fixed key so Compose can match it between passes.
 * Every layer leaves its group untouched when the changed bits allow skipping.
 */
package app.player;

import app.compose.callbacks.ComposeFlags;
import app.compose.callbacks.ComposerCompanion;

import app.zalvolia.repo.DataRepository;

import app.session.SessionStore;


import app.player.ScreenComposable;




import app.compose.lambdas.ComposableLambdas;



import eldelor.AppTheme;

import kotlin.Unit;

import android.content.Context;

import androidx.compose.foundation.layout.W_2;
import androidx.compose.material3.k1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.DensityKt;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.Density;


import kotlin.jvm.functions.Function2;

/**
 * Composable body chosen by kind. The default kind wraps a kind 1 instance in AppTheme.wrap.
 * Kind 1 provides a scaled density around a kind 0 instance, and kind 0 builds the screen content.
 * Every kind returns Unit.
 */
public final class ScreenLambda implements Function2 {

    /**
     * No layer reads it itself; it is only passed down and ends up in ScreenComposable.
     */
    public final SessionStore host;
    public final int kind;

    public ScreenLambda(SessionStore host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) a;

                // When the low two bits equal 2 and the composer is skipping, nothing changed, so
                // the group is reused.
                if ((((Number) b).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The empty Navigator array adds no navigators beyond those that
                    // rememberNavController sets up.
                    NavHostController provider = NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0);

                    ProvidableCompositionLocal local = AndroidCompositionLocals_androidKt.getLocalContext();

                    // The context is read on every pass but used only when the repository is first
                    // created.
                    Context context2 = (Context) composer.consume(local);

                    composer.startReplaceGroup(-649358656);

                    Object repository = composer.rememberedValue();

                    // Only an empty slot triggers creation, so the repository is built once for
                    // this group and is kept even if the context later changes.
                    if (repository == ComposerCompanion.Empty) {
                        repository = new DataRepository(context2);
                        composer.updateRememberedValue(repository);
                    }

                    DataRepository repo = (DataRepository) repository;

                    composer.endReplaceGroup();

                    // The remembered navigation controller, the repository and the host go into a
                    // kind 0 ScreenComposable, which becomes the content lambda argument of
                    // k1_2.a.
                    k1_2.a(
                            W_2.c,
                            null,
                            0L,
                            0L,
                            0.0F,
                            0.0F,
                            ComposableLambdas.composableLambda(
                                    -761261154,
                                    new ScreenComposable(provider, repo, this.host, 0),
                                    composer
                            ),
                            composer,
                            12582918,
                            126
                    );
                }

                return Unit.INSTANCE;
            }

            case 1: {
                Composer composer = (Composer) a;

                if ((((Number) b).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ProvidableCompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();

                    Density density = (Density) composer.consume(localDensity);

                    composer.startReplaceGroup(1766267411);

                    boolean changed =
                            composer.changedInstance(density);

                    Object scaledDensity = composer.rememberedValue();

                    // The scaled value is recomputed only when a different Density instance
                    // arrives or the slot is still empty.
                    if (changed || scaledDensity == ComposerCompanion.Empty) {

                        // Content is drawn at 85% of the device density
                        float scale = 0.85f;

                        // For example, a density of 2.0 with font scale 1.0 becomes 1.7 and 0.85.
                        scaledDensity = DensityKt.Density(
                                density.getDensity() * scale,
                                density.getFontScale() * scale
                        );

                        composer.updateRememberedValue(scaledDensity);
                    }

                    Density scaled = (Density) scaledDensity;

                    composer.endReplaceGroup();

                    // Providing the scaled Density under the same local means that the kind 0
                    // content, and everything below it, measures with the reduced values.
                    ComposeFlags.provideCompositionLocal(
                            localDensity.provides(scaled),
                            ComposableLambdas.composableLambda(
                                    -605992871,
                                    new ScreenLambda(this.host, 0),
                                    composer
                            ),
                            composer,
                            56
                    );
                }

                return Unit.INSTANCE;
            }

            default: {
                Composer composer = (Composer) a;

                if ((((Number) b).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 1 is built here, so the density change applies inside the theme.
                    AppTheme.wrap(
                            false,
                            (Function2) ComposableLambdas.composableLambda(
                                    -1633823463,
                                    new ScreenLambda(this.host, 1),
                                    composer
                            ),
                            composer,
                            48
                    );
                }

                return Unit.INSTANCE;
            }
        }
    }

}
