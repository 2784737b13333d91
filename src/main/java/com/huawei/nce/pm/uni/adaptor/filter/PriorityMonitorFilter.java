/*
 * Provides the priority filter as a single shared instance behind the ModuleMonitorFilter
 * interface; its filter only logs the input at debug level and returns an empty list.
 */
package com.huawei.nce.pm.uni.adaptor.filter;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 模块化优先级过滤器
 */
public final class PriorityMonitorFilter implements ModuleMonitorFilter {
    private static final Logger LOGGER = LoggerFactory.getLogger(PriorityMonitorFilter.class);
    /**
     * Built once during class initialization; the private constructor means this is the only
     * instance there is.
     */
    private static final PriorityMonitorFilter INST = new PriorityMonitorFilter();

    private PriorityMonitorFilter() {
    }

    public static PriorityMonitorFilter instance() {
        return INST;
    }

    @Override
    public List<ModuleMonitorInstance> filter(List<ModuleMonitorInstance> moduleMonitorInstances) {
        LOGGER.debug("to do {}", moduleMonitorInstances);
        // Every input, even a non-empty list, yields the shared immutable empty list.
        return Collections.emptyList();
    }

}
