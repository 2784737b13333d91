/*
 * Builds TLS server contexts for the collector from per-scene key and trust stores, either as a
 * Netty SslContext or as a plain JDK SSLContext. Both public creators start from
 * getKeyManagerFactory, which opens the scene's key store with a decrypted password. Two-way
 * authentication and the JDK path also call getTrustManagerFactory, which opens the trust store
 * and wraps its manager with CRL or block-list checks. Load failures in these helpers are logged
 * and returned as null rather than thrown. The Netty path also picks OpenSSL or the JDK provider
 * from the OpenSSL version and offers HTTP/2 and HTTP/1.1 over ALPN.
 */
package com.huawei.nce.collector.common.authen;

import com.huawei.nce.collector.common.cert.CertificateUtil;
import com.huawei.nce.collector.common.connector.model.EnumCommuParamScene;
import com.huawei.nce.collector.common.encrypt.CipherManagerProxy;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.common.util.udp.AuthenType;

import io.netty.handler.codec.http2.Http2SecurityUtil;
import io.netty.handler.ssl.ApplicationProtocolConfig;
import io.netty.handler.ssl.ClientAuth;
import io.netty.handler.ssl.OpenSsl;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.SslProvider;
import io.netty.handler.ssl.SupportedCipherSuiteFilter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.ArrayUtils;

/**
 * Function Description
 * 用途：套接字工厂，用于获取SSL
 * 影响：无
 */
