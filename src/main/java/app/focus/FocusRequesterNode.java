package app.focus;

import androidx.compose.ui.focus.FocusRequesterModifierNode;

public final class FocusRequesterNode extends U.d_2 implements FocusRequesterModifierNode {
    public FocusRequester requester;

    @Override
    public final void L1() {
        // L1 passes this node to requester.nodes.b and M1 passes it to requester.nodes.j;
        // requester must be set before either runs.
        requester.nodes.b(this);
    }

    @Override
    public final void M1() {
        requester.nodes.j(this);
    }
}
