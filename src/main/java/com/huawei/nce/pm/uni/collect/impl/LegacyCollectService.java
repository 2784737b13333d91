/*
 * Collect service registered for the "legacy" module id. createInstances logs the given collector
 * instances at debug level and returns an empty result list without creating anything.
 */
package com.huawei.nce.pm.uni.collect.impl;

import com.huawei.nce.pm.uni.collect.CollectInstanceService;
import com.huawei.nce.pm.uni.collect.CollectResultDetail;
import com.huawei.nce.pm.uni.collect.CollectorInstance;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 传统的采集实现
 */
public class LegacyCollectService implements CollectInstanceService {
    private static final Logger LOGGER = LoggerFactory.getLogger(LegacyCollectService.class);

    @Override
    public List<CollectResultDetail> createInstances(List<CollectorInstance> collectInstances) {
        LOGGER.debug("LegacyCollectService to do {}", collectInstances);
        return Collections.emptyList();
    }
}
