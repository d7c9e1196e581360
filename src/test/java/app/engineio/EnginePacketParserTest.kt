/*
 * Checks the Engine.IO text codec in both directions. decodePacket splits a leading type digit
 * from the rest, mapping 4 to message, 2 to ping and 6 to noop. It answers anything it cannot
 * parse with one shared error packet. encodePacket hands each encoded form to a callback. A string
 * gets its digit in front, and a byte array passes through with no digit added.
 */
package app.engineio

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** Engine.IO packets: the type digit in front of the data. */
class EnginePacketParserTest {

    @Test
    fun decodesTypeDigitAndData() {
        val message = EnginePacketParser.decodePacket("4hello")
        assertEquals("message", message.type)
        assertEquals("hello", message.data)
        // A bare digit has nothing after it, and that decodes to null data rather than an empty
        // string.
        val ping = EnginePacketParser.decodePacket("2")
        assertEquals("ping", ping.type)
        assertNull(ping.data)
        assertEquals("noop", EnginePacketParser.decodePacket("6").type)
    }

    @Test
    fun unknownOrEmptyInputIsTheErrorPacket() {
        // The digit 7 is past the known types, x is not a digit, and empty input has no type at
        // all. All three give the same instance, which is why assertSame holds.
        assertSame(EnginePacketParser.errorPacket, EnginePacketParser.decodePacket("7x"))
        assertSame(EnginePacketParser.errorPacket, EnginePacketParser.decodePacket("x"))
        assertSame(EnginePacketParser.errorPacket, EnginePacketParser.decodePacket(""))
        assertEquals("error", EnginePacketParser.errorPacket.type)
    }

    @Test
    fun encodesTextWithItsDigitAndBinaryRaw() {
        val out = ArrayList<Any?>()
        EnginePacketParser.encodePacket(Packet("hi", "message")) { out.add(it) }
        EnginePacketParser.encodePacket(Packet(null, "pong")) { out.add(it) }
        val bytes = byteArrayOf(1, 2, 3)
        // The binary packet comes back as a byte array with the same contents, with no type digit
        // added.
        EnginePacketParser.encodePacket(Packet(bytes, "message")) { out.add(it) }
        assertEquals(listOf("4hi", "3"), out.take(2))
        assertArrayEquals(bytes, out[2] as ByteArray)
        // Decoding what was encoded gives the packet back.
        val back = EnginePacketParser.decodePacket(out[0] as String)
        assertEquals("message" to "hi", back.type to back.data)
    }
}
