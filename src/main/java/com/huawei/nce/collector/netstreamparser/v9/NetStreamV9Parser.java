/*
 * Decodes a NetFlow version 9 packet from a Netty ByteBuf into its header plus one flat list of
 * data and options records. parsePacket reads the fixed 20-byte header, then walks the flowsets in
 * order. It cuts each flowset into its own slice and dispatches by flowset id: 0 goes to
 * parseTemplates, 1 to parseOptionTemplates, 256 and above to parseData. Template definitions are
 * handed to NetStreamV9TemplateCache by source IP, while parseData looks templates up in the two
 * maps passed into parsePacket. Field names and values come from the supplied registry, and
 * decoded options records are also passed to the cache.
 */
package com.huawei.nce.collector.netstreamparser.v9;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.netstreamparser.flows.EmptyTemplateException;
import com.huawei.nce.collector.netstreamparser.flows.InvalidFlowPacketException;
import com.huawei.nce.collector.netstreamparser.flows.InvalidFlowVersionException;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Netflow V9 parser. Template and options template flowsets are cached per exporter IP; data
 * flowsets are decoded with the exporter's cached templates, and options data records are cached
 * too (by options template id) for the sampling metrics.
 */
public final class NetStreamV9Parser {
    private static final int NETSTREAM_VERSION_9 = 9;

    /**
     * Two 16-bit values plus four 32-bit values, as read into the header below: 2 + 2 + 4 × 4 = 20
     * bytes.
     */
    private static final int PACKET_HEADER_LENGTH = 20;

    private static final int FLOWSET_HEADER_LENGTH = 4;

    private static final int TEMPLATE_FLOWSET_ID = 0;

    private static final int OPTION_TEMPLATE_FLOWSET_ID = 1;

    private static final int MIN_DATA_FLOWSET_ID = 256;

    private static final int TEMPLATE_HEADER_LENGTH = 4;

    /**
     * Template id, scope length and option length, each 16 bits.
     */
    private static final int OPTION_TEMPLATE_HEADER_LENGTH = 6;

    /**
     * Field type and field length, each 16 bits.
     */
    private static final int FIELD_SPEC_LENGTH = 4;

    private NetStreamV9Parser() {
    }

