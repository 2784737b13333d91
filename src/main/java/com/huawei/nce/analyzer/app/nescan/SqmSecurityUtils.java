/*
 * Protects the four SNMP credential fields of a SnmpProtocolPara through the shared cipher
 * manager, rewriting each field in place. encrypt encrypts plain values, while decryptAndEncrypt
 * decrypts them and encrypts them again. Neither method throws on a cipher failure: the error is
 * logged and a fallback value is used, so a field that fails to encrypt comes back empty, the same
 * as a null or empty field.
 */
package com.huawei.nce.analyzer.app.nescan;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SqmSecurityUtils {
    private SqmSecurityUtils() {

    }
    private static final Logger LOGGER = LoggerFactory.getLogger(SqmSecurityUtils.class);

    /**
     * 将SnmpPara中的 authPassword，encryptPassword，getCommunity，setCommunity 四个字段进行 加密
     */
    public static void encrypt(SnmpProtocolPara snmp) {
        if (snmp == null) {
            return;
        }
        // A null field becomes an empty string after this call, because encryptWithNoException
        // returns "" for null input.
        snmp.setAuthPassword(encryptWithNoException(snmp.getAuthPassword() == null ? null : snmp.getAuthPassword().toCharArray()));
        snmp.setEncryptPassword(encryptWithNoException(snmp.getEncryptPassword() == null ? null : snmp.getEncryptPassword().toCharArray()));
        snmp.setGetCommunity(encryptWithNoException(snmp.getGetCommunity() == null ? null : snmp.getGetCommunity().toCharArray()));
        snmp.setSetCommunity(encryptWithNoException(snmp.getSetCommunity() == null ? null : snmp.getSetCommunity().toCharArray()));
    }

    /**
     * 将SnmpPara中的 authPassword，encryptPassword，getCommunity，setCommunity 四个字段进行 解密后再加密
     *
     * @param snmp SnmpProtocolPara
     */
    public static void decryptAndEncrypt(SnmpProtocolPara snmp) {
        if (snmp == null) {
            return;
        }

        // Each field is decrypted and then encrypted; a value that fails to decrypt is encrypted
        // as it was given.
        snmp.setAuthPassword(getDecryptAndEncryptString(snmp.getAuthPassword()));
        snmp.setEncryptPassword(getDecryptAndEncryptString(snmp.getEncryptPassword()));
        snmp.setGetCommunity(getDecryptAndEncryptString(snmp.getGetCommunity()));
        snmp.setSetCommunity(getDecryptAndEncryptString(snmp.getSetCommunity()));
    }

    private static String getDecryptAndEncryptString(String input) {
        // encryptWithNoException wipes the decrypted characters once it has encrypted them, so
        // they do not stay in this array.
        char[]  ch = decryptWithNoException(input == null ? null : input.toCharArray());
        return encryptWithNoException(ch);
    }

    /**
     * Null or empty input gives an empty array; on CipherException the input array itself is
     * returned unchanged.
     */
    public static char[] decryptWithNoException(char[] input) {
        if (input == null || input.length == 0) {
            return "".toCharArray();
        }
        // 解密
        try {
            return CipherManager.getInstance().decrypt(input, KeyType.SHARE, "common_shared");
        } catch (CipherException e) {
            LOGGER.error("EncryptionUtil.decode error", e);
            return input;
        }
    }

    /**
     * 加密没有抛异常
     */
    public static String encryptWithNoException(char[] input) {
        if (input == null || input.length == 0) {
            LOGGER.info("input is null");
            return "";
        }
        try {
            char[] chars = CipherManager.getInstance().encrypt(input, KeyType.SHARE, "common_shared");
            return (chars == null ? "" : new String(chars));
        } catch (CipherException e) {
            LOGGER.error("encrypt error");
            return "";
        } finally {
            // Runs after the result string has been built from the encrypted chars, so the wipe
            // does not change the returned value.
            for (int i = 0; i < input.length; i++) {
                input[i] = 0;
            }
        }
    }
}
