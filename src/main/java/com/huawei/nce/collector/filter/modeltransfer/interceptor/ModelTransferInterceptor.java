/*
 * Routes each event by a message name to the transfer rules for that message, or falls back to an
 * alphabetical CSV of all headers. The message name comes from a configurable header, or from the
 * sensor path for a BasicEvent. With rules, source IP and timestamp are added as headers, the
 * controller runs retain, filter and output, and a dropped event becomes null. Finally the message
 * name, with colons turned into hyphens, is stored in the headers.
 */
package com.huawei.nce.collector.filter.modeltransfer.interceptor;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.intercept.IInterceptor;
import com.huawei.nce.collector.filter.modeltransfer.rulesload.RulesLoadManager;
import com.huawei.nce.collector.filter.modeltransfer.util.MessageTransferRulesStore;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.flume.Event;

/**
 * Define message transfer interceptor.
 */
public class ModelTransferInterceptor implements IInterceptor {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModelTransferInterceptor.class);
    private static final String MESSAGE_NAME = "messageName";

    /**
     * This is set only in initialize, so initialize must run before intercept.
     */
    private String messageTypeKey;

    /**
     * With no parameters, rules come from "interceptor.xml" and the name is read from the
     * "sensor-path" header.
     */
    public void initialize(Map<String, String> parameters) throws TaskRunException {
        String fileName = parameters.getOrDefault("fileName", "interceptor.xml");
        messageTypeKey = parameters.getOrDefault("messageKey", "sensor-path");

        RulesLoadManager.getInstance().loadModelTransferRules(fileName);
    }

    public Event intercept(Event event) throws TaskRunException {
        // For a BasicEvent this value is replaced just below by the sensor path, so the configured
        // key only matters for other events.
        String messageName = event.getHeaders().get(messageTypeKey);
        LOGGER.debug("Input event data {}", event.getHeaders());

        // if event is channel basic event, this message type is event.getsensor name
        if (event instanceof BasicEvent) {
            messageName = ((BasicEvent) event).getSensorPath();
        }

        // An event with no name cannot be routed, so it is dropped by returning null.
        if (messageName == null || messageName.length() == 0) {
            LOGGER.warn("The event identification is empty, will return null event, please add the identification");
            return null;
        }

        ModelTransferController controller =
                MessageTransferRulesStore.getInstance().getModelTransferController(messageName);

        // With no rules for this name, the event is neither filtered nor retained; only its body
        // is rebuilt.
        if (controller == null) {
            CsvAlphabeticalOutputOperation csvAlphabeticalOutputOperation = new CsvAlphabeticalOutputOperation();
            csvAlphabeticalOutputOperation.executeOutputOperation(event);
        } else {
            // Adding these before the transfer lets retain, filters and CSV output refer to
            // "sourceIP" and "timestamp" like any other header.
            if (event.getHeaders() != null && event instanceof BasicEvent) {
                event.getHeaders().put("sourceIP", ((BasicEvent) event).getSourceIP());
                event.getHeaders().put("timestamp", String.valueOf(((BasicEvent) event).getTimestamp()));
            }

            // An event a filter dropped is not passed on; null is returned in its place.
            if (!controller.transferDataModel(event)) {
                return null;
            }
        }

        // This runs on both paths, including after JsonOutputOperation, which sets the headers to
        // null.
        handleEventHeaders(event, messageName);

        LOGGER.debug("Output event, message name {}, message data {}", event.getHeaders().get(MESSAGE_NAME),
                new String(event.getBody(), StandardCharsets.UTF_8));

        return event;
    }

    public void update(String notify) throws TaskRunException {
    }

    private void handleEventHeaders(Event event, String messageName) {
        if (event.getHeaders() != null && event instanceof BasicEvent) {
            event.getHeaders().put("sourceIP", ((BasicEvent) event).getSourceIP());
            event.getHeaders().put("timestamp", String.valueOf(((BasicEvent) event).getTimestamp()));
        }

        if (event.getHeaders() != null) {
            // Colons become hyphens, e.g. "a:b:c" is stored as "a-b-c".
            event.getHeaders().put(MESSAGE_NAME, messageName.replaceAll(":", "-"));
        } else {
            // When the output step cleared the headers, the new map holds only the message name;
            // source IP and timestamp were skipped above.
            Map<String, String> headers = new HashMap<>();
            headers.put(MESSAGE_NAME, messageName.replaceAll(":", "-"));
            event.setHeaders(headers);
        }
    }
}
