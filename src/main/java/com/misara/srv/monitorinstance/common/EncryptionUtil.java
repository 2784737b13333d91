/*
 * Decrypts cipher text through the shared cipher manager singleton, using the SHARE key type under
 * the fixed name common_shared.
 */
package com.misara.srv.monitorinstance.common;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;

/**
 * 加密解密
 */
public final class EncryptionUtil {

    private EncryptionUtil() {}

    /**
     * CBB解密
     *
     * @param plain 加密密文
     * @return 解密后明文
     * @exception CipherException CipherException
     */
    public static char[] decode(char[] plain) throws CipherException {
        final CipherManager cipher = CipherManager.getInstance();
        // A CipherException from the decryption is passed to the caller unchanged.
        return cipher.decrypt(plain, KeyType.SHARE, "common_shared");
    }
}
