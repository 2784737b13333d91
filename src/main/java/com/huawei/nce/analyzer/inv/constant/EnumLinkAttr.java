/*
 * Link attribute constants, each paired with its lowercase column key. Lookups by ordinal or by
 * name fall back to INVALID, whose key is empty, instead of throwing, and failures are logged at
 * error level.
 */
package com.huawei.nce.analyzer.inv.constant;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.util.PerfInvUtilFunctions;

import java.util.Locale;

public enum EnumLinkAttr {

    /**
     * Declaration order sets the ordinals used by enumByOrdinalID: INVALID is ordinal 1, between
     * STATUS and SERVICETYPE, so reordering changes what each ordinal resolves to.
     */
    STATUS("status"), INVALID(""), SERVICETYPE("servicetype"), SRC_UUID("src_uuid"), DST_UUID(
            "dst_uuid");

    private static final Logger LOGGER = OssLogFactory.getLog(EnumLinkAttr.class);

    private final String KEY;

    public static EnumLinkAttr enumByOrdinalID(int ordinalId) {
        EnumLinkAttr oEnumStaticColumn = INVALID;
        try {
            oEnumStaticColumn = values()[ordinalId];
        } catch (ArrayIndexOutOfBoundsException e) {
            LOGGER.error("Invalid Ordinal :{}", ordinalId);
        }
        return oEnumStaticColumn;
    }

    public static EnumLinkAttr enumByName(String enumName) {
        String name = enumName;
        EnumLinkAttr tempEnum = INVALID;
        if (PerfInvUtilFunctions.isEmpty(name)) {
            return tempEnum;
        }
        try {
            // Trimming and upper-casing with a fixed locale lets " src_uuid " resolve to SRC_UUID
            // whatever the default locale is.
            String upperName = name.trim().toUpperCase(Locale.US);
            tempEnum = EnumLinkAttr.valueOf(upperName);
        } catch (IllegalArgumentException e) {
            LOGGER.error("IllegalArgument :{}", enumName);
        }
        return tempEnum;
    }

    EnumLinkAttr(String KEY) {
        this.KEY = KEY;
    }

    public String getKEY() {
        return KEY;
    }

}
