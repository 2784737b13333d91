/*
 * Names the poor-quality event table; toString and getValue both return the table name string.
 */
package com.huawei.nce.fan.poorquality;

public enum PoorQualityTblName {
    H_TBL_POOR_QUALITY("poorquality_event");

    private String value;

    @Override
    public String toString() {
        return value;
    }

    PoorQualityTblName(String s) {
        value = s;
    }

    public String getValue() {
        return value;
    }
}
