/*
 * Flattens a protobuf message into a caller-supplied map of field name to string value.
 * parseMessage walks the fields the message reports as set and recurses into nested messages, both
 * single and repeated (the repeated case goes through parseEachMessage). Scalar fields go to
 * handleBasicTypeField, which writes into the shared map. Names are not qualified by their parent
 * message, so same-named fields from different nested messages merge under one key.
 */
package com.huawei.nce.collector.constants.input.telemetryparser;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.Base64;
import java.util.List;
import java.util.Map;

public class DefaultMessageParser {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DefaultMessageParser.class);

    public void parseMessage(Message message, Map<String, String> parseResult) {
        Map<Descriptors.FieldDescriptor, Object> fieldMap = message.getAllFields();
        for (Map.Entry<Descriptors.FieldDescriptor, Object> entry : fieldMap.entrySet()) {
            Descriptors.FieldDescriptor fieldDescriptor = entry.getKey();
            if ("MESSAGE".equals(fieldDescriptor.getJavaType().name())) {
                // A repeated message field yields a List of elements, each flattened into the same
                // map; a singular one is a single Message.
                if (fieldDescriptor.isRepeated() && entry.getValue() instanceof List) {
                    parseEachMessage(parseResult, entry);
                } else {
                    Message nestedMessage = (Message) entry.getValue();
                    parseMessage(nestedMessage, parseResult);
                }
            } else {
                handleBasicTypeField(message, fieldDescriptor, parseResult);
            }
        }
    }

    private void parseEachMessage(Map<String, String> parseResult, Map.Entry<Descriptors.FieldDescriptor,
            Object> entry) {
        List<?> messageList = (List) entry.getValue();
        for (Object nestedMessageField : messageList) {
            // Elements that are not Message instances are skipped without logging.
            if (nestedMessageField instanceof Message) {
                parseMessage((Message) nestedMessageField, parseResult);
            }
        }
    }

    private void handleBasicTypeField(Message message, Descriptors.FieldDescriptor fieldDescriptor,
                                      Map<String, String> parseResult) {
        // If the descriptor or the map is null, nothing is written and only an error is logged.
        if (fieldDescriptor != null && parseResult != null) {
            // Repeated scalar fields, such as a list of ints, are logged and dropped, so their
            // values never reach the map.
            if (fieldDescriptor.isRepeated()) {
                LOGGER.info("Repeated basic type field");
            } else {
                String fieldName = fieldDescriptor.getName();
                String fieldValue;
                if (Descriptors.FieldDescriptor.Type.BYTES == fieldDescriptor.getType()) {
                    LOGGER.info("Bytes type field data, will transfer to base64 string");
                    // Raw bytes have no readable text form, so they are stored as a Base64 string;
                    // for example, bytes 0x01 0x02 become "AQI=".
                    fieldValue = Base64.getEncoder().encodeToString(((ByteString) message.getField(fieldDescriptor))
                            .toByteArray());
                } else {
                    fieldValue = message.getField(fieldDescriptor).toString();
                }
                // Repeated names are joined with "|". For example, if two nested entries each set
                // ifName to "eth0" and then "eth1", the key ends up as "eth0|eth1", in visit
                // order.
                if (parseResult.containsKey(fieldName)) {
                    parseResult.put(fieldName, parseResult.get(fieldName) + "|" + fieldValue);
                } else {
                    parseResult.put(fieldName, fieldValue);
                }
            }
        } else {
            LOGGER.error("The field descriptor or the result map is null, please check");
        }
    }

}
