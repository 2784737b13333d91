/*
 * Decodes a NetFlow version 5 datagram from a Netty ByteBuf into a NetStreamV5Packet. parsePacket
 * reads the 24-byte header through parseHeader and checks the declared record count against the
 * readable bytes. It then hands each 48-byte record slice to parseRecord. All reads go through
 * slices taken relative to the reader index, so the caller's buffer position is not advanced.
 * Malformed input surfaces as InvalidFlowVersionException or InvalidFlowPacketException.
 */
package com.huawei.nce.collector.netstreamparser.v5;

import com.google.common.collect.ImmutableList;
import com.huawei.nce.collector.netstreamparser.flows.InvalidFlowPacketException;
import com.huawei.nce.collector.netstreamparser.flows.InvalidFlowVersionException;
import com.huawei.nce.collector.netstreamparser.utils.AddressUtils;

import io.netty.buffer.ByteBuf;

/**
 * Netflow V5 parser
 */
public final class NetStreamV5Parser {

    private static final int PACKET_HEADER_LENGTH = 24;

    /**
     * Fixed size of each record. parseRecord consumes 46 of these bytes; the remaining two are
     * passed over because every record is sliced at its own 48-byte offset.
     */
    private static final int PACKET_BODY_LENGTH = 48;

    private static final int NETSTREAM_VISION_5 = 5;

    /**
     * Bit position where the 2-bit sampling mode starts in the 16-bit sampling field.
     */
    private static final int SAMPLING_MODE_LENGTH_14 = 14;

    /**
     * Used as the 2-bit mask 0b11 for the sampling mode, not as a length.
     */
    private static final int SAMPLING_MODE_LENGTH_3 = 3;

    /**
     * (1 << 14) - 1 = 16383, which keeps the low 14 bits holding the sampling interval.
     */
    private static final int SAMPLING_INTERVAL_MASK_0X3FFF = (1 << SAMPLING_MODE_LENGTH_14) - 1;

    private NetStreamV5Parser() {
    }

    public static NetStreamV5Packet parsePacket(ByteBuf byteBuf) {
        // packet length
        int readableBytes = byteBuf.readableBytes();
        // The header is parsed first, and its version checked, before the count is trusted for any
        // length check.
        NetStreamV5Header header = parseHeader(byteBuf.slice(byteBuf.readerIndex(), PACKET_HEADER_LENGTH));

        // Example: count 2 gives 24 + 2 * 48 = 120 bytes. Because count is an unsigned short, the
        // product stays within int.
        int packetLength = PACKET_HEADER_LENGTH + header.getCount() * PACKET_BODY_LENGTH;
        // A zero count is rejected, and so is a buffer shorter than the declared length. Trailing
        // bytes beyond packetLength are allowed and ignored.
        if (header.getCount() <= 0 || readableBytes < packetLength) {
            throw new InvalidFlowPacketException("Invalid Packet (expected: " + packetLength
                    + " bytes, actual: " + readableBytes + " bytes)");
        }
        // parse record
        ImmutableList.Builder<NetStreamV5Record> records = ImmutableList.builder();
        int offset = PACKET_HEADER_LENGTH;
        for (int i = 0; i < header.getCount(); i++) {
            // Offsets are added to readerIndex because slice takes absolute indices. Each slice
            // has its own reader index, starting at zero for parseRecord.
            records.add(parseRecord(byteBuf.slice(offset + byteBuf.readerIndex(), PACKET_BODY_LENGTH)));
            offset += PACKET_BODY_LENGTH;
        }

        // build the packet
        return new NetStreamV5Packet(header, records.build(), offset);
    }

    private static NetStreamV5Header parseHeader(ByteBuf byteBuf) {
        // The version is read and checked before any other field, so a non-5 datagram fails
        // without building a header.
        int version = byteBuf.readUnsignedShort();
        if (version != NETSTREAM_VISION_5) {
            throw new InvalidFlowVersionException(version);
        }

        int count = byteBuf.readUnsignedShort();
        long sysUptime = byteBuf.readUnsignedInt();
        long unixSecs = byteBuf.readUnsignedInt();
        long unixNsecs = byteBuf.readUnsignedInt();
        long flowSequence = byteBuf.readUnsignedInt();
        int engineType = byteBuf.readUnsignedByte();
        int engineId = byteBuf.readUnsignedByte();
        // readShort is signed, so the arithmetic shift can carry sign bits, but the & 3 and &
        // 0x3FFF masks discard them. Example: 0x4064 gives mode 1 and interval 100, and 0xC00A
        // gives mode 3 and interval 10.
        int sampling = byteBuf.readShort();
        int samplingMode = (sampling >> SAMPLING_MODE_LENGTH_14) & SAMPLING_MODE_LENGTH_3;
        int samplingInterval = sampling & SAMPLING_INTERVAL_MASK_0X3FFF;

        NetStreamV5Header netStreamV5Header = new NetStreamV5Header();
        netStreamV5Header.setVersion(version);
        netStreamV5Header.setCount(count);
        netStreamV5Header.setSysUptime(sysUptime);
        netStreamV5Header.setUnixSecs(unixSecs);
        netStreamV5Header.setUnixNsecs(unixNsecs);
        netStreamV5Header.setFlowSequence(flowSequence);
        netStreamV5Header.setEngineType(engineType);
        netStreamV5Header.setEngineId(engineId);
        netStreamV5Header.setSamplingMode(samplingMode);
        netStreamV5Header.setSamplingInterval(samplingInterval);
        return netStreamV5Header;
    }

    /**
     * Reads run strictly in wire order on the slice, and each one advances its reader index;
     * reordering any call shifts every later field.
     */
    private static NetStreamV5Record parseRecord(ByteBuf byteBuf) {
        NetStreamV5Record netStreamV5Record = new NetStreamV5Record();
        netStreamV5Record.setSrcAddr(AddressUtils.readInetAddress(byteBuf));
        netStreamV5Record.setDstAddr(AddressUtils.readInetAddress(byteBuf));
        netStreamV5Record.setNextHop(AddressUtils.readInetAddress(byteBuf));
        netStreamV5Record.setInputIface(byteBuf.readUnsignedShort());
        netStreamV5Record.setOutputIface(byteBuf.readUnsignedShort());
        netStreamV5Record.setPacketCount(byteBuf.readUnsignedInt());
        netStreamV5Record.setOctetCount(byteBuf.readUnsignedInt());
        netStreamV5Record.setFirst(byteBuf.readUnsignedInt());
        netStreamV5Record.setLast(byteBuf.readUnsignedInt());
        netStreamV5Record.setSrcPort(byteBuf.readUnsignedShort());
        netStreamV5Record.setDstPort(byteBuf.readUnsignedShort());
        // Discards the single byte between the destination port and the TCP flags.
        byteBuf.readByte();
        netStreamV5Record.setTcpFlags(byteBuf.readUnsignedByte());
        netStreamV5Record.setProtocol(byteBuf.readUnsignedByte());
        netStreamV5Record.setTos(byteBuf.readUnsignedByte());
        netStreamV5Record.setSrcAs(byteBuf.readUnsignedShort());
        netStreamV5Record.setDstAs(byteBuf.readUnsignedShort());
        netStreamV5Record.setSrcMask(byteBuf.readUnsignedByte());
        netStreamV5Record.setDstMask(byteBuf.readUnsignedByte());
        return netStreamV5Record;
    }
}
