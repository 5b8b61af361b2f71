/*
 * Stand-in for the socket layer of the Mob SDK's push connection (com.mob.mcl; not served):
 * one packet. The wire format is this stand-in's own: a start byte 1, the command (int), the seq
 * (long), the body length (int), all big-endian, then the body.
 */
package com.mob.mcl.socket;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class Packet {

    static final byte START = 1;
    static final int HEADER_SIZE = 1 + 4 + 8 + 4;
    static final int MAX_BODY = 16 * 1024 * 1024;

    public final int cmd;
    public final long seq;
    public final byte[] body;

    public Packet(int cmd, long seq, byte[] body) {
        this.cmd = cmd;
        this.seq = seq;
        this.body = body == null ? new byte[0] : body;
    }

    /** The packet's length on the wire. */
    public int size() {
        return HEADER_SIZE + body.length;
    }

    public byte[] toBytes() {
        ByteBuffer buf = ByteBuffer.allocate(size());
        buf.put(START).putInt(cmd).putLong(seq).putInt(body.length).put(body);
        return buf.array();
    }

    /**
     * Decodes the whole packets that follow one another from the buffer's position, and stops
     * before an incomplete one, leaving the position there.
     */
    public static List<Packet> decode(ByteBuffer buf) {
        List<Packet> packets = new ArrayList<>();
        while (buf.remaining() >= HEADER_SIZE) {
            int start = buf.position();
            byte marker = buf.get();
            if (marker != START) {
                throw new IllegalStateException("bad packet start " + marker);
            }
            int cmd = buf.getInt();
            long seq = buf.getLong();
            int length = buf.getInt();
            if (length < 0 || length > MAX_BODY) {
                throw new IllegalStateException("bad packet length " + length);
            }
            if (buf.remaining() < length) {
                buf.position(start);
                break;
            }
            byte[] body = new byte[length];
            buf.get(body);
            packets.add(new Packet(cmd, seq, body));
        }
        return packets;
    }
}
