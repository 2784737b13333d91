/*
 * Turns a gNMI subscribe response carried in a Flume event into metric events, one for each update
 * that has a JSON IETF value and a known sensor path. The caller sets the handler and period
 * through initialize. It then either stores an event with setParserData and calls doParse(), or
 * passes the event straight to doParse(Event). The path elements of each update are joined into a
 * slash-separated sensor path, which finds the metric mapping and picks an assembler. The JSON
 * value is flattened into underscore-joined keys and merged with time and resource ids, and all
 * built events go to the handler in one batch per response.
 */
package com.huawei.nce.collector.parser.octelemetry;

import static com.huawei.nce.collector.parser.octelemetry.constant.OcParserConstants.COMPONENT_NAME;
import static com.huawei.nce.collector.parser.octelemetry.constant.OcParserConstants.DATASET_NAME;
import static com.huawei.nce.collector.parser.octelemetry.constant.OcParserConstants.HYPHEN;
import static com.huawei.nce.collector.parser.octelemetry.constant.OcParserConstants.PERIOD;
import static com.huawei.nce.collector.parser.octelemetry.constant.OcParserConstants.RES_ID;
import static com.huawei.nce.collector.parser.octelemetry.constant.OcParserConstants.SLASH;
import static com.huawei.nce.collector.parser.octelemetry.constant.OcParserConstants.TIME_ID;
import static com.huawei.nce.collector.parser.octelemetry.constant.OcParserConstants.UNDERSCORE;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.IEventHandler;
import com.huawei.nce.collector.common.model.nemetric.NeMetricGroup;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataParser;
import com.huawei.nce.collector.constants.input.telemetryparser.assembler.EventAssemblerFactory;
import com.huawei.nce.collector.flume.parser.EventDataPaser;
import com.huawei.nce.collector.nemetric.NeMetricMgr;
import com.huawei.nce.collector.nemetric.model.NeMetricMappingExt;
import com.huawei.nce.collector.whitekist.GeneralWhiteListManager;

import gnmi.Gnmi.Notification;
import gnmi.Gnmi.SubscribeResponse;
import gnmi.Gnmi.TypedValue;
import gnmi.Gnmi.TypedValue.ValueCase;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.flume.Event;

/**
 * Parses gNMI subscribe responses with JSON IETF values into metric events.
 */
