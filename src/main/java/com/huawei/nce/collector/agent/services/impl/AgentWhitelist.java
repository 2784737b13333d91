package com.huawei.nce.collector.agent.services.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.collector.common.model.WhitelistParam;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.utils.FlumeConfUtil;
import com.huawei.nce.collector.utils.FlumeWhitelistRedisUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The whitelist of the NEs allowed to report data to the agent's pipeline: kept in the collector's
 * whitelist hash in Redis (COLLECT_WHITELIST, field &lt;agent group&gt;_&lt;plugin&gt;: address to entry,
 * and field "version": when it last changed), from where the pipeline's whitelist handler reads it
 * when told by a whitelist message.
 */
@Component
public class AgentWhitelist {
    private static final String VERSION = "version";

    @Autowired
    private AgentPipeline pipeline;

    /**
     * The Redis field of the whitelist of an agent group
     *
     * @param agentGroupId agent group, null for the group the pipeline runs in
     * @return field
     */
    public String field(String agentGroupId) {
        FlumeConfUtil conf = FlumeConfUtil.getInstance();
        return (agentGroupId == null ? conf.getAgentGroupId() : agentGroupId) + "_" + conf.getPluginId();
    }

    /**
     * Replaces the whitelist of a field and tells the pipeline
     *
     * @param field Redis field
     * @param entries address to entry
     * @throws ServiceException when the whitelist cannot be written
     */
    public synchronized void replace(String field, Map<String, WhitelistParam> entries) throws ServiceException {
        FlumeWhitelistRedisUtil redis = FlumeWhitelistRedisUtil.create();
        try {
            redis.addToMap(field, ManagerClient.MAPPER.writeValueAsString(new LinkedHashMap<>(entries)));
        } catch (JsonProcessingException e) {
            throw new ServiceException(e);
        }
        redis.addToMap(VERSION, String.valueOf(System.currentTimeMillis()));
        pipeline.deliver(TaskMessageType.WHITE_LIST, entries.size(), false);
    }
}
