/*
 * Holds one Engine.IO packet as two final fields, both set only by the constructor.
 */
package app.engineio;

/** An Engine.IO packet: its type name and its data (a String, byte[] or null). */
public final class Packet {
    public final Object data;
    public final String type;

    public Packet(Object data, String type) {
        this.data = data;
        this.type = type;
    }
}
