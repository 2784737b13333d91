/*
 * Comparison modes stored as integer codes 1 to 6. getEnum maps a code back and falls back to UP
 * for any other code, so it never returns null.
 */
package com.huawei.nce.analyzer.alarmmgmt.constant;

public enum  EnumCompareLogic {
    UP(1),DOWN(2),GREATERTHAN(3),LESSTHAN(4),OUT(5),EQUAL(6);
    private final int value;

    EnumCompareLogic(int value) {
        this.value = value;
    }

    /**
     * 根据值获取对应的比较逻辑类型，未匹配时返回UP
     *
     * @param value 值
     * @return 比较逻辑类型
     */
    public static EnumCompareLogic getEnum(int value) {
        for (EnumCompareLogic type : EnumCompareLogic.values()){
            if(type.value == value){
                return type;
            }
        }
        return UP;
    }
    public int getValue() {
        return value;
    }
}