    /**
     * Parses one V9 packet sent by the event's source IP
     *
     * @param event the received event, whose source IP keys the template caches
     * @param byteBuf the packet
     * @param registry field names and decoding
     * @param templates cached data templates, ip -> template id -> template
     * @param optionTemplates cached options templates, ip -> template id -> template
     * @return the packet with its records
     */
    public static NetStreamV9Packet parsePacket(BasicEvent<?> event, ByteBuf byteBuf,
        NetStreamV9FieldTypeRegistry registry,
        ConcurrentHashMap<String, ConcurrentHashMap<Integer, NetStreamV9Template>> templates,
        ConcurrentHashMap<String, ConcurrentHashMap<Integer, NetStreamV9OptionTemplate>> optionTemplates) {
        // The header reads below need all 20 bytes, so short buffers are rejected first; a
        // header-only packet of exactly 20 bytes passes and yields no records.
        if (byteBuf.readableBytes() < PACKET_HEADER_LENGTH) {
            throw new InvalidFlowPacketException("Invalid Packet (expected at least: " + PACKET_HEADER_LENGTH
                + " bytes, actual: " + byteBuf.readableBytes() + " bytes)");
        }
        int version = byteBuf.readUnsignedShort();
        if (version != NETSTREAM_VERSION_9) {
            throw new InvalidFlowVersionException(version);
        }
        // readUnsignedInt returns a long, so 32-bit values at or above 2^31 stay positive.
        NetStreamV9Header header = new NetStreamV9Header(version, byteBuf.readUnsignedShort(),
            byteBuf.readUnsignedInt(), byteBuf.readUnsignedInt(), byteBuf.readUnsignedInt(),
            byteBuf.readUnsignedInt());
        String sourceIp = event.getSourceIP();
        ImmutableList.Builder<NetStreamV9BaseRecord> records = ImmutableList.builder();
        // Fewer than four trailing bytes cannot hold a flowset header and are left unread.
        while (byteBuf.readableBytes() >= FLOWSET_HEADER_LENGTH) {
            int flowSetId = byteBuf.readUnsignedShort();
            int length = byteBuf.readUnsignedShort();
            // The length counts its own 4-byte header. For example, length 12 needs 8 more
            // readable bytes, so with only 6 left the packet is rejected; a length below 4 is
            // rejected outright.
            if (length < FLOWSET_HEADER_LENGTH || length - FLOWSET_HEADER_LENGTH > byteBuf.readableBytes()) {
                throw new InvalidFlowPacketException("Invalid flowset " + flowSetId + " length " + length
                    + ", readable bytes: " + byteBuf.readableBytes());
            }
            // The slice shares the packet's bytes and moves the outer reader past the whole body,
            // so padding that the inner parser leaves unread never shifts the next flowset header.
            ByteBuf flowSet = byteBuf.readSlice(length - FLOWSET_HEADER_LENGTH);
            if (flowSetId == TEMPLATE_FLOWSET_ID) {
                parseTemplates(flowSet, sourceIp);
            } else if (flowSetId == OPTION_TEMPLATE_FLOWSET_ID) {
                parseOptionTemplates(flowSet, sourceIp);
            } else if (flowSetId >= MIN_DATA_FLOWSET_ID) {
                // Ids 2 to 255 match no branch; their body was already consumed by the slice, so
                // they are skipped.
                parseData(flowSetId, flowSet, sourceIp, registry, templates, optionTemplates, records);
            }
        }
        return new NetStreamV9Packet(header, records.build());
    }

    private static void parseTemplates(ByteBuf flowSet, String sourceIp) {
        // Several templates can follow one another in one flowset; a tail shorter than 4 bytes is
        // left as padding.
        while (flowSet.readableBytes() >= TEMPLATE_HEADER_LENGTH) {
            int templateId = flowSet.readUnsignedShort();
            int fieldCount = flowSet.readUnsignedShort();
            // Ids below 256 are rejected, and the field list must fit in the slice: 3 fields need
            // 12 bytes.
            if (templateId < MIN_DATA_FLOWSET_ID || flowSet.readableBytes() < fieldCount * FIELD_SPEC_LENGTH) {
                throw new InvalidFlowPacketException("Invalid template " + templateId + " with " + fieldCount
                    + " fields");
            }
            NetStreamV9TemplateCache.getInstance()
                .cacheTemplate(new NetStreamV9Template(templateId, readFields(flowSet, fieldCount)), sourceIp);
        }
    }

    private static void parseOptionTemplates(ByteBuf flowSet, String sourceIp) {
        while (flowSet.readableBytes() >= OPTION_TEMPLATE_HEADER_LENGTH) {
            int templateId = flowSet.readUnsignedShort();
            int scopeLength = flowSet.readUnsignedShort();
            int optionLength = flowSet.readUnsignedShort();
            // Both lengths are byte counts of field specs, so together they must fit in what
            // remains of the slice.
            if (templateId < MIN_DATA_FLOWSET_ID || flowSet.readableBytes() < scopeLength + optionLength) {
                throw new InvalidFlowPacketException("Invalid options template " + templateId);
            }
            // Each length is divided by 4 to get a field count; for example, a scope length of 4
            // gives one scope field.
            ImmutableList<NetStreamV9TemplateField> scopes = readFields(flowSet, scopeLength / FIELD_SPEC_LENGTH);
            ImmutableList<NetStreamV9TemplateField> options = readFields(flowSet, optionLength / FIELD_SPEC_LENGTH);
            NetStreamV9TemplateCache.getInstance()
                .cacheOptionTemplate(new NetStreamV9OptionTemplate(templateId, scopes, options), sourceIp);
        }
    }

