/*
 * Holds the process ids, command code, result code and ASN enumeration values used when requesting
 * device protocol parameters over the message proxy and when mapping the returned codes to model
 * enums. The authentication codes run from 2 to 7, and the encryption codes use 2, 3, 4, 20 and
 * 21. AsnEncryptAndAuthTypeUtil turns these codes into enum values, and DeviceProtocolParamUtil
 * uses the process ids, the command code and SUCCESS when it sends requests. The two code groups
 * overlap in value, so a number only has meaning once its group is known.
 */
package com.huawei.nce.tools.networkdataingestionservice.mrb.constant;

/**
 * MRB常量类
 *
 */
public final class MrbConstant {
    /**
     * DK进程ID
     */
    public static final char PROC_ID_TOPO = '3';

    /**
     * 统一管理通用进程ID
     */
    public static final char U2K_UM_COMMON_PROID = 3022;

    /**
     * 获取SNMP参数命令字
     */
    public static final int TOPO_CMD_GET_DEVSNMPPARA = 43;

    /**
     * DK返回成功
     */
    public static final int SUCCESS = 0;

    /**
     * 枚举值ASN_SNMP_VERSION_V1
     */
    public static final int ASN_SNMP_VERSION_V1 = 0;

    /**
     * 枚举值ASN_SNMP_VERSION_V2_STR
     */
    public static final int ASN_SNMP_VERSION_V2_STR = 1;

    /**
     * 枚举值ASN_SNMP_VERSION_V2_STEN
     */
    public static final int ASN_SNMP_VERSION_V2_STEN = 2;

    /**
     * 枚举值ASN_SNMP_VERSION_V3
     */
    public static final int ASN_SNMP_VERSION_V3 = 3;

    /**
     * 枚举值ASN_AUTHTYPE_MD5
     */
    public static final int ASN_AUTHTYPE_MD5 = 2;

    /**
     * 枚举值ASN_AUTHTYPE_SHA
     */
    public static final int ASN_AUTHTYPE_SHA = 3;

    /**
     * 枚举值ASN_AUTHTYPE_SHA2224
     */
    public static final int ASN_AUTHTYPE_SHA2224 = 4;

    /**
     * 枚举值ASN_AUTHTYPE_SHA2256
     */
    public static final int ASN_AUTHTYPE_SHA2256 = 5;

    /**
     * 枚举值ASN_AUTHTYPE_SHA2384
     */
    public static final int ASN_AUTHTYPE_SHA2384 = 6;

    /**
     * 枚举值ASN_AUTHTYPE_SHA2512
     */
    public static final int ASN_AUTHTYPE_SHA2512 = 7;

    /**
     * 枚举值ASN_ENCRYPTTYPE_DES
     */
    public static final int ASN_ENCRYPTTYPE_DES = 2;

    /**
     * 枚举值ASN_ENCRYPTTYPE_3DES
     */
    public static final int ASN_ENCRYPTTYPE_3DES = 3;

    /**
     * 枚举值ASN_ENCRYPTTYPE_AES128
     */
    public static final int ASN_ENCRYPTTYPE_AES128 = 4;

    /**
     * 枚举值ASN_ENCRYPTTYPE_AES192
     */
    public static final int ASN_ENCRYPTTYPE_AES192 = 20;

    /**
     * 枚举值ASN_ENCRYPTTYPE_AES256
     */
    public static final int ASN_ENCRYPTTYPE_AES256 = 21;

    /**
     * telnet类型
     */
    public static final int STELNET_TYPE = 1;

    /**
     * The private constructor keeps the class a pure constant holder, so nothing creates instances
     * of it.
     */
    private MrbConstant() {
    }
}
