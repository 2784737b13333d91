/*
 * Single registry that picks the monitoring-to-collection mapper by module id, falling back to
 * DefaultModelMapper for any id it does not know.
 */
package com.huawei.nce.pm.uni.adaptor.transfer.mapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 按模块ID管理的映射器
 */
public enum MonitorToCollectMappers {
    /**
     * 默认管理实例
     */
    INSTANCE;
    /**
     * Filled once in the enum constructor and only read after that.
     */
    private Map<String, MonitorToCollectMapper> midToMapper = new HashMap<>();

    MonitorToCollectMappers() {
        midToMapper.put("access.insight.legacy", new AccessModelMapper());
        midToMapper.put("telemetry", new TelemetryModelMapper());
        midToMapper.put("legacy", new LegacyModelMapper());
    }

    /**
     * 获取映射器
     *
     * @param moduleId 模块ID
     * @return 映射器
     */
    public MonitorToCollectMapper getModelMapper(String moduleId) {
        // A null or unknown id, for example "xyz", misses the map and gets a new
        // DefaultModelMapper on each call, so callers never receive null.
        MonitorToCollectMapper mapper = midToMapper.get(moduleId);
        if (mapper == null) {
            mapper = new DefaultModelMapper();
        }
        return mapper;
    }
}
