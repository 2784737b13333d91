/*
 * Mutable description of one pipeline request: the queue of plugins still to run, the metric
 * groups and network elements involved, timing and port settings, extra data and a command plugin.
 * The copy constructor lets two tasks run from one request without sharing collections or the
 * command plugin. Its copies are shallow: queue, lists and map are new containers, but PluginModel
 * and PipelineNeInfo elements are shared with the source.
 */
package com.huawei.nce.collector.pipeline.model;

import com.huawei.nce.collector.plugin.api.CommandPlugin;
import com.huawei.nce.collector.plugin.impl.JsonSnmpPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class PipelineRequestItem {
    private Queue<PluginModel> pluginsFollowing;

    private List<String> metricGroupIds;

    private List<PipelineNeInfo> neInfos;

    private String agentRequestId;

    /**
     * A primitive int, so a request built with the no-argument constructor reads 0 until
     * setReceiverPort is called.
     */
    private int receiverPort;

    private String metricResType;

    /**
     * A Long that stays null unless set, so unboxing it without a check can throw
     * NullPointerException.
     */
    private Long collectInterval;

    private String authorityType;

    private Map<String, String> extendData;

    private CommandPlugin commandPlugin;

    /**
     * 拷贝构造函数
     * 解决commandPlugin共享的问题
     *
     * @param pipelineRequestItem PipelineRequestItem
     * @throws IllegalAccessException 非法拷贝异常
     * @throws InstantiationException 实例化拷贝异常
     */
    public PipelineRequestItem(PipelineRequestItem pipelineRequestItem) throws IllegalAccessException,
            InstantiationException {
        // Copies the queue in its iteration order, so polling plugins from this request does not
        // remove them from the source; the source queue must be non-null or the constructor throws
        // NullPointerException.
        this.pluginsFollowing = new LinkedList<PluginModel>(pipelineRequestItem.getPluginsFollowing());
        this.agentRequestId = pipelineRequestItem.getAgentRequestId();
        this.receiverPort = pipelineRequestItem.getReceiverPort();
        this.metricResType = pipelineRequestItem.getMetricResType();
        this.collectInterval = pipelineRequestItem.getCollectInterval();
        this.authorityType = pipelineRequestItem.getAuthorityType();
        // New list with the same strings; a null source list makes this constructor throw
        // NullPointerException.
        this.metricGroupIds = new ArrayList<String>(pipelineRequestItem.getMetricGroupIds());
        // Only the list is new; the PipelineNeInfo objects are the same instances, so a setter
        // called on one through this copy also changes the source.
        this.neInfos = new ArrayList<PipelineNeInfo>(pipelineRequestItem.getNeInfos());
        // A null source map becomes an empty map, so the copy never has null extendData even when
        // the source does.
        if (pipelineRequestItem.getExtendData() != null) {
            this.extendData = new HashMap<String, String>(pipelineRequestItem.getExtendData());
        } else {
            this.extendData = new HashMap<String, String>();
        }
        // A JsonSnmpPlugin is copied through its own copy constructor. Any other plugin is
        // replaced by a new instance built with its no-argument constructor, so state held by the
        // source plugin is not carried over. A plugin class without an accessible no-argument
        // constructor raises IllegalAccessException or InstantiationException, and a null plugin
        // fails at getClass with NullPointerException.
        if (pipelineRequestItem.getCommandPlugin() instanceof JsonSnmpPlugin) {
            this.commandPlugin = new JsonSnmpPlugin((JsonSnmpPlugin) pipelineRequestItem.getCommandPlugin());
        } else {
            this.commandPlugin = pipelineRequestItem.getCommandPlugin().getClass().newInstance();
        }
    }

    public Queue<PluginModel> getPluginsFollowing() {
        return pluginsFollowing;
    }

    public List<String> getMetricGroupIds() {
        return metricGroupIds;
    }

    public List<PipelineNeInfo> getNeInfos() {
        return neInfos;
    }

    public String getAgentRequestId() {
        return agentRequestId;
    }

    public int getReceiverPort() {
        return receiverPort;
    }

    public String getMetricResType() {
        return metricResType;
    }

    public Long getCollectInterval() {
        return collectInterval;
    }

    public String getAuthorityType() {
        return authorityType;
    }

    public Map<String, String> getExtendData() {
        return extendData;
    }

    public CommandPlugin getCommandPlugin() {
        return commandPlugin;
    }

    public void setPluginsFollowing(Queue<PluginModel> pluginsFollowing) {
        this.pluginsFollowing = pluginsFollowing;
    }

    public void setMetricGroupIds(List<String> metricGroupIds) {
        this.metricGroupIds = metricGroupIds;
    }

    public void setNeInfos(List<PipelineNeInfo> neInfos) {
        this.neInfos = neInfos;
    }

    public void setAgentRequestId(String agentRequestId) {
        this.agentRequestId = agentRequestId;
    }

    public void setReceiverPort(int receiverPort) {
        this.receiverPort = receiverPort;
    }

    public void setMetricResType(String metricResType) {
        this.metricResType = metricResType;
    }

    public void setCollectInterval(Long collectInterval) {
        this.collectInterval = collectInterval;
    }

    public void setAuthorityType(String authorityType) {
        this.authorityType = authorityType;
    }

    public void setExtendData(Map<String, String> extendData) {
        this.extendData = extendData;
    }

    public void setCommandPlugin(CommandPlugin commandPlugin) {
        this.commandPlugin = commandPlugin;
    }

    /**
     * Leaves every reference field null and receiverPort at 0; copying such an instance with the
     * copy constructor fails until the plugins queue, both lists and the command plugin are set.
     */
    public PipelineRequestItem() {
    }
}
