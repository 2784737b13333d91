/*
 * Turns a textual ONU management-mode code into one of the enum constants, with one override for
 * GPON devices: there, the code "1" means OMCI.
 */
package com.huawei.nce.anscript.model.pon;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.Locale;

/**
 * onu 管理模式
 *
 */
public enum OnuManagementMode {
    UNSUPPORT(-1048578),
    EMPTY(-1048579),

    OAM(1),
    SNMP(2),
    OMCI(0);

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OnuManagementMode.class);

    private Integer val;

    OnuManagementMode(Integer val) {
        this.val = val;
    }

    /**
     * Without the GPON flag, "1" resolves to OAM. With the flag it resolves to OMCI, whose own
     * code is 0. Any other text matches only the exact decimal form of getValue: "2" gives SNMP,
     * but " 2" or null match nothing, which logs one info line and returns null.
     */
    public static OnuManagementMode getMode(String val, boolean gponFlag) {
        // GPON 设备上的 "1" 按 OMCI 处理
        if (gponFlag && "1".equals(val)) {
            return OMCI;
        }
        for (OnuManagementMode mode : OnuManagementMode.values()) {
            if (String.valueOf(mode.getValue()).equals(val)) {
                return mode;
            }
        }
        LOGGER.info(String.format(Locale.ENGLISH, "OnuManagementMode val: %s %s", val, "can't be found enum."));
        return null;
    }



    public Integer getValue() {
        return val;
    }
}
