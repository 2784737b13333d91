/*
 * Builds a TLSv1.2 SSLContext from a directory holding cert.properties, server.jks and trust.jks.
 * createSSLContext reads the settings through SslConfig, then asks getKeyManagerFactory and
 * getTrustManagerFactory for factories. Each helper first checks its decrypted password, then
 * opens and loads its store file, catching its own exceptions. Null key or trust manager arrays
 * passed to SSLContext.init make the JSSE provider use its defaults. The exception is a configured
 * trust password whose store could not be loaded, which makes the whole method return null.
 */
package com.huawei.nce.collector.necomm.ssl.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.ArrayUtils;

/**
 * 统一采集SSL Context工厂类.
 * @see:无关联模块
 */
public final class SslContextBuilderFactory {
    /**
     * 日志.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SslContextBuilderFactory.class);

    /**
     * 工厂方法，禁止初始化.
     */
    private SslContextBuilderFactory() {

    }

    /**
     * 创建SSL上下文.
     * @param authPath 认证根路径
     * @return SSLContext ssl上下文
     */
    public static SSLContext createSSLContext(String authPath) {
        // create SSLContext with key manager and trust manager
        SslConfig sslConfig = new SslConfig(authPath);
        // Null when TLSv1.2 is unavailable or a configured trust store cannot be loaded; the
        // factory helpers catch their own exceptions.
        SSLContext sslContext = null;
        try {
            // A NoSuchAlgorithmException here skips everything below and leaves sslContext null.
            sslContext = SSLContext.getInstance(AuthenConstants.TLS_V1_2);
            // init key manager
            String keyStoreFilePath = authPath + File.separator + AuthenConstants.DEFAULT_SERVERCERSTORE;
            String trustStoreFilePath = authPath + File.separator + AuthenConstants.DEFAULT_TRUSTCERSTORE;

            // Stays null when no server password is configured or the key store cannot be loaded;
            // init then falls back to the provider's default key manager.
            KeyManager[] kms = null;
            KeyManagerFactory keyMgr = getKeyManagerFactory(sslConfig, keyStoreFilePath);
            if (keyMgr != null) {
                kms = keyMgr.getKeyManagers();
            }
            TrustManager[] tms = null;
            TrustManagerFactory trustMgr = getTrustManagerFactory(sslConfig, trustStoreFilePath);
            if (trustMgr != null) {
                tms = trustMgr.getTrustManagers();
            } else if (!ArrayUtils.isEmpty(sslConfig.getTrustStorePa())) {
                return null;
            }

            // The null SecureRandom lets the provider pick its default randomness source.
            sslContext.init(kms, tms, null);
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            LOGGER.error("load SSLContext error.");
        }
        return sslContext;
    }

    /**
     * 创建秘钥管理工厂.
     * @param sslConfig  安全认证的工具类
     * @param keyStoreFilePath 服务证书库路径
     * @return  秘钥管理工厂
     */
    private static KeyManagerFactory getKeyManagerFactory(SslConfig sslConfig, String keyStoreFilePath) {
        // One password both opens the key store in load and recovers its private keys in init.
        char[] keyPassword = getString(sslConfig);
        if (keyPassword == null) {
            return null;
        }

        InputStream keyStoreIs = null;
        KeyManagerFactory kms = null;

        try {
            KeyStore ks = KeyStore.getInstance(sslConfig.getStoreType());
            keyStoreIs = FileUtils.openInputStream(FileUtils.getFile(keyStoreFilePath));
            ks.load(keyStoreIs, keyPassword);
            kms = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kms.init(ks, keyPassword);
        } catch (KeyStoreException | IOException | CertificateException
                | NoSuchAlgorithmException | UnrecoverableKeyException e) {
            LOGGER.error("keyStoreIs error.");
        } finally {
            closeStream(keyStoreIs);
        }
        return kms;
    }

    /**
     * 获取秘钥.
     * @param sslConfig 安全认证工具类
     * @return 秘钥，未配置时返回null
     */
    private static char[] getString(SslConfig sslConfig) {
        // An empty result covers both a missing serverStorePd entry and failed decryption; both
        // are logged as a load failure and mapped to null for the caller.
        char[] keyPassword = sslConfig.getServerCerStorePa();
        if (ArrayUtils.isEmpty(keyPassword)) {
            LOGGER.error("load cert failed.");
            return null;
        }
        return keyPassword;
    }

    /**
     * 创建受信工厂.
     * @param sslConfig 安全工具类
     * @param trustStoreFilePath 服务信任库路径
     * @return 受信工厂
     */
    private static TrustManagerFactory getTrustManagerFactory(SslConfig sslConfig, String trustStoreFilePath) {
        char[] trustPassword = sslConfig.getTrustStorePa();
        // Unlike the key path, an empty trust password returns null without logging;
        // createSSLContext reads that as permission to use the default trust managers.
        if (ArrayUtils.isEmpty(trustPassword)) {
            return null;
        }
        InputStream trustStoreIs = null;
        TrustManagerFactory trustManagerFactory = null;
        try {
            trustStoreIs = FileUtils.openInputStream(FileUtils.getFile(trustStoreFilePath));
            KeyStore trustKeyStore = KeyStore.getInstance(sslConfig.getTrustStoreType());
            trustKeyStore.load(trustStoreIs, trustPassword);
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustKeyStore);
        } catch (KeyStoreException | IOException | CertificateException | NoSuchAlgorithmException e) {
            LOGGER.error("trustStoreIs error.");
        } finally {
            closeStream(trustStoreIs);
        }
        return trustManagerFactory;
    }

    /**
     * 关闭流.
     * @param inputStream 文件输入流
     */
    private static void closeStream(InputStream inputStream) {
        // Close failures are only logged, so a finally block calling this cannot replace the
        // helper's result or the exception already being handled.
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            LOGGER.error("close stream error.");
        }
    }
}
