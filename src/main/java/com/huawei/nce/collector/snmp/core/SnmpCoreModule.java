package com.huawei.nce.collector.snmp.core;

import com.huawei.nce.collector.snmp.core.impl.SnmpSvcImpl;

/**
 * SNMP 服务模块：程序启动时启动 SNMP 收发核心（调度、代理与分发线程），使 REST 侧的 SNMP 操作
 * （SNMPAgentDelegate、SNMP 连接器）无需采集接收器也能执行；采集接收器再次启动时不会重复启动
 */
public class SnmpCoreModule {
    /**
     * 启动 SNMP 核心
     */
    public void init() {
        SnmpConfigInfo.getInstance().setRunning(true);
        SnmpSvcImpl.getInstance().start();
    }
}
