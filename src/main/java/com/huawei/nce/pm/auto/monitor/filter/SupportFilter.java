/*
 * Narrows monitoring instances to those whose resource is supported by the instance's own module,
 * asking SupportService once per instance. It returns a new list that keeps the input order, and
 * it may be empty.
 */
package com.huawei.nce.pm.auto.monitor.filter;

import com.huawei.nce.pm.auto.strategy.service.ResourceMonitorInstance;
import com.huawei.nce.pm.auto.support.SupportService;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 支持规格过滤器
 */
@Component
public class SupportFilter implements MonitorInstanceFilter {
    @Autowired
    private SupportService supportService;

    @Override
    public List<ResourceMonitorInstance> filter(List<ResourceMonitorInstance> monitorInstances) {
        return monitorInstances.stream()
                .filter(instance -> supportService
                        .isSupport(instance.getResource(), instance.getModuleId()))
                .collect(Collectors.toList());
    }
}
