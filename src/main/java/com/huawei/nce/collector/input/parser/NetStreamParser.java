/*
 * Decodes NetStream packets that arrive as Flume events and passes the results to an event
 * handler. doParse accepts only a BasicEvent whose source passes the whitelist, then parsePacket
 * reads the first two body bytes to choose v5 or v9 decoding. For v5, the record list is
 * serialized to JSON and written back as the body of the same event. For v9, each data record
 * becomes a new event, with record fields, packet header values, sampling metrics from cached
 * option records and routing metadata set in headers and extend data. initialize must run first so
 * the handler and interval are set, and setParserData supplies the event for the no-argument
 * doParse.
 */
package com.huawei.nce.collector.input.parser;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableMap;
import com.huawei.nce.collect.filter.FilterEnum;
import com.huawei.nce.collect.filter.FilterManager;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.IEventHandler;
import com.huawei.nce.collector.common.model.nemetric.NeMetricGroup;
import com.huawei.nce.collector.common.util.JacksonUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataParser;
import com.huawei.nce.collector.filter.AbstractFilter;
import com.huawei.nce.collector.flume.parser.EventDataPaser;
import com.huawei.nce.collector.nemetric.NeMetricMgr;
import com.huawei.nce.collector.netstreamparser.flows.EmptyTemplateException;
import com.huawei.nce.collector.netstreamparser.utils.NetStreamTimerLog;
import com.huawei.nce.collector.netstreamparser.v5.NetStreamV5Packet;
import com.huawei.nce.collector.netstreamparser.v5.NetStreamV5Parser;
import com.huawei.nce.collector.netstreamparser.v9.NetStreamV9BaseRecord;
import com.huawei.nce.collector.netstreamparser.v9.NetStreamV9FieldTypeRegistry;
import com.huawei.nce.collector.netstreamparser.v9.NetStreamV9Header;
import com.huawei.nce.collector.netstreamparser.v9.NetStreamV9OptionRecord;
import com.huawei.nce.collector.netstreamparser.v9.NetStreamV9Packet;
import com.huawei.nce.collector.netstreamparser.v9.NetStreamV9Parser;
import com.huawei.nce.collector.netstreamparser.v9.NetStreamV9TemplateCache;
import com.huawei.nce.collector.utils.FlumeConfUtil;
import com.huawei.nce.collector.utils.TrafficStatic;
import com.huawei.nce.collector.whitekist.GeneralWhiteListManager;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.flume.ChannelException;
import org.apache.flume.Event;
import org.apache.mina.util.ConcurrentHashSet;

/**
 * net stream parser
 */
