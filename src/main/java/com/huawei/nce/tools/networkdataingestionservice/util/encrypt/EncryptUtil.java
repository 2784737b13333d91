/*
 * Encrypts and decrypts strings through the platform CipherManager using a shared key. Failures
 * are logged and turned into empty results rather than exceptions, so an empty return can mean
 * either a failure or empty data.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.encrypt;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.Arrays;

public final class EncryptUtil {

    private static final Logger LOGGER = NICLogFactory.getLogger(EncryptUtil.class);

    /**
     * Passed with KeyType.SHARE to both calls, so decrypt uses the same key that encrypt used.
     */
    private static final String KEY_NAME = "common_shared";

    private EncryptUtil() {

    }

    public static String encrypt(char[] cipher) {
        try {
            CipherManager cipherManager = CipherManager.getInstance();
            char[] encryptCipher = cipherManager.encrypt(cipher, KeyType.SHARE, KEY_NAME);
            // Zeroes the caller's plaintext array once encryption succeeds. On CipherException
            // this line is skipped and the array stays unchanged.
            Arrays.fill(cipher, (char) 0);
            return new String(encryptCipher);
        } catch (CipherException e) {
            LOGGER.error("password encrypt fail.");
            return "";
        }
    }

    public static char[] decrypt(String cipher) {
        try {
            CipherManager cipherManager = CipherManager.getInstance();
            char[] decryptCipher = cipherManager.decrypt(cipher.toCharArray(), KeyType.SHARE, KEY_NAME);
            // A null result becomes an empty array, so callers never get null back from this path.
            if (decryptCipher == null) {
                return "".toCharArray();
            }
            return decryptCipher;
        } catch (CipherException e) {
            LOGGER.error("password decrypt fail.");
            return "".toCharArray();
        }
    }
}
