/*
 * Carries one dynamic plugin collection task as a mutable bean: request and agent identifiers,
 * protocol and receiving port, metric resource type and group ids, collection interval,
 * authentication type with its extra parameters, and the network elements as DynamicPluginNeInfo
 * entries. Setters and getters apply no checks, defaults or copies, so the lists and maps handed
 * in are the same objects returned later. A field that was never set reads back as null, except
 * receiverPort, which reads 0.
 */
package com.huawei.nce.collector.dynamicplugin;

import com.huawei.nce.collector.common.model.EnumProtocol;

import java.util.List;
import java.util.Map;

/**
 * 动态插件任务实例
 */
public class DynamicPluginTaskInstance {
    /**
     * 请求任务组的id
     */
    private String requestGroupId;
    /**
     * agentRequest的请求id
     */
    private String agentRequestId;
    /**
     * 采集器的ID
     */
    private String agentId;
    /**
     * 采集器组的ID
     */
    private String agentGroupId;
    /**
     * 采集的协议类型
     */
    private EnumProtocol collectionProtocol;
    /**
     * 接收指标的端口号
     */
    private int receiverPort;
    /**
     * 指标资源类型
     */
    private String metricResType;
    /**
     * 指标组Id的列表
     */
    private List<String> metricGroupIds;
    /**
     * 采集间隔时间
     */
    private Long collectInterval;
    /**
     * 采集器任务所包含的网元信息列表
     */
    private List<DynamicPluginNeInfo> neInfos;
    /**
     * 认证类型
     */
    private String authorityType;
    /**
     * 扩展属性，认证类型不同，存放参数信息也不一样
     */
    private Map<String, String> extendData;
    /**
     * 订阅id 网元ID
     */
    private Map<String, String> subscriptionIdNeUuidMap;


    /**
     * 返回请求id
     */
    public String getRequestGroupId() {
        return requestGroupId;
    }

    /**
     * 返回代理请求Id
     */
    public String getAgentRequestId() {
        return agentRequestId;
    }

    /**
     * 返回采集器Id
     */
    public String getAgentId() {
        return agentId;
    }

    /**
     * 返回采集器组Id
     */
    public String getAgentGroupId() {
        return agentGroupId;
    }

    /**
     * 返回采集协议类型
     */
    public EnumProtocol getCollectionProtocol() {
        return collectionProtocol;
    }

    /**
     * 返回采集器端口
     */
    public int getReceiverPort() {
        // Because the field is an int, an unset port reads 0 and cannot be told apart from an
        // explicit 0.
        return receiverPort;
    }

    /**
     * 返回指标资源类型
     */
    public String getMetricResType() {
        return metricResType;
    }

    /**
     * 返回需要采集的groupId列表
     */
    public List<String> getMetricGroupIds() {
        return metricGroupIds;
    }

    /**
     * 返回采集间隔时间
     */
    public Long getCollectInterval() {
        // The field is a Long wrapper, so this returns null if the interval was never set, and
        // unboxing that null into a long throws NullPointerException.
        return collectInterval;
    }

    /**
     * 返回任务对应的网元列表
     */
    public List<DynamicPluginNeInfo> getNeInfos() {
        // Returns the stored list itself; each entry can be turned into a ConnectorNeInfo through
        // its toConnectorNeInfo method.
        return neInfos;
    }

    /**
     * 返回认证类型
     */
    public String getAuthorityType() {
        return authorityType;
    }

    /**
     * 获取扩展属性
     */
    public Map<String, String> getExtendData() {
        // Returns the stored map itself; nothing here checks which keys are present for a given
        // authorityType.
        return extendData;
    }

    /**
     * 返回订阅id和网元id的映射关系
     */
    public Map<String, String> getSubscriptionIdNeUuidMap() {
        // Returns the stored map itself, or null if it was never set; nothing here enforces that
        // its values match the uuids in neInfos.
        return subscriptionIdNeUuidMap;
    }

    /**
     * 设置RequestGroupId
     *
     * @param requestGroupId RequestGroupId
     */
    public void setRequestGroupId(String requestGroupId) {
        this.requestGroupId = requestGroupId;
    }

    /**
     * 设置AgentRequestId
     *
     * @param agentRequestId AgentRequestId
     */
    public void setAgentRequestId(String agentRequestId) {
        this.agentRequestId = agentRequestId;
    }

    /**
     * 设置AgentId
     *
     * @param agentId AgentId
     */
    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    /**
     * 设置AgentGroupId
     *
     * @param agentGroupId AgentGroupId
     */
    public void setAgentGroupId(String agentGroupId) {
        this.agentGroupId = agentGroupId;
    }

    /**
     * 设置采集协议
     *
     * @param collectionProtocol 采集协议
     */
    public void setCollectionProtocol(EnumProtocol collectionProtocol) {
        // Stores any EnumProtocol constant, or null, with no check.
        this.collectionProtocol = collectionProtocol;
    }

    /**
     * 设置采集器端口
     *
     * @param receiverPort 采集器端口
     */
    public void setReceiverPort(int receiverPort) {
        // No range check is made, so a negative or out-of-range port is stored as given.
        this.receiverPort = receiverPort;
    }

    /**
     * 设置指标资源类型
     *
     * @param metricResType 资源类型
     */
    public void setMetricResType(String metricResType) {
        this.metricResType = metricResType;
    }

    /**
     * 设置采集的metricGroupIds列表
     *
     * @param metricGroupIds 采集预定groupId列表
     */
    public void setMetricGroupIds(List<String> metricGroupIds) {
        this.metricGroupIds = metricGroupIds;
    }

    /**
     * 设置采集间隔时间
     *
     * @param collectInterval 采集时间间隔
     */
    public void setCollectInterval(Long collectInterval) {
        // Accepts null; nothing in this class fixes the unit of the interval.
        this.collectInterval = collectInterval;
    }

    /**
     * 设置网元列表
     *
     * @param neInfos 网元列表
     */
    public void setNeInfos(List<DynamicPluginNeInfo> neInfos) {
        this.neInfos = neInfos;
    }

    /**
     * 设置认证类型
     *
     * @param authorityType 认证类型
     */
    public void setAuthorityType(String authorityType) {
        this.authorityType = authorityType;
    }

    /**
     * 设置扩展属性
     *
     * @param extendDataParam 扩展属性
     */
    public void setExtendData(Map<String, String> extendDataParam) {
        // The parameter name differs from the field, but the map is stored by reference, like
        // every other setter here.
        this.extendData = extendDataParam;
    }

    /**
     * 设置订阅id和网元id的映射关系
     *
     * @param subscriptionIdNeUuidMap subscriptionIdNeUuidMap
     */
    public void setSubscriptionIdNeUuidMap(Map<String, String> subscriptionIdNeUuidMap) {
        this.subscriptionIdNeUuidMap = subscriptionIdNeUuidMap;
    }
}
