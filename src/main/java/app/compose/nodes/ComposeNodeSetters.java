/*
 * Captures the node constructor and the property setters of ComposeUiNode.Companion once, in
 * static fields, so Java callers can build a layout node and then apply its measure policy,
 * composition locals, key hash and modifier. The fields are filled at class initialization, and
 * the private constructor prevents instances.
 */
package app.compose.nodes;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The layout-node factory and setters of ComposeUiNode.Companion (the calls an inlined Layout makes). */
public final class ComposeNodeSetters {
    public static final Function0 factory = ComposeUiNode.Companion.getConstructor();
    public static final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();

    private ComposeNodeSetters() {
    }
}
