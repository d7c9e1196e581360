/*
 * Only passes key, block and tracked to ComposableLambdaHolder's constructor and adds no behaviour
 * of its own.
 */
package Q;

import app.compose.lambdas.ComposableLambdaHolder;

/**
 * The composable lambda singletons of the screens (key, body, tracked), under the name
 * their Java holders construct: the runtime's own ComposableLambda.
 */
public class d_2 extends ComposableLambdaHolder {
    public d_2(int key, Object block, boolean tracked) {
        super(key, block, tracked);
    }
}