public class NetStreamParser implements CollectorDataParser, EventDataPaser {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NetStreamParser.class);

    /**
     * The first two body bytes are compared with these. A first byte of zero with a second byte of
     * 5 or 9 picks v5 or v9 decoding, and anything else is logged and dropped.
     */
    private static final byte HEADER_VERSION_FIRST = 0x00;
    private static final byte HEADER_VERSION_SECOND_V5 = 5;
    private static final byte HEADER_VERSION_SECOND_V9 = 9;

    /**
     * Shared mapper, used here only to turn v5 record lists into the event body.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static final String DEV_IP = "dev_ip";
    private static final String METRIC_GROUP_ID = "NetStream";
    private static final String DATASET_NAME = "datasetName";

    // netstream v9 header
    private static final String SYS_UP_TIME = "sys_up_time";
    private static final String SOURCE_ID = "source_id";
    private static final String UNIX_SECS = "unix_secs";
    private static final String SEQUENCE_NUMBER = "sequence_number";

    /**
     * Keys written into each v9 event's extend data map; MERIC_KEY always maps to METRIC_GROUP_ID.
     */
    private static final String TEMPLATE_ID = "templateId";
    private static final String MERIC_KEY = "metricGroupId";

    /**
     * Set by initialize; while it is null, decoded packets are logged as an error and not
     * forwarded.
     */
    private IEventHandler handler;
    /**
     * Last event given to setParserData; the no-argument doParse parses it, so setParserData must
     * be called before it.
     */
    private Event event;
    /**
     * Reporting period taken as a raw string from the "interval" parameter and copied unchanged
     * into each v9 event's "period" header.
     */
    private String interval;
    /**
     * Obtained once per parser instance and attached to every event built by assembleEvent.
     */
    private final AbstractFilter coverBodyFilter = FilterManager.getInstance().getFilter(FilterEnum.COVERBODYBYHEADER);

    @Override
    public void initialize(Map<String, String> parm, IEventHandler handle) throws TaskRunException {
        // A missing "interval" entry falls back to "1000"; the value is not checked or parsed.
        this.interval = parm.getOrDefault("interval", "1000");
        this.handler = handle;
    }

    @Override
    public void setParserData(Event event) throws TaskRunException {
        this.event = event;
    }

    @Override
    public void doParse() throws TaskRunException {
        doParse(event);
    }

    @Override
    public void doParse(Event dataEvent) throws TaskRunException {
        // A null event also fails instanceof and is skipped; the source IP and NE UUID used later
        // exist only on BasicEvent.
        if (!(dataEvent instanceof BasicEvent)) {
            LOGGER.error("Event is not a BasicEvent");
            return;
        }

        BasicEvent<?> basicEvent = (BasicEvent<?>) dataEvent;
        // check ip is in white list
        if (!isInWhileList(basicEvent.getSourceIP())) {
            // Rejected sources are counted as discarded packets from an unknown NE before
            // returning.
            TrafficStatic.getInstance().addDiscardedPacketCountByUnknownNe(basicEvent);
            LOGGER.debug("ip {} is not in white list", basicEvent.getSourceIP());
            return;
        }
        parsePacket(basicEvent);
    }

    /**
     * When the whitelist switch is off, this returns true, so every source passes. When the switch
     * is on, a source passes only if it maps to a non-empty IP.
     */
    private boolean isInWhileList(String ip) {
        if (FlumeConfUtil.getInstance().getWhiteListFilterSwitch()) {
            String mapIp = GeneralWhiteListManager.getInstance().getMapIP(ip, null);
            return StringUtils.isNotEmpty(mapIp);
        }
        return true;
    }

    private void parsePacket(BasicEvent<?> basicEvent) {
        try {
            // The version check reads bytes 0 and 1 of the body, so the body is expected to hold
            // at least two bytes.
            byte[] eventBody = basicEvent.getBody();
            byte bt0 = eventBody[0]; // first byte of header [Version]
            byte bt1 = eventBody[1]; // second byte of header [Version]

            // decide unpacking mechanism to use based on headers
            if (HEADER_VERSION_FIRST == bt0) {
                if (HEADER_VERSION_SECOND_V5 == bt1) {
                    handleV5Packet(basicEvent, eventBody);
                } else if (HEADER_VERSION_SECOND_V9 == bt1) {
                    handleV9Packet(basicEvent, eventBody);
                } else {
                    LOGGER.error("Invalid netflow Message from {} with version {}",
                        basicEvent.getSourceIP(), bt1);
                }
            } else {
                LOGGER.error("Invalid netflow Message, ip:{} version:{}",
                    basicEvent.getSourceIP(), bt0);
            }
        } catch (ChannelException ex) {
            LOGGER.error("Error writting to channel", ex);
        } catch (EmptyTemplateException ex) {
            LOGGER.error("Error parsing event from syslog stream, event dropped", ex);
        }
    }

    private void handleV9Packet(BasicEvent<?> basicEvent, byte[] eventBody) {
        // Values shared by every record of this packet: receive time in milliseconds, NE UUID,
        // period and source IP. They are added after assembleEvent, so they override record fields
        // with the same names.
        Map<String, String> appendMap = new HashMap<>();
        // Decoding runs against the process-wide template caches and happens even when no handler
        // is set.
        NetStreamV9Packet packet = NetStreamV9Parser.parsePacket(basicEvent, Unpooled.wrappedBuffer(eventBody),
            NetStreamV9FieldTypeRegistry.getInstance(), NetStreamV9TemplateCache.getInstance().getTemplates(),
            NetStreamV9TemplateCache.getInstance().getOptionTemplates());
        if (handler != null) {
            appendMap.put("time_id", String.valueOf(System.currentTimeMillis()));
            appendMap.put("res_id", basicEvent.getNeUuid());
            appendMap.put("period", interval);
            appendMap.put(DEV_IP, basicEvent.getSourceIP());
            // The loop runs over a copy of the record list rather than the packet's own list.
            List<NetStreamV9BaseRecord> records = new ArrayList<>(packet.getRecords());
            for (NetStreamV9BaseRecord record : records) {
                // Option records are not forwarded as events here; calculateMetrics reads them
                // from the template cache instead.
                if (record instanceof NetStreamV9OptionRecord) {
                    continue;
                }
                printRecord(record.getFields());

                // Counts flows whose first and last switched times are equal, the same flows for
                // which calculateByteRate yields 0.
                if (record.getFields().get("first_switched").equals(record.getFields().get("last_switched"))) {
                    NetStreamTimerLog.getInstance().increaseFirstSwitchedEqualsLastSwitchedTimes();
                }

                BasicEvent<?> appendEvent = assembleEvent(packet.getHeader(), record, basicEvent.getSourceIP(),
                    basicEvent.getNeUuid());
                appendEvent.getHeaders().putAll(appendMap);
                appendEvent.setSourceIP(basicEvent.getSourceIP());
                // For v9 only the per-record events are appended, never the original packet event.
                handler.append(appendEvent);
            }
        } else {
            LOGGER.error("NetStream parsers failed cause by handler is null");
        }

    }

    /**
     * The JSON is built only when debug logging is on; a marshal failure is logged and does not
     * stop the record from being forwarded.
     */
    private void printRecord(ImmutableMap<String, Object> fields) {
        if (LOGGER.isDebugEnabled()) {
            try {
                LOGGER.debug(JacksonUtils.marshal(fields));
            } catch (IOException e) {
                LOGGER.error("marshal net stream record error", e);
            }
        }

    }

    private void handleV5Packet(BasicEvent<?> basicEvent, byte[] eventBody) {
        // If serialization fails, the event is still appended with its original raw body.
        NetStreamV5Packet packet = NetStreamV5Parser.parsePacket(Unpooled.wrappedBuffer(eventBody));
        try {
            basicEvent.setBody(MAPPER.writeValueAsBytes(packet.getRecords()));
        } catch (JsonProcessingException ex) {
            LOGGER.error("NetStream v5 records write fail", ex);
        }
        if (handler != null) {
            handler.append(basicEvent);
        } else {
            LOGGER.error("NetStream parser failed cause by handler is null");
        }
    }

    /**
     * All values go into one header map, so order decides which wins on a clash: record fields,
     * then inBytesInPeriod, then calculated metrics, then packet header values. handleV9Packet
     * then adds its shared values over these.
     */
    private BasicEvent<?> assembleEvent(NetStreamV9Header header, NetStreamV9BaseRecord record, String sourceIp,
        String neUuid) {
        BasicEvent<?> appendEvent = new BasicEvent<>();
        appendEvent.setTransportProtocol(BasicEvent.ProtocolEnum.UDP);

        // from record info
        putIntoEvent(record.getFields(), appendEvent);

        // inBytes
        appendEvent.getHeaders().put("inBytesInPeriod", String.valueOf(record.getFields().get("in_bytes")));

        // calculated metrics
        Optional<Map<String, Object>> calMetrics = Optional
            .ofNullable(calculateMetrics(record.getFields(), sourceIp));
        // calculateMetrics returns a map on every path, so the Optional is always present; an
        // empty map adds nothing.
        calMetrics.ifPresent(metrics -> putIntoEvent(metrics, appendEvent));

        // from header info
        appendEvent.getHeaders().put(SYS_UP_TIME, String.valueOf(header.getSysUptime()));
        appendEvent.getHeaders().put(SOURCE_ID, String.valueOf(header.getSourceId()));
        appendEvent.getHeaders().put(UNIX_SECS, String.valueOf(header.getUnixSecs()));
        appendEvent.getHeaders().put(SEQUENCE_NUMBER, String.valueOf(header.getSequence()));

        // from constant string info
        String datasetName = queryDatasetName();
        // When the NetStream metric group is missing, queryDatasetName returns "" and no
        // datasetName entry is written.
        if (StringUtils.isNotEmpty(datasetName)) {
            appendEvent.getExtendDataMap().put(DATASET_NAME, datasetName);
        }

        // The template id stored for the event is the record's flow set id.
        appendEvent.getExtendDataMap().put(TEMPLATE_ID, String.valueOf(record.getFlowSetId()));
        appendEvent.getExtendDataMap().put(MERIC_KEY, METRIC_GROUP_ID);
        appendEvent.getExtendDataMap().put("res_id", neUuid);
        appendEvent.addFilters(coverBodyFilter);

        return appendEvent;
    }

    /**
     * Each value is stringified with String.valueOf, so a null value becomes the text "null", and
     * existing keys are overwritten.
     */
    private void putIntoEvent(Map<String, Object> fields, BasicEvent<?> appendEvent) {
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            appendEvent.getHeaders().put(field.getKey(), String.valueOf(field.getValue()));
        }
    }

    /**
     * The metric group is looked up on every record, so a missing group logs an error once per
     * record.
     */
    private String queryDatasetName() {
        NeMetricGroup neMetricGroup = NeMetricMgr.getInstance().getMetricGroup(METRIC_GROUP_ID);
        if (neMetricGroup == null) {
            LOGGER.error("The NeMetricGroup is null,groupId is : {}", METRIC_GROUP_ID);
            return "";
        } else {
            return neMetricGroup.getDatasetName();
        }
    }

    /**
     * Matches the flow to a sampling option record from the same source IP: direction 0 uses
     * input_snmp, any other direction output_snmp. It returns an empty map when direction or the
     * interface value is missing, when nothing is cached for the source, when key 1300 has no set,
     * or when no record matches. Example: direction 1 with output_snmp 7 matches an option whose
     * scope 2 is 7 and whose direction is 1.
     */
    private Map<String, Object> calculateMetrics(Map<String, Object> field, String sourceIp) {
        if (field.get("direction") == null) {
            return new HashMap<>();
        }

        int direction = Integer.parseInt(field.get("direction").toString());
        Object snmpObj = (direction == 0x00) ? field.get("input_snmp") : field.get("output_snmp");

        Map<Integer, ConcurrentHashSet<NetStreamV9OptionRecord>> option = NetStreamV9TemplateCache.getInstance()
            .getOptionRecord()
            .get(sourceIp);

        if (option == null || option.isEmpty()) {
            // capture empty option samples
            NetStreamTimerLog.getInstance().increaseOptionRecordEmptyTimes();
            return new HashMap<>();
        }

        // Only option records stored under key 1300 are searched.
        ConcurrentHashSet<NetStreamV9OptionRecord> optionRecords = option.get(1300);
        if (snmpObj == null || optionRecords == null) {
            return new HashMap<>();
        }
        long snmpVal = Long.parseLong(snmpObj.toString());

        for (NetStreamV9OptionRecord optionRecord : optionRecords) {
            // The interface index is read from scope position 2 of each option record; the first
            // match ends the search.
            long snmpFromOption = Long.parseLong(optionRecord.getScopes().get(2).toString());
            if (snmpFromOption == snmpVal
                && Integer.parseInt(optionRecord.getFields().get("direction").toString()) == direction) {
                // For a sampler mode other than 0, the metrics are still returned, with interval
                // and rate left at 0.
                long randomInterval = 0, byteRate = 0;
                Map<String, Object> appendMetricMap = new HashMap<>();
                if (Integer.parseInt(optionRecord.getFields().get("flow_sampler_mode").toString()) == 0) {
                    // random sampling mode
                    randomInterval = Long.parseLong(
                        optionRecord.getFields().get("flow_sampler_random_interval").toString());
                    byteRate = calculateByteRate(field, randomInterval);
                }

                appendMetricMap.put("sampling_ifindex", snmpVal);
                appendMetricMap.put("sampling_interval", randomInterval);
                appendMetricMap.put("flow_bytes_rate", byteRate);

                return appendMetricMap;
            }
        }

        // capture unmatched option sample
        NetStreamTimerLog.getInstance().increaseOptionRecordUnmatchedTimes();
        return new HashMap<>();
    }

    /**
     * The rate is in_bytes times decription times 8, divided by (last_switched minus
     * first_switched), times 1000, using float division. Example: 1500 bytes, interval 100,
     * duration 1200 gives 1,200,000 / 1200 = 1000.0, times 1000 = 1,000,000. The three fields must
     * be stored as Long for the casts to succeed.
     */
    private long calculateByteRate(Map<String, Object> field, long decription) {
        long inBytes = (long) field.get("in_bytes");
        long lastSwitched = (long) field.get("last_switched");
        long firstSwitched = (long) field.get("first_switched");

        final int separate = 8;
        final int mAccuracy = 1000;
        return (lastSwitched - firstSwitched == 0) ? 0
            : (long) ((float) (inBytes * decription * separate) / (lastSwitched - firstSwitched)
            * mAccuracy);

    }

    @Override
    public void updateParserConfig(String message) throws TaskRunException {
        LOGGER.debug("begin update parser config");
    }
}
