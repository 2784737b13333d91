/*
 * Builds an Apache HttpClient SSLConnectionSocketFactory for mutual TLS from the node certificate
 * configuration. It locates the key store and trust store under the SSL root and decrypts the key
 * store password with AESTool. It then loads a PKCS12 key store and the trust store, and combines
 * them in an SSLContext limited to TLSv1.2 with default host name checking. Missing configuration
 * or any load failure is logged and yields null instead of an exception, so callers must handle a
 * null factory.
 */
package com.misara.cbb.util;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.misara.cbb.common.ssl.cert.CertificateConfigMgr;
import com.misara.cbb.common.ssl.cert.NodeCertInfo;
import com.misara.cbb.common.util.AESTool;
import com.misara.cbb.common.util.SSLUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.net.ssl.SSLContext;

import org.apache.commons.lang3.StringUtils;
import org.apache.hc.client5.http.ssl.DefaultHostnameVerifier;
import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactory;
import org.apache.hc.core5.ssl.SSLContexts;

/**
 * 获取TrafficSSLConnectSocket UTIL
 *
 */
public final class TrafficSSLUtil {
    private static final Logger LOGGER = OssLogFactory.getLogger(TrafficSSLUtil.class);

    private TrafficSSLUtil() {
    }

    /**
     * 获取SSLConnectionSocketFactory对象,用作apache httpClient链接https api服务
     *
     * @return SSLConnectionSocketFactory
     */
    public static SSLConnectionSocketFactory getSSLConnectionSocketFactory() {
        // This value stays null on every failure path and is assigned only once the whole context
        // has been built.
        SSLConnectionSocketFactory sslConn = null;

        // 获取证书配置信息
        NodeCertInfo clientCertInfo = CertificateConfigMgr.getInstance().getServer();
        if (null == clientCertInfo) {
            LOGGER.warn("Failed to get cert info, please check cert config file");
            return sslConn;
        }

        // Store paths from the configuration are relative to the SSL root directory.
        String keyPath = DefaultEnvUtil.getSslRoot() + File.separator + clientCertInfo.getKeyStorePath();
        String trustPath = DefaultEnvUtil.getSslRoot() + File.separator + clientCertInfo.getTrustStorePath();

        if (StringUtils.isEmpty(keyPath) || StringUtils.isEmpty(trustPath)) {
            LOGGER.warn("key store path or trust store path is empty, please check cert config file");
            return sslConn;
        }

        // 证书密钥库使用的密钥库格式
        final String keyStoreType = "PKCS12";

        // 使用的SSL通信协议
        final String sslProtocol = "TLS";

        // 使用的SSL加密方式
        final String tlsVersion = "TLSv1.2";

        char[] keyStorePwd = null;

        // 读取keyStore证书
        try (InputStream keyInput = Files.newInputStream(Paths.get(keyPath))) {
            // The password is decrypted inside the try block, so the finally block can overwrite
            // it whether loading succeeds or fails.
            keyStorePwd = AESTool.decrypt(clientCertInfo.getKeyPassword().toCharArray());
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // The same decrypted password opens the key store and, below, unlocks its private key
            // material.
            keyStore.load(keyInput, keyStorePwd);
            // 加载 trust store
            KeyStore trustStore = SSLUtil.generateTrustKeyStor(trustPath);
            // 双向证书，仅信任trust store中的证书
            SSLContext sslcontext = SSLContexts
                    .custom()
                    .setProtocol(sslProtocol)
                    .loadKeyMaterial(keyStore, keyStorePwd)
                    .loadTrustMaterial(trustStore, null)
                    .build();
            // The one-element protocol array limits the handshake to TLSv1.2. Passing null keeps
            // the default cipher suites, and DefaultHostnameVerifier checks the server name
            // against its certificate.
            sslConn = new SSLConnectionSocketFactory(
                    sslcontext, new String[]{tlsVersion}, null, new DefaultHostnameVerifier());
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException
                | UnrecoverableKeyException | KeyManagementException e) {
            // Any of these failures leaves sslConn null, and that null is returned after the
            // cleanup below.
            LOGGER.error("Exception occurs while generate ssl connection socket factory");
        } finally {
            if (null != keyStorePwd) {
                // The decrypted password array is overwritten with asterisks so that it does not
                // stay in memory as clear text after use.
                Arrays.fill(keyStorePwd, '*');
            }
        }
        return sslConn;
    }
}
