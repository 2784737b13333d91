/*
 * Wraps CipherManager so secrets are encrypted and decrypted with the SHARE key type under the
 * "common_shared" name, and checks that a stored private key can be parsed. The String overload of
 * decrypt turns empty input and any CipherException into an empty array, and validatePrivateKey
 * relies on that to reject a bad key. validatePrivateKey first tries to load the decrypted key
 * with no password, and decrypts and tries the supplied key password only when that fails. It
 * hands the decrypted key and password copies to the StringUtil clear helpers before returning.
 */
package com.huawei.nce.nbiapisdk.ftp;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.nbiapisdk.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;

import org.apache.commons.lang3.StringUtils;
import org.apache.sshd.common.config.keys.FilePasswordProvider;
import org.apache.sshd.common.util.security.SecurityUtils;

/**
 * CipherUtil: Utility class for encryption and decryption
 */
public final class CipherUtil {
    private static final OssLog LOGGER = OssLogFactory.getLogger(CipherUtil.class);

    /**
     * Only static methods are offered, so no instances are created.
     */
    private CipherUtil() {

    }

    // encrypt
    public static char[] encrypt(char[] plainText) throws CipherException {
        CipherManager cipher = CipherManager.getInstance();
        // The SHARE key type and the "common_shared" name select the key, and decrypt must use the
        // same pair to reverse this output.
        return cipher.encrypt(plainText, KeyType.SHARE, "common_shared");
    }

    /**
     * Decryption
     *
     * @param cipherText char[]
     * @return char[]
     */
    public static char[] decrypt(char[] cipherText) throws CipherException {
        CipherManager cipher = CipherManager.getInstance();
        return cipher.decrypt(cipherText, KeyType.SHARE, "common_shared");
    }

    /**
     * decrypt a string
     *
     * @param inputStr String
     * @return char[]
     */
    public static char[] decrypt(String inputStr) {
        // Starts as an empty array, so the empty-input path and the CipherException path both
        // return a zero-length result instead of null.
        char[] decrypt = new char[0];
        if (StringUtils.isEmpty(inputStr)) {
            return decrypt;
        }
        char[] inputArr = inputStr.toCharArray();
        try {
            decrypt = CipherUtil.decrypt(inputArr);
            // A null or empty decryption result becomes a new empty array, so validatePrivateKey
            // can build a String from it without a null check.
            if (decrypt == null || decrypt.length == 0) {
                return new char[0];
            } else {
                return decrypt;
            }
        } catch (CipherException e) {
            return decrypt;
        } finally {
            // The char copy of the ciphertext goes to clearChars on every path, including the
            // exception path.
            StringUtil.clearChars(inputArr);
        }
    }

    /**
     * check PKey can be loaded by using FilePasswordProvider.of(PrivateKeyPw)
     *
     * @param pKey   String
     * @param pKeyPw String
     * @return boolean
     */
    public static boolean validatePrivateKey(String pKey, String pKeyPw) {
        char[] privateKeyArr = CipherUtil.decrypt(pKey);
        String privateKey = new String(privateKeyArr);
        // An empty value covers empty input, a failed decryption and an empty plaintext, and all
        // three are rejected.
        if (StringUtils.isEmpty(privateKey)) {
            return false;
        }
        boolean isNotEncrypted = validatePrivateKeyCore(privateKey, "");
        // if is not encrypted keypair file, use "" to validating.
        if (isNotEncrypted) {
            StringUtil.clearString(privateKey);
            StringUtil.clearChars(privateKeyArr);
            // An unencrypted key is valid only when no password is supplied. For example, a plain
            // key with an empty pKeyPw gives true, and the same key with any non-empty pKeyPw
            // gives false.
            return StringUtils.isEmpty(pKeyPw);
        }
        // Reached only when loading without a password failed, so the key is treated as encrypted
        // and the supplied password is decrypted and tried.
        char[] privateKeyPwArr = CipherUtil.decrypt(pKeyPw);
        String privateKeyPw = new String(privateKeyPwArr);
        try {
            return validatePrivateKeyCore(privateKey, privateKeyPw);
        } finally {
            StringUtil.clearString(privateKey);
            StringUtil.clearString(privateKeyPw);
            StringUtil.clearChars(privateKeyPwArr);
            StringUtil.clearChars(privateKeyArr);
        }
    }

    /**
     * validatePrivateKeyCore
     *
     * @param privateKey   String
     * @param privateKeyPw String
     * @return boolean
     */
    private static boolean validatePrivateKeyCore(String privateKey, String privateKeyPw) {
        // A null provider means no password is offered, and an empty password string is treated
        // the same way.
        FilePasswordProvider provider = null;
        if (StringUtils.isNotEmpty(privateKeyPw)) {
            provider = FilePasswordProvider.of(privateKeyPw);
        }
        try {
            // Parses the key text from its UTF-8 bytes in memory, so no key file is read.
            Iterable<KeyPair> keyPairs = SecurityUtils.loadKeyPairIdentities(null,
                    null, new ByteArrayInputStream(privateKey.getBytes(StandardCharsets.UTF_8)), provider);
            // Any non-null result counts as success, and the key pairs themselves are not
            // inspected; a parse failure surfaces as one of the caught exceptions and gives false.
            if (keyPairs != null) {
                return true;
            }
            LOGGER.error("Load sftp key file is null ! Validate PrivateKey failed !");
            return false;
        } catch (IOException | IllegalArgumentException | GeneralSecurityException e) {
            LOGGER.error("Load sftp key file failed ! Validate PrivateKey failed !");
            return false;
        }
    }

}
