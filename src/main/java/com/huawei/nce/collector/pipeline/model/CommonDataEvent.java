/*
 * Mutable holder implementing DataEvent, filled through setters and read through the interface
 * getters. Each setter stores the given reference and each getter hands that same reference back,
 * so lists and maps are shared between the producer and every reader of the event. Any field never
 * set reads as null.
 */
package com.huawei.nce.collector.pipeline.model;

import com.huawei.nce.collector.pipeline.model.opm.OpmMetricGroupItem;
import com.huawei.nce.collector.pipeline.model.opm.OpmObjectItem;

import java.util.List;
import java.util.Map;

/**
 * 采集通道中常见的数据事件通用实现
 */
public class CommonDataEvent implements DataEvent {

    /**
     * Event Header.
     */
    private Map<String, String> headers;

    /**
     * Event Body.
     */
    private List<Map<String, String>> body;

    /**
     * 性能对象列表
     */
    private List<OpmObjectItem> objectItems;

    /**
     * 指标组列表
     */
    private List<OpmMetricGroupItem> metricGroupItems;

    /**
     * SNMP输入参数、请求参数及返回值
     */
    private Map<String, String> rawCmdResponse;

    /**
     * 推送的订阅/trap原始数据
     */
    private List<byte[]> pushedRawData;

    /**
     * Gives back the stored map itself, so a caller that edits it changes the headers seen by
     * every other holder of this event.
     */
    @Override
    public Map<String, String> getHeaders() {
        return this.headers;
    }

    @Override
    public List<Map<String, String>> getBody() {
        return this.body;
    }

    @Override
    public List<OpmObjectItem> getObjectItems() {
        return this.objectItems;
    }

    @Override
    public List<OpmMetricGroupItem> getMetricGroupItems() {
        return this.metricGroupItems;
    }

    @Override
    public Map<String, String> getRawCmdResponse() {
        return this.rawCmdResponse;
    }

    /**
     * The list and its byte arrays are returned as stored, with no clone, unlike ReceivedData,
     * which clones its array on the way in and on the way out.
     */
    @Override
    public List<byte[]> getPushedRawData() {
        return this.pushedRawData;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setBody(List<Map<String, String>> body) {
        this.body = body;
    }

    public void setObjectItems(List<OpmObjectItem> objectItems) {
        this.objectItems = objectItems;
    }

    public void setMetricGroupItems(List<OpmMetricGroupItem> metricGroupItems) {
        this.metricGroupItems = metricGroupItems;
    }

    public void setRawCmdResponse(Map<String, String> rawCmdResponse) {
        this.rawCmdResponse = rawCmdResponse;
    }

    /**
     * Keeps the caller's list, so adding to it after the call also changes the event's pushed
     * data.
     */
    public void setPushedRawData(List<byte[]> pushedRawData) {
        this.pushedRawData = pushedRawData;
    }
}
