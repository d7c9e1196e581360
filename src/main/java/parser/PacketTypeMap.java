package parser;

import java.util.HashMap;

/** Engine.IO packet type names to their digits ("open" 0 ... "noop" 6). */
public final class PacketTypeMap extends HashMap<String, Integer> {
}
