/*
 * Maps each SNMP authentication protocol option to a fixed integer code, from 20 for no
 * authentication up to 26 for SHA-512.
 */
package com.huawei.nce.collector.snmp.util.snmpenum;

/**
 * snmp版本配置采集鉴权协议
 *
 */
public enum AuthProtEnum {

    /**
     * 无鉴权
     */
    NO_AUTH(20),

    /**
     * md5鉴权协议
     */
    MD5(21),

    /**
     * sha鉴权协议
     */
    SHA(22),

    /**
     * sha224鉴权协议
     */
    SHA2_HMAC128SHA224(23),

    /**
     * sha256鉴权协议
     */
    SHA2_HMAC192SHA256(24),

    /**
     * sha384鉴权协议
     */
    SHA2_HMAC256SHA384(25),

    /**
     * sha512鉴权协议
     */
    SHA2_HMAC384SHA512(26);

    private int value;

    AuthProtEnum(int value) {
        this.value = value;
    }

    /**
     * Returns the stored code, not ordinal(): MD5 gives 21, not 1.
     */
    public int getValue() {
        return this.value;
    }
}
