/*
 * Decodes one protobuf packet from a device and routes each of its records either to the
 * downstream handler or to a per-topic merge buffer. run casts the message to a PacketMessage and
 * takes the device MAC from the header. It then walks the records in order: each is filtered by
 * whitelist, sampling and topic mapping, flattened into string maps from its item list or its
 * embedded message, and passed through the shared interceptor. Events whose topic is in the
 * interceptor's merge set are buffered in needMergeTopicRecords and merged per topic after the
 * last record; the others go to the handler at once. The flow info is handed on only if isValid is
 * still true at the end.
 */
package com.huawei.nce.collect.input.kpicollectorserver.protoparse;

import com.google.common.io.BaseEncoding;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.huawei.nce.collect.input.kpicollectorserver.interceptor.NormalDataInterceptor;
import com.huawei.nce.collect.input.kpicollectorserver.utils.CollectObjectStatic;
import com.huawei.nce.collect.input.kpicollectorserver.utils.IEventHandlerProxy;
import com.huawei.nce.collect.input.kpicollectorserver.utils.ItemMappingHelper;
import com.huawei.nce.collect.input.kpicollectorserver.utils.ParseHelper;
import com.huawei.nce.collect.input.kpicollectorserver.utils.SampleCheckUtil;
import com.huawei.nce.collect.input.kpicollectorserver.utils.ValidUtil;
import com.huawei.nce.collect.input.kpicollectorserver.utils.WhitelistCheckUtil;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.IEventHandler;
import com.huawei.nce.collector.NeFlowInfo;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.proto.WlanDevProto;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.flume.Event;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Parsing tasks
 *
 */
public class PacketParseTask implements Runnable {

    /**
     * Multiplier that puts serviceId above the sub-type and item places in the item-name lookup
     * key built in fillItemMap.
     */
    private static final int SERVICEID_MAX_MUL = 10000;

    /**
     * Multiplier for the sub-type place: recordId is serviceId*100+subTypeId, and the item key
     * puts subTypeId*100 ahead of the item id.
     */
    private static final int SERVICE_ID_UNIT_OFFSET = 100;

    private static final Logger LOGGER = LoggerFactory.getLogger(PacketParseTask.class);

    /**
     * Must be a WlanDevProto.PacketMessage, because run casts it; any other type throws
     * ClassCastException, which run does not catch.
     */
    private final Message message;

    /**
     * Its MAC is overwritten by the header and again by any accepted record with a different MAC,
     * so the MAC handed on is that of the last such record.
     */
    private final NeFlowInfo neFlowInfo;

    /**
     * packets that failed the Whitelist check are discarded
     */
    private boolean isValid;

    /**
     * Data tables that need to be merged
     */
    private final Map<String, List<String>> needMergeTopicRecords = new HashMap<>();

    @Override
    public void run() {
        try {
            // Only TaskRunException is caught and logged; other runtime exceptions leave run.
            readWlanDataFromMessage((WlanDevProto.PacketMessage) message);
        } catch (TaskRunException e) {
            LOGGER.error("parse error", e);
        }
    }

    /**
     * HTTP2 Protobuf Parse data
     *
     * @throws TaskRunException TaskRunException
     */
    private void readWlanDataFromMessage(WlanDevProto.PacketMessage packetMessage) throws TaskRunException {
        WlanDevProto.HeaderMessage headerMessage = packetMessage.getHeader();

        //parse header
        String mac = StringUtils.lowerCase(readHearderMessage(headerMessage), Locale.ENGLISH);
        // The header MAC is the fallback for records whose own deviceId is empty.
        neFlowInfo.setMac(mac);
        LOGGER.debug("Reported MAC");

        // parse records
        List<WlanDevProto.RecordMessage> recordMessages = packetMessage.getRecordList();
        // Records are handled in order, and each one can change the MAC in neFlowInfo and the
        // isValid flag.
        for (WlanDevProto.RecordMessage recordMessage : recordMessages) {
            readRecordMessage(recordMessage);
        }

        // readRecordMessage sets the flag when a record passes the whitelist, and
        // appendToAthenaEvent clears it when the interceptor returns nothing, so it reflects the
        // latest record that reached either point.
        if (isValid) {
            NeFlowInfoHandler.getInstance().handleNeFlowInfo(neFlowInfo);
        }

        // The data in the table that needs to be merged is merged based on the Kafka topic
        LOGGER.debug("merge record begin.");
        // Runs even when isValid is false or nothing was buffered; the buffered bodies are merged
        // with the packet timestamp.
        MergeRecordTask.mergeBaseOnKafkaTopic(needMergeTopicRecords, neFlowInfo.getTimestamp());
    }

