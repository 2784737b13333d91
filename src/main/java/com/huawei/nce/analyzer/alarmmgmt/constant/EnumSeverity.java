/*
 * Alarm severities with integer codes 1 to 6. Unlike EnumCompareLogic, getEnum returns null for
 * any other code, so callers must check its result.
 */
package com.huawei.nce.analyzer.alarmmgmt.constant;

public enum EnumSeverity {
    SERIOUS(1),MAJOR(2),MINOR(3),SUGGESTION(4),CLEAR(5),EMPTY(6);
    private final int value;
    EnumSeverity(int value) {
        this.value = value;
    }
    public static EnumSeverity getEnum(int value) {
        for (EnumSeverity type : EnumSeverity.values()){
            if(type.value == value){
                return type;
            }
        }
        return null;
    }
    public int getValue() {
        return value;
    }
}
