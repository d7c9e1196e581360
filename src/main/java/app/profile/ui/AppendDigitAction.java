/*
 * Handles one digit press. It appends the digit to the PIN text held in pinState, vibrates for 50
 * ms at the default amplitude, then passes a pulse animation on scaleAnimatable and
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

public final class AppendDigitAction implements Function0 {
    /**
     * 0 selects PulseTightAnimation; any other value, negative ones included, selects
     * PulseTightCopyAnimation.
     */
    public final int branch;
    public final String digit;
    public final Vibrator vibrator;
    public final CoroutineScope scope;
    public final MutableState pinState;
    public final Animatable scaleAnimatable;
    public final Animatable alphaAnimatable;

    public AppendDigitAction(String digit, Vibrator vibrator, CoroutineScope scope, MutableState pinState, Animatable scaleAnimatable, Animatable alphaAnimatable, int branch) {
        this.branch = branch;
        this.digit = digit;
        this.vibrator = vibrator;
        this.scope = scope;
        this.pinState = pinState;
        this.scaleAnimatable = scaleAnimatable;
        this.alphaAnimatable = alphaAnimatable;
    }

    @Override
    public final Object invoke() {
        int branch = this.branch;
        Object unit = f3.l_2.a;
        Animatable alphaAnimatable = this.alphaAnimatable;
        Animatable scaleAnimatable = this.scaleAnimatable;
        MutableState pinState = this.pinState;
        CoroutineScope scope = this.scope;
        Vibrator vibrator = this.vibrator;
        String digit = this.digit;
        switch (branch) {
            case 0: {
                // The cap checks the current length only: "123" plus "7" gives "1237", while at
                // "1237" the press leaves the text unchanged. pinState must hold a non-null
                // String, or the cast or the length() call throws.
                if (((String) pinState.getValue()).length() < 4) {
                    pinState.setValue(((String) pinState.getValue()) + digit);
                }
                // Vibration and animation run even when the digit was not appended, so a press on
                // a full PIN still gives feedback.
                vibrator.vibrate(VibrationEffect.createOneShot(50L, -1));
                x3.CoroutineBuilders.launch(scope, null, new PulseTightAnimation(scaleAnimatable, alphaAnimatable, null), 3);
                return unit;
            }
            default: {
                if (((String) pinState.getValue()).length() < 4) {
                    pinState.setValue(((String) pinState.getValue()) + digit);
                }
                vibrator.vibrate(VibrationEffect.createOneShot(50L, -1));
                x3.CoroutineBuilders.launch(scope, null, new PulseTightCopyAnimation(scaleAnimatable, alphaAnimatable, null), 3);
                return unit;
            }
        }
    }
}
