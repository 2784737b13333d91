/*
 * Static helpers around the platform CipherManager that encrypt and decrypt char arrays with the
 * shared key named "common_shared", plus UTF-8 char/byte conversion and in-place wiping of String
 * contents. Empty input and cipher failures both come back as null, so a caller cannot tell them
 * apart by the result. The conversion helpers wipe their input and intermediate buffers, so only
 * the returned copy holds the data, and the caller owns wiping it.
 */
package com.huawei.nce.collector.common.encrypt;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.util.StringUtils;

/**
 * 描述：加解密代理类
 */
public final class CipherManagerProxy {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CipherManagerProxy.class);

    private CipherManagerProxy() {
    }

    /**
     * 解密字符
     * @param encrypted the encrypted text to be decrypted
     * @return the decrypted text result. NOTE: after the result is used, the caller should clear it
     */
    public static char[] decrypt(char[] encrypted) {
        if (ArrayUtils.isEmpty(encrypted)) {
            LOGGER.debug("The plain text trying to decrypt is empty.");
            return null;
        }
        CipherManager cipher;
        try {
            // The instance is fetched on every call. A CipherException from either fetching or
            // decrypting is logged and turns into null.
            cipher = CipherManager.getInstance();
            return cipher.decrypt(encrypted, KeyType.SHARE, "common_shared");
        } catch (CipherException e) {
            LOGGER.error("CipherManagerProxy decrypt error.", e);
            return null;
        }
    }

    /**
     * 加密字符，加密成功后会清除传入的字符
     */
    public static char[] encrypt(char[] plainText) {
        if (ArrayUtils.isEmpty(plainText)) {
            LOGGER.debug("The plain text trying to encrypt is empty.");
            return null;
        }
        CipherManager cipher;
        try {
            cipher = CipherManager.getInstance();
            char[] encryptedCipher = cipher.encrypt(plainText, KeyType.SHARE, "common_shared");
            // Wiping happens only after encryption succeeds; if it throws, the plain text is left
            // as it was.
            Arrays.fill(plainText, '\0');
            return encryptedCipher;
        } catch (CipherException e) {
            LOGGER.error("CipherManagerProxy encrypt error.", e);
            return null;
        }
    }

    /**
     * 加密字符串，加密完成后会清除传入的字符
     *
     * @param plainText the plainText to be encrypted.
     * @return the encrypted result. NOTE: after the result is used, the String typed cipherText
     * should be cleared by using {@link CipherManagerProxy#forceClearString(String)}
     */
    public static String encryptToString(char[] plainText) {
        if (ArrayUtils.isEmpty(plainText)) {
            LOGGER.debug("The plain text trying to encrypt is empty.");
            return null;
        }
        char[] textCharArr = encrypt(plainText);
        // This second wipe covers the failure case, where encrypt returned null without clearing
        // the input. On success it just refills an already cleared array.
        Arrays.fill(plainText, '\0');
        return textCharArr == null ? null : new String(textCharArr);
    }

    /**
     * 解密字符串，返回字符
     */
    public static char[] decryptFromStr(String cipherText) {
        if (StringUtils.isEmpty(cipherText)) {
            LOGGER.debug("The string trying to decrypt is empty.");
            return null;
        }
        // toCharArray gives a fresh copy, so decrypt works on that copy and the cipher string
        // itself is not changed.
        return decrypt(cipherText.toCharArray());
    }

    /**
     * 利用本地utf-8编码内存数组，安全将字符转换成字节
     * @return UTF-8 bytes
     **/
    public static byte[] charArrayToBytesSafely(char[] chars) {
        CharBuffer charBuffer = CharBuffer.wrap(chars);
        // encode may allocate a backing array longer than the encoded length, so the copy below is
        // cut at limit(). For example, "é" encodes to 2 bytes even if the buffer's array holds
        // more.
        ByteBuffer byteBuffer = StandardCharsets.UTF_8.encode(charBuffer);
        Arrays.fill(chars, '\0');
        Arrays.fill(charBuffer.array(), '\0');
        byte[] bytes = Arrays.copyOf(byteBuffer.array(), byteBuffer.limit());
        Arrays.fill(byteBuffer.array(), (byte) 0);
        return bytes;
    }

    /**
     * 利用本地utf-8编码内存数组，安全将字节转换成字符
     * @return decoded chars
     **/
    public static char[] byteArrayToCharsSafely(byte[] bytes) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        CharBuffer charBuffer = StandardCharsets.UTF_8.decode(byteBuffer);
        Arrays.fill(bytes, (byte) 0);
        Arrays.fill(byteBuffer.array(), (byte) 0);
        // decode returns a buffer whose array can be longer than the decoded text, so only the
        // first limit() chars are copied before the whole array is wiped.
        char[] chars = Arrays.copyOf(charBuffer.array(), charBuffer.limit());
        Arrays.fill(charBuffer.array(), '\0');
        return chars;
    }

    /**
     * 清空String字符
     */
    public static void forceClearString(String sensitiveStr) {
        if (StringUtils.isEmpty(sensitiveStr)) {
            return;
        }
        try {
            // Reads the String's private backing field through reflection and overwrites it in
            // place, so every reference to this same String object sees NUL characters afterwards.
            final Field valueFieldOfString = String.class.getDeclaredField("value");
            AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                valueFieldOfString.setAccessible(true);
                return null;
            });
            final char[] value = (char[]) valueFieldOfString.get(sensitiveStr);
            Arrays.fill(value, '\0');
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LOGGER.error("Clearing sensitive string failed:", e);
        }
    }
}
