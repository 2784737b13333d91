/*
 * Stand-in for the platform SDK's EncryptConvert (com.misara.cbb.sdk.cipher, outside code): decrypts
 * a secret stored encrypted with the program's shared key (com.huawei.bsp.encrypt.cbb.CipherManager,
 * AES-GCM, key from setting nce.cipher.key, domain "common_shared"); a text that does not decrypt
 * gives an empty array (logged).
 */
package com.misara.cbb.sdk.cipher;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class EncryptConvert {
    private static final Logger LOGGER = LoggerFactory.getLogger(EncryptConvert.class);

    private static final EncryptConvert INSTANCE = new EncryptConvert();

    private EncryptConvert() {
    }

    public static EncryptConvert getInstance() {
        return INSTANCE;
    }

    public char[] decrypt(String encrypted) throws CipherException {
        if (encrypted == null || encrypted.isEmpty()) {
            return new char[0];
        }
        try {
            return CipherManager.getInstance().decrypt(encrypted.toCharArray(), KeyType.SHARE, "common_shared");
        } catch (CipherException e) {
            LOGGER.error("decrypting a stored secret failed: {}", e.getMessage());
            return new char[0];
        }
    }
}
