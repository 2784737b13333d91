package com.huawei.nce.collector.agent.services.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.flume.monitor.TaskMessageRepository;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.utils.FlumeConfUtil;
import com.huawei.nce.collector.utils.FlumePluginIns;
import com.huawei.nce.collector.utils.TaskMessageHelper;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * The agent's way into the collection pipeline it runs in this process (the Flume agent
 * "collector"): a request becomes a task message that the pipeline's own monitor handlers
 * (MonitorHandlerManager, by message type) apply, as they do for messages from the agent.
 */
@Component
public class AgentPipeline {
    /**
     * Task id of messages when the pipeline was started without one
     */
    static final String DEFAULT_TASK_ID = "collector";

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AgentPipeline.class);

    private static final int SERVICE_UNAVAILABLE = 503;

    /**
     * Whether a collection pipeline runs: its source manager with a data receiver is up.
     *
     * @return true when requests can be handed on
     */
    public boolean isRunning() {
        FlumePluginIns pluginIns = FlumePluginIns.getInstance();
        return pluginIns != null && pluginIns.getVersion() != null && pluginIns.getSourceManager() != null
            && pluginIns.getSourceManager().getDataReceiver() != null;
    }

    /**
     * The task id the pipeline runs under
     *
     * @return task id
     */
    public String getTaskId() {
        String taskId = FlumeConfUtil.getInstance().getTaskId();
        return StringUtils.isEmpty(taskId) ? DEFAULT_TASK_ID : taskId;
    }

    /**
     * Hands a message to the pipeline's handler of its type
     *
     * @param type message type
     * @param content content, written as the message's JSON content
     * @param needsReceiver whether the message is for the data receiver, so the pipeline must run
     * @throws ServiceException when the pipeline does not run or the content cannot be written
     */
    public void deliver(TaskMessageType type, Object content, boolean needsReceiver) throws ServiceException {
        if (needsReceiver && !isRunning()) {
            throw new ServiceException("the collection pipeline is not running", SERVICE_UNAVAILABLE);
        }
        TaskMessage message = new TaskMessage();
        message.setTaskId(getTaskId());
        message.setMessageType(type);
        message.setAgentGroupId(FlumeConfUtil.getInstance().getAgentGroupId());
        message.setPluginId(FlumeConfUtil.getInstance().getPluginId());
        try {
            message.setContent(TaskMessageHelper.getMessageMapper().writeValueAsBytes(content));
        } catch (JsonProcessingException e) {
            throw new ServiceException("task message content can not be written: " + e.getOriginalMessage(), 400);
        }
        LOGGER.info("hand {} to the collection pipeline of task {}", type, message.getTaskId());
        TaskMessageRepository.getInstance().handleMessage(message);
    }
}
