/*
 * Builds the collector for a device from its rule type. The rule selects a shared collector from
 * BlackBoxCollectorRoute, which then supplies the device-specific instance for the given type and
 * agent.
 */
package com.huawei.nce.tools.tncommoncbb.collect.blackbox;

import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

/**
 * 故障用户模式采集器工厂类
 *
 */
public final class BlackBoxCollectorFactory {
    private BlackBoxCollectorFactory() {
    }

    /**
     * 获取设备采集工具
     *
     * @param deviceType 设备型号
     * @param collectRule 设备ruletype
     * @param iNeAgent INeAgent
     * @return IBlackBoxCollector
     */
    public static IBlackBoxCollector buildCollector(String deviceType, int collectRule, INeAgent iNeAgent) {
        BlackBoxCollectorRoute blackBoxCollectorRoute = BlackBoxCollectorRoute.getInstance();
        final IBlackBoxCollector blackBoxCollector = blackBoxCollectorRoute.route(collectRule);
        // A rule with no route gets a new unknown-type collector bound to this device and agent,
        // so callers never receive null.
        if (blackBoxCollector == null) {
            return new BlackBoxUnknownCollector(deviceType, iNeAgent);
        }
        return blackBoxCollector.getBlackBoxCollector(deviceType, iNeAgent);
    }
}
