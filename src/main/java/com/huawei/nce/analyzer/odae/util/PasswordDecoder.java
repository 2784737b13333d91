/*
 * Encrypts and decrypts strings with the CipherManager singleton, using the shared key type and
 * the "common_shared" key name. Both methods return null when the cipher throws a CipherException
 * and log a fixed message without the exception. Both overwrite their plaintext char buffer with
 * zeros in finally.
 */
package com.huawei.nce.analyzer.odae.util;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Arrays;

/**
 * 加解密工具类
 */
public final class PasswordDecoder
{
    private static final Logger LOGGER = LoggerFactory.getLogger(PasswordDecoder.class);

    private PasswordDecoder()
    {
    }

    /**
     * strIn must not be null, since toCharArray runs outside the try and a NullPointerException
     * would reach the caller.
     */
    public static String decrypt(String strIn)
    {
        String decryptStr = null;
        char[] plainNew = null;

        char[] encrypted = strIn.toCharArray();

        try
        {
            CipherManager cipher = CipherManager.getInstance();
            plainNew = cipher.decrypt(encrypted, KeyType.SHARE, "common_shared");
            // The plaintext is copied into a new String before the buffer is zeroed, so the
            // returned value still holds it.
            decryptStr = String.valueOf(plainNew);
        }
        catch (CipherException e)
        {
            LOGGER.error("Exception occurs when decrypt string.");
        }
        finally
        {
            if (plainNew != null)
            {
                Arrays.fill(plainNew, '\0');
            }
        }

        return decryptStr;
    }

    /**
     * toCharArray here sits inside the try, but a null strIn still throws NullPointerException to
     * the caller because only CipherException is caught.
     */
    public static String encrypt(String strIn)
    {
        String encryptStr = null;
        char[] plain = null;
        char[] encrypted = null;

        try
        {
            plain = strIn.toCharArray();
            CipherManager cipher = CipherManager.getInstance();
            encrypted = cipher.encrypt(plain, KeyType.SHARE, "common_shared");
            encryptStr = String.valueOf(encrypted);
        }
        catch (CipherException e)
        {
            LOGGER.error("Exception occurs when encrypt string.");
        }
        finally
        {
            if (plain != null)
            {
                // This clears only the char copy made from strIn; the caller's String is
                // untouched.
                Arrays.fill(plain, '\0');
            }
        }

        return encryptStr;
    }
}
