package app.focus;

import androidx.compose.ui.focus.FocusRequesterModifierNode;
import androidx.compose.ui.node.DelegatableNode;

import kotlin.jvm.functions.Function1;

public final class FocusRequester {

    public static final FocusRequester Cancel = new FocusRequester();
    public static final FocusRequester Default = new FocusRequester();
    public static final FocusRequester Redirect = new FocusRequester();
    public final K.e_2 nodes = new K.e_2(new FocusRequesterModifierNode[16]);

    /**
     * Offers focusable targets found under this requester's nodes to onFound. Returns true once
     * any call returns true, and false when none does or no node is registered.
     */
    public final boolean searchNodes(Function1 onFound) {
        // Cancel and Default are shared marker instances; calling this on either throws instead of
        // searching.
        if (this == Cancel) {
            throw new IllegalStateException("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
        }
        if (this == Default) {
            throw new IllegalStateException("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
        }
        K.e_2 requesterNodes = this.nodes;
        int count = requesterNodes.f;
        // With no registered nodes the warning goes to standard output and the result is false;
        // nothing is thrown.
        if (count == 0) {
            System.out.println((Object) "FocusRelatedWarning: \n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n");
            return false;
        }
        Object[] items = requesterNodes.d;
        boolean found = false;
        for (int index = 0; index < count; index++) {
            DelegatableNode requesterNode = (FocusRequesterModifierNode) items[index];
            // An unattached requester node is passed to q0.a_2.b with a message before its
            // children are read.
            if (!requesterNode.N0().q) {
                q0.a_2.b("visitChildren called on an unattached node");
            }
            // A fresh stack for each requester node; 16 is only its starting capacity.
            K.e_2 stack = new K.e_2(new U.d_2[16]);
            U.d_2 child = requesterNode.N0().i;
            // When child is null the stack is seeded through s0.e_2.b from the requester node
            // itself. Otherwise child is pushed directly.
            if (child == null) {
                s0.e_2.b(stack, requesterNode.N0());
            } else {
                stack.b(child);
            }
            // depth-first walk over the children; stops at the first target accepted by onFound
            search: while (true) {
                int size = stack.f;
                if (size == 0) {
                    break;
                }
                size--;
                // Reads index size - 1, the most recently pushed entry.
                U.d_2 current = (U.d_2) stack.k(size);
                // When bit 1024 of g is clear, current itself is not examined: s0.e_2.b(stack,
                // current) is called and the walk moves on.
                if ((current.g & 1024) == 0) {
                    s0.e_2.b(stack, current);
                    continue;
                }
                for (; current != null; current = current.i) {
                    if ((current.f & 1024) != 0) {
                        K.e_2 pending = null;
                        while (current != null) {
                            if (current instanceof FocusTarget) {
                                FocusTarget target = (FocusTarget) current;
                                // A target whose properties allow focus goes to onFound. Otherwise
                                // FocusTraversal.searchChildren looks below it with the same
                                // callback.
                                if (target.fetchProperties().canFocus ? ((Boolean) onFound.invoke(target)).booleanValue() : FocusTraversal.searchChildren(target, 7, onFound)) {
                                    found = true;
                                    // This ends only the current requester node's walk. The outer
                                    // loop still visits the remaining nodes, and found stays true.
                                    break search;
                                }
                            } else if ((current.f & 1024) != 0 && current instanceof s0.i_2) {
                                U.d_2 delegate = ((s0.i_2) current).s;
                                int matches = 0;
                                // The first delegate with bit 1024 in f replaces current. From the
                                // second match on, current (if still set) and each match go into
                                // pending, so pending is only allocated when two or more delegates
                                // match.
                                for (; delegate != null; delegate = delegate.i) {
                                    if ((delegate.f & 1024) != 0) {
                                        if (++matches == 1) {
                                            current = delegate;
                                        } else {
                                            if (pending == null) {
                                                pending = new K.e_2(new U.d_2[16]);
                                            }
                                            if (current != null) {
                                                pending.b(current);
                                                current = null;
                                            }
                                            pending.b(delegate);
                                        }
                                    }
                                }
                                // Exactly one match: that delegate is examined in the same loop
                                // without touching pending.
                                if (matches == 1) {
                                    continue;
                                }
                            }
                            // Reached after a declined target, after zero matches, or after two or
                            // more. pending is still null unless some delegate list had a second
                            // match.
                            current = s0.e_2.f(pending);
                        }
                        break;
                    }
                }
            }
        }
        return found;
    }
}
