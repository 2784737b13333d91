/*
 * Fallback mapper from monitoring instances to collector instances, also used as the base of the
 * access and telemetry mappers; it logs the input at debug level and returns an empty list.
 */
package com.huawei.nce.pm.uni.adaptor.transfer.mapper;

import com.huawei.nce.pm.model.UniMonitorInstance;
import com.huawei.nce.pm.uni.collect.CollectorInstance;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 默认转换器
 */
public class DefaultModelMapper implements MonitorToCollectMapper {
    private static final Logger LOGGER = LoggerFactory.getLogger(DefaultModelMapper.class);

    @Override
    public List<CollectorInstance> mapper(List<UniMonitorInstance> monitorInstances) {
        LOGGER.debug("to do {}", monitorInstances);
        return Collections.emptyList();
    }
}
