/*
 * Names each inventory table with a tbl_ prefix. toString returns the raw name, so a constant can
 * be concatenated straight into a query.
 */
package com.huawei.nce.fan.odn.mode.dbinfo;

public enum DruidTblName {
    D_TBL_ODN_DEV("tbl_odn_device_inv"),
    D_TBL_PON_LINK("tbl_pon_link_inv"),
    D_TBL_CABLESEGMENT("tbl_cable_segment_inv"),
    D_TBL_SPLITTER("tbl_splitter_inv"),
    D_TBL_LAND_MARK("tbl_landmark_inv"),
    D_TBL_FIBER_LINK("tbl_fiber_core_distribution_inv"),
    D_TBL_ODN_LINK("tbl_odn_link_inv"),
    ;

    @Override
    public String toString() {
        return value;
    }

    /**
     * Replaces every "tbl_" with "topic_", e.g. "tbl_splitter_inv" becomes "topic_splitter_inv".
     */
    public String getTopicName() {
        return value.replaceAll("tbl_", "topic_");
    }

    private DruidTblName(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    private String value;
}
