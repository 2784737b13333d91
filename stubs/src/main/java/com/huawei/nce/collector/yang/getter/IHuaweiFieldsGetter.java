/*
 * Stand-in for the YANG model library's fields-getter contract (outside code: the per-domain YANG
 * libraries ship one generated XxxFieldsGetter per sensor-path message in this package). A getter
 * flattens one decoded row message of a sensor path into records of field name -> value.
 */
package com.huawei.nce.collector.yang.getter;

import com.google.protobuf.Message;

import java.util.List;
import java.util.Map;

public interface IHuaweiFieldsGetter {
    /**
     * Flattens a decoded row message
     *
     * @param message the row message
     * @param xPath sensor path of the row
     * @param timeKey name of the time field every record gets
     * @param timeValue the row's timestamp
     * @return one map per record
     */
    List<Map<String, String>> parse(Message message, String xPath, String timeKey, String timeValue);
}
