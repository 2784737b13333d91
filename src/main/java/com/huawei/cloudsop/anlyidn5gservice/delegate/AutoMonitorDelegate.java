package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.model.AutoMoinitorRequest;
import com.huawei.cloudsop.anlyidn5gservice.model.AutoMoinitorResponse;
import com.huawei.cloudsop.anlyidn5gservice.model.MonitorLog;
import com.huawei.cloudsop.anlyidn5gservice.model.StartMonitorRequest;

/**
 * Monitoring of flows: a manual start for a period, its record, and the automatic monitoring switch.
 */
public interface AutoMonitorDelegate {
    MonitorLog startMonitor(HttpContext context, StartMonitorRequest request);

    MonitorLog getMonitorLog(HttpContext context, String flowId);

    AutoMoinitorResponse startAutoMonitor(HttpContext context, AutoMoinitorRequest request);
}
