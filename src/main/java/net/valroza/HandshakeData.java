/*
 * Holds handshake values parsed from a JSON string. The no-argument constructor instead puts two
 * empty scatter maps in the same fields and leaves both ping values at 0.
 */
package net.valroza;

import androidx.collection.MutableScatterMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HandshakeData {
    public final Object sessionId;
    public final Object upgrades;

    public HandshakeData() {
        this.sessionId = new MutableScatterMap(6);
        this.upgrades = new MutableScatterMap(6);
    }

    public static final long weightedAverage(HandshakeData handshakeData, long part1, long part2) {
        handshakeData.getClass();
        // Puts three quarters of the weight on part2, dividing before multiplying so results
        // truncate. For example, part1 100 and part2 200 give 150 + 25 = 175, and part2 0 returns
        // part1 unchanged.
        return part2 == 0 ? part1 : (part2 / 4) * 3 + (part1 / 4);
    }

    public long pingInterval;
    public long pingTimeout;

    public HandshakeData(String str) throws JSONException {
        // A missing or mistyped upgrades, sid, pingInterval or pingTimeout key makes the org.json
        // getters throw JSONException.
        JSONObject data = new JSONObject(str);
        JSONArray arr = data.getJSONArray("upgrades");
        int len = arr.length();
        String[] upgrades = new String[len];
        for (int i = 0; i < len; ++i) {
            upgrades[i] = arr.get(i).toString();
        }
        this.sessionId = data.getString("sid");
        this.upgrades = upgrades;
        this.pingInterval = data.getLong("pingInterval");
        this.pingTimeout = data.getLong("pingTimeout");
    }
}
