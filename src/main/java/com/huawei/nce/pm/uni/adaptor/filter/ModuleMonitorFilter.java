package com.huawei.nce.pm.uni.adaptor.filter;

import java.util.List;

/**
 * 模块化监控过滤器
 */
public interface ModuleMonitorFilter {
    /**
     * 监控实例过滤
     *
     * @param moduleMonitorInstances 原生的监控实例
     * @return 过滤好的监控实例
     */
    List<ModuleMonitorInstance> filter(List<ModuleMonitorInstance> moduleMonitorInstances);
}
