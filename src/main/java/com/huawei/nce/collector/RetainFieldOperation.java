/*
 * Trims an event's headers down to a configured list of field names. The list grows through
 * addRetainFieldNames, and retainFields applies it to each event passed in.
 */
package com.huawei.nce.collector;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.flume.Event;

/**
 * 保留字段操作
 *
 */
public class RetainFieldOperation {
    /**
     * 日志对象
     */
    private static final Logger LOGGER = UniCollectLogFactory
        .getLogger(RetainFieldOperation.class);

    /**
     * 保留字段名称表
     */
    private final List<String> retainFieldNames = new ArrayList<>();

    /**
     * 添加保留字段名列表
     *
     * @param names 保留字段名
     */
    public void addRetainFieldNames(List<String> names) {
        this.retainFieldNames.addAll(names);
    }

    /**
     * 保留字段数据
     *
     * @param event 事件
     */
    public void retainFields(Event event) {
        // A new map replaces the headers, so every name not listed is dropped and the map the
        // event held before is left unchanged: headers {a=1, b=2} with names [a, c] become {a=1,
        // c=}.
        Map<String, String> retainHeaders = new HashMap<>();
        Map<String, String> headers = event.getHeaders();
        for (String retainName : retainFieldNames) {
            if (headers.containsKey(retainName)) {
                retainHeaders.put(retainName, headers.get(retainName));
            } else {
                LOGGER.debug("Cannot find retain field name {} in the data event set default value",
                    retainName);
                // A listed name missing from the event still appears, with an empty string as its
                // value.
                retainHeaders.put(retainName, "");
            }
        }
        event.setHeaders(retainHeaders);
    }

    /**
     * 获取保留字段名
     *
     * @return List<String> 返回保留字段名列表
     */
    public List<String> getRetainFieldNames() {
        return retainFieldNames;
    }
}
