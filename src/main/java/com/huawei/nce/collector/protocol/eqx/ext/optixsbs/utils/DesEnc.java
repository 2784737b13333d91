package com.huawei.nce.collector.protocol.eqx.ext.optixsbs.utils;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES in CBC mode, as the QX login frame carries the password: blocks of 8 bytes, the last one
 * filled up with zeros.
 */
public class DesEnc {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DesEnc.class);

    private static final int BLOCK_SIZE = 8;

    private byte[] key;

    /**
     * Sets the key (its first 8 bytes)
     *
     * @param keyBytes key
     */
    public void init(byte[] keyBytes) {
        this.key = Arrays.copyOf(keyBytes, BLOCK_SIZE);
    }

    /**
     * Encrypts length bytes of input, from offset on, into output
     *
     * @param keyBytes key, or null for the key given to init
     * @param ivec initial vector (its first 8 bytes)
     * @param offset first byte of input
     * @param input plain bytes
     * @param length number of plain bytes
     * @param output encrypted bytes, as many as fit
     */
    public void deNCBCEncrypt(byte[] keyBytes, byte[] ivec, int offset, byte[] input, int length, byte[] output) {
        byte[] useKey = keyBytes == null ? key : Arrays.copyOf(keyBytes, BLOCK_SIZE);
        int blocks = (length + BLOCK_SIZE - 1) / BLOCK_SIZE;
        byte[] plain = Arrays.copyOfRange(input, offset, offset + blocks * BLOCK_SIZE);
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(useKey, "DES"),
                new IvParameterSpec(Arrays.copyOf(ivec, BLOCK_SIZE)));
            byte[] encrypted = cipher.doFinal(plain);
            System.arraycopy(encrypted, 0, output, 0, Math.min(encrypted.length, output.length));
        } catch (GeneralSecurityException e) {
            LOGGER.error("des encrypt failed: {}", e.getMessage());
        }
    }
}
