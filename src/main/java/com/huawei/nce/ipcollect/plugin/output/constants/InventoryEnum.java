/*
 * Maps a collection item name to the inventory kind to export. Only three exact names are
 * recognized, with IP_INVENTORY_CARD giving SUB_CARD; any other name, null included, gives
 * UNKNOWN.
 */
package com.huawei.nce.ipcollect.plugin.output.constants;

public enum InventoryEnum {
    NE,

    SUB_CARD,

    BOARD,

    UNKNOWN;

    /**
     * 根据数据项获取清单类型枚举类型
     * @param itemName 数据项名称
     * @return 清单类型，无法识别时为UNKNOWN
     */
    public static InventoryEnum getInventoryEnum(String itemName) {
        if ("IP_INVENTORY_NE".equals(itemName)) {
            return NE;
        } else if ("IP_INVENTORY_BOARD".equals(itemName)) {
            return BOARD;
        } else if ("IP_INVENTORY_CARD".equals(itemName)) {
            return SUB_CARD;
        }

        return UNKNOWN;
    }
}
