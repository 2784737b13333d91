/*
 * Singleton that picks a port-index strategy from device type and version and uses it to convert
 * an ifIndex to an fsp string or back. The version only matters for MA5100 and MA5103, where it is
 * folded into the type name before the enum lookup.
 */
package com.huawei.nce.cimgr.script.util;

import com.huawei.nce.cimgr.PortType;
import com.huawei.nce.cimgr.util.DeviceType;

public final class PortIndexEngine {
    private final PortIndexStrategyFactory strategyFactory = new PortIndexStrategyFactory();

    /**
     * Holder class: the instance is created on the first getInstance call, thread-safely through
     * class initialisation.
     */
    private static class PortIndexEngineInstance {
        private static final PortIndexEngine PORT_INDEX_ENGINE = new PortIndexEngine();
    }

    private PortIndexEngine() {

    }

    /**
     *描述<getInstance方法>
     * @return PortIndexEngine
     */
    public static PortIndexEngine getInstance() {
        return PortIndexEngineInstance.PORT_INDEX_ENGINE;
    }

    /**
     * <getFsp>
     * 
     * @param ifIndex
     * @param deviceType
     * @return fsp
     */
    public String getFsp(long ifIndex, String deviceType) {
        // An empty version means an MA5100 or MA5103 resolves to its V100 strategy.
        return getFsp(ifIndex, deviceType, "");
    }

    /**
     * <getFsp>
     * 
     * @param ifIndex
     * @param deviceType
     * @param version
     * @return fsp
     */
    public String getFsp(long ifIndex, String deviceType, String version) {
        // -1 short-circuits to an empty fsp without consulting any strategy.
        if (ifIndex == -1) {
            return "";
        }
        String fsp = "";
        IPortIndexStrategy strategy = getPortIndexStrategy(deviceType, version);
        if (strategy == null) {
            return fsp;
        }
        fsp = strategy.execute(ifIndex);
        return fsp;
    }

    /**
     * 根据上送信息得到ifIndex（或VcIndex）信息
     * @param fsp fsp
     * @param portType 端口类型
     * @param deviceType 设备类型
     * @param version 设备版本
     * @return String
     */
    public String getIfIndex(String fsp, PortType portType, String deviceType,
            String version) {

        IPortIndexStrategy strategy = getPortIndexStrategy(deviceType, version);
        if (strategy == null) {
            return "";
        }
        // The returned long is rendered as a decimal string; an empty string means no strategy was
        // found.
        long ifIndex = strategy.fspToIfIndex(fsp, portType);
        return Long.toString(ifIndex);
    }
    

    private IPortIndexStrategy getPortIndexStrategy(String deviceType, String version) {
        String versionValue = version;
        String deviceTypeValue = deviceType;
        if (DeviceType.is5100(deviceType)) {
            // Plain string comparison: MA5100 with V100R003 becomes MA5100V100, with V200R002
            // becomes MA5100V200; other types drop the version, so MA5600T stays MA5600T.
            if (versionValue.compareTo("V200") >= 0) {
                versionValue = "V200";
            } else {
                versionValue = "V100";
            }
        } else {
            versionValue = "";
        }
        deviceTypeValue += versionValue;
        DeviceType type = DeviceType.getDeviceType(deviceTypeValue);
        return strategyFactory.getPortIndexStrategy(type);
    }

}
