package com.huawei.nce.pm.auto.monitor.filter;

import com.huawei.nce.pm.auto.strategy.service.ResourceMonitorInstance;

import java.util.List;

/**
 * 监控实例过滤器
 */
public interface MonitorInstanceFilter {
    /**
     * 过滤监控实例
     *
     * @param monitorInstances 待监控的实例集合
     * @return 过滤后的监控实例集合
     */
    List<ResourceMonitorInstance> filter(List<ResourceMonitorInstance> monitorInstances);
}
