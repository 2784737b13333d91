/*
 * Carries one collection request: the metric group ids to collect, the network elements to collect
 * from, a message type and a map from subscription id to element UUID. It is built either through
 * the four-argument constructor or through the no-argument constructor and setters.
 */
package com.huawei.nce.collector.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * With ignoreUnknown set, Jackson skips JSON properties that have no matching setter instead of
 * failing, so extra fields in a request body are dropped silently.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestItem {
    /**
     * Both lists start empty so a request built through the no-argument constructor yields empty
     * lists, not null.
     */
    private List<String> metricGroupIds = new ArrayList<>();
    private List<NeInfo> neInfos = new ArrayList<>();
    private TaskMessageType messageType;
    /**
     * No default here, so this map stays null until a setter or the full constructor assigns it.
     */
    private Map<String, String> subscriptionIdNeUuidMap;

    public List<String> getMetricGroupIds() {
        return metricGroupIds;
    }

    public List<NeInfo> getNeInfos() {
        return neInfos;
    }

    public TaskMessageType getMessageType() {
        return messageType;
    }

    public Map<String, String> getSubscriptionIdNeUuidMap() {
        return subscriptionIdNeUuidMap;
    }

    public void setMetricGroupIds(List<String> metricGroupIds) {
        this.metricGroupIds = metricGroupIds;
    }

    public void setNeInfos(List<NeInfo> neInfos) {
        this.neInfos = neInfos;
    }

    public void setMessageType(TaskMessageType messageType) {
        this.messageType = messageType;
    }

    public void setSubscriptionIdNeUuidMap(Map<String, String> subscriptionIdNeUuidMap) {
        this.subscriptionIdNeUuidMap = subscriptionIdNeUuidMap;
    }

    public RequestItem() {}

    /**
     * Assigns the arguments directly, replacing the empty-list defaults. Passing null for neInfos
     * makes getNeInfos return null, and later changes to the caller's lists show through this
     * object.
     */
    public RequestItem(List<String> metricGroupIds, List<NeInfo> neInfos, TaskMessageType messageType,
        Map<String, String> subscriptionIdNeUuidMap) {
        this.metricGroupIds = metricGroupIds;
        this.neInfos = neInfos;
        this.messageType = messageType;
        this.subscriptionIdNeUuidMap = subscriptionIdNeUuidMap;
    }
}
