/*
 * Helper of the collector building block stand-ins (outside code): device credentials reach the
 * protocol sessions as the inventory stores them, encrypted with the shared key of domain
 * "common_shared" (com.huawei.bsp.encrypt.cbb.CipherManager); a text that is such a cipher text is
 * decrypted here, any other text is taken as the plain credential.
 */
package com.puer.col.cbb.protocol;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;

public final class CredentialUtil {
    private static final String DOMAIN = "common_shared";

    private CredentialUtil() {
    }

    public static String plain(String secret) {
        if (secret == null || secret.isEmpty()) {
            return secret;
        }
        try {
            return new String(CipherManager.getInstance().decrypt(secret.toCharArray(), KeyType.SHARE, DOMAIN));
        } catch (CipherException e) {
            return secret;
        }
    }
}
