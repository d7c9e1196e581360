/*
 * Recursively checks whether a value, or anything nested in JSON arrays and objects, is a byte
 * array. When an element can't be read, it logs a warning and answers false.
 */
package app.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class JsonUtil {
    /**
     * Shared logger for the read-failure warnings below.
     */
    public static final Logger LOGGER = Logger.getLogger(JsonUtil.class.getName());

    /**
     * Returns true if the value is a byte[] or a JSON array or object that holds one at any depth.
     */
    public static boolean hasBinary(Object value) {
        if (value == null) {
            return false;
        }

        if (value instanceof byte[]) {
            return true;
        }

        if (value instanceof JSONArray) {
            // Check array contents only; null markers are skipped
            JSONArray that = (JSONArray) value;
            Logger logger = JsonUtil.LOGGER;
            int size = that.length();
            for (int i = 0; i < size; i++) {
                try {
                    // JSON null entries are passed on as null, which returns false, so they never
                    // count as binary.
                    Object element = that.isNull(i) ? null : that.get(i);
                    if (hasBinary(element)) {
                        return true;
                    }
                } catch (JSONException e) {
                    // A read failure ends the whole scan with false, even if a later element would
                    // hold binary.
                    logger.log(Level.WARNING, "An error occured while retrieving data from JSONArray", e);
                    return false;
                }
            }

            return false;
        }

        if (value instanceof JSONObject) {
            // Check the values of every key
            JSONObject that = (JSONObject) value;
            Logger logger = JsonUtil.LOGGER;
            // Adapts the keys() iterator to an Iterable for the for-each loop, which draws the
            // iterator once.
            for (String key : (Iterable<String>) that::keys) {
                try {
                    // No isNull check is made here, unlike the array branch; a JSONObject.NULL
                    // value is neither byte[] nor a container, so it gives false.
                    Object element = that.get(key);
                    if (hasBinary(element)) {
                        return true;
                    }
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while retrieving data from JSONObject", e);
                    return false;
                }
            }

            return false;
        }

        // Strings, numbers, booleans and any other types are never binary.
        return false;
    }
}
