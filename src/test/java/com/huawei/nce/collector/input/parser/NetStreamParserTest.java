/*
 * Exercises NetStream parsing in two ways. End to end, it starts the agent from
 * collector/netstream.conf on a free UDP port with QueueOutput as its sink and sends datagrams
 * from a loopback socket. Directly, it calls NetStreamParser, NetStreamV5Parser and
 * NetStreamV9Parser on hand-built packets. The static helpers write v5 and v9 datagrams field by
 * field into Netty buffers, so each declared length and count must agree with the bytes actually
 * written. The v9 template caches and the flume property map are process-wide singletons, so the
 * direct tests use source addresses of their own, and the test that changes a property sets it
 * back.
 */
package com.huawei.nce.collector.input.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.IEventHandler;
import com.huawei.nce.collector.input.CollectorAgent;
import com.huawei.nce.collector.input.QueueOutput;
import com.huawei.nce.collector.input.WhitelistMessages;
import com.huawei.nce.collector.netstreamparser.flows.EmptyTemplateException;
import com.huawei.nce.collector.netstreamparser.flows.InvalidFlowPacketException;
import com.huawei.nce.collector.netstreamparser.v5.NetStreamV5Parser;
import com.huawei.nce.collector.netstreamparser.v9.NetStreamV9BaseRecord;
import com.huawei.nce.collector.netstreamparser.v9.NetStreamV9FieldTypeRegistry;
import com.huawei.nce.collector.netstreamparser.v9.NetStreamV9Packet;
import com.huawei.nce.collector.netstreamparser.v9.NetStreamV9Parser;
import com.huawei.nce.collector.netstreamparser.v9.NetStreamV9TemplateCache;
import com.huawei.nce.collector.utils.FlumeConfUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.flume.Event;
import org.junit.jupiter.api.Test;

/**
 * NetStream datagrams (v5 and v9) sent on localhost to the UDP receiver of the shipped
 * collector/netstream.conf, parsed by NetStreamParser; and the parsing rules they rest on.
 */
