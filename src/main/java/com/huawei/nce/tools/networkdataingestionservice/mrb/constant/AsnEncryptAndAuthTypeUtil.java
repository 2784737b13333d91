/*
 * Translates the integer encryption and authentication codes defined in MrbConstant into the SNMP
 * model's EncryptTypeEnum and AuthTypeEnum values. Two static lookup maps are filled once when the
 * class initialises and are only read afterwards. Each getter looks a code up and falls back to
 * the no-privacy or no-authentication constant when the code has no entry.
 */
package com.huawei.nce.tools.networkdataingestionservice.mrb.constant;

import static com.huawei.nce.tools.networkdataingestionservice.mrb.constant.MrbConstant.ASN_AUTHTYPE_MD5;
import static com.huawei.nce.tools.networkdataingestionservice.mrb.constant.MrbConstant.ASN_AUTHTYPE_SHA;
import static com.huawei.nce.tools.networkdataingestionservice.mrb.constant.MrbConstant.ASN_AUTHTYPE_SHA2224;
import static com.huawei.nce.tools.networkdataingestionservice.mrb.constant.MrbConstant.ASN_AUTHTYPE_SHA2256;
import static com.huawei.nce.tools.networkdataingestionservice.mrb.constant.MrbConstant.ASN_AUTHTYPE_SHA2384;
import static com.huawei.nce.tools.networkdataingestionservice.mrb.constant.MrbConstant.ASN_AUTHTYPE_SHA2512;
import static com.huawei.nce.tools.networkdataingestionservice.mrb.constant.MrbConstant.ASN_ENCRYPTTYPE_3DES;
import static com.huawei.nce.tools.networkdataingestionservice.mrb.constant.MrbConstant.ASN_ENCRYPTTYPE_AES128;
import static com.huawei.nce.tools.networkdataingestionservice.mrb.constant.MrbConstant.ASN_ENCRYPTTYPE_AES192;
import static com.huawei.nce.tools.networkdataingestionservice.mrb.constant.MrbConstant.ASN_ENCRYPTTYPE_AES256;
import static com.huawei.nce.tools.networkdataingestionservice.mrb.constant.MrbConstant.ASN_ENCRYPTTYPE_DES;

import com.huawei.nce.tools.networkdataingestionservice.model.SnmpProtocolParam.AuthTypeEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.SnmpProtocolParam.EncryptTypeEnum;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * 加密认证算法类型工具类
 *
 */
public final class AsnEncryptAndAuthTypeUtil {
    /**
     * Keyed by the ASN encryption codes. A code with no entry, such as 0 or 1, is treated as no
     * encryption by getEncryptTypeEnum. The codes are not contiguous, because AES192 and AES256
     * use 20 and 21.
     */
    private static final Map<Integer, EncryptTypeEnum> ENCRYPT_TYPE_MAP = new HashMap<>();

    /**
     * Keyed by the ASN authentication codes 2 to 7, so any code outside that range resolves to
     * NO_AUTH.
     */
    private static final Map<Integer, AuthTypeEnum> AUTH_TYPE_MAP = new HashMap<>();

    static {
        ENCRYPT_TYPE_MAP.put(ASN_ENCRYPTTYPE_DES, EncryptTypeEnum.DES56);
        ENCRYPT_TYPE_MAP.put(ASN_ENCRYPTTYPE_3DES, EncryptTypeEnum._3DES);
        ENCRYPT_TYPE_MAP.put(ASN_ENCRYPTTYPE_AES128, EncryptTypeEnum.AES128);
        ENCRYPT_TYPE_MAP.put(ASN_ENCRYPTTYPE_AES192, EncryptTypeEnum.AES192);
        ENCRYPT_TYPE_MAP.put(ASN_ENCRYPTTYPE_AES256, EncryptTypeEnum.AES256);

        AUTH_TYPE_MAP.put(ASN_AUTHTYPE_MD5, AuthTypeEnum.MD5);
        AUTH_TYPE_MAP.put(ASN_AUTHTYPE_SHA, AuthTypeEnum.SHA);
        AUTH_TYPE_MAP.put(ASN_AUTHTYPE_SHA2224, AuthTypeEnum.SHA2_HMAC128SHA224);
        AUTH_TYPE_MAP.put(ASN_AUTHTYPE_SHA2256, AuthTypeEnum.SHA2_HMAC192SHA256);
        AUTH_TYPE_MAP.put(ASN_AUTHTYPE_SHA2384, AuthTypeEnum.SHA2_HMAC256SHA384);
        AUTH_TYPE_MAP.put(ASN_AUTHTYPE_SHA2512, AuthTypeEnum.SHA2_HMAC384SHA512);
    }

    private AsnEncryptAndAuthTypeUtil() {
    }


    /**
     * 获取加密类型
     *
     * @param encryptType 加密算法类型
     * @return 加密类型
     */
    public static EncryptTypeEnum getEncryptTypeEnum(int encryptType) {
        // Example: 4 maps to AES128, while 5 has no entry and yields NO_PRIV, so a missing code
        // gives a constant rather than null.
        return Optional.ofNullable(ENCRYPT_TYPE_MAP.get(encryptType)).orElse(EncryptTypeEnum.NO_PRIV);
    }

    /**
     * 获取认证类型
     *
     * @param authType 认证类型
     * @return 认证类型
     */
    public static AuthTypeEnum getAuthTypeEnum(int authType) {
        // Example: 5 gives SHA2_HMAC192SHA256, and an unknown code such as 9 gives NO_AUTH.
        return Optional.ofNullable(AUTH_TYPE_MAP.get(authType)).orElse(AuthTypeEnum.NO_AUTH);
    }
}
