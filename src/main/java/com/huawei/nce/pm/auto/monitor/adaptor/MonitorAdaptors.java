/*
 * Maps a monitor module id to one shared adaptor instance, which callers fetch here and then call
 * createInstances on.
 */
package com.huawei.nce.pm.auto.monitor.adaptor;

import com.huawei.nce.pm.auto.monitor.adaptor.impl.AccessInsightLegacyAdaptor;
import com.huawei.nce.pm.auto.monitor.adaptor.impl.AccessInsightTelemetryAdaptor;

import java.util.HashMap;
import java.util.Map;

/**
 * monitor adaptor 工厂类以及调用接口
 */
public final class MonitorAdaptors {

    private static Map<String, MonitorAdaptor> monitorAdaptorMap = new HashMap<>();

    static {
        // Both adaptors are built once, when this class is initialized, so the legacy adaptor's
        // service lookups run at that moment too.
        monitorAdaptorMap.put("access.insight.legacy", new AccessInsightLegacyAdaptor());
        monitorAdaptorMap.put("access.insight.telemetry", new AccessInsightTelemetryAdaptor());
    }

    private MonitorAdaptors() {}

    /**
     * 根据nce-drive的创建实例接口
     * @param monitorModuleId 是PM 还是monitor的adaptor
     * @return MonitorAdaptor
     */
    public static MonitorAdaptor getAdaptor(String monitorModuleId) {
        // Returns null for any id other than the two registered keys.
        return monitorAdaptorMap.get(monitorModuleId);
    }
}
