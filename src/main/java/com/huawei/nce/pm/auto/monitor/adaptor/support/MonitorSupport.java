package com.huawei.nce.pm.auto.monitor.adaptor.support;

import com.huawei.nce.pm.auto.resource.MonitorResource;

/**
 * 判断是否支持监控
 */
public interface MonitorSupport {
    /**
     * 判断资源是否支持此方式监控
     *
     * @param resource 资源对象
     * @return 是否支持
     */
    boolean isSupport(MonitorResource resource);
}
