/*
 * Fixed column constants paired with lowercase column names, with ordinal and name lookups that
 * fall back to INVALID. Unlike EnumLinkAttr, INVALID comes last, its key is "INVALID", and a
 * failed name lookup is logged only at debug level.
 */
package com.huawei.nce.analyzer.inv.constant;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.util.PerfInvUtilFunctions;

import java.util.Locale;

public enum EnumStaticColumn {

    /**
     * Ordinals follow declaration order starting at RES_INS_ID = 0, and enumByOrdinalID depends on
     * it; inserting anywhere but the end shifts later ordinals.
     */
    RES_INS_ID("res_ins_id"), 
    BEGIN_TIME("begin_time"), 
    END_TIME("end_time"), 
    UPDATE_TIME("update_time"), 
    STATUS("status"),
    INVALID("INVALID");

    private static final Logger LOGGER = OssLogFactory.getLog(EnumStaticColumn.class);

    private final String KEY;

    public static EnumStaticColumn enumByOrdinalID(int ordinalId) {
        EnumStaticColumn oEnumStaticColumn = INVALID;
        try {
            oEnumStaticColumn = values()[ordinalId];
        } catch (ArrayIndexOutOfBoundsException e) {
            LOGGER.error("Invalid Ordinal :{}", ordinalId);
        }
        return oEnumStaticColumn;
    }

    public static EnumStaticColumn enumByName(String enumName) {
        String name = enumName;
        EnumStaticColumn tempEnum = INVALID;
        if (PerfInvUtilFunctions.isEmpty(name)) {
            return tempEnum;
        }
        try {
            // A fixed English locale keeps "status" mapping to "STATUS" under locales with special
            // case rules.
            String upperName = name.trim().toUpperCase(Locale.ENGLISH);
            tempEnum = EnumStaticColumn.valueOf(upperName);
        } catch (IllegalArgumentException e) {
            LOGGER.debug("Invalid enumName :{}", enumName);
        }
        return tempEnum;
    }

    EnumStaticColumn(String KEY) {
        this.KEY = KEY;
    }

    public String getKEY() {
        return KEY;
    }

}
