/*
 * Stand-in for the router domain YANG library's fields getter of the huawei-ifm model (outside
 * code, see IHuaweiFieldsGetter): a row message becomes one record per entry of its list nodes,
 * each record holding the leaves of that entry and of the containers above and inside it.
 */
package com.huawei.nce.collector.yang.getter;

import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuaweiIfmFieldsGetter implements IHuaweiFieldsGetter {
    @Override
    public List<Map<String, String>> parse(Message message, String xPath, String timeKey, String timeValue) {
        List<Map<String, String>> records = records(message);
        for (Map<String, String> record : records) {
            record.put(timeKey, timeValue);
        }
        return records;
    }

    private static List<Map<String, String>> records(Message message) {
        List<Map<String, String>> records = new ArrayList<>();
        records.add(new HashMap<>());
        for (Map.Entry<FieldDescriptor, Object> field : message.getAllFields().entrySet()) {
            FieldDescriptor descriptor = field.getKey();
            if (descriptor.getJavaType() != FieldDescriptor.JavaType.MESSAGE) {
                if (!descriptor.isRepeated()) {
                    records.forEach(record -> record.put(descriptor.getName(), String.valueOf(field.getValue())));
                }
                continue;
            }
            List<Map<String, String>> children = new ArrayList<>();
            if (descriptor.isRepeated()) {
                for (Object entry : (List<?>) field.getValue()) {
                    children.addAll(records((Message) entry));
                }
            } else {
                children.addAll(records((Message) field.getValue()));
            }
            List<Map<String, String>> joined = new ArrayList<>();
            for (Map<String, String> record : records) {
                for (Map<String, String> child : children) {
                    Map<String, String> both = new HashMap<>(record);
                    both.putAll(child);
                    joined.add(both);
                }
            }
            records = joined;
        }
        return records;
    }
}
