/*
 * Maps device type names to the class names of their port index strategies and builds, by
 * reflection, a map from DeviceType to strategy instances. Each constant's name is looked up as a
 * DeviceType and its class name is loaded and instantiated; constants sharing a class each get
 * their own instance. Reflection failures of the three caught kinds are logged and that constant
 * is left out.
 */
package com.huawei.nce.model;

import com.huawei.nce.cimgr.script.util.IPortIndexStrategy;
import com.huawei.nce.cimgr.util.DeviceType;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public enum DeviceTypeStrategy {

    GENERAL("com.huawei.nce.anscript.collectitem.portindex.GeneralPortIndexStrategy"),

    MA5608T("com.huawei.nce.anscript.collectitem.portindex.MA5608PortIndexStrategy"),

    MA5103V200("com.huawei.nce.anscript.collectitem.portindex.MA5100V2PortIndexStrategy"),

    MA5610("com.huawei.nce.anscript.collectitem.portindex.MA5610PortIndexStrategy"),

    MA5600T(Constants.MA5600T_PORT_INDEX_STRATEGY),

    MA5800(Constants.MA5600T_PORT_INDEX_STRATEGY),

    MA5680T(Constants.MA5600T_PORT_INDEX_STRATEGY),

    MA5603T(Constants.MA5600T_PORT_INDEX_STRATEGY),

    MA5683T(Constants.MA5600T_PORT_INDEX_STRATEGY),

    MA5605("com.huawei.nce.anscript.collectitem.portindex.MA5605PortIndexStrategy"),

    MA5300("com.huawei.nce.anscript.collectitem.portindex.MA5300PortIndexStrategy"),

    MA5100V100("com.huawei.nce.anscript.collectitem.portindex.MA5100PortIndexStrategy"),

    MA5103V100("com.huawei.nce.anscript.collectitem.portindex.MA5100PortIndexStrategy"),

    MA5100V200("com.huawei.nce.anscript.collectitem.portindex.MA5100V2PortIndexStrategy"),

    MA5103("com.huawei.nce.anscript.collectitem.portindex.MA5100PortIndexStrategy"),

    MA5105("com.huawei.nce.anscript.collectitem.portindex.MA5105PortIndexStrategy"),

    MA5620(Constants.MA5620_PORT_INDEX_STRATEGY),

    MA5628("com.huawei.nce.anscript.collectitem.portindex.MA5626PortIndexStrategy"),

    MA5620G(Constants.MA5620_PORT_INDEX_STRATEGY),

    MA5616(Constants.MA5620_PORT_INDEX_STRATEGY),

    MA5818(Constants.MA5620_PORT_INDEX_STRATEGY),

    MA5626("com.huawei.nce.anscript.collectitem.portindex.MA5626PortIndexStrategy"),

    MA5626G("com.huawei.nce.anscript.collectitem.portindex.MA5626PortIndexStrategy"),

    MA5615("com.huawei.nce.anscript.collectitem.portindex.MA5615PortIndexStrategy");

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DeviceTypeStrategy.class);

    private final String value;

    DeviceTypeStrategy(String value) {
        this.value = value;
    }

    /**
     * Walks values() in declaration order; if two names resolve to the same DeviceType, the later
     * constant's strategy replaces the earlier one. The result is a new HashMap on each call.
     */
    public static Map<DeviceType, IPortIndexStrategy> innitStrategyConfig() {
        Map<DeviceType, IPortIndexStrategy> result = new HashMap<>();
        for (DeviceTypeStrategy deviceType : DeviceTypeStrategy.values()) {
            DeviceType type = DeviceType.getDeviceType(deviceType.name());
            // Stays null when the loaded class does not implement IPortIndexStrategy, so such a
            // type is still put in the map with a null value.
            IPortIndexStrategy portIndexStrategy = null;
            try {
                // Creates two instances: the first only for the type test, the second is the one
                // kept, so the constructor runs twice per constant.
                if (Class.forName(deviceType.getValue()).newInstance() instanceof IPortIndexStrategy) {
                    portIndexStrategy = (IPortIndexStrategy) Class.forName(deviceType.getValue()).newInstance();
                }
            } catch (InstantiationException | IllegalAccessException | ClassNotFoundException exception) {
                LOGGER.error(String.format(Locale.ROOT, "reflect failed: %s", deviceType.name()), exception);
                // Skips the put, so a type whose class cannot be loaded or created gets no entry
                // at all, unlike the null entry above; other throwables are not caught here and
                // leave the method.
                continue;
            }
            result.put(type, portIndexStrategy);
        }
        return result;
    }

    public String getValue() {
        return value;
    }

    /***
     * 内部常量类
     */
    private static class Constants {
        public static final String MA5620_PORT_INDEX_STRATEGY =
                "com.huawei.nce.anscript.collectitem.portindex.MA5620PortIndexStrategy";

        public static final String MA5600T_PORT_INDEX_STRATEGY =
                "com.huawei.nce.anscript.collectitem.portindex.MA5600TPortIndexStrategy";
    }
}
