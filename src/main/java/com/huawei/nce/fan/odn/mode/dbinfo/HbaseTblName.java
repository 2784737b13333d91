/*
 * Names the inventory tables, their index tables and a topology update notice table, without the
 * tbl_ prefix. toString returns the raw name, and no topic name is derived.
 */
package com.huawei.nce.fan.odn.mode.dbinfo;

public enum HbaseTblName {
    H_TBL_ODN_DEV("odn_device_inv"),
    H_TBL_PON_LINK("pon_link_inv"),
    H_TBL_CABLESEGMENT("cable_segment_inv"),
    H_TBL_SPLITTER("splitter_inv"),
    H_TBL_LANDMARK("landmark_inv"),
    H_TBL_FIBER_LINK("fiber_core_distribution_inv"),
    /**
     * Index tables reuse the base table name with an "_index" suffix.
     */
    H_TBL_PON_LINK_INDEX("pon_link_inv_index"),
    H_TBL_FIBER_LINK_INDEX("fiber_core_distribution_inv_index"),
    H_TBL_ODN_LINK("odn_link_inv"),
    H_TBL_ODN_LINK_INDEX("odn_link_inv_index"),
    H_TBL_TOPO_UPDATE_NOTICE("topo_update_notice"),
    ;

    @Override
    public String toString() {
        return value;
    }

    private HbaseTblName(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    private String value;
}
