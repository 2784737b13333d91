/*
 * Carries one collected record through the Apache Flume pipeline as an Event: a header map and a
 * raw byte body, plus device, timing, protocol and subscription details and a deserialized object
 * of type T. The body is copied both when set and when read, so callers never share the stored
 * array, and setBody keeps dataSize in step with the body length. Headers, extension data and
 * filters are mutable collections that the getters hand out directly, so callers change the
 * event's own state through them.
 */
package com.huawei.nce.collector;

import com.huawei.nce.collector.filter.AbstractFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.flume.Event;

/**
 * 数据的封装载体
 *
 */
public class BasicEvent<T> implements Event {
    /**
     * 该Event的Header属性
     */
    private Map<String, String> headers;
    /**
     * 该Event的Body数据
     */
    private byte[] body;
    /**
     * 该Event的数据大小
     */
    private long dataSize;
    /**
     * 该Event的反序列化对象
     */
    private T deserializedDataObject;
    /**
     * 该Event的设备IP
     */
    private String sourceIP;
    /**
     * 该Event的本地设备IP
     */
    private String localSourceIP;
    /**
     * 设备网管Id
     */
    private String neUuid;
    /**
     * 该Event的设备Port
     */
    private int port;
    /**
     * Event的生成时间
     */
    private long timestamp;
    /**
     * Event的采集传感器路径
     */
    private String sensorPath;
    /**
     * 采集周期
     */
    private int period;
    /**
     * 数据传输协议类型
     */
    private ProtocolEnum transportProtocol;
    /**
     * 存放Event的扩展属性
     */
    private Map<String, String> extendDataMap = new HashMap<>();
    /**
     * 该Event的过滤器列表
     */
    private List<AbstractFilter> filterList = new ArrayList<>();
    /**
     * 输出Event字符串内容
     */
    private String outputContentStr;
    /**
     * 用于事件排序的key
     */
    private long sortKey;
    /**
     * 采集开始时间
     */
    private long collectionStartTime;
    /**
     * 订阅Id
     */
    private String subscriptionUuid;
    /**
     * 枚举类型协议类型
     */
    public enum ProtocolEnum{
        /**
         * 数据传输协议类型
         */
        TCP, UDP, HTTP, HTTPS, HTTP2, GRPC, NETCONF;
    }

    /**
     * 默认构造函数
     */
    public BasicEvent(){
        // A fresh event starts with an empty header map and a zero-length body; dataSize stays 0
        // until setBody or setDataSize runs.
        headers = new HashMap<>();
        body = new byte[0];
    }

    /**
     * 获取Event的Headers属性
     * @return Event的head属性
     */
    @Override
    public Map<String, String> getHeaders() {
        // Returns the stored map itself, so changes made by the caller change this event's
        // headers.
        return this.headers;
    }

    /**
     * 设置Event的Header属性
     * @param headers Event的head属性
     */
    @Override
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * 获取Event的Body数据
     * @return Event的Body数据
     */
    @Override
    public byte[] getBody() {
        // A null body, left by setBody(null), is read as a new empty array; otherwise the caller
        // gets a copy, so writing into it does not alter the event.
        return body==null? new byte[0] : body.clone();
    }

    /**
     * 设置Event的Body数据
     * @param body Event的Body数据
     */
    @Override
    public void setBody(byte[] body) {
        // A null body is stored as null and marks dataSize with -1, which tells a missing body
        // apart from an empty one, whose size is 0.
        if (null == body) {
            this.body = null;
            this.dataSize = -1;
        }else{
            // The input is copied before it is stored, so later writes to the caller's array do
            // not reach the event; a 16-byte body sets dataSize to 16.
            this.body = body.clone();
            this.dataSize = body.length;
        }
    }

    /**
     * 根据KEY获取扩展属性中Value
     * @param key 主键
     * @return 值
     */
    public String getExtendDataItemValue(String key) {
        // Returns null when the key was never added.
        return extendDataMap.get(key);
    }

    /**
     * 增加扩展属性
     * @param key 主键
     * @param value 值
     */
    public void addExtendData(String key, String value) {
        extendDataMap.put(key, value);
    }

    /**
     * 添加过滤器
     * @param filters 过滤器
     */
    public void addFilters(AbstractFilter... filters) {
        // Filters are appended after any already present, in their given order; duplicates are
        // kept.
        filterList.addAll(Arrays.asList(filters));
    }

    /**
     * Set by setBody from the body length, but setDataSize can overwrite it independently of the
     * body.
     */
    public long getDataSize() {
        return this.dataSize;
    }

    public T getDeserializedDataObject() {
        return deserializedDataObject;
    }

    public String getSourceIP() {
        return sourceIP;
    }

    public String getLocalSourceIP() {
        return localSourceIP;
    }

    public String getNeUuid() {
        return neUuid;
    }

    public int getPort() {
        return port;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSensorPath() {
        return sensorPath;
    }

    public int getPeriod() {
        return period;
    }

    public ProtocolEnum getTransportProtocol() {
        return transportProtocol;
    }

    /**
     * Returns the live map that addExtendData writes to, not a copy.
     */
    public Map<String, String> getExtendDataMap() {
        return extendDataMap;
    }

    /**
     * Returns the live list that addFilters appends to.
     */
    public List<AbstractFilter> getFilterList() {
        return filterList;
    }

    public String getOutputContentStr() {
        return outputContentStr;
    }

    public long getSortKey() {
        return sortKey;
    }

    public long getCollectionStartTime() {
        return collectionStartTime;
    }

    public String getSubscriptionUuid() {
        return subscriptionUuid;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public void setDeserializedDataObject(T deserializedDataObject) {
        this.deserializedDataObject = deserializedDataObject;
    }

    public void setSourceIP(String sourceIP) {
        this.sourceIP = sourceIP;
    }

    public void setLocalSourceIP(String localSourceIP) {
        this.localSourceIP = localSourceIP;
    }

    public void setNeUuid(String neUuid) {
        this.neUuid = neUuid;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSensorPath(String sensorPath) {
        this.sensorPath = sensorPath;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setTransportProtocol(ProtocolEnum transportProtocol) {
        this.transportProtocol = transportProtocol;
    }

    /**
     * Replaces the map outright, so later addExtendData and getExtendDataItemValue calls use the
     * map given here.
     */
    public void setExtendDataMap(Map<String, String> extendDataMap) {
        this.extendDataMap = extendDataMap;
    }

    public void setFilterList(List<AbstractFilter> filterList) {
        this.filterList = filterList;
    }

    public void setOutputContentStr(String outputContentStr) {
        this.outputContentStr = outputContentStr;
    }

    public void setSortKey(long sortKey) {
        this.sortKey = sortKey;
    }

    public void setCollectionStartTime(long collectionStartTime) {
        this.collectionStartTime = collectionStartTime;
    }

    public void setSubscriptionUuid(String subscriptionUuid) {
        this.subscriptionUuid = subscriptionUuid;
    }
}
