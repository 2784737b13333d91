/*
 * Four inventory levels, each pairing an inventory model name with the field named as its query
 * identification: NE uses resId, while SLOT, CARD and LTP all use refParentNE, a field present in
 * both CardInvResModel and LtpInvResModel.
 */
package com.huawei.nce.collector.collectscript.model.inventoryaccess;

/**
 * 各级资源类型
 */
public enum EnumInvResType {
    NE("FIXEDNETWORKELEMENT",
            "resId"),
    SLOT("SLOT",
            "refParentNE"),
    CARD("FIXEDNETWORKCARD",
            "refParentNE"),
    LTP("FIXEDNETWORKLTP",
            "refParentNE");
    private String inventoryModelName;
    /**
     * 通用的查询标识的名称
     */
    private String queryIdentification;

    public String getInventoryModelName() {
        return inventoryModelName;
    }

    public String getQueryIdentification() {
        return queryIdentification;
    }

    EnumInvResType(String inventoryModelName, String queryIdentification) {
        this.inventoryModelName = inventoryModelName;
        this.queryIdentification = queryIdentification;
    }
}
