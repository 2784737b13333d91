/*
 * Registry that maps each monitor message type to the handler that processes it. A holder class
 * builds the single instance lazily on the first getInstance call, and that construction fills the
 * map once. Callers then look up a handler for each incoming TaskMessageType and call
 * handleMessage on it.
 */
package com.huawei.nce.collector.monitor;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.flume.monitor.TaskRequestHandler;
import com.huawei.nce.collector.flume.monitor.TrafficLimitHandler;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;

import java.util.HashMap;
import java.util.Map;

public final class MonitorHandlerManager {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MonitorHandlerManager.class);

    /**
     * Written only during construction and only read afterwards, so the map is fully filled before
     * class initialization of the holder makes the instance visible.
     */
    private final Map<TaskMessageType, MonitorMessageHandler> messageHandlerMap;

    private MonitorHandlerManager() {
        this.messageHandlerMap = new HashMap<>();

        LOGGER.info("Construct monitor message handler manager");

        initializeManager();
    }

    public static MonitorHandlerManager getInstance() {
        return MonitorHandlerManagerHolder.instance;
    }

    private void initializeManager() {
        messageHandlerMap.put(TaskMessageType.TASK_NOTICE, new NoticeMessageHandler());
        messageHandlerMap.put(TaskMessageType.WHITE_LIST, new WhitelistMessageHandler());
        messageHandlerMap.put(TaskMessageType.SNMP_INSTANCE_DELEVER, new SnmpTaskInstanceHandler());
        messageHandlerMap.put(TaskMessageType.MAINT_SWITCH, new MaintSwitchMessageHandler());
        messageHandlerMap.put(TaskMessageType.NE_RESOURCE, new NeResInstacneHandler());
        messageHandlerMap.put(TaskMessageType.NETCONF_INSTANCE_DELEVER, new NetconfTaskInstanceHandler());

        // Adding and deleting NEs share one TaskRequestHandler instance, so any state it holds is
        // common to both message types.
        TaskRequestHandler taskRequestHandler = new TaskRequestHandler();
        messageHandlerMap.put(TaskMessageType.TASK_NE_ADD, taskRequestHandler);
        messageHandlerMap.put(TaskMessageType.TASK_NE_DEL, taskRequestHandler);

        messageHandlerMap.put(TaskMessageType.TRAFFIC_LIMIT_POLICY, new TrafficLimitHandler());
        messageHandlerMap.put(TaskMessageType.DYNAMIC_PLUGIN_INSTANCE_DELIVERY, new PluginTaskMessageHandler());
        messageHandlerMap.put(TaskMessageType.CLOUDRRM_WLAN_OPTIMIZATION, new WlanCalibrationHandler());
        messageHandlerMap.put(TaskMessageType.KPIFILE_INSTANCE_DELIVERY, new KpiFileTaskInstanceHandler());
    }

    /**
     * Returns null for a type with no registered handler, so callers must check before
     * dispatching.
     */
    public MonitorMessageHandler getMessageHandler(TaskMessageType messageType) {
        return messageHandlerMap.get(messageType);
    }

    /**
     * Initializing this holder class creates the instance, once and thread-safely, on first
     * access.
     */
    private static class MonitorHandlerManagerHolder {
        private static MonitorHandlerManager instance = new MonitorHandlerManager();
    }
}
