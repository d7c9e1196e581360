/*
 * Handles one delete press. It removes the last character from the text in inputState, vibrates
 * for 50 ms at the default amplitude, then passes a pulse animation on scaleAnimatable and
 * alphaAnimatable to x3.CoroutineBuilders.launch. The two branches differ only in which animation
 * class they build.
 */
package app.profile.ui;

import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ClearInputAction implements Function0 {
    /**
     * 0 selects PulseWideAnimation; any other value selects PulseSoftAnimation.
     */
    public final int branch;
    public final Vibrator vibrator;
    public final CoroutineScope scope;
    public final MutableState inputState;
    public final Animatable scaleAnimatable;
    public final Animatable alphaAnimatable;

    public ClearInputAction(Vibrator vibrator, CoroutineScope scope, MutableState inputState, Animatable scaleAnimatable, Animatable alphaAnimatable, int branch) {
        this.branch = branch;
        this.vibrator = vibrator;
        this.scope = scope;
        this.inputState = inputState;
        this.scaleAnimatable = scaleAnimatable;
        this.alphaAnimatable = alphaAnimatable;
    }

    @Override
    public final Object invoke() {
        int branch = this.branch;
        Object unit = f3.l_2.a;
        Animatable alphaAnimatable = this.alphaAnimatable;
        Animatable scaleAnimatable = this.scaleAnimatable;
        MutableState inputState = this.inputState;
        CoroutineScope scope = this.scope;
        Vibrator vibrator = this.vibrator;
        switch (branch) {
            case 0: {
                // The length guard keeps dropLast away from an empty string: "12" becomes "1", and
                // "" stays "". inputState must hold a non-null String, or the cast or the length()
                // call throws.
                if (((String) inputState.getValue()).length() > 0) {
                    inputState.setValue(kotlin.text.StringsKt.dropLast((String) inputState.getValue(), 1));
                }
                // Vibration and animation still run when the text was already empty, so every
                // press gives the same feedback.
                vibrator.vibrate(VibrationEffect.createOneShot(50L, -1));
                x3.CoroutineBuilders.launch(scope, null, new PulseWideAnimation(scaleAnimatable, alphaAnimatable, null), 3);
                return unit;
            }
            default: {
                if (((String) inputState.getValue()).length() > 0) {
                    inputState.setValue(kotlin.text.StringsKt.dropLast((String) inputState.getValue(), 1));
                }
                vibrator.vibrate(VibrationEffect.createOneShot(50L, -1));
                x3.CoroutineBuilders.launch(scope, null, new PulseSoftAnimation(scaleAnimatable, alphaAnimatable, null), 3);
                return unit;
            }
        }
    }
}
