/*
 * Tracks a persisted flag recording that the secret key has changed, and re-encrypts stored
 * certificate passwords. The flag lives in a properties file under the app root's etc directory.
 * checkSecretKey reads the flag, and when it says changed it writes it back as unchanged and
 * returns true, so each change is reported once. updateCertKey reads the manager and common
 * certificate property files, decrypts each serverStorePd value, encrypts it again through
 * CipherManagerProxy and rewrites the file. All writes go through updateProperties, which logs IO
 * failures and does not rethrow them.
 */
package com.huawei.nce.collector.common.cert;

import com.huawei.nce.collector.common.connector.model.EnumCommuParamScene;
import com.huawei.nce.collector.common.encrypt.CipherManagerProxy;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.FileUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.Normalizer;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 密钥管理类
 *
 */
public final class SecretKeyMgrService
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SecretKeyMgrService.class);

    private static final SecretKeyMgrService INSTANCE = new SecretKeyMgrService();

    /**
     * 是否更新过密钥标志位
     */
    private static final String FLAG_KEY = "secretkeychanged";

    private static final String FLAG_VALUE_OF_CHANGED = "true";

    private static final String FLAG_VALUE_OF_UNCHANGED = "false";

    /**
     * 密钥是否更新过的文件信息
     */
    private static final String FLAG_FILE = "secretkeychangedflag.properties";

    /**
     * 密钥是否更新过的文件标记
     */
    private static final String FLAG_FILE_PATH = Normalizer
            .normalize(EnvsUtil.getInstance().getAppRoot() + File.separator + "etc" + File.separator + FLAG_FILE,
                    Normalizer.Form.NFKC);

    /**
     * 构造器
     */
    private SecretKeyMgrService()
    {
    }

    /**
     * 访问器
     *
     * @return 唯一实例
     */
    public static SecretKeyMgrService getInstance()
    {
        return INSTANCE;
    }

    /**
     * 检查密钥是否更新过，如果更新过，则重置标志位
     *
     * @return 是否改变过密钥
     */
    public boolean checkSecretKey()
    {
        Properties properties = FileUtil.getInformationFile(FLAG_FILE_PATH);
        // The comparison ignores case, so "TRUE" also counts as changed; an absent key makes the
        // method return false and leaves the file untouched.
        if (StringUtils.equalsIgnoreCase(FLAG_VALUE_OF_CHANGED, properties.getProperty(FLAG_KEY)))
        {
            properties.setProperty(FLAG_KEY, FLAG_VALUE_OF_UNCHANGED);
            // The flag is written back before returning true, so later calls return false until
            // the flag is set to true again.
            updateProperties(properties, FLAG_FILE_PATH);
            return true;
        }

        return false;
    }

    /**
     * 重置密钥更新标志位
     */
    public void updatePropertiesFlagKey()
    {
        Properties properties = FileUtil.getInformationFile(FLAG_FILE_PATH);
        // Sets the flag whatever its current value, adding the key if it is absent, and rewrites
        // the whole file.
        properties.setProperty(FLAG_KEY, FLAG_VALUE_OF_UNCHANGED);
        updateProperties(properties, FLAG_FILE_PATH);
    }

    private void updateProperties(Properties properties, String path)
    {
        // FileUtils.openOutputStream creates missing parent directories and truncates an existing
        // file, so the stored properties replace the file's previous content.
        try (FileOutputStream fos = FileUtils.openOutputStream(new File(path)))
        {
            properties.store(fos, null);
        }
        catch (IOException e)
        {
            // The failure is only logged, so callers such as checkSecretKey carry on as if the
            // write had succeeded.
            LOGGER.error("fill " + FLAG_FILE + " file failed");
        }
    }

    /**
     * 更新所有密钥口令
     */
    public void updateCertKey()
    {
        // The manager scene is handled before the common scene; a scene whose property file does
        // not exist is skipped.
        updatePd4ConcreteCert(CertificateUtil.getCertProperFilePath(EnumCommuParamScene.MANAGER));
        updatePd4ConcreteCert(CertificateUtil.getCertProperFilePath(EnumCommuParamScene.COMMON));
    }

    private void updatePd4ConcreteCert(String certPropertyFilePath)
    {
        File file = new File(certPropertyFilePath);
        if (!file.exists())
        {
            return;
        }
        Properties properties = FileUtil.getInformationFile(certPropertyFilePath);
        String serverStorePd = properties.getProperty("serverStorePd");
        // An empty or absent password is left as it is, but the file is still written back.
        if (!StringUtils.isEmpty(serverStorePd))
        {
            properties.setProperty("serverStorePd", resetCipherText(serverStorePd));
        }
        updateProperties(properties, certPropertyFilePath);
    }

    /**
     * 解密原密文，再重新加密生成新密文
     *
     * @param originalCipherText 原密文
     * @return 需要更新的新密文
     */
    public String resetCipherText(String originalCipherText)
    {
        // Null or empty input returns an empty string without calling the cipher proxy.
        if (StringUtils.isEmpty(originalCipherText))
        {
            return "";
        }

        // The decrypted plaintext is passed straight back into encryption, so the result is new
        // ciphertext for the same password.
        char[] originalText = CipherManagerProxy.decryptFromStr(originalCipherText);
        return CipherManagerProxy.encryptToString(originalText);
    }
}