public class OcTelemetryParser implements CollectorDataParser, EventDataPaser {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OcTelemetryParser.class);

    /**
     * Divisor that turns the notification timestamp, which gNMI gives in nanoseconds, into
     * milliseconds; for example 5000000000 becomes 5000.
     */
    private static final int NANOSECONDS = 1000000;

    /**
     * Event stored by setParserData and read by the no-argument doParse; it stays null until set.
     */
    private Event gnmiEvent;

    private IEventHandler eventHandler;

    /**
     * Period kept as text, defaulting to "0"; Integer.parseInt runs on it for each assembled
     * event, so a non-numeric value only fails once an update reaches assembly.
     */
    private String period;

    @Override
    public void setParserData(Event data) throws TaskRunException {
        this.gnmiEvent = data;
    }

    /**
     * Configuration notifications are ignored and no state changes.
     */
    @Override
    public void updateParserConfig(String notifyString) throws TaskRunException {
    }

    @Override
    public void initialize(Map<String, String> parameters, IEventHandler eventHandler) throws TaskRunException {
        this.eventHandler = eventHandler;
        period = parameters.getOrDefault(PERIOD, "0");
    }

    @Override
    public void doParse() throws TaskRunException {
        doParse(gnmiEvent);
    }

    @Override
    public void doParse(Event event) throws TaskRunException {
        LOGGER.debug("Start parser.");
        // Only a BasicEvent whose deserialized object is a SubscribeResponse is handled; anything
        // else is logged and nothing is sent.
        if (event instanceof BasicEvent
                && ((BasicEvent<?>) event).getDeserializedDataObject() instanceof SubscribeResponse) {
            SubscribeResponse responseData =
                    (SubscribeResponse) ((BasicEvent<?>) event).getDeserializedDataObject();
            parseUpdate(responseData.getUpdate(), (BasicEvent<?>) event);
        } else {
            LOGGER.error("event type is not BasicEvent");
        }
        LOGGER.debug("End parser.");
    }

    /**
     * Skips updates whose value is not JSON IETF, whose sensor path has no mapping, or whose
     * flattened value is empty, and sends the rest together.
     */
    private void parseUpdate(Notification updateData, BasicEvent<?> basicEvent) {
        LOGGER.debug("parse update.");
        List<Event> result = new ArrayList<>();
        String sourceIp = basicEvent.getSourceIP();
        String neUuid = GeneralWhiteListManager.getInstance().getMapNeUuid(sourceIp);
        // The resolved NE uuid is written back onto the incoming event before assembly, and it
        // also goes into each data map as res_id.
        basicEvent.setNeUuid(neUuid);
        updateData.getUpdateList().forEach(update -> {
            if (update.getVal().getValueCase() != ValueCase.JSON_IETF_VAL) {
                LOGGER.error("Response data type {} is invalid.", update.getVal().getValueCase().name());
                return;
            }
            // A fresh builder and map for each update keep keys from one update out of the next.
            StringBuilder sensorPathBuilder = new StringBuilder();
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put(TIME_ID, String.valueOf(updateData.getTimestamp() / NANOSECONDS));
            dataMap.put(RES_ID, neUuid);
            update.getPath().getElemList()
                    .forEach(pathElem -> {
                        // Only element names form the path: elements interfaces,
                        // interface[name=eth0] and state give "/interfaces/interface/state".
                        sensorPathBuilder.append(SLASH).append(pathElem.getName());
                        if (MapUtils.isNotEmpty(pathElem.getKeyMap())) {
                            // The first value from the key map's iterator is taken, and a later
                            // keyed element overwrites an earlier one, so the last keyed element
                            // along the path sets component_name.
                            dataMap.put(COMPONENT_NAME, pathElem.getKeyMap().values().iterator().next());
                        }
                    });
            String sensorPath = sensorPathBuilder.toString();
            NeMetricMappingExt neMetricMappingExt = NeMetricMgr.getInstance().getMappingExtByXpath(sensorPath);
            if (neMetricMappingExt == null) {
                LOGGER.error("Invalid path: {}", sensorPath);
                return;
            }
            Map<String, String> metadataMap = parseMetaDataMap(neUuid, update.getVal());
            if (MapUtils.isEmpty(metadataMap)) {
                LOGGER.error("Response data is empty. Ne uuid: {}. Sensor path: {}", neUuid, sensorPath);
                return;
            }
            // Flattened metric keys are added after time_id, res_id and component_name, so a JSON
            // field that flattens to one of those names replaces it.
            dataMap.putAll(metadataMap);
            NeMetricGroup metricGroup = neMetricMappingExt.getMetricGroup();
            BasicEvent<?> resultEvent = EventAssemblerFactory.createAssembler(sensorPath)
                    .assemble(metricGroup, sensorPath, basicEvent, Integer.parseInt(period), dataMap);
            // The header time uses the same millisecond conversion as time_id in the data map.
            resultEvent.getHeaders().put(TIME_ID, String.valueOf(updateData.getTimestamp() / NANOSECONDS));
            resultEvent.setSourceIP(sourceIp);
            resultEvent.setTransportProtocol(basicEvent.getTransportProtocol());
            resultEvent.addExtendData(DATASET_NAME, metricGroup.getDatasetName());
            result.add(resultEvent);
        });
        LOGGER.debug("Basic event result to send. size: {}", result.size());
        // Events are sent once per response, after every update has been processed.
        sendEvents(result);
    }

    /**
     * Returns an empty map when the JSON cannot be read, which parseUpdate treats like an update
     * with no values.
     */
    private Map<String, String> parseMetaDataMap(String neUuid, TypedValue element) {
        Map<String, String> resultMap = new HashMap<>();
        try {
            Map<Object, Object> valueMap = JsonUtil.unMarshal(element.getJsonIetfVal().toStringUtf8(),
                    new ResponseTypeReference());
            parseVal("", valueMap, resultMap);
        } catch (IOException e) {
            LOGGER.error("Parse metric value failed. Unmarshal val error. Uuid: {}", neUuid, e);
        }
        return resultMap;
    }

    /**
     * Flattens nested objects depth-first, prefixing child keys with the parent key and an
     * underscore, then replacing hyphens in the full key with underscores. For example
     * {"in-pkts":5,"counters":{"out-errors":2}} yields in_pkts=5 and counters_out_errors=2. Values
     * that are not strings, integers, longs, big integers, doubles or maps, such as booleans,
     * lists or null, are logged and dropped.
     */
    private static void parseVal(String preMetric, Map<Object, Object> valMap, Map<String, String> resultMap) {
        valMap.forEach((metricKey, metricValue) -> {
            if (metricValue instanceof String || metricValue instanceof Integer || metricValue instanceof Long
                    || metricValue instanceof BigInteger || metricValue instanceof Double) {
                resultMap.put((preMetric + metricKey).replaceAll(HYPHEN, UNDERSCORE), String.valueOf(metricValue));
            } else if (metricValue instanceof Map) {
                parseVal(preMetric + metricKey + UNDERSCORE, new HashMap<>((Map<Object, Object>) metricValue), resultMap);
            } else {
                LOGGER.error("Value type is invalid.");
            }
        });
    }

    private void sendEvents(List<Event> basicEvents) {
        // Nothing is sent when initialize set no handler or when no update produced an event.
        if (eventHandler != null && !CollectionUtil.isEmpty(basicEvents)) {
            eventHandler.append(basicEvents);
        }
    }

    /**
     * The named subclass gives Jackson the Map<Object, Object> target type at runtime.
     */
    private static class ResponseTypeReference extends TypeReference<Map<Object, Object>> {}
}
