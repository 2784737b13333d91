/*
 * Holds shared constants: string keys that identify operator inventory actions for the view,
 * import and export entries and their detail variants, integer result codes, and a collector
 * identifier. The private constructor keeps the class from being instantiated.
 */
package com.huawei.nce.analyzer.app.inv.common;

public final class Constants {
    public static final String OPERATOR_INVENTORY = "com.misara.ui.operator.inventory";
    public static final String OPERATOR_INVENTORY_VIEW = "com.misara.ui.operator.inventory.view";
    public static final String OPERATOR_INVENTORY_VIEW_IMPORT = "com.misara.ui.operator.inventory.view.import";
    public static final String OPERATOR_INVENTORY_VIEW_IMPORT_DETAIL =
            "com.misara.ui.operator.inventory.view.import.detail";
    public static final String OPERATOR_INVENTORY_VIEW_EXPORT = "com.misara.ui.operator.inventory.view.export";
    public static final String OPERATOR_INVENTORY_VIEW_EXPORT_DETAIL =
            "com.misara.ui.operator.inventory.view.export.detail";
    public static final String OPERATOR_INVENTORY_IMPORT_DETAIL = "com.misara.ui.operator.cmnet.inv.import.detail";
    /**
     * FAILED (0) is what InventoryLogUtil.isFail compares a parsed response result against;
     * SUCCESS is 1.
     */
    public static final int FAILED = 0;
    public static final int SUCCESS = 1;
    public static final String U_TRAFFIC_COLLECTOR = "misaRaCollector";

    private Constants() {
    }
}
