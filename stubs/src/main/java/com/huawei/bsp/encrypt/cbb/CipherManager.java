/*
 * Stand-in for the encryption component's CipherManager (outside platform code): encrypts and
 * decrypts for real with AES-256-GCM from the JDK. The master secret is the setting
 * nce.cipher.key (system property) or NCE_CIPHER_KEY (environment); without it every call throws
 * CipherException. Each key type and domain gets its own key, derived from the secret with
 * HMAC-SHA256. A cipher text is Base64 of a random 12-byte IV followed by the GCM output.
 */
package com.huawei.bsp.encrypt.cbb;

import com.huawei.bsp.deploy.util.SystemUtil;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherManager {
    private static final CipherManager INSTANCE = new CipherManager();

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";

    private static final int IV_LENGTH = 12;

    private static final int TAG_BITS = 128;

    private final SecureRandom random = new SecureRandom();

    private CipherManager() {
    }

    public static CipherManager getInstance() {
        return INSTANCE;
    }

    public char[] encrypt(char[] plain, KeyType keyType, String domain) throws CipherException {
        if (plain == null) {
            throw new CipherException("nothing to encrypt");
        }
        byte[] plainBytes = toBytes(plain);
        try {
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(keyType, domain), new GCMParameterSpec(TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(plainBytes);
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.getEncoder().encodeToString(out).toCharArray();
        } catch (GeneralSecurityException e) {
            throw new CipherException("encryption failed: " + e.getMessage(), e);
        } finally {
            Arrays.fill(plainBytes, (byte) 0);
        }
    }

    /**
     * @throws CipherException when the text is not a cipher text of this key type and domain
     */
    public char[] decrypt(char[] encrypted, KeyType keyType, String domain) throws CipherException {
        if (encrypted == null) {
            throw new CipherException("nothing to decrypt");
        }
        byte[] data;
        try {
            data = Base64.getDecoder().decode(new String(encrypted).trim());
        } catch (IllegalArgumentException e) {
            throw new CipherException("not a cipher text", e);
        }
        if (data.length <= IV_LENGTH) {
            throw new CipherException("not a cipher text");
        }
        byte[] plainBytes = null;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(keyType, domain),
                new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
            plainBytes = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            CharBuffer chars = StandardCharsets.UTF_8.decode(ByteBuffer.wrap(plainBytes));
            char[] out = new char[chars.remaining()];
            chars.get(out);
            return out;
        } catch (GeneralSecurityException e) {
            throw new CipherException("decryption failed: " + e.getMessage(), e);
        } finally {
            if (plainBytes != null) {
                Arrays.fill(plainBytes, (byte) 0);
            }
        }
    }

    /**
     * Decrypts a cipher text of the current format; this stand-in has one format, so it is decrypt.
     *
     * @throws CipherException when the text is not a cipher text of this key type and domain
     */
    public char[] decryptV2(char[] encrypted, KeyType keyType, String domain) throws CipherException {
        return decrypt(encrypted, keyType, domain);
    }

    private static SecretKeySpec key(KeyType keyType, String domain) throws CipherException {
        String secret = SystemUtil.getSetting("nce.cipher.key", "NCE_CIPHER_KEY", null);
        if (secret == null) {
            throw new CipherException("no cipher key: set nce.cipher.key or NCE_CIPHER_KEY");
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String scope = (keyType == null ? KeyType.SHARE : keyType).name() + ':' + (domain == null ? "" : domain);
            return new SecretKeySpec(mac.doFinal(scope.getBytes(StandardCharsets.UTF_8)), "AES");
        } catch (GeneralSecurityException e) {
            throw new CipherException("key derivation failed: " + e.getMessage(), e);
        }
    }

    private static byte[] toBytes(char[] chars) {
        ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(chars));
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        if (buffer.hasArray()) {
            Arrays.fill(buffer.array(), (byte) 0);
        }
        return bytes;
    }
}
