/*
 * Builds the TLS socket factory used by HttpInstanceSender from a PKCS12 key store and a file of
 * X.509 trust certificates under the OSS root. A static initializer reads the key store's
 * encrypted password from a JSON manifest and then creates the singleton, so the password is read
 * once per class load. buildScheme calls buildKeyStore and buildTrustKeyStore, decrypts the
 * password with EncryptConvert and joins key and trust managers in a TLS context. Failures are
 * logged and yield null instead of an exception; buildTrustKeyStore throws, and buildScheme
 * catches that.
 */
package com.huawei.nce.anly.inv.cbb.instance;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.util.JsonUtil;
import com.misara.cbb.sdk.cipher.EncryptConvert;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Collection;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.io.FileUtils;

/**
 * SSL证书管理
 *
 */
public class SSLConfigMgr {
    public static final Logger LOGGER = OssLogFactory.getLogger(SSLConfigMgr.class);

    /**
     * Fixed path of the PKCS12 store holding the client key and certificate, read by
     * buildKeyStore.
     */
    private static String client_keystore_path = DefaultEnvUtil.getOssRoot() + "/etc/ssl/internal/server.p12";

    /**
     * Fixed path of the certificate file whose every X.509 certificate becomes a trusted entry.
     */
    private static String client_trust_path = DefaultEnvUtil.getOssRoot() + "/etc/ssl/internal/trust.cer";

    private static String client_keystore_config_path = DefaultEnvUtil.getOssRoot()
        + "/etc/ssl/internal/manifest.json";

    private static final String TB_LOAD_KEY_STORE_FAILED = "[tb]load keyStore failed.";

    // 解密密码
    private static String server_ssl_pwd;

    /**
     * Holds the manifest value as read; it is decrypted with EncryptConvert each time a key store
     * or key manager needs it.
     */
    private static String keystore_pwd;

    // 单例
    private static SSLConfigMgr instance;

    // 初始化方法，获取providion证书
    static {
        try {
            // 路径是唯一的固定路径
            String json = FileUtils.readFileToString(new File(client_keystore_config_path), "UTF-8");
            JsonNode jsonNode = JsonUtil.parseJsonToJava(json, JsonNode.class);
            if (jsonNode == null) {
                LOGGER.error("the Json parse to java is null");
            } else {
                // Reads filelist, then server.p12, then keyPass; path() returns a missing node
                // instead of null at each level, so one isMissingNode check covers every absent
                // key.
                JsonNode path = jsonNode.path("filelist").path("server.p12").path("keyPass");
                if (!path.isMissingNode()) {
                    keystore_pwd = path.asText();
                } else {
                    LOGGER.error("path is Missing Node!");
                }
                // If keyPass is missing, this copies null, and later decrypt calls receive null.
                server_ssl_pwd = keystore_pwd; // 服务端的绿色服务加密模块的密码
            }
        } catch (IOException e) {
            // On a read failure both passwords stay null, yet the singleton below is still
            // created.
            LOGGER.error("Init ssl config file failed! Read client p12 pwd fail! client key store config path={}",
                client_keystore_config_path);
        }
        instance = new SSLConfigMgr();
    }

    public static SSLConfigMgr getInstance() {
        return instance;
    }