    /**
     * parse header message.
     *
     * @param headerMessage header
     * @return String
     */
    private String readHearderMessage(WlanDevProto.HeaderMessage headerMessage) {
        byte[] deviceIdByte = headerMessage.getDeviceId().toByteArray();
        // Returns the raw deviceId bytes as hex text; the caller lower-cases it.
        return ParseHelper.bytesToHexFun(deviceIdByte);
    }

    private void readRecordMessage(WlanDevProto.RecordMessage recordMessage) throws TaskRunException {
        // MAC address of the AP
        byte[] deviceIdByte = recordMessage.getDeviceId().toByteArray();
        String recordMac = ParseHelper.bytesToHexFun(deviceIdByte);
        if (StringUtils.isEmpty(recordMac)) {
            // An empty deviceId falls back to the MAC already in neFlowInfo, which is the header
            // MAC or the MAC of an earlier accepted record.
            recordMac = neFlowInfo.getMac();
        }

        // If you have enabled the whitelist function, the data will be filtered
        if (WhitelistCheckUtil.isUseWhitelist() && isInvalidRecord(recordMac)) {
            // Records are filtered only when the whitelist is enabled; a rejected record leaves
            // isValid unchanged.
            return;
        }

        // The packet contains at least one record that passed the whitelist check
        isValid = true;
        // A case-insensitive compare keeps the lower-cased header MAC from being replaced by the
        // same MAC in other case. A different MAC replaces it for this record and the ones after
        // it.
        if (!recordMac.equalsIgnoreCase(neFlowInfo.getMac())) {
            neFlowInfo.setMac(recordMac);
        }

        // Protocol code
        int serviceId = recordMessage.getServiceType();
        int subTypeId = recordMessage.getRecordType();

        //Unique ID of a table
        int recordId = serviceId * SERVICE_ID_UNIT_OFFSET + subTypeId;

        // If the value of recordSample is True, it indicates that the table sampling condition is met and should be saved
        boolean sampleRet = SampleCheckUtil.getInstance().recordSample(recordId);
        if (!sampleRet) {
            LOGGER.debug("this record {} sample is false.", recordId);
            return;
        }
        LOGGER.debug("this record {} sample is true.", recordId);

        // Number of bytes in the record
        int msgSize = recordMessage.toByteArray().length;

        // Statistics
        CollectObjectStatic.getInstance()
                .updateALL(recordId, msgSize, SampleCheckUtil.getInstance().getSampleValue(recordId));

        // Check whether the recordId is used
        String topic = ItemMappingHelper.getInstance().getServiceSubTypeNameById(recordId);

        // A recordId with no mapped topic is dropped after being counted.
        if (StringUtils.isEmpty(topic)) {
            LOGGER.debug("this recordType {} is not used, so discard it.", recordId);
            return;
        }

        //Save meta information
        Map<String, String> itemsMap = new HashMap<>();
        // These entries become the event headers; readMessageFromRecord reads recordId back and
        // judgeNeedToMerge reads topic back.
        itemsMap.put("topic", topic);
        itemsMap.put("recordId", String.valueOf(recordId));
        itemsMap.put("deviceId", neFlowInfo.getMac());

        processRecordMessage(recordMessage, serviceId, subTypeId, itemsMap);
    }

