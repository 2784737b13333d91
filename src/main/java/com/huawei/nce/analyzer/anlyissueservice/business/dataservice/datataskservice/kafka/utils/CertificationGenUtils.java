/*
 * Reads the key-store password for a server PKCS12 file from a JSON manifest under the OSS root,
 * once, while the class loads, and converts PKCS12 key stores into JKS files. The single instance
 * is built during static initialization: its constructor parses the manifest through
 * parseJsonToJava and stores the password, which getKeystorePwd later returns. pkcs12tojks does
 * not use that state and takes both passwords from the caller.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.misara.cbb.common.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Enumeration;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 描述 读取密钥库密码并将PKCS12证书转换为JKS
 *
 **/
public final class CertificationGenUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(CertificationGenUtils.class);

    private CertificationGenUtils() {
        initSettings();
    }

    private static final String CLIENT_KEYSTORE_CONFIGPATH = DefaultEnvUtil.getOssRoot() +
            "/etc/ssl/internal/manifest.json";

    /**
     * Static fields initialize in textual order, so this must stay below LOGGER and
     * CLIENT_KEYSTORE_CONFIGPATH. The constructor calls initSettings, which reads both fields, and
     * if this line came first it would see them still null.
     */
    private static final CertificationGenUtils INSTANCE = new CertificationGenUtils();

    /**
     * Keeps this initial value when the manifest can't be read, can't be parsed, or lacks
     * filelist.server.p12.keyPass; those failures are only logged.
     */
    private String keystorePwd = "";

    public static CertificationGenUtils getInstance() {
        return INSTANCE;
    }

    /**
     * json转javabean
     *
     * @param jsonStr json字符串
     * @param clazz 目标类型
     * @param <T> 目标类型
     * @return 解析结果，失败时为null
     */
    public static <T> T parseJsonToJava(String jsonStr, Class<T> clazz) {
        final ObjectMapper objectMapper;
        // A new mapper is made on each call. Jackson reports parse errors as IOExceptions, so
        // malformed JSON leads to the null return rather than a thrown exception.
        try {
            objectMapper = new ObjectMapper();
            return objectMapper.readValue(jsonStr, clazz);
        } catch (IOException e) {
            LOGGER.error("read value from json to class failed.");
        }
        return null;
    }

    private void initSettings() {
        try {
            String fileContent = FileUtils.readFileToString(new File(CLIENT_KEYSTORE_CONFIGPATH), "UTF-8");
            final JsonNode rootNode = parseJsonToJava(fileContent, JsonNode.class);
            if (rootNode == null) {
                LOGGER.error("the Json parse to java is null");
                return;
            }
            // path() returns a missing node instead of null for an absent field, so the chain
            // needs no null checks. The single isMissingNode test catches an absence at any level,
            // for example a manifest that has filelist but no server.p12.
            JsonNode path = rootNode.path("filelist").path("server.p12").path("keyPass");
            if (!path.isMissingNode()) {
                keystorePwd = path.asText();
            } else {
                LOGGER.error("path is Missing Node!");
            }
        } catch (IOException e) {
            LOGGER.error("Init ssl config file failed! Read client p12 pwd fail! client key store config path");
        }
    }

    /**
     * pkcs12ToJks
     *
     * @param srcFile 源PKCS12文件
     * @param srcPasswd 源密码
     * @param destFile 目标JKS文件
     * @param destPasswd 目标密码
     * @return 是否转换成功
     */
    public boolean pkcs12tojks(String srcFile, char[] srcPasswd, String destFile, char[] destPasswd) {

        try (InputStream fis = Files.newInputStream(Paths.get(srcFile))) {
            // Reads the source store with srcPasswd; a wrong password or an unreadable file
            // throws, falls into the catch and makes the method return false.
            KeyStore inputKeyStore = KeyStore.getInstance("PKCS12");
            inputKeyStore.load(fis, srcPasswd);

            KeyStore outputKeyStore = KeyStore.getInstance("JKS");
            // Loading from a null stream creates an empty JKS store in memory for the entries to
            // be copied into.
            outputKeyStore.load(null, destPasswd);

            Enumeration<String> enums = inputKeyStore.aliases();
            while (enums.hasMoreElements()) {
                String keyAlias = enums.nextElement();
                // Only entries that hold a key are copied, so certificate-only entries in the
                // source do not reach the JKS output.
                if (inputKeyStore.isKeyEntry(keyAlias)) {
                    // The key is recovered with the store password, so each key entry must share
                    // srcPasswd. The key is then re-protected with destPasswd, which also protects
                    // the output store.
                    Key key = inputKeyStore.getKey(keyAlias, srcPasswd);
                    Certificate[] certChain = inputKeyStore.getCertificateChain(keyAlias);
                    outputKeyStore.setKeyEntry(keyAlias, key, destPasswd, certChain);
                }
            }
            // The output file is opened only after every entry is copied, so a failure while
            // reading or copying leaves destFile unwritten. The inner try closes the stream before
            // true is returned.
            try (OutputStream out = FileUtil.getSafeOutputStream(destFile, false)) {
                outputKeyStore.store(out, destPasswd);
            }
            return true;
        } catch (CertificateException | IOException | KeyStoreException | UnrecoverableKeyException
                | NoSuchAlgorithmException e) {
            LOGGER.error("PKCS12ToJKS failed. ");
        }
        return false;
    }

    public String getKeystorePwd() {
        return keystorePwd;
    }

}
