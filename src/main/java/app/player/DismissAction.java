/*
 * A Function0 that sets a Boolean MutableState to false and then resets the
 * VideoExtractorViewModel. Both switch branches do the same two steps, so kind has no effect on
 * behaviour.
 */
package app.player;

import androidx.compose.runtime.MutableState;

import app.player2.VideoExtractorViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {

    public final VideoExtractorViewModel controller;
    public final MutableState visibleState;
    public final int kind;

    public DismissAction(VideoExtractorViewModel controller, MutableState visibleState, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The flag is cleared before reset runs, so if reset throws, the state still reads
                // false.
                this.visibleState.setValue(Boolean.FALSE);
                this.controller.reset();
                break;
            default:
                this.visibleState.setValue(Boolean.FALSE);
                this.controller.reset();
                break;
        }
        return Unit.INSTANCE;
    }

}
