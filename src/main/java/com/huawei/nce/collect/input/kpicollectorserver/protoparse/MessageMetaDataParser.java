/*
 * Flattens protobuf messages into string maps, one level at a time. preParseMessage looks only at
 * the repeated message-typed fields of the given message. For every element of those lists it
 * builds a map that starts as a copy of the caller's inherited values and then receives that
 * element's own fields through parseMessage. The returned list holds one map per nested element,
 * and each map can be passed down as the inherited data for a deeper level.
 */
package com.huawei.nce.collect.input.kpicollectorserver.protoparse;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.huawei.nce.collect.input.kpicollectorserver.utils.ParseHelper;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * protobuf报文元数据解析器
 */
public final class MessageMetaDataParser {
    private static final MessageMetaDataParser INSTANCE = new MessageMetaDataParser();
    private static final String MESSAGE_TYPE = "MESSAGE";

    private MessageMetaDataParser() {
    }

    /**
     * get message meta data parser instance
     *
     * @return MessageMetaDataParser
     */
    public static MessageMetaDataParser getInstance() {
        return INSTANCE;
    }

    /**
     * 预解析报文,只节析一层数据
     *
     * @param originalMap 各层级自己的原始数据
     * @param message     protoBuffer的某段报文体
     * @return map集合
     */
    public List<Map<String, String>> preParseMessage(Map<String, String> originalMap, Message message) {
        // 返回每段报文体的解析结果
        List<Map<String, String>> mapList = new ArrayList<>();
        // getAllFields holds only fields that are set, so an unset or empty repeated field
        // contributes no maps; scalar and single nested message fields at this level are ignored
        // here.
        Map<Descriptors.FieldDescriptor, Object> fieldMap = message.getAllFields();
        for (Map.Entry<Descriptors.FieldDescriptor, Object> entry : fieldMap.entrySet()) {
            Descriptors.FieldDescriptor fieldDescriptor = entry.getKey();
            if (MESSAGE_TYPE.equals(fieldDescriptor.getJavaType().name())
                && fieldDescriptor.isRepeated() && entry.getValue() instanceof List) {
                List<?> nestedMessages = (List<?>) entry.getValue();
                for (Object nestedMessage : nestedMessages) {
                    Map<String, String> itemsMap = new HashMap<>();
                    // 先复制上层的原始数据
                    itemsMap.putAll(originalMap);
                    if (nestedMessage instanceof Message) {
                        parseMessage(itemsMap, (Message) nestedMessage);
                        mapList.add(itemsMap);
                    }
                }
            }
        }

        return mapList;
    }

    /**
     * 解析message的单层信息
     *
     * @param itemsMap 单层信息条目
     * @param message  输入的报文
     */
    private void parseMessage(Map<String, String> itemsMap, Message message) {
        Map<Descriptors.FieldDescriptor, Object> fieldMap = message.getAllFields();
        for (Map.Entry<Descriptors.FieldDescriptor, Object> entry : fieldMap.entrySet()) {
            Descriptors.FieldDescriptor fieldDescriptor = entry.getKey();
            String fieldName = fieldDescriptor.getName();
            Object item = message.getField(fieldDescriptor);
            String fieldValue;
            // A single bytes field is Base64-encoded so the value stays text, e.g. the bytes 0x01
            // 0x02 become "AQI="; single strings go through ParseHelper.encodeSpecialCharacter
            // instead.
            if (!fieldDescriptor.isRepeated() && Descriptors.FieldDescriptor.Type.BYTES == fieldDescriptor.getType()) {
                ByteString byteString = (ByteString) item;
                fieldValue = Base64.getEncoder().encodeToString(byteString.toByteArray());
            } else if (!fieldDescriptor.isRepeated()
                && Descriptors.FieldDescriptor.Type.STRING == fieldDescriptor.getType()) {
                fieldValue = ParseHelper.encodeSpecialCharacter((String) item);
            } else {
                // Everything else, including repeated fields and nested messages, uses
                // String.valueOf, so a list becomes its toString form rather than separate
                // entries.
                fieldValue = String.valueOf(item);
            }
            itemsMap.put(fieldName, fieldValue);
        }
    }
}