    private boolean isInvalidRecord(String recordMac) {
        // Locking on the util class makes the check and the add to the shared invalid-MAC set one
        // step for all threads that lock the same class, so each invalid MAC is logged only once.
        // The method returns true for any MAC that fails the whitelist, whether or not it was seen
        // before.
        synchronized (WhitelistCheckUtil.class) {
            if (!WhitelistCheckUtil.isValidMacAddress(recordMac)) {
                if (!WhitelistCheckUtil.getInvalidMacSet().contains(recordMac)) {
                    LOGGER.warn("Invalid mac, drop this record, header mac");
                    WhitelistCheckUtil.getInvalidMacSet().add(recordMac);
                }
                return true;
            }
        }
        return false;
    }

    private void processRecordMessage(WlanDevProto.RecordMessage recordMessage, int serviceId, int subTypeId,
                                      Map<String, String> itemsMap) throws TaskRunException {
        // kpi item message
        List<WlanDevProto.ItemMessage> itemMessages = recordMessage.getItemsList();
        // A record with items becomes a single event. Otherwise its embedded message is decoded
        // and can expand into several maps, each appended as its own event.
        if (CollectionUtils.isNotEmpty(itemMessages)) {
            fillItemMap(serviceId, subTypeId, itemsMap, itemMessages);
            appendToAthenaEvent(itemsMap);
        } else {
            // parse raw message
            List<Map<String, String>> mapList = readMessageFromRecord(itemsMap, recordMessage.getMessage());
            // A null or empty result, from an empty message, an unknown recordId or a decode
            // error, appends nothing.
            if (CollectionUtils.isEmpty(mapList)) {
                return;
            }
            for (Map<String, String> map : mapList) {
                appendToAthenaEvent(map);
            }
        }

        if (LOGGER.isDebugEnabled()) {
            // In the raw-message path this logs only the topic, recordId and deviceId entries.
            LOGGER.debug("http2-protobuf parse complete. itemMap: {}", ValidUtil.replaceBlank(itemsMap.toString()));
        }
    }

    private void fillItemMap(int serviceId, int subTypeId, Map<String, String> itemsMap,
                             List<WlanDevProto.ItemMessage> itemMessages) {
        for (WlanDevProto.ItemMessage itemMessage : itemMessages) {
            // An item with no value field set is stored as an empty string.
            String itemValue = "";
            int id = itemMessage.getItemId();

            if (itemMessage.hasValueBytes()) {
                // Byte values are stored as Base64 text so they fit in a string map.
                itemValue = BaseEncoding.base64().encode(itemMessage.getValueBytes().toByteArray());
            } else if (itemMessage.hasValueDouble()) {
                itemValue = String.valueOf(itemMessage.getValueDouble());
            } else if (itemMessage.hasValueInt()) {
                itemValue = String.valueOf(itemMessage.getValueInt());
            } else if (itemMessage.hasValueString()) {
                // 解析String类型的数据特殊字符，防止出现特殊字符造成后续解析过程出现错误
                itemValue = ParseHelper.encodeSpecialCharacter(itemMessage.getValueString());
            } else if (itemMessage.hasValueUint()) {
                itemValue = String.valueOf(itemMessage.getValueUint());
            }

            // Names are looked up by serviceId*10000 + subTypeId*100 + itemId; for example 3, 5
            // and 7 give 30507. The places stay apart only while subTypeId and itemId are below
            // 100, and a later item with the same name overwrites an earlier one.
            String itemName = ItemMappingHelper.getInstance()
                    .getItemNameByItemId((serviceId * SERVICEID_MAX_MUL) + (subTypeId * SERVICE_ID_UNIT_OFFSET) + id);
            itemsMap.put(itemName, itemValue);
        }
    }

