/*
 * Converts Engine.IO packets to and from text in which one leading digit names the packet type and
 * the rest is the payload. A static block fills the name-to-number map and its inverse before
 * either method can run.
 */
package app.engineio;

import parser.PacketTypeMap;

import io.socket.engineio.parser.Parser;

import java.util.HashMap;
import java.util.Map;

/**
 * Engine.IO packet parser for encoding and decoding packets.
 */
public abstract class EnginePacketParser {
    public static final PacketTypeMap packetTypes;
    /**
     * Inverse of packetTypes. decodePacket uses its size as the exclusive upper bound, so the type
     * codes must stay contiguous from 0.
     */
    public static final HashMap packetTypeNames = new HashMap();
    public static final Packet errorPacket;

    static {
        PacketTypeMap packetTypeMap = new PacketTypeMap();
        packetTypes = packetTypeMap;
        packetTypeMap.put("open", 0);
        packetTypeMap.put("close", 1);
        packetTypeMap.put("ping", 2);
        packetTypeMap.put("pong", 3);
        packetTypeMap.put("message", 4);
        packetTypeMap.put("upgrade", 5);
        packetTypeMap.put("noop", 6);
        for (Map.Entry<String, Integer> e : packetTypeMap.entrySet()) {
            packetTypeNames.put(e.getValue(), e.getKey());
        }
        errorPacket = new Packet("parser error", "error");
    }

    public static Packet decodePacket(String data) {
        try {
            // Digits give 0 to 9, letters give 10 and up, and other characters give -1. For
            // example, '4hi' yields 4, which names message.
            final int typeNum = Character.getNumericValue(data.charAt(0));
            if (typeNum < 0 || typeNum >= packetTypeNames.size()) {
                return errorPacket;
            }
            final String type = (String) packetTypeNames.get(typeNum);
            if (data.length() > 1) {
                return new Packet(data.substring(1), type);
            }
            return new Packet(null, type);
        } catch (IndexOutOfBoundsException e) {
        }
        // An empty string makes charAt throw, and the exception is caught, so it also ends here
        // with the shared errorPacket.
        return errorPacket;
    }

    public static void encodePacket(Packet packet, Parser.EncodeCallback callback) {
        if (packet.data instanceof byte[]) {
            callback.call(packet.data);
            return;
        }
        // The type number comes first, then the payload text, so a message packet with data hi
        // encodes as 4hi. Byte arrays skip this step and pass through unchanged.
        String encoded = String.valueOf((Object) packetTypes.get(packet.type));
        if (packet.data != null) {
            encoded += String.valueOf(packet.data);
        }
        callback.call(encoded);
    }
}
