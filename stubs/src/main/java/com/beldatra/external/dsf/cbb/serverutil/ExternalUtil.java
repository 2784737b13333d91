/*
 * Stand-in for the external server utilities (outside platform code): encryption with the node's
 * working key. The work is the encryption component's CipherManager stand-in (real AES-GCM from the
 * JDK over the setting nce.cipher.key) with the local key of the domain "working_key"; the
 * algorithm name the callers give is recorded only, that stand-in having one cipher.
 */
package com.beldatra.external.dsf.cbb.serverutil;

import com.beldatra.external.cbb.baseutil.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;

public final class ExternalUtil {
    private static final String WORKING_KEY_DOMAIN = "working_key";

    private ExternalUtil() {
    }

    public static char[] encryptByWorkingKey(char[] plain, String algorithm) throws CipherException {
        try {
            return CipherManager.getInstance().encrypt(plain, KeyType.LOCAL, WORKING_KEY_DOMAIN);
        } catch (com.huawei.bsp.encrypt.cbb.CipherException e) {
            throw new CipherException("encryption by working key (" + algorithm + ") failed", e);
        }
    }
}
