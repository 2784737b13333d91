/*
 * Holds fixed result-code strings for agent registration, a normal heartbeat, a heartbeat from an
 * unregistered agent and a successful device status notification; the class cannot be
 * instantiated.
 */
package com.huawei.nce.collector.common.netconf.util;

/**
 * UniCollectMgr错误码
 *
 */
public final class AgentErrorCodeFromManager {
    /**
     * agent注册成功
     */
    public static final String REGISTER_AGENT_SUCCESS = "unicollectmgr.registerAgent.success";

    /**
     * agent心跳成功
     */
    public static final String HEARTBEAT_SUCCESS = "unicollectmgr.heartbt.normal";

    /**
     * agent未注册
     */
    public static final String HEARTBEAT_FAIL_NOEXIST = "unicollectmgr.heartbt.agentNotExist";

    /**
     * agent通知设备变更成功
     */
    public static final String NOTIFY_DEVICE_STATUS_SUCCESS = "unicollectmgr.notifyStatus.success";


    private AgentErrorCodeFromManager() {

    }
}
