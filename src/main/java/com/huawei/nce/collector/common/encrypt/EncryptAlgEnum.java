/*
 * Lists the authentication algorithm choices as plain constants without fields or behaviour.
 */
package com.huawei.nce.collector.common.encrypt;

/**
 * 描述：认证加密算法
 */
public enum EncryptAlgEnum {
    MD5,
    SHA,
    SHA2_HMAC128SHA224,
    SHA2_HMAC192SHA256,
    SHA2_HMAC256SHA384,
    SHA2_HMAC384SHA512,
    NO_AUTH

}
