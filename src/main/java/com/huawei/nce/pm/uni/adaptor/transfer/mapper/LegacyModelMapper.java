/*
 * Legacy mapper from monitoring instances to collector instances, registered under the "legacy"
 * module id; it logs the input at debug level and returns an empty list.
 */
package com.huawei.nce.pm.uni.adaptor.transfer.mapper;

import com.huawei.nce.pm.model.UniMonitorInstance;
import com.huawei.nce.pm.uni.collect.CollectorInstance;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 传统的映射
 */
public class LegacyModelMapper implements MonitorToCollectMapper {
    private static final Logger LOGGER = LoggerFactory.getLogger(LegacyModelMapper.class);

    @Override
    public List<CollectorInstance> mapper(List<UniMonitorInstance> monitorInstances) {
        LOGGER.debug("to do {}", monitorInstances);
        return Collections.emptyList();
    }
}
