package composables;

/** The lambda builders under the name the grab-bag k_2 imports. */
public final class ComposableLambdas extends app.compose.lambdas.ComposableLambdas {
    private ComposableLambdas() {
    }
}
