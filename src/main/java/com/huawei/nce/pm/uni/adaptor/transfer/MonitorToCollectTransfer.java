/*
 * Turns monitoring instances into collection instances. For now it logs only the size of the input
 * list at debug level and returns an empty list.
 */
package com.huawei.nce.pm.uni.adaptor.transfer;

import com.huawei.nce.pm.uni.adaptor.filter.ModuleMonitorInstance;
import com.huawei.nce.pm.uni.collect.ModuleCollectInstance;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 监控实例到采集实例的转换
 */
public class MonitorToCollectTransfer {
    private static final Logger LOGGER = LoggerFactory.getLogger(MonitorToCollectTransfer.class);

    /**
     * 监控实例转换采集实例
     *
     * @param monitorInstances 监控实例
     * @return 采集实例
     */
    public List<ModuleCollectInstance> transfer(List<ModuleMonitorInstance> monitorInstances) {
        // Calling size() here means a null list throws NullPointerException before anything is
        // returned.
        LOGGER.debug("to do {}", monitorInstances.size());
        return Collections.emptyList();
    }

}
