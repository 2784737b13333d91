/*
 * Builds the TaskMessage objects used for internal communication: task status reports, heartbeats,
 * packet statistics and two kinds of maintenance data. Each message is stamped with the task id
 * from FlumeConfUtil and a TaskMessageType. Any payload is serialized to JSON bytes with one
 * shared ObjectMapper. When serialization fails, the status and maintenance builders log the error
 * and still return the message with its content unset, while the packet statistic builder returns
 * null.
 */
package com.huawei.nce.collector.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.event.MaintDataEvent;
import com.huawei.nce.collector.heartbeat.TaskObject;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.statistic.NEMetricPacketStatistic;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 内部通讯message构造
 */
public final class TaskMessageHelper {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TaskMessageHelper.class);

    /**
     * Taken from JsonUtil so that payloads use that mapper's settings; getMessageMapper hands this
     * same instance to other code.
     */
    private static ObjectMapper messageMapper = JsonUtil.getMapper();

    private TaskMessageHelper() {
    }

    /**
     * 构造任务上报消息
     *
     * @param state        任务状态
     * @param errorMessage 任务错误消息
     * @return TaskMessage对象
     */
    public static TaskMessage createTaskDescriptionMessage(String state, String errorMessage) {
        TaskMessage runningMessage = new TaskMessage();
        try {
            runningMessage.setTaskId(FlumeConfUtil.getInstance().getTaskId());
            runningMessage.setMessageType(TaskMessageType.TASK_DESCRIPTION);
            // The status and error are written into the shared TaskObject singleton before
            // serializing, so the payload reflects them and they stay set on TaskObject after this
            // call returns.
            TaskObject.getInstance().setTaskStatus(state);
            TaskObject.getInstance().setErrMsg(errorMessage);
            runningMessage.setContent(messageMapper.writeValueAsBytes(TaskObject.getInstance()));
        } catch (IOException e) {
            LOGGER.error("TaskObject resolve to bytes error, error message {}", e);
        }
        return runningMessage;
    }

    /**
     * 创建心跳消息
     *
     * @return TaskMessage对象
     */
    public static TaskMessage createTaskHeartbeatMessage() {
        // A heartbeat carries only the task id and the HEARTBEAT type; no content is set.
        TaskMessage heartbeat = new TaskMessage();
        heartbeat.setTaskId(FlumeConfUtil.getInstance().getTaskId());
        heartbeat.setMessageType(TaskMessageType.HEARTBEAT);
        return heartbeat;
    }

    /**
     * 创建流量统计数据消息
     *
     * @param neMetricPacketStatistics 流量统计数据
     * @return TaskMessage对象，序列化失败时为null
     */
    public static TaskMessage createPacketStatisticMessage(List<NEMetricPacketStatistic>
                                                                   neMetricPacketStatistics) {
        TaskMessage packetStatisticMessage = new TaskMessage();
        try {
            packetStatisticMessage.setTaskId(FlumeConfUtil.getInstance().getTaskId());
            packetStatisticMessage.setMessageType(TaskMessageType.PACKET_STATISTIC);
            packetStatisticMessage.setContent(messageMapper.writeValueAsBytes(neMetricPacketStatistics));
            // Unlike the other builders, this one returns null on failure, so callers must check
            // for null before sending.
            return packetStatisticMessage;
        } catch (JsonProcessingException e) {
            LOGGER.error("createPacketStatisticMessage resolve to bytes error, error message {}", e);
            return null;
        }
    }

    /**
     * 构造schema类型维护消息
     *
     * @param resTypeId  数据所属资源类型
     * @param deviceIp   ip地址
     * @param schemaData 维护数据
     * @return TaskMessage对象
     */
    public static TaskMessage createMaintSchemaDataMessage(String resTypeId, String deviceIp,
                                                           Map<String, String> schemaData) {
        TaskMessage maintSchemaDataMessage = new TaskMessage();
        try {
            maintSchemaDataMessage.setTaskId(FlumeConfUtil.getInstance().getTaskId());
            // Both maintenance builders use the MAINT_SWITCH type; they differ only in which
            // MaintDataEvent fields they fill.
            maintSchemaDataMessage.setMessageType(TaskMessageType.MAINT_SWITCH);
            MaintDataEvent maintDataEvent = new MaintDataEvent();

            maintDataEvent.setResTypeId(resTypeId);
            maintDataEvent.setDeviceIp(deviceIp);
            // Only the schema map is set here; xPath and gpbData are not touched.
            maintDataEvent.setSchemaData(schemaData);

            maintSchemaDataMessage.setContent(messageMapper.writeValueAsBytes(maintDataEvent));
        } catch (IOException e) {
            LOGGER.error("MaintSchmaData resolve to bytes error, error message {}", e);
        }
        return maintSchemaDataMessage;
    }

    /**
     * 构造gpb类型维护消息
     *
     * @param resTypeId 数据所属资源类型
     * @param deviceIp  ip地址
     * @param xPath     xPath
     * @param gpbData   维护数据
     * @return TaskMessage对象
     */
    public static TaskMessage createMaintGpbDataMessage(String resTypeId, String deviceIp, String xPath,
                                                        Map<String, String> gpbData) {
        TaskMessage maintgpbDataMessage = new TaskMessage();
        try {
            maintgpbDataMessage.setTaskId(FlumeConfUtil.getInstance().getTaskId());
            maintgpbDataMessage.setMessageType(TaskMessageType.MAINT_SWITCH);
            MaintDataEvent maintDataEvent = new MaintDataEvent();

            maintDataEvent.setResTypeId(resTypeId);
            maintDataEvent.setDeviceIp(deviceIp);
            // The gpb variant adds the xPath alongside the gpb map and does not set schemaData.
            maintDataEvent.setXPath(xPath);
            maintDataEvent.setGpbData(gpbData);

            maintgpbDataMessage.setContent(messageMapper.writeValueAsBytes(maintDataEvent));
        } catch (IOException e) {
            LOGGER.error("MaintGpbData resolve to bytes error, error message {}", e);
        }
        return maintgpbDataMessage;
    }

    /**
     * 获取message消息构造静态实例
     *
     * @return ObjectMapper对象
     */
    public static ObjectMapper getMessageMapper() {
        return messageMapper;
    }
}