    /**
     * Callers have already checked that count × 4 bytes are readable, so these reads stay inside
     * the slice.
     */
    private static ImmutableList<NetStreamV9TemplateField> readFields(ByteBuf flowSet, int count) {
        ImmutableList.Builder<NetStreamV9TemplateField> fields = ImmutableList.builder();
        for (int i = 0; i < count; i++) {
            fields.add(new NetStreamV9TemplateField(flowSet.readUnsignedShort(), flowSet.readUnsignedShort()));
        }
        return fields.build();
    }

    private static void parseData(int flowSetId, ByteBuf flowSet, String sourceIp,
        NetStreamV9FieldTypeRegistry registry,
        Map<String, ConcurrentHashMap<Integer, NetStreamV9Template>> templates,
        Map<String, ConcurrentHashMap<Integer, NetStreamV9OptionTemplate>> optionTemplates,
        ImmutableList.Builder<NetStreamV9BaseRecord> records) {
        // A data template wins over an options template with the same id; the options map is
        // consulted only when no data template is found.
        Map<Integer, NetStreamV9Template> ipTemplates = templates.get(sourceIp);
        NetStreamV9Template template = ipTemplates == null ? null : ipTemplates.get(flowSetId);
        if (template != null) {
            int recordLength = template.getRecordLength();
            // A zero-length template reads nothing per record, so the length guard is what ends
            // the loop; bytes after the last whole record, such as 3 bytes with 8-byte records,
            // are ignored.
            while (recordLength > 0 && flowSet.readableBytes() >= recordLength) {
                records.add(new NetStreamV9BaseRecord(flowSetId, readValues(template.getFields(), flowSet, registry)));
            }
            return;
        }
        Map<Integer, NetStreamV9OptionTemplate> ipOptionTemplates = optionTemplates.get(sourceIp);
        NetStreamV9OptionTemplate optionTemplate = ipOptionTemplates == null ? null
            : ipOptionTemplates.get(flowSetId);
        if (optionTemplate == null) {
            // The exception propagates out of parsePacket, so records decoded from earlier
            // flowsets in this packet are not returned.
            throw new EmptyTemplateException("No template " + flowSetId + " received from " + sourceIp);
        }
        int recordLength = optionTemplate.getRecordLength();
        List<NetStreamV9OptionRecord> optionRecords = new ArrayList<>();
        while (recordLength > 0 && flowSet.readableBytes() >= recordLength) {
            Map<Integer, Object> scopes = new LinkedHashMap<>();
            for (NetStreamV9TemplateField scope : optionTemplate.getScopeFields()) {
                // Scope values are decoded with field type -1 instead of the scope type and keyed
                // by scope type; a repeated scope type keeps its first position but holds the
                // later value.
                scopes.put(scope.getType(), registry.readValue(-1, scope.getLength(), flowSet));
            }
            optionRecords.add(new NetStreamV9OptionRecord(flowSetId, ImmutableMap.copyOf(scopes),
                readValues(optionTemplate.getOptionFields(), flowSet, registry)));
        }
        // Only a flowset that yields at least one record reaches the cache, and its records join
        // the packet's list after any added earlier.
        if (!optionRecords.isEmpty()) {
            NetStreamV9TemplateCache.getInstance().cacheOptionRecord(optionRecords, sourceIp, flowSetId);
            records.addAll(optionRecords);
        }
    }

    /**
     * Values are keyed by registry name in template order; if two fields map to the same name, one
     * entry remains, holding the later value.
     */
    private static ImmutableMap<String, Object> readValues(List<NetStreamV9TemplateField> fields, ByteBuf flowSet,
        NetStreamV9FieldTypeRegistry registry) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (NetStreamV9TemplateField field : fields) {
            values.put(registry.getName(field.getType()), registry.readValue(field.getType(), field.getLength(),
                flowSet));
        }
        return ImmutableMap.copyOf(values);
    }
}
