/*
 * Stand-in for the performance inventory SDK (com.misara.cbb.perfinventory, outside code): the
 * names of a resource specification's inventory table (TBL_INVENTORY_<resSpecId>) and of a
 * property's column in it (R<resSpecId>_P<propertyId>).
 */
package com.misara.cbb.perfinventory.common;

public final class PerfInventoryUtil {
    private static final String INVENTORY_TABLE_PREFIX = "TBL_INVENTORY_";

    private PerfInventoryUtil() {
    }

    public static String getDataTableNameForResSpec(int resSpecId) {
        return INVENTORY_TABLE_PREFIX + resSpecId;
    }

    public static String getColumnNameFromPropID(int resSpecId, int propertyId) {
        return "R" + resSpecId + "_P" + propertyId;
    }
}
