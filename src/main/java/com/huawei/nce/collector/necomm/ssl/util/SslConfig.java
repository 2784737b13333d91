/*
 * Reads the TLS store settings from a properties file named cert.properties under a given
 * directory, for use by the SSL context factory in this package. The constructor does all the
 * loading once. After that, the two password getters decrypt the stored strings through
 * CipherManagerProxy on each call, while the type getters return the raw property values. When the
 * file is absent or unreadable, the fields stay null, and the password getters turn that into an
 * empty array so callers can test for emptiness instead of null.
 */
package com.huawei.nce.collector.necomm.ssl.util;

import com.huawei.nce.collector.common.encrypt.CipherManagerProxy;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.io.FileUtils;

/**
 * 安全认证的工具类.<br>
 * @see:无关联模块
 */
public final class SslConfig {
    /**
     * 日志.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SslConfig.class);

    /**
     * 安全认证的配置文件.
     */
    private static final String CONFIG_FILE = "cert.properties";

    /**
     * 证书密码的关键字.
     */
    private static final String KEY_SERVERCERSTOREPA = "serverStorePd";

    /**
     * 信任证书密码的关键字.
     */
    private static final String KEY_TRUSTCERSTOREPA = "trustStorePd";

    /**
     * 证书类型的关键字.
     */
    private static final String KEY_STORE_TYPE = "storeType";

    /**
     * 信任证书类型的关键字.
     */
    private static final String KEY_TRUST_STORE_TYPE = "trustStoreType";

    /**
     * 证书密码.
     */
    private String serverCerStorePa;

    /**
     * 信任证书密码.
     */
    private String trustStorePa;

    /**
     * 证书类型.
     */
    private String storeType;

    /**
     * 信任证书类型.
     */
    private String trustStoreType;

    /**
     * 安全认证的工具类.
     * @param path 配置文件路径
     */
    public SslConfig(String path) {
        // Declared outside the try so the finally block can close it whichever step fails.
        InputStream inputStream = null;

        try {
            LOGGER.info("Load config in etc");
            String certPath = path + File.separator + CONFIG_FILE;
            File certProFile = FileUtils.getFile(certPath);
            // A missing file is not treated as an error: nothing is loaded, nothing is logged, and
            // every field keeps null.
            if ((null != certProFile) && (certProFile.exists())) {
                inputStream = FileUtils.openInputStream(certProFile);
                Properties properties = new Properties();
                properties.load(inputStream);
                // Passwords are kept as the encrypted strings read from the file; decryption is
                // deferred to getServerCerStorePa and getTrustStorePa.
                serverCerStorePa = loadString(KEY_SERVERCERSTOREPA, properties);
                trustStorePa = loadString(KEY_TRUSTCERSTOREPA, properties);
                storeType = properties.getProperty(KEY_STORE_TYPE);
                trustStoreType = properties.getProperty(KEY_TRUST_STORE_TYPE);
            }
        } catch (IOException e) {
            // Every assignment comes after properties.load, so any IOException leaves all four
            // fields null while the object is still built.
            LOGGER.error("load properties failed.");
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                LOGGER.error("close cert.propertie inputSteam error.");
            }
        }
    }

    /**
     * 加载配置文件的字符型数据.<br>
     * @param key  关键字
     * @param properties 配置文件的属性
     * @return 关键字对应的值
     */
    private String loadString(String key, Properties properties) {
        return properties.getProperty(key);
    }

    /**
     * 获取服务证书库密码.
     * @return 服务端证书库密码
     */
    char[] getServerCerStorePa() {
        // A missing key and a null decryption result both give an empty array, which
        // SslContextBuilderFactory treats as no password through ArrayUtils.isEmpty.
        if (serverCerStorePa == null) {
            return new char[0];
        }
        // Decryption runs on every call, so each caller repeats the work.
        char[] serverCerStorePwd = CipherManagerProxy.decryptFromStr(serverCerStorePa);
        if (serverCerStorePwd == null) {
            LOGGER.error("decrypt serverCerStorePa error.");
            return new char[0];
        }
        return serverCerStorePwd;
    }

    /**
     * 获取信任证书库密码.
     * @return 信任库证书密码
     */
    char[] getTrustStorePa() {
        // Same contract as getServerCerStorePa: the result is empty when trustStorePd is absent or
        // decryption yields null.
        if (trustStorePa == null) {
            return new char[0];
        }
        char[] trustStorePwd = CipherManagerProxy.decryptFromStr(trustStorePa);
        if (trustStorePwd == null) {
            LOGGER.error("decrypt trustStorePa error.");
            return new char[0];
        }
        return trustStorePwd;
    }

    /**
     * 获取证书类型.
     * @return 证书类型
     */
    public String getStoreType() {
        return storeType;
    }

    /**
     * 获取信任证书类型.
     * @return 信任证书类型
     */
    public String getTrustStoreType() {
        return trustStoreType;
    }
}
