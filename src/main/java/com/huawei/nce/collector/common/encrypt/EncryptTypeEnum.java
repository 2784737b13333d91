/*
 * Lists the privacy encryption choices as plain constants without fields or behaviour.
 */
package com.huawei.nce.collector.common.encrypt;

/**
 * 描述：隐私加密算法
 */
public enum EncryptTypeEnum {
    DES56,
    AES128,
    AES192,
    AES256,
    TRI_DES,
    NO_PRIV
}
