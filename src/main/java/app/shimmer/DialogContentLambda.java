/*
 * Builds a dialog's content for a loading flag: invoke checks whether it may skip, then hands the
 * loading Boolean, a spec from AnimationSpecs.durationSpec and a wrapped body lambda to e_2.e.
 * Variant 0 wraps DialogBodyContent under the label "dialog_content"; every other variant wraps
 * SignalPickerContent under "tv_dialog_content". Both bodies receive the same server name, list
 * and callbacks.
 */
package app.shimmer;

import app.animation.AnimationSpecs;
import app.animation.DurationSpec;
import app.compose.ComposableLambdas;
import app.lang.UnitValue;
import app.tv.SignalPickerContent;

import androidx.compose.runtime.Composer;

import com.google.common.math.e_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
    public final boolean loading;
    public final int variant;
    public final List servers;
    public final Function1 onServerSelected;
    public final Function0 onDismiss;
    public final String serverName;

    /**
     * Parameter order differs from the body constructors: onDismiss comes before onServerSelected
     * here, while both bodies take the selection callback first.
     */
    public DialogContentLambda(int variant, String serverName, List servers, Function0 onDismiss, Function1 onServerSelected, boolean loading) {
        this.variant = variant;
        this.loading = loading;
        this.serverName = serverName;
        this.servers = servers;
        this.onServerSelected = onServerSelected;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                // If the low two bits equal 2 and the composer is skipping, the content is left as
                // is; a change int of 0 always recomposes.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Boolean targetState = this.loading;
                    DurationSpec animationSpec = AnimationSpecs.durationSpec(300, 0, null, 6);
                    Function1 onSelected = this.onServerSelected;
                    Function0 dismiss = this.onDismiss;
                    String name = this.serverName;
                    List list = this.servers;
                    // The fields are copied into locals and passed to DialogBodyContent in its own
                    // constructor order: name, list, selection callback, dismiss.
                    e_2.e(targetState, null, animationSpec, "dialog_content", ComposableLambdas.composableLambda(398172227, new DialogBodyContent(name, list, onSelected, dismiss), composer), composer, 28032);
                }
                break;
            default:
                composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Boolean targetState = this.loading;
                    DurationSpec animationSpec = AnimationSpecs.durationSpec(300, 0, null, 6);
                    Function1 onSelected = this.onServerSelected;
                    Function0 dismiss = this.onDismiss;
                    String name = this.serverName;
                    List list = this.servers;
                    // This is the same call as case 0 except for the label, the lambda key and the
                    // body class.
                    e_2.e(targetState, null, animationSpec, "tv_dialog_content", ComposableLambdas.composableLambda(-428583655, new SignalPickerContent(name, list, onSelected, dismiss), composer), composer, 28032);
                }
                break;
        }
        return UnitValue.INSTANCE;
    }
}
