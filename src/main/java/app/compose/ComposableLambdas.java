/*
 * Adds no members; Java code reaches the static builders of app.compose.lambdas.ComposableLambdas
 * through this name.
 */
package app.compose;

/** The same lambda builders under the name the shimmer dialogs import. */
public final class ComposableLambdas extends app.compose.lambdas.ComposableLambdas {
    private ComposableLambdas() {
    }
}
