/*
 * Wraps the platform CipherManager to encrypt and decrypt strings with the shared key named
 * "common_shared", and computes a non-negative polynomial string hash. Both cipher methods return
 * null for null or empty input as well as for cipher failures. Callers therefore cannot tell those
 * cases apart by the return value.
 */
package com.huawei.nce.analyzer.anlyissueservice.common.utils;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import org.apache.commons.lang3.StringUtils;

/**
 * 加密解密工具类
 */
public class CryptUtil {
    private static final Logger LOGGER = OssLogFactory.getLogger(CryptUtil.class);

    /**
     * 加密
     *
     * @param str 待加密内容
     * @return 加密后内容
     */
    public static String encrypt(String str) {
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        try {
            char[] plain = str.toCharArray();
            CipherManager cipher = CipherManager.getInstance();
            char[] encrypted = cipher.encrypt(plain, KeyType.SHARE, "common_shared");

            return String.valueOf(encrypted);
        } catch (CipherException e) {
            LOGGER.error("Failed to encrypt data.", e);
            return null;
        }
    }

    /**
     * 解密
     *
     * @param str 待解密内容
     * @return 解密后内容
     */
    public static String decrypt(String str) {
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        try {
            char[] encrypted = str.toCharArray();
            CipherManager cipher = CipherManager.getInstance();
            char[] decrypted = cipher.decrypt(encrypted, KeyType.SHARE, "common_shared");

            return String.valueOf(decrypted);
        } catch (CipherException e) {
            LOGGER.error("Failed to decrypt data.", e);
            return null;
        }
    }

    /**
     * 计算哈希码 <p>
     *   Step 1 以131为种子逐个字符累乘累加进行哈希。
     *   Step 2 生成的哈希码保证为非负数
     * @param string string
     * @return long
     */
    public static long generateHashcode(String string) {
        int seed = 131;
        int hash = 0;
        for (int i = 0; i < string.length(); i++) {
            // The int arithmetic wraps silently on overflow. For example, "ab" gives 0*131+97 =
            // 97, then 97*131+98 = 12805.
            hash = (hash * seed) + (int) string.charAt(i);
        }
        // Masking clears the sign bit, so the result stays within 0..2147483647 even after
        // overflow. An empty string yields 0.
        return hash & 0x7FFFFFFF;
    }
}
