/*
 * Maps an index string to a PortType through a static HashMap that the static block fills once;
 * getPortType returns UNKNOWN for any key that is not present, null included.
 */
package com.huawei.nce.anscript.util;

import com.huawei.nce.cimgr.PortType;

import java.util.HashMap;
import java.util.Map;

/**
 * oid和端口类型的映射工具
 */
public final class PortTypeUtil {

    /**
     * Public so that callers can compare against the same key that maps to ADSL.
     */
    public static final String ADSLPORT_INDEX = "506";

    private static Map<String, PortType> portIndexTypeMap;

    static {
        // Keys 507, 571, 573 and 574 are put twice, and HashMap keeps the last put, so they
        // resolve to FE or GE rather than LANC; reordering these lines changes the lookups.
        portIndexTypeMap = new HashMap<>();

        portIndexTypeMap.put("507", PortType.LANC);
        portIndexTypeMap.put("571", PortType.LANC);
        portIndexTypeMap.put("573", PortType.LANC);
        portIndexTypeMap.put("574", PortType.LANC);
        portIndexTypeMap.put(ADSLPORT_INDEX, PortType.ADSL);
        portIndexTypeMap.put("94", PortType.ADSL);
        portIndexTypeMap.put("97", PortType.VDSL);

        portIndexTypeMap.put("522", PortType.E3);

        portIndexTypeMap.put("577", PortType.EPON);
        portIndexTypeMap.put("592", PortType.EPON);

        portIndexTypeMap.put("576", PortType.GPON);
        portIndexTypeMap.put("579", PortType.GPON);
        portIndexTypeMap.put("250", PortType.GPON);

        portIndexTypeMap.put("800", PortType.AUTO);
        portIndexTypeMap.put("27", PortType.AUTO);

        portIndexTypeMap.put("507", PortType.FE);
        portIndexTypeMap.put("571", PortType.FE);
        portIndexTypeMap.put("572", PortType.FE);

        portIndexTypeMap.put("573", PortType.GE);
        portIndexTypeMap.put("574", PortType.GE);
        portIndexTypeMap.put("591", PortType.GE);

        portIndexTypeMap.put("524", PortType.PSTN);
    }

    private PortTypeUtil() {

    }

    /**
     * 根据oid获取端口类型
     *
     * @return 端口类型
     */
    public static PortType getPortType(String index) {
        PortType portType = portIndexTypeMap.get(index);
        if (portType == null) {
            return PortType.UNKNOWN;
        }
        return portType;
    }
}
