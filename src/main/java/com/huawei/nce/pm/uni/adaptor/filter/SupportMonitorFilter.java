/*
 * Keeps only the monitoring instances that the collect-support service accepts for their module.
 * filter streams the list and runs isSupport on each instance. isSupport builds a SupportParam
 * from the instance's resource, device type, period and network element fields, then asks the
 * service with the module id. Rejected instances are logged at info level.
 */
package com.huawei.nce.pm.uni.adaptor.filter;

import com.huawei.nce.pm.support.adaptor.ToCollectSupportService;
import com.huawei.nce.pm.support.model.SupportParam;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 模块化支持过滤器
 */
public final class SupportMonitorFilter implements ModuleMonitorFilter {
    private static final Logger LOGGER = LoggerFactory.getLogger(SupportMonitorFilter.class);
    private static final SupportMonitorFilter INST = new SupportMonitorFilter();
    /**
     * One support service is created with the singleton and reused for every filter call.
     */
    private final ToCollectSupportService toCollectSupportService = new ToCollectSupportService();

    private SupportMonitorFilter() {
    }

    public static SupportMonitorFilter instance() {
        return INST;
    }

    @Override
    public List<ModuleMonitorInstance> filter(List<ModuleMonitorInstance> moduleMonitorInstances) {
        // Encounter order is kept and a new list is returned, so the caller's list is left
        // unchanged; an empty input gives an empty result, and a null list throws
        // NullPointerException.
        return moduleMonitorInstances.stream().filter(this::isSupport).collect(Collectors.toList());
    }

    private boolean isSupport(ModuleMonitorInstance instance) {
        // The module id is passed as its own argument because SupportParam does not carry it.
        boolean isSupport = toCollectSupportService.isSupport(instance.getModuleId(), getSupportParam(instance));
        if (!isSupport) {
            LOGGER.info("Unsupported instance {}", instance);
        }
        return isSupport;
    }

    /**
     * Copies six fields one to one with no checks, so null values pass straight through to the
     * support service.
     */
    private SupportParam getSupportParam(ModuleMonitorInstance instance) {
        SupportParam param = new SupportParam();
        param.setResId(instance.getResId());
        param.setDeviceTypeId(instance.getDeviceTypeId());
        param.setPeriod(instance.getPeriod());
        param.setNeId(instance.getNeId());
        param.setNeTypeId(instance.getNeTypeId());
        param.setNeVersion(instance.getNeVersion());
        return param;
    }
}