    /**
     * 构建ssl 证书
     *
     * @return SSLSocketFactory
     */
    public SSLSocketFactory buildScheme() {
        SSLSocketFactory socketFactory = null;
        try {
            // 服务端证书
            KeyStore keyStore = buildKeyStore();
            // A null store from either builder ends the build early and returns null to the
            // caller.
            if (null == keyStore) {
                LOGGER.error("keyStore is null when build scheme!");
                return null;
            }
            // 信任证书
            KeyStore trustStore = buildTrustKeyStore();
            if (null == trustStore) {
                LOGGER.error("trustStore is null when build scheme!");
                return null;
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The same manifest password that opened the PKCS12 file also unlocks its private key
            // entries here.
            kmf.init(keyStore, String.valueOf(EncryptConvert.getInstance().decrypt(get_server_ssl_pwd()))
                .toCharArray());

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trustStore);

            SSLContext context = SSLContext.getInstance("TLS");
            // Key managers supply the client certificate, trust managers check the server's chain,
            // and a fresh SecureRandom seeds the context.
            context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), new SecureRandom());
            socketFactory = context.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException | UnrecoverableKeyException
            | CipherException | IOException | CertificateException ex) {
            // Any failure leaves socketFactory null, and that null is returned.
            LOGGER.error(TB_LOAD_KEY_STORE_FAILED, ex.getMessage());
            LOGGER.debug(TB_LOAD_KEY_STORE_FAILED, ex);
        }
        return socketFactory;
    }

    /**
     * 构建客户端证书
     *
     * @return KeyStore
     */
    public KeyStore buildKeyStore() {
        String keyStorePath = client_keystore_path;
        // 服务端证书路径
        if (null == keyStorePath || keyStorePath.isEmpty()) {
            LOGGER.error("build key store failed! key Store Path is null.");
            return null;
        }
        // 证书文件路径
        KeyStore keyStore = null;
        String keyStoreType = "PKCS12";
        // 加载客户端证书
        try (InputStream instreamKey = Files.newInputStream(Paths.get(keyStorePath));) {
            keyStore = KeyStore.getInstance(keyStoreType);
            // keyStore is assigned before load, so a failure while loading still returns that
            // unloaded instance, while a failure opening the file returns null.
            keyStore.load(instreamKey, EncryptConvert.getInstance().decrypt(get_server_ssl_pwd()));
        } catch (FileNotFoundException e1) {
            LOGGER.error("build Key Store failed. file not found!", e1.getMessage());
            LOGGER.debug("build Key Store failed. file not found!", e1);
        } catch (IOException | KeyStoreException | NoSuchAlgorithmException | CertificateException
            | CipherException ex) {
            LOGGER.error(TB_LOAD_KEY_STORE_FAILED, ex.getMessage());
            LOGGER.debug(TB_LOAD_KEY_STORE_FAILED, ex);
        }
        return keyStore;
    }

    /**
     * buildTrustKeyStore
     *
     * @return KeyStore
     * @throws KeyStoreException
     * @throws CertificateException
     * @throws IOException
     * @throws NoSuchAlgorithmException
     */
    public KeyStore buildTrustKeyStore() throws KeyStoreException, CertificateException, IOException,
        NoSuchAlgorithmException {
        // 信任证书路径
        String cerFilePath = client_trust_path;
        // Only a null or empty path returns null here; file and certificate errors propagate to
        // the caller.
        if (null == cerFilePath || cerFilePath.isEmpty()) {
            LOGGER.error("cer File Path is null.");
            return null;
        }

        // 1、创建KeyStore对象, trusStore用来存放所有的信任证书
        String trustStoreType = "jks";
        KeyStore trustStore = null;

        // 打开证书文件，加载证书
        try (InputStream cerFileInputStream = Files.newInputStream(Paths.get(cerFilePath));) {
            trustStore = KeyStore.getInstance(trustStoreType);
            // Loading with null sets up an empty store; without it setCertificateEntry throws
            // KeyStoreException.
            trustStore.load(null, null);

            // 生成证书链的方式读取文件
            CertificateFactory cerFactory = CertificateFactory.getInstance("X.509");
            // 从文件中读取证书
            Collection<? extends Certificate> cerList = cerFactory.generateCertificates(cerFileInputStream);
            // generateCertificates reads every certificate in the file, so a bundle of three
            // certificates yields three entries.
            Certificate[] cerArray = cerList.toArray(new Certificate[0]);
            int serialId = 0;
            String alias = "TrustCertAlias_";
            for (Certificate certificate : cerArray) {
                // Aliases start at 1: three certificates become TrustCertAlias_1, TrustCertAlias_2
                // and TrustCertAlias_3.
                serialId++;
                // 导入信任证书
                trustStore.setCertificateEntry(alias + serialId, certificate);
            }
        }
        return trustStore;
    }

    public String get_server_ssl_pwd() {
        return server_ssl_pwd;
    }
}
