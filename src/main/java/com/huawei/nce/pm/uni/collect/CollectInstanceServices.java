/*
 * Single registry mapping module ids ("legacy", "access.insight.legacy", "telemetry") to their
 * collect-instance creation services. Each service is built once when the enum initializes and is
 * shared by every caller after that.
 */
package com.huawei.nce.pm.uni.collect;

import com.huawei.nce.pm.exception.MonitorException;
import com.huawei.nce.pm.uni.collect.impl.AccessCollectService;
import com.huawei.nce.pm.uni.collect.impl.LegacyCollectService;
import com.huawei.nce.pm.uni.collect.impl.TelemetryCollectService;

import java.util.HashMap;
import java.util.Map;

/**
 * 采集实例创建服务
 */
public enum CollectInstanceServices {
    /**
     * 默认管理实例
     */
    INSTANCE;
    private Map<String, CollectInstanceService> midToInstanceService = new HashMap<>();

    CollectInstanceServices() {
        midToInstanceService.put("legacy", new LegacyCollectService());
        midToInstanceService.put("access.insight.legacy", new AccessCollectService());
        midToInstanceService.put("telemetry", new TelemetryCollectService());
    }

    /**
     * 获取采集服务
     *
     * @param mid 模块ID
     * @return 采集服务
     * @throws MonitorException 监控异常
     */
    public CollectInstanceService getService(String mid) throws MonitorException {
        // Unlike MonitorToCollectMappers, there is no fallback: an unknown or null id returns
        // null, so callers must check the result before using it.
        return midToInstanceService.get(mid);
    }
}
