/*
 * Looks up the port-index strategy for a device type in a map built once at class load, falling
 * back to the GENERAL entry when the type has none.
 */
package com.huawei.nce.cimgr.script.util;

import com.huawei.nce.cimgr.util.DeviceType;
import com.huawei.nce.model.DeviceTypeStrategy;

import java.util.Map;

public class PortIndexStrategyFactory {
    private static final Map<DeviceType, IPortIndexStrategy> PORT_INDEX_STRATEGIES =
            DeviceTypeStrategy.innitStrategyConfig();

    public IPortIndexStrategy getPortIndexStrategy(DeviceType deviceType) {
        IPortIndexStrategy indexStrategy = PORT_INDEX_STRATEGIES.get(deviceType);
        if (indexStrategy == null) {
            indexStrategy = PORT_INDEX_STRATEGIES.get(DeviceType.GENERAL);
        }
        return indexStrategy;
    }
}
