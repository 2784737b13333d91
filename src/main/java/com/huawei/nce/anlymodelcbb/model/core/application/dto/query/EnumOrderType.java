package com.huawei.nce.anlymodelcbb.model.core.application.dto.query;

public enum EnumOrderType {
    ASC,
    DESC;

    /**
     * Matches "desc" in any letter case and otherwise returns ASC, so null or unknown text gives
     * ASC.
     */
    public static EnumOrderType fromString(String value) {
        return DESC.toString().equalsIgnoreCase(value) ? DESC : ASC;
    }
}