    private List<Map<String, String>> readMessageFromRecord(Map<String, String> originalMap,
                                                            ByteString originalMessage) {
        List<Map<String, String>> mapList = null;
        // An empty raw message yields null.
        if (!originalMessage.isEmpty()) {
            // 获取表构造器
            Message.Builder messageBuilder = MessageBuilderManager.getInstance()
                    .getMessageBuilder(String.valueOf(originalMap.get("recordId")));
            if (null == messageBuilder) {
                return null;
            }
            Message dataMessage;
            try {
                // mergeFrom adds to whatever the builder already holds, so the finally block
                // clears the builder for the next record, including after a parse error.
                dataMessage = messageBuilder.mergeFrom(originalMessage).build();
                mapList = MessageMetaDataParser.getInstance().preParseMessage(originalMap, dataMessage);
            } catch (InvalidProtocolBufferException e) {
                // A decode failure is logged and only this record is dropped.
                LOGGER.error("parse cpcar data exception.", e);
                return null;
            } finally {
                messageBuilder.clear();
            }
        }
        return mapList;
    }

    /**
     * Wraps the items into an event, passes it through the data interceptor
     * and hands the resulting events on per topic
     */
    private void appendToAthenaEvent(Map<String, String> itemsMap) throws TaskRunException {
        Event athenaEvent = new BasicEvent();

        // The metadata map itself becomes the event headers, so the interceptor sees topic,
        // recordId and deviceId next to the items.
        athenaEvent.setHeaders(itemsMap);

        List<Event> eventList = null;

        // Get the data interceptor
        NormalDataInterceptor interceptor = IEventHandlerProxy.getInstance().getInterceptor();

        // Handling data interceptors
        if (interceptor != null) {
            // Without an interceptor eventList stays null, and the record is treated as filtered
            // out.
            eventList = interceptor.intercept(athenaEvent);
        }

        if (CollectionUtils.isEmpty(eventList)) {
            // If there is no return message, the current table may be filtered out
            LOGGER.info("intercept eventList is empty.");
            // An empty result drops the record and clears isValid, so the flow info is skipped
            // unless a later record passes and sets it again.
            isValid = false;
            return;
        }

        for (Event event : eventList) {
            judgeNeedToMerge(event);
        }
    }

    private void judgeNeedToMerge(Event event) {
        // Get topic
        String topic = event.getHeaders().get("topic");

        // The merge set is read again for each event; a null interceptor or set means the event is
        // never buffered for merging.
        Set<?> needMergeTopicSet = Optional.ofNullable(IEventHandlerProxy.getInstance().getInterceptor())
                .map(NormalDataInterceptor::getNeedMergeTopicSet)
                .orElse(null);

        if (null != needMergeTopicSet && needMergeTopicSet.contains(topic)) {
            /* 如果这条数据需要合并，则将合并数据放入集合管理 */
            addToNeedMergeTopicMap(event, needMergeTopicRecords);
            // Merge-set events keep their body without a timestamp; the timestamp is applied once
            // by the merge step after all records.
            return;
        }

        // Other events get the packet timestamp prefixed in a bracketed, pipe-separated form
        // before they are handed on.
        String record = '[' + neFlowInfo.getTimestamp() + '|' + new String(event.getBody(), StandardCharsets.UTF_8) + ']';
        event.setBody(record.getBytes(StandardCharsets.UTF_8));

        // 获取处理器进行数据处理
        IEventHandler handler = IEventHandlerProxy.getInstance().getHandler();
        // With no handler registered, the event is dropped.
        if (handler != null) {
            handler.append(event);
        }
    }

    private void addToNeedMergeTopicMap(Event athenaEvent, Map<String, List<String>> needmergeTopicRecords) {
        // get topic
        String topic = athenaEvent.getHeaders().get("topic");

        // The topic's list is created on first use, so later events of the same topic append to it
        // in arrival order.
        if (needmergeTopicRecords.get(topic) == null) {
            List<String> recordList = new ArrayList<>();
            needmergeTopicRecords.put(topic, recordList);
        }

        Optional.ofNullable(needMergeTopicRecords.get(topic))
                .ifPresent(record -> record.add(new String(athenaEvent.getBody(), StandardCharsets.UTF_8)));
    }

    /**
     * constructor
     *
     * @param message   Protobuf message.
     * @param neFlowInfo flow info of the network element
     */
    public PacketParseTask(Message message, NeFlowInfo neFlowInfo) {
        this.message = message;
        this.neFlowInfo = neFlowInfo;
    }
}
