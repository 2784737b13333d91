/*
 * Provides a module-level monitoring filter service whose filter method only logs the given
 * instances at debug level and then returns an empty immutable list, whatever the input.
 */
package com.huawei.nce.pm.uni.adaptor.filter;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 模块化监控过滤服务
 */
public class ModuleMonitorFilterService {
    private static final Logger LOGGER = LoggerFactory.getLogger(ModuleMonitorFilterService.class);

    /**
     * 监控实例过滤
     *
     * @param monitorInstances 监控实例
     * @return 过滤好的监控实例
     */
    public List<ModuleMonitorInstance> filter(List<ModuleMonitorInstance> monitorInstances) {
        LOGGER.debug("to do {}", monitorInstances);
        // The input list is neither changed nor returned; callers always get the shared empty
        // list, which cannot be modified.
        return Collections.emptyList();

    }

}