class NetStreamParserTest {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Writes a 24-byte v5 header, then the given number of 48-byte records. The header holds
     * version 5, the claimed count, uptime, epoch seconds, nanoseconds, flow sequence, engine type
     * and id, and a sampling field. count and records are separate so that the header can claim
     * more records than follow: v5Packet(2, 1) gives 24 + 48 = 72 bytes, while a count of 2 needs
     * 24 + 96 = 120.
     */
    static byte[] v5Packet(int count, int records) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeShort(5).writeShort(count).writeInt(1000).writeInt(1700000000).writeInt(0).writeInt(7);
        buf.writeByte(0).writeByte(0).writeShort(0x4064);
        for (int i = 0; i < records; i++) {
            buf.writeBytes(new byte[] {10, 0, 0, 1}).writeBytes(new byte[] {10, 0, 0, 2})
                .writeBytes(new byte[] {10, 0, 0, (byte) 254});
            // Input and output interfaces 3 and 4, then 12 packets, 1500 octets, and first and
            // last switched times of 1000 and 3000; 1500 is the octetCount asserted on the v5
            // record.
            buf.writeShort(3).writeShort(4).writeInt(12).writeInt(1500).writeInt(1000).writeInt(3000);
            // Ports 5000 and 80, a pad byte, TCP flags, protocol 6 and type of service; 80 is the
            // dstPort asserted later.
            buf.writeShort(5000).writeShort(80).writeByte(0).writeByte(0x18).writeByte(6).writeByte(0);
            // Two AS numbers, two mask lengths and two pad bytes complete the 48-byte record.
            buf.writeShort(65001).writeShort(65002).writeByte(24).writeByte(24).writeShort(0);
        }
        return bytes(buf);
    }

    /**
     * Writes the 20-byte v9 header: version 9, count, uptime 5000, epoch seconds, sequence 42
     * (later asserted as sequence_number) and source id 1. The callers pass the number of flowsets
     * they go on to append.
     */
    static ByteBuf v9Header(int count) {
        return Unpooled.buffer().writeShort(9).writeShort(count).writeInt(5000).writeInt(1700000000).writeInt(42)
            .writeInt(1);
    }

    /**
     * A template flowset (id 0) that defines template 256 as (type, length) pairs. Its length is 4
     * header bytes, plus 4 for the template id and field count, plus 4 per field: 4 + 4 + 8 * 4 =
     * 40. The field lengths add up to 25 bytes per data record.
     */
    static void templateFlowSet(ByteBuf buf) {
        int[][] fields = {{1, 4}, {8, 4}, {12, 4}, {10, 2}, {14, 2}, {21, 4}, {22, 4}, {61, 1}};
        buf.writeShort(0).writeShort(4 + 4 + fields.length * 4).writeShort(256).writeShort(fields.length);
        for (int[] field : fields) {
            buf.writeShort(field[0]).writeShort(field[1]);
        }
    }

    /**
     * An options template flowset (id 1, length 28) for template 1300, with one 4-byte scope field
     * and three option fields of 1, 1 and 4 bytes. Its length is 10 header bytes + 4 + 12 = 26,
     * padded by 2 to 28, and each of its data records is 4 + 1 + 1 + 4 = 10 bytes.
     */
    static void optionTemplateFlowSet(ByteBuf buf) {
        buf.writeShort(1).writeShort(28).writeShort(1300).writeShort(4).writeShort(12);
        buf.writeShort(2).writeShort(4);
        buf.writeShort(61).writeShort(1).writeShort(49).writeShort(1).writeShort(50).writeShort(4);
        buf.writeShort(0);
    }

    /**
     * Option data for template 1300, with length 16 = 4 header bytes + one 10-byte record + 2
     * bytes of padding. The end-to-end test expects the scope value 3 and the option value 100 as
     * sampling_ifindex and sampling_interval on the flow record.
     */
    static void optionDataFlowSet(ByteBuf buf) {
        buf.writeShort(1300).writeShort(16).writeInt(3).writeByte(0).writeByte(0).writeInt(100).writeShort(0);
    }

    /**
     * One data record for template 256, written in the template's field order; 4 header bytes + 25
     * record bytes + 3 zero bytes of padding make the declared length 32. Its values are 1500, the
     * two addresses, interfaces 3 and 4, the times 3000 and 1000, and 0, which the tests read back
     * as in_bytes, last_switched and direction.
     */
    static void dataFlowSet(ByteBuf buf) {
        buf.writeShort(256).writeShort(32).writeInt(1500).writeBytes(new byte[] {10, 0, 0, 1})
            .writeBytes(new byte[] {10, 0, 0, 2}).writeShort(3).writeShort(4).writeInt(3000).writeInt(1000)
            .writeByte(0);
        buf.writeZero(3);
    }

    /**
     * Reads out every readable byte and so advances the reader index; a second call on the same
     * buffer returns an empty array.
     */
    static byte[] bytes(ByteBuf buf) {
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        return bytes;
    }

    private static void send(DatagramSocket socket, int port, byte[] data) throws Exception {
        socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
    }

    @Test
    void v5AndV9DatagramsFromAWhitelistedExporterReachTheOutputAsRecords() throws Exception {
        QueueOutput.RECEIVED.clear();
        int port = CollectorAgent.freeUdpPort();
        Map<String, String> overrides = new HashMap<>();
        overrides.put("collector.sources.src.port", String.valueOf(port));
        overrides.put("collector.sinks.out.plugin", QueueOutput.class.getName());
        try (CollectorAgent agent = CollectorAgent.start("collector/netstream.conf", overrides);
            DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            CollectorAgent.awaitUdp(port);
            WhitelistMessages.addNe("127.0.0.1", "ne-1", "NetStream");

            send(socket, port, v5Packet(1, 1));
            Event v5 = QueueOutput.RECEIVED.poll(30, TimeUnit.SECONDS);
            assertNotNull(v5, "no v5 record reached the output plugin");
            // The v5 body is a JSON array of records, and one record was sent, so element 0 is
            // that record.
            JsonNode record = MAPPER.readTree(v5.getBody()).get(0);
            assertEquals("10.0.0.1", record.get("srcAddr").asText());
            assertEquals(1500, record.get("octetCount").asLong());
            assertEquals(80, record.get("dstPort").asInt());

            // Four flowsets go in one datagram, with both templates ahead of the data they
            // describe, since v9 data can only be decoded once its template is known.
            ByteBuf v9 = v9Header(4);
            templateFlowSet(v9);
            optionTemplateFlowSet(v9);
            optionDataFlowSet(v9);
            dataFlowSet(v9);
            send(socket, port, bytes(v9));
            Event flow = QueueOutput.RECEIVED.poll(30, TimeUnit.SECONDS);
            assertNotNull(flow, "no v9 record reached the output plugin");
            // The v9 record's values arrive as string headers; dev_ip and res_id come from the
            // whitelist entry added above, and sequence_number comes from the v9 header.
            Map<String, String> headers = flow.getHeaders();
            assertEquals("1500", headers.get("in_bytes"));
            assertEquals("10.0.0.1", headers.get("ipv4_src_addr"));
            assertEquals("10.0.0.2", headers.get("ipv4_dst_addr"));
            assertEquals("3", headers.get("sampling_ifindex"));
            assertEquals("100", headers.get("sampling_interval"));
            assertEquals("600000", headers.get("flow_bytes_rate"));
            assertEquals("42", headers.get("sequence_number"));
            assertEquals("127.0.0.1", headers.get("dev_ip"));
            assertEquals("ne-1", headers.get("res_id"));
            // The id of the template that decoded the record is carried in the event's extend data
            // map.
            assertEquals("256", ((BasicEvent<?>) flow).getExtendDataMap().get("templateId"));
        }
    }

    @Test
    void v9RecordWithoutInterfaceIndexStillReachesTheOutput() throws Exception {
        QueueOutput.RECEIVED.clear();
        int port = CollectorAgent.freeUdpPort();
        Map<String, String> overrides = new HashMap<>();
        overrides.put("collector.sources.src.port", String.valueOf(port));
        overrides.put("collector.sinks.out.plugin", QueueOutput.class.getName());
        try (CollectorAgent agent = CollectorAgent.start("collector/netstream.conf", overrides);
            DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            CollectorAgent.awaitUdp(port);
            WhitelistMessages.addNe("127.0.0.1", "ne-1", "NetStream");

            // template 257: in_bytes, addresses, switched times and direction, but no input_snmp
            int[][] fields = {{1, 4}, {8, 4}, {12, 4}, {21, 4}, {22, 4}, {61, 1}};
            ByteBuf v9 = v9Header(4);
            // A template flowset of 8 + 6 * 4 = 32 bytes; each data record of template 257 is 4 +
            // 4 + 4 + 4 + 4 + 1 = 21 bytes.
            v9.writeShort(0).writeShort(8 + fields.length * 4).writeShort(257).writeShort(fields.length);
            for (int[] field : fields) {
                v9.writeShort(field[0]).writeShort(field[1]);
            }
            optionTemplateFlowSet(v9);
            optionDataFlowSet(v9);
            // A data flowset of length 28 = 4 header bytes + the 21-byte record + 3 bytes of
            // padding, written in the template's order: 1500, the two addresses, the two times and
            // direction 0.
            v9.writeShort(257).writeShort(28).writeInt(1500).writeBytes(new byte[] {10, 0, 0, 1})
                .writeBytes(new byte[] {10, 0, 0, 2}).writeInt(3000).writeInt(1000).writeByte(0).writeZero(3);
            send(socket, port, bytes(v9));
            Event flow = QueueOutput.RECEIVED.poll(10, TimeUnit.SECONDS);
            assertNotNull(flow, "a v9 record without input_snmp did not reach the output plugin");
            assertEquals("1500", flow.getHeaders().get("in_bytes"));
            // The option data is still in the datagram, but with no input interface field in the
            // record, no sampling_ifindex header is expected.
            assertNull(flow.getHeaders().get("sampling_ifindex"));
        }
    }

    @Test
    void withTheWhitelistSwitchOffADatagramOfAnyExporterIsParsed() throws Exception {
        // propertyMap is read by reflection so that the test can flip flume.whitelistfilter.switch
        // on the live FlumeConfUtil instance.
        Field field = FlumeConfUtil.class.getDeclaredField("propertyMap");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, String> properties = (Map<String, String>) field.get(FlumeConfUtil.getInstance());
        List<Event> appended = new ArrayList<>();
        NetStreamParser parser = new NetStreamParser();
        // A collecting handler takes the place of the channel: whatever the parser appends, one
        // event or a batch, lands in the list.
        parser.initialize(new HashMap<>(), new IEventHandler() {
            @Override
            public void stopEventHandler() {
            }

            @Override
            public void append(Event event) {
                appended.add(event);
            }

            @Override
            public void append(List<Event> events) {
                appended.addAll(events);
            }
        });
        BasicEvent<byte[]> datagram = new BasicEvent<>();
        datagram.setSourceIP("192.0.2.20");
        datagram.setBody(v5Packet(1, 1));
        // The finally block sets the switch back to "true" even if parsing throws, so the filter
        // is not left off for later tests in the same JVM.
        properties.put("flume.whitelistfilter.switch", "false");
        try {
            parser.doParse(datagram);
        } finally {
            properties.put("flume.whitelistfilter.switch", "true");
        }
        // The one-record datagram yields exactly one event.
        assertEquals(1, appended.size());
    }

    @Test
    void v9DataNeedsTheTemplateOfItsOwnExporter() {
        BasicEvent<?> first = new BasicEvent<>();
        first.setSourceIP("192.0.2.10");
        ByteBuf dataOnly = v9Header(1);
        dataFlowSet(dataOnly);
        // copy() gives each parse its own reader index, since parsing consumes the buffer; this
        // keeps dataOnly unread for the later calls.
        assertThrows(EmptyTemplateException.class, () -> parse(first, dataOnly.copy()));

        ByteBuf template = v9Header(1);
        templateFlowSet(template);
        parse(first, template);
        NetStreamV9Packet packet = parse(first, dataOnly.copy());
        assertEquals(1, packet.getRecords().size());
        NetStreamV9BaseRecord flowRecord = packet.getRecords().get(0);
        assertEquals(1500L, flowRecord.getFields().get("in_bytes"));
        // 3000 is the first of the two times that the data record carries.
        assertEquals(3000L, flowRecord.getFields().get("last_switched"));
        assertEquals(0L, flowRecord.getFields().get("direction"));

        BasicEvent<?> other = new BasicEvent<>();
        other.setSourceIP("192.0.2.11");
        assertThrows(EmptyTemplateException.class, () -> parse(other, dataOnly.copy()));
    }

    @Test
    void v5PacketShorterThanItsCountIsRejected() {
        // The header claims 2 records, but the buffer holds only one, 72 of the 120 bytes that a
        // count of 2 needs, so parsing throws; with a matching count, the same record parses.
        assertThrows(InvalidFlowPacketException.class,
            () -> NetStreamV5Parser.parsePacket(Unpooled.wrappedBuffer(v5Packet(2, 1))));
        assertEquals(1, NetStreamV5Parser.parsePacket(Unpooled.wrappedBuffer(v5Packet(1, 1))).getRecords().size());
    }

    /**
     * Parses with the shared singleton registry and caches, so templates learned in one call
     * remain for later calls from the same source address.
     */
    private static NetStreamV9Packet parse(BasicEvent<?> event, ByteBuf packet) {
        return NetStreamV9Parser.parsePacket(event, packet, NetStreamV9FieldTypeRegistry.getInstance(),
            NetStreamV9TemplateCache.getInstance().getTemplates(),
            NetStreamV9TemplateCache.getInstance().getOptionTemplates());
    }
}
