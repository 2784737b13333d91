/*
 * Maps each SNMP version to an integer code: 0, 2 and 3.
 */
package com.huawei.nce.collector.snmp.util.snmpenum;

/**
 * snmp版本枚举类
 */
public enum SnmpVersionEnum {
    /**
     * version1
     */
    V1(0),

    /**
     * version2c
     */
    V2C(2),

    /**
     * version3
     */
    V3(3);

    private int value;

    SnmpVersionEnum(int value) {
        this.value = value;
    }

    /**
     * Returns the code, not ordinal(): V2C gives 2, not 1.
     */
    public int getValue() {
        return this.value;
    }
}
