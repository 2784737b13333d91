/*
 * Holds one certificate properties file in memory and writes every change straight back to it.
 * Reads come from the in-memory Properties, which the constructor and reload fill from the file.
 * updateConfig and removeConfig change the map and then rewrite the whole file. Store passwords
 * can sit under separate server and trust keys or under a single shared key, and fixCertConfig
 * moves the shared value into the two separate keys.
 */
package com.huawei.nce.collector.common.cert;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.apache.commons.io.FileUtils;

/**
 * 证书配置
 */
public final class CertificateConfig {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CertificateConfig.class);
    private final String configFilePath;
    /**
     * Every getter reads this in-memory copy, which reflects the file as of the last successful
     * load plus this object's own changes.
     */
    private final Properties properties = new Properties();

    /**
     * 构造器
     *
     * @param configFilePath 配置文件path
     */
    public CertificateConfig(String configFilePath) {
        this.configFilePath = configFilePath;
        // If the read fails at construction, the properties stay empty and every getter returns
        // null until a later reload succeeds.
        loadPropertyFile(FileUtils.getFile(configFilePath));
    }

    /**
     * 修复证书的配置项
     */
    public void fixCertConfig() {
        // Reloading first makes the decision use the file's current content rather than stale
        // memory. The value is read before the key is removed, and the file is rewritten three
        // times. For example, certStorePd=a becomes serverStorePd=a plus trustStorePd=a, with
        // certStorePd gone.
        reload();
        if (containConfig(CertificateConstant.CERT_STORE_PD_KEY)) {
            String configValue = getCertPresProp(CertificateConstant.CERT_STORE_PD_KEY);
            removeConfig(CertificateConstant.CERT_STORE_PD_KEY);
            updateConfig(CertificateConstant.SERVER_STORE_PD, configValue);
            updateConfig(CertificateConstant.TRUST_STORE_PD, configValue);
        }
    }

    /**
     * 重新加载属性文件
     */
    public void reload() {
        loadPropertyFile(FileUtils.getFile(configFilePath));
    }

    /**
     * get proper certificates
     *
     * @param key key
     * @return value of the key
     */
    public String getCertPresProp(String key) {
        return properties.getProperty(key);
    }

    public String getServerStorePd() {
        // The specific key wins; if only the shared key is present, its value is returned, and if
        // neither is present, null is returned.
        String serverStorePdKey = properties.containsKey(CertificateConstant.SERVER_STORE_PD) ?
                CertificateConstant.SERVER_STORE_PD :
                CertificateConstant.CERT_STORE_PD_KEY;
        return properties.getProperty(serverStorePdKey);
    }

    public String getTrustStorePd() {
        // The same fallback as for the server password, but using the trust key.
        String trustStorePdKey = properties.containsKey(CertificateConstant.TRUST_STORE_PD) ?
                CertificateConstant.TRUST_STORE_PD :
                CertificateConstant.CERT_STORE_PD_KEY;
        return properties.getProperty(trustStorePdKey);
    }

    private void loadPropertyFile(File file) {
        // Clearing before the copy stops keys removed from the file from surviving a reload. After a
        // failed read the previous set is kept.
        Properties loaded = new Properties();
        try (FileInputStream in = FileUtils.openInputStream(file);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // Parsing into a separate object first means that a read error part-way through leaves
            // the live properties untouched.
            loaded.load(reader);
            properties.clear();
            properties.putAll(loaded);
        } catch (IOException e) {
            LOGGER.error("Read properties from persistence file failed!");
        }
    }

    /**
     * update proper certificates
     *
     * @param key key
     * @param value value
     * @return whether the config was written to file
     */
    public boolean updateConfig(String key, String value) {
        // The in-memory change stays even when the write fails; the return value only reports
        // whether the file write succeeded.
        properties.setProperty(key, value);
        return storeConfig2File();
    }

    /**
     * 从证书配置文件中移除某个配置
     *
     * @param key 配置key
     * @return 成功或者失败
     */
    public boolean removeConfig(String key) {
        properties.remove(key);
        return storeConfig2File();
    }

    /**
     * 是否包含指定的配置key
     *
     * @param key 配置key
     * @return 是否包含
     */
    public boolean containConfig(String key) {
        return properties.containsKey(key);
    }

    private boolean storeConfig2File() {
        File file = FileUtils.getFile(configFilePath);
        // The whole current map overwrites the file, so entries written to the file since the last
        // load are replaced.
        try (OutputStream out = FileUtils.openOutputStream(file);
             Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8)) {
            properties.store(writer, null);
            return true;
        } catch (IOException e) {
            LOGGER.error("write certificate properties failed");
            return false;
        }
    }
}
