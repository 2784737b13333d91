/*
 * Maps each SNMP encryption protocol option to a fixed integer code from 46 to 51, not in
 * declaration order.
 */
package com.huawei.nce.collector.snmp.util.snmpenum;

/**
 * snmp版本配置采集加密协议
 *
 */
public enum EncryptProtEnum {

    /**
     * 无加密
     */
    NO_PRIV(51),

    /**
     * DES56加密
     */
    DES56(50),

    /**
     * 3DES加密
     */
    _3DES(48),

    /**
     * AES128加密
     */
    AES128(49),

    /**
     * AES192加密
     */
    AES192(47),

    /**
     * AES256加密
     */
    AES256(46);

    private int value;

    EncryptProtEnum(int value) {
        this.value = value;
    }

    /**
     * Returns the stored code: AES128 gives 49.
     */
    public int getValue() {
        return this.value;
    }
}
