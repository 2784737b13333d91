/*
 * Attribute type constants looked up by ordinal, where an out-of-range index, negative ones
 * included, is logged and mapped to INVALID instead of throwing.
 */
package com.huawei.nce.analyzer.inv.constant;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

public enum EnumAttrType {
    ID,
    NAME,
    INVALID;

    private static final Logger LOGGER = OssLogFactory.getLog(EnumAttrType.class);

    public static EnumAttrType enumByOrdinalID(int ordinalId) {
        EnumAttrType oEnumAttrType = INVALID;
        try {
            oEnumAttrType = values()[ordinalId];
        } catch (ArrayIndexOutOfBoundsException e) {
            LOGGER.error("Invalid Ordinal :{}", ordinalId);

        }
        return oEnumAttrType;
    }
}
