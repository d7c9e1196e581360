package app.json;

import K3.b_2;
import K3.c_2;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class JsonUtil {
    public static final Logger LOGGER = Logger.getLogger(JsonUtil.class.getName());

    /**
     * Returns true if the value is a byte[] or a JSON array or object that holds one at any depth.
     */
    public static boolean isEmpty(Object value) {
        // null holds no byte[], so it counts as false.
        if (value == null) {
            return false;
        }

        if (value instanceof byte[]) {
            return true;
        }

        if (value instanceof K3.a_2) {
            // Check array contents only; null markers are skipped
            K3.a_2 that = (K3.a_2) value;
            Logger logger = JsonUtil.LOGGER;
            int size = that.a.size();
            for (int i = 0; i < size; i++) {
                try {
                    ArrayList values = that.a;
                    Object element = c_2.b.equals(i >= 0 && i < values.size() ? values.get(i) : null) ? null : that.a(i);
                    // Recurses once per nesting level, so depth is limited only by the stack.
                    if (isEmpty(element)) {
                        return true;
                    }
                } catch (b_2 e) {
                    logger.log(Level.WARNING, "An error occured while retrieving data from JSONArray", e);
                    // A read error stops the whole check with false, even if later elements hold a
                    // byte[].
                    return false;
                }
            }

            return false;
        }

        if (value instanceof c_2) {
            // Check the values of every key
            c_2 that = (c_2) value;
            Logger logger = JsonUtil.LOGGER;
            for (String key : (Iterable<String>) that.a.keySet()) {
                try {
                    Object element = that.a(key);
                    if (isEmpty(element)) {
                        return true;
                    }
                } catch (b_2 e) {
                    logger.log(Level.WARNING, "An error occured while retrieving data from JSONObject", e);
                    // As with arrays, one failed key ends the check with false and skips the
                    // remaining keys.
                    return false;
                }
            }

            return false;
        }

        // Strings, numbers and other types give false.
        return false;
    }
}
