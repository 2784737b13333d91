/*
 * Stand-in for the common building block's AESTool (outside code): decrypts a secret stored
 * encrypted with the program's shared key (com.huawei.bsp.encrypt.cbb.CipherManager, AES-GCM, key
 * from setting nce.cipher.key, domain "common_shared"). A text that does not decrypt gives an empty
 * array (logged).
 */
package com.misara.cbb.common.util;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AESTool {
    private static final Logger LOGGER = LoggerFactory.getLogger(AESTool.class);

    private AESTool() {
    }

    public static char[] decrypt(char[] encrypted) {
        if (encrypted == null || encrypted.length == 0) {
            return new char[0];
        }
        try {
            return CipherManager.getInstance().decrypt(encrypted, KeyType.SHARE, "common_shared");
        } catch (CipherException e) {
            LOGGER.error("decrypting a stored secret failed: {}", e.getMessage());
            return new char[0];
        }
    }
}