public final class SslContextBuilderFactory {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SslContextBuilderFactory.class);

    /**
     * OpenSSL 版本下限，达到该版本时使用 OpenSSL 作为 SSL 提供者
     */
    private static final long ALPN_SUPPORTED_VERSION = 0x10002000L;

    /**
     * Private constructor, because the class only offers static methods.
     */
    private SslContextBuilderFactory() {
    }

    /**
     * 创建SslContext
     * 
     * @param authenType authenType
     * @param scene scene
     * @return SslContext
     * @throws SSLException SSLException
     * @throws KeyStoreException 密码查询异常
     */
    public static SslContext createSSLContext(AuthenType authenType, EnumCommuParamScene scene)
        throws SSLException, KeyStoreException {
        // The version check runs here for the log line and again below for the provider choice;
        // both calls read the same OpenSSL version.
        LOGGER.info(" OpenSsl.isAlpnSupported(): {}", isAlpnSupported());
        SslContextBuilder sslContextBuilder = getSslContextBuilder(authenType, scene);
        // A null builder means either the key store could not be loaded or the authentication type
        // is neither one-way nor two-way, and in both cases the caller gets null instead of an
        // exception.
        if (sslContextBuilder == null) {
            return null;
        }
        // The HTTP/2 cipher list is filtered down to the suites the chosen provider supports. ALPN
        // offers h2 first and then http/1.1, with NO_ADVERTISE when protocol selection finds no
        // match and ACCEPT for the peer's selection.
        return sslContextBuilder.sslProvider(isAlpnSupported() ? SslProvider.OPENSSL : SslProvider.JDK)
            .ciphers(Http2SecurityUtil.CIPHERS, SupportedCipherSuiteFilter.INSTANCE)
            .applicationProtocolConfig(new ApplicationProtocolConfig(ApplicationProtocolConfig.Protocol.ALPN,
                ApplicationProtocolConfig.SelectorFailureBehavior.NO_ADVERTISE,
                ApplicationProtocolConfig.SelectedListenerFailureBehavior.ACCEPT, "h2", "http/1.1"))
            .build();
    }

    /**
     * 创建JdkSSLContext
     * 
     * @param scene 证书场景
     * @return JdkSSLContext
     * @throws KeyStoreException 密码查询异常
     * @throws NoSuchAlgorithmException 不支持异常
     * @throws KeyManagementException 密码异常
     */
    public static SSLContext createJdkSSLContext(EnumCommuParamScene scene)
        throws KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
        // 秘钥管理器
        KeyManagerFactory keyManFactory = getKeyManagerFactory(scene);
        // The single trust manager is either the CRL-aware one or the default one wrapped with the
        // block list, depending on whether the scene's CRL file exists.
        TrustManager[] trustManagers = {getTrustManagerFactory(scene)};
        // Create SSLContext
        SSLContext ctx = SSLContext.getInstance("TLSv1.2");
        // Passing null as the random source makes SSLContext use its default SecureRandom.
        ctx.init(keyManFactory.getKeyManagers(), trustManagers, null);
        return ctx;
    }

    /**
     * 获取 KeyManagerFactory
     * 
     * @param scene 证书场景
     * @return KeyManagerFactory
     * @throws KeyStoreException 秘钥异常
     */
    public static KeyManagerFactory getKeyManagerFactory(EnumCommuParamScene scene) throws KeyStoreException {
        // The password is decrypted into a char array so that it can be wiped after use, and an
        // empty result stops the method before any file is opened.
        char[] keyPassword = CipherManagerProxy.decrypt(CertificateUtil.getServerStorePd(scene).toCharArray());
        if (ArrayUtils.isEmpty(keyPassword)) {
            LOGGER.error("load cert failed, key is empty");
            return null;
        }
        String serverStoreFilePath = CertificateUtil.getKeyStorePath(scene);
        KeyManagerFactory kms;
        // The try-with-resources block closes the store file whether loading succeeds or fails.
        try (InputStream keyStoreInputStream =
            FileUtils.openInputStream(FileUtils.getFile(serverStoreFilePath))) {
            // A KeyStoreException from getInstance is not caught here and reaches the caller,
            // unlike the other load errors, which are logged and turned into null.
            KeyStore ks = KeyStore.getInstance(CertificateUtil.getStoreType(scene));
            ks.load(keyStoreInputStream, keyPassword);
            kms = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The same password both opens the store and recovers the private keys, so it must
            // stay intact until both steps are done.
            kms.init(ks, keyPassword);
        } catch (IOException | NoSuchAlgorithmException | CertificateException | UnrecoverableKeyException e) {
            LOGGER.error("keyStore is error.", e);
            kms = null;
        } finally {
            // This runs on success, on caught errors and on an uncaught KeyStoreException alike,
            // so the decrypted password is zeroed before the method exits.
            Arrays.fill(keyPassword, '\0');
        }
        return kms;
    }

    /**
     * 获取 TrustManagerFactory
     * 
     * @param scene 证书场景
     * @return TrustManagerFactory
     */
    public static TrustManager getTrustManagerFactory(EnumCommuParamScene scene) {
        // Returns null on an empty password or on any load failure. The two-way branch below
        // then fails with a KeyStoreException.
        char[] trustPassword = CipherManagerProxy.decrypt(CertificateUtil.getTrustStorePd(scene).toCharArray());
        // The same empty-password guard as for the key store, so no trust file is opened without a
        // password.
        if (ArrayUtils.isEmpty(trustPassword)) {
            LOGGER.error("load Password failed.");
            return null;
        }
        String trustStoreFile = CertificateUtil.getTrustKeyStorePath(scene);
        try (InputStream trustStoreInputStream = FileUtils.openInputStream(FileUtils.getFile(trustStoreFile))) {
            // Unlike in getKeyManagerFactory, a KeyStoreException here is caught below and turned
            // into null.
            KeyStore trustKeyStore = KeyStore.getInstance(CertificateUtil.getTrustStoreType(scene));
            trustKeyStore.load(trustStoreInputStream, trustPassword);
            TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustKeyStore);
            File file = new File(CertificateUtil.getCrlPath(scene));
            // The CRL file is optional. When it exists, managers are built from the store together
            // with its canonical path, and only the first one is used; an unreadable CRL gives null.
            if (file.exists()) {
                TrustManager[] trustManagers =
                    SSLTrustManagerUtil.getTrustManagers(trustKeyStore, file.getCanonicalPath());
                return ArrayUtils.isNotEmpty(trustManagers) ? trustManagers[0] : null;
            }
            // This fallback is reached when there is no CRL file.
            // It wraps the first default manager with the block list.
            if (ArrayUtils.isNotEmpty(trustManagerFactory.getTrustManagers())) {
                return SSLTrustManagerUtil.packageTrustManagersWithBlockList(trustManagerFactory.getTrustManagers()[0]);
            } else {
                return null;
            }
        } catch (IOException | KeyStoreException | CertificateException | NoSuchAlgorithmException e) {
            LOGGER.error("trustStoreIs error.", e);
            return null;
        } finally {
            // Zeroes the trust password on every exit path, including the early returns inside the
            // try block.
            Arrays.fill(trustPassword, '\0');
        }
    }

    /**
     * 获取SSL建造者
     *
     * @param authenType 认证类型
     * @param scene 证书场景
     * @return SslContextBuilder
     * @throws KeyStoreException 密码查询异常
     */
    private static SslContextBuilder getSslContextBuilder(AuthenType authenType, EnumCommuParamScene scene)
        throws KeyStoreException {
        // Both authentication types need the key managers, so a missing key store ends the build
        // before the type is even examined.
        KeyManagerFactory kms = getKeyManagerFactory(scene);
        if (kms == null) {
            return null;
        }
        SslContextBuilder contextBuilder = null;
        switch (authenType) {
            case ONE_WAY_AUTHEN:
                // In one-way mode the server presents its own key, never asks for a client
                // certificate, and loads no trust store.
                contextBuilder = SslContextBuilder.forServer(kms).clientAuth(ClientAuth.NONE);
                break;
            case TWO_WAY_AUTHEN:
                // In two-way mode a missing trust manager is thrown as a KeyStoreException instead
                // of the null used for other failures, so createSSLContext propagates it.
                TrustManager trustManager = getTrustManagerFactory(scene);
                if (trustManager == null) {
                    throw new KeyStoreException("load trust manager failed");
                }
                contextBuilder =
                    SslContextBuilder.forServer(kms).trustManager(trustManager).clientAuth(ClientAuth.REQUIRE);
                break;
            // Any other authentication type leaves the builder null.
            default:
                break;
        }
        return contextBuilder;
    }

    private static boolean isAlpnSupported() {
        // Netty's reported OpenSSL version is compared as a number against the lower bound; when
        // it is lower, createSSLContext uses the JDK provider.
        return OpenSsl.version() >= ALPN_SUPPORTED_VERSION;
    }

}
