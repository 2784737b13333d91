/*
 * Fetches certificates for a service from a REST endpoint and rebuilds the local key store, trust
 * store and CRL file for one communication scene. syncCert posts the caller's label, and may retry
 * once with a fixed service id. It then hands the response to processCertFromCommon, which sorts
 * entries by type in processCertFile and rebuilds files in updateLocalCertFile. The only state the
 * steps share is the per-scene CertificateConfig: store passwords and types are written into it
 * during sorting, and again after the key store file is built. The label returned to the caller is
 * where the next sync resumes, so failures return the caller's own label.
 */
package com.huawei.nce.collector.common.cert;

import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.nce.collector.common.cert.exception.SslException;
import com.huawei.nce.collector.common.cert.model.Cert;
import com.huawei.nce.collector.common.cert.model.Result;
import com.huawei.nce.collector.common.cert.model.ServiceCerts;
import com.huawei.nce.collector.common.cert.model.ServiceInfo;
import com.huawei.nce.collector.common.cert.model.SyncCertResult;
import com.huawei.nce.collector.common.cmd.CmdResult;
import com.huawei.nce.collector.common.cmd.SyncCmdExecutor;
import com.huawei.nce.collector.common.connector.model.EnumCommuParamScene;
import com.huawei.nce.collector.common.encrypt.CipherManagerProxy;
import com.huawei.nce.collector.common.util.JsonFormatParser;
import com.huawei.nce.collector.common.util.RestfulUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 更新证书时调用该类
 *
 */
public class CertificateHelper {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CertificateHelper.class);

    /**
     * Eagerly created shared instance; the class holds no mutable fields, so one object serves
     * every scene.
     */
    private static final CertificateHelper INSTANCE = new CertificateHelper();

    /**
     * Fixed service id used for the single retry request in the COMMON fallback of syncCert.
     */
    private static final String SERVICE_ID_TO_HWTRANS = "UniConnectorHWTransService_eqx";

    /**
     * Label meaning "no position yet"; it also gates the COMMON fallback and is returned when the
     * server sends an empty certificate list.
     */
    private static final String DEFAULT_LABEL = "0";

    /**
     * Status string that syncCert checks with equals to decide whether to adopt the server's
     * label.
     */
    private static final String SUCCESS = "success";

    public static CertificateHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 查询证书接口
     *
     * @param scene 场景
     * @param serverId 服务ID
     * @param lastLabel lastLabel
     * @return 证书同步结果
     */
    public SyncCertResult syncCert(EnumCommuParamScene scene, String serverId, String lastLabel) {
        // A null response is reported as "failed" with the caller's label unchanged, so the next
        // call repeats the same query.
        Result result = requestCommonCert(serverId, lastLabel);
        SyncCertResult syncCertResult = new SyncCertResult();
        if (result == null) {
            syncCertResult.setLastLabel(lastLabel);
            syncCertResult.setStatus("failed");
            LOGGER.error("Get cert from Common is null");
            return syncCertResult;
        }

        LOGGER.info("lastLabel:{}", lastLabel);
        // A response with no data skips all file work and reaches the success return at the end
        // with the label unchanged.
        if (result.getData() != null) {
            List<Cert> certList = result.getData().getCerts();
            LOGGER.info("resultLastLabel:{}", result.getData().getLastLabel());
            // All four conditions must hold: scene COMMON, caller label "0", a different label
            // from the server, and no certificates. For example, caller "0" and server label "5"
            // with an empty list triggers a second request with SERVICE_ID_TO_HWTRANS and the same
            // label "0".
            if (scene == EnumCommuParamScene.COMMON
                    && !StringUtils.equals(lastLabel, result.getData().getLastLabel())
                    && CollectionUtils.isEmpty(certList)
                    && StringUtils.equals(lastLabel, DEFAULT_LABEL)) {
                LOGGER.warn("use manager cert, scene is common");
                // 使用manager的证书
                result = requestCommonCert(SERVICE_ID_TO_HWTRANS, lastLabel);
                if (result == null) {
                    syncCertResult.setLastLabel(lastLabel);
                    syncCertResult.setStatus("failed");
                    LOGGER.error("Get cert from Common is null");
                    return syncCertResult;
                }
                // A fallback response without data counts as success and keeps the caller's label,
                // so the next sync again starts from "0".
                if (result.getData() == null) {
                    syncCertResult.setLastLabel(lastLabel);
                    syncCertResult.setStatus(SUCCESS);
                    return syncCertResult;
                }
            }

            // When the fallback ran, the data processed here is the fallback response's, not the
            // first one.
            syncCertResult = processCertFromCommon(scene, lastLabel, result.getData());
            // A failed update keeps the caller's label, so the next sync fetches the certificates
            // again. An empty label from the server would lose the sync position, so the caller's
            // label is kept instead.
            if (SUCCESS.equals(syncCertResult.getStatus())) {
                // For example, a server label "12" becomes the new position; an empty server label
                // keeps the caller's. The label set inside processCertFromCommon is replaced here
                // whenever the status is success.
                syncCertResult
                        .setLastLabel(StringUtils.isEmpty(result.getData().getLastLabel()) ? lastLabel
                                : result.getData().getLastLabel());
            }
            return syncCertResult;
        }
        // Reached only when the first response has no data; no files are touched.
        syncCertResult.setStatus(SUCCESS);
        syncCertResult.setLastLabel(lastLabel);
        return syncCertResult;
    }

    /**
     * Returns success for an empty list without touching any store file, and reports failure only
     * when processCertFile throws SslException. Other exceptions propagate to syncCert's caller.
     */
    private SyncCertResult processCertFromCommon(EnumCommuParamScene scene, String lastLabel, ServiceCerts serviceCerts) {
        SyncCertResult syncCertResult = new SyncCertResult();
        List<Cert> certs = serviceCerts.getCerts();
        if (CollectionUtils.isEmpty(certs)) {
            LOGGER.warn("Cert list is empty, scene is:{}", scene);
            // The properties file is chmodded even when nothing was rewritten; a chmod failure is
            // only logged and does not change the status.
            if (!execChmod(FileUtils.getFile(CertificateUtil.getCertProperFilePath(scene)))) {
                LOGGER.error("chmod {} failed.", "cert.properties");
            }
            // syncCert overwrites this label with the server's or the caller's, because this
            // branch always reports success.
            syncCertResult.setLastLabel(DEFAULT_LABEL);
            syncCertResult.setStatus(SUCCESS);
            return syncCertResult;
        }
        try {
            // 处理证书列表
            processCertFile(certs, scene);
        } catch (SslException e) {
            // Keeping the caller's label on failure makes the next sync fetch the same
            // certificates again.
            LOGGER.error("cert generate error!");
            syncCertResult.setLastLabel(lastLabel);
            syncCertResult.setStatus("failed");
            return syncCertResult;
        }

        // As in the empty branch, chmod failure here is logged but the sync still reports success.
        if (!execChmod(FileUtils.getFile(CertificateUtil.getCertProperFilePath(scene)))) {
            LOGGER.error("chmod {} failed.", "cert.properties");
        }
        LOGGER.info("The certificate is successfully updated.");
        syncCertResult.setLastLabel(lastLabel);
        syncCertResult.setStatus(SUCCESS);
        return syncCertResult;
    }

    /**
     * Builds a JSON body from the service id and label and posts it to the certificate endpoint.
     * The parsed Result, or null, is returned unchanged; syncCert treats null as a failed request.
     */
    private Result requestCommonCert(String serverId, String lastLabel) {
        Result result;
        ServiceInfo serviceInfo = new ServiceInfo();
        serviceInfo.setServiceId(serverId).setLastLabel(lastLabel);
        RestfulParametes requestParams = new RestfulParametes();
        requestParams.setRawData(JsonFormatParser.parse(serviceInfo));
        result = RestfulUtil.getResponseObject("/rest/snbcertmgmt/v1/certs", requestParams, new RestfulOptions(),
                "post", Result.class);
        return result;
    }

    /**
     * Sorts entries by type with case-sensitive matches, so "key" in lower case falls to the
     * warning branch. With several KEY entries the last one wins for both keyCert and certPass.
     * Store files are rebuilt only after the whole list is sorted.
     */
    private void processCertFile(List<Cert> certs, EnumCommuParamScene scene) throws SslException {
        List<Cert> trustCerts = new ArrayList<>();
        List<Cert> crlCerts = new ArrayList<>(certs.size());
        Cert keyCert = null;
        char[] certPass = null;
        for (Cert cert : certs) {
            String certType = cert.getCertType();
            if ("KEY".equals(certType)) {
                keyCert = cert;
                // These config writes happen before any store file is rebuilt and are not undone
                // if a later step throws. Both store passwords take the KEY entry's value as
                // received.
                CertificateConfigFactory.getInstance().getCertificateConfig(scene).updateConfig("serverStorePd",
                        new String(cert.getStorePass()));
                CertificateConfigFactory.getInstance().getCertificateConfig(scene).updateConfig("trustStorePd",
                        new String(cert.getStorePass()));
                CertificateConfigFactory.getInstance().getCertificateConfig(scene).updateConfig("trustStoreType",
                        "JKS");
                certPass = cert.getStorePass();
            } else if ("TRUST".equals(certType)) {
                trustCerts.add(cert);
            } else if ("CRL".equals(certType)) {
                crlCerts.add(cert);
            } else {
                // Any type other than KEY, TRUST or CRL is skipped, with only this warning.
                LOGGER.warn("The revoked certificate is not processed temporarily.");
            }
        }
        // 生成证书文件
        updateLocalCertFile(scene, trustCerts, crlCerts, keyCert, certPass);
    }

    /**
     * Each old store is deleted before it is regenerated. A sync without a KEY entry, or without
     * TRUST entries, therefore leaves no keystore or truststore behind rather than a stale one.
     * TRUST entries without a KEY password fail the update before any store is deleted.
     */
    private void updateLocalCertFile(EnumCommuParamScene scene, List<Cert> trustCerts, List<Cert> crlCerts, Cert keyCert,
            char[] certPass) throws SslException {
        // The config supplies the file names deleteCert uses; the generators get their paths from
        // CertificateUtil.
        CertificateConfig config = CertificateConfigFactory.getInstance().getCertificateConfig(scene);

        if (CollectionUtils.isNotEmpty(trustCerts) && certPass == null) {
            LOGGER.error("No store password for TrustStore,scene is:{}", scene);
            throw new SslException("No store password for TrustStore!");
        }

        // 删除keystore证书存储文件
        deleteCert(config.getCertPresProp("serverCerStore"), scene);

        if (keyCert != null) {
            generateKeyStore(keyCert, scene);
        }

        deleteCert(config.getCertPresProp("trustCerStore"), scene);
        if (CollectionUtils.isNotEmpty(trustCerts)) {
            generateTrustStore(trustCerts, scene, certPass);
        }

        // crl文件为空时，删除文件；不为空时，生成crl文件
        if (CollectionUtils.isNotEmpty(crlCerts)) {
            generateCrlStore(crlCerts, scene);
        } else {
            // With no CRL entries, the file named by the "network.crl" property is removed, so no
            // outdated revocation list remains.
            deleteCert(config.getCertPresProp("network.crl"), scene);
        }
    }

    /**
     * Throws on a failed delete or chmod, unlike the key and trust store generators, which only
     * log chmod failures.
     */
    private void generateCrlStore(List<Cert> certs, EnumCommuParamScene scene) throws SslException {
        LOGGER.info("generate SSL CrlStore,scene is:{}", scene);
        // 设置吊销证书存储文件的绝对路径
        File crlFile = new File(CertificateUtil.getCrlPath(scene));
        // The old file must go first, because the loop below appends; otherwise new CRLs would
        // follow the previous sync's content.
        if (crlFile.isFile()) {
            // 删除吊销证书列表的旧文件
            boolean delFlag = crlFile.delete();
            if (!delFlag) {
                LOGGER.error("crlFile.delete error,scene is :{}", scene);
                throw new SslException("Delete crlFile failed!");
            }
            LOGGER.info("crlFile has been delete,scene is:{}", scene);
        }
        try {
            for (Cert certInfo : certs) {
                byte[] data = Base64.decodeBase64(certInfo.getContent());
                // Append mode concatenates entries in list order; for two entries A and B, the
                // file holds decoded A followed by decoded B.
                FileUtils.writeByteArrayToFile(crlFile, data, true);
            }
        } catch (IOException e) {
            LOGGER.error("generateCrlStore IOException,scene is:{}", scene);
            throw new SslException(e);
        }

        if (!execChmod(crlFile)) {
            LOGGER.error("chmod file {} fail,scene is :{}", crlFile.getName(), scene);
            throw new SslException("chmod crlFile fail:" + crlFile.getName());
        }
    }

    // 存储证书生成keyStore
    private void generateKeyStore(Cert keyCertInfo, EnumCommuParamScene scene) throws SslException {
        LOGGER.info("generate SSL KeyStore,scene is:{}", scene);
        String keyStoreName = CertificateUtil.getKeyStoreName(keyCertInfo.getFileFormat());
        File keyFile = new File(CertificateUtil.getCertPath(keyStoreName, scene));

        try (OutputStream fileOut = FileUtils.openOutputStream(keyFile)) {
            KeyStore keystore = KeyStore.getInstance(keyCertInfo.getFileFormat());
            // Loading with null initialises an empty store; setKeyEntry and store would throw
            // KeyStoreException on an unloaded store.
            keystore.load(null);
            byte[] content = Base64.decodeBase64(keyCertInfo.getContent());
            try (ByteArrayInputStream bin = new ByteArrayInputStream(content)) {
                // The decrypted password protects the file and each key, while the config below
                // receives the value as sent by the server.
                char[] storePass = CipherManagerProxy.decrypt(keyCertInfo.getStorePass());
                KeyStore tmpKeystore = KeyStore.getInstance(keyCertInfo.getFileFormat());
                tmpKeystore.load(bin, storePass);
                for (Enumeration<String> aliases = tmpKeystore.aliases(); aliases.hasMoreElements();) {
                    String keyAlias = aliases.nextElement();
                    if (tmpKeystore.isKeyEntry(keyAlias)) {
                        // Each key is assumed to use the store password; a key with a different
                        // password raises UnrecoverableKeyException, which becomes SslException.
                        Key key = tmpKeystore.getKey(keyAlias, storePass);
                        Certificate[] certChain = tmpKeystore.getCertificateChain(keyAlias);
                        keystore.setKeyEntry(keyAlias, key, storePass, certChain);
                    }
                }
                keystore.store(fileOut, storePass);
            }
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException | UnrecoverableKeyException e) {
            LOGGER.error("generateKeyStore Exception");
            throw new SslException(e);
        }
        CertificateConfig config = CertificateConfigFactory.getInstance().getCertificateConfig(scene);
        // Each config write that fails aborts with SslException, so the sync reports failed even
        // though the new key store file already exists.
        if (!config.updateConfig("serverStorePd", new String(keyCertInfo.getStorePass()))) {
            LOGGER.error("Write KeyStore Pwd Failed!");
            throw new SslException("Write KeyStore Pwd Failed!");
        }
        if (!config.updateConfig("serverCerStore", keyStoreName)) {
            LOGGER.error("Write serverCerStore Failed!");
            throw new SslException("Write serverCerStore Failed!");
        }
        if (!config.updateConfig("storeType", keyCertInfo.getFileFormat())) {
            LOGGER.error("Write storeType Failed!");
            throw new SslException("Write storeType Failed!");
        }
        // A chmod failure here is only logged; the key store is kept.
        if (!execChmod(keyFile)) {
            LOGGER.error("chmod file {} fail.", keyFile.getName());
        }

    }

    // 存储证书生成TrustStore
    private void generateTrustStore(List<Cert> certs, EnumCommuParamScene scene, char[] certPass) throws SslException {
        // Always JKS, matching the trustStoreType written in processCertFile. The password is the
        // KEY entry's store password, decrypted, so the trust store shares the key store's
        // password.
        LOGGER.info("generate SSL TrustStore,scene is:{}", scene);
        File trustKeyFile = new File(CertificateUtil.getTrustKeyStorePath(scene));
        try (FileOutputStream trustOut = FileUtils.openOutputStream(FileUtils.getFile(trustKeyFile))) {
            KeyStore trustStore = KeyStore.getInstance("JKS");
            trustStore.load(null);
            mergeTrustCert(certs, trustStore);
            char[] trustPass = CipherManagerProxy.decrypt(certPass);
            trustStore.store(trustOut, trustPass);
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException e) {
            LOGGER.error("generateTrustStore Exception");
            throw new SslException(e);
        }
        if (!execChmod(trustKeyFile)) {
            LOGGER.error("chmod file {} fail.", trustKeyFile.getName());
        }
    }

    /**
     * Each TRUST entry may hold several certificates, since generateCertificates reads every
     * certificate in the stream. Aliases are certId_1, certId_2 and so on, restarting per entry.
     * For example, entry "ca" with two certificates gives "ca_1" and "ca_2"; two entries with the
     * same certId overwrite each other's aliases.
     */
    private void mergeTrustCert(List<Cert> certs, KeyStore trustStore) throws CertificateException, KeyStoreException {
        Collection<? extends Certificate> trustCertList;
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        for (Cert cert : certs) {
            String content = cert.getContent();
            ByteArrayInputStream bis = new ByteArrayInputStream(Base64.decodeBase64(content));
            trustCertList = cf.generateCertificates(bis);
            int count = 1;
            for (Certificate trustCert : trustCertList) {
                trustStore.setCertificateEntry(cert.getCertId() + "_" + count++, trustCert);
            }
        }
    }

    /**
     * The path is CERT_CONF_DIR_ROOT/<scene name in lower case>/<certName>; for example, scene
     * COMMON with certName "network.crl" gives .../common/network.crl. A missing file is ignored,
     * and delete errors are only logged.
     */
    private void deleteCert(String certName, EnumCommuParamScene scene) {
        String certConfPath = CertificateConstant.CERT_CONF_DIR_ROOT + File.separator
                + StringUtils.lowerCase(scene.name()) + File.separator + certName;
        try {
            if (FileUtils.getFile(certConfPath).exists()) {
                // forceDelete removes a directory with its contents as well as a plain file; an
                // IOException is caught below and only logged.
                FileUtils.forceDelete(FileUtils.getFile(certConfPath));
                LOGGER.info("{} has been deleted,scene is:{}", certName, scene);
            }
        } catch (IOException e) {
            LOGGER.error("Delete Cert IOException");
        }
    }

    // 将文件权限设置为600，返回码为0时表示成功
    private static boolean execChmod(File file) {
        boolean isChmod = false;
        try {
            // The canonical path resolves symbolic links, so the permission change lands on the
            // real file; an IOException here makes the method return false.
            String filePath = file.getCanonicalPath();
            List<String> cmdList = new ArrayList<>();
            cmdList.add("chmod");
            cmdList.add("600");
            cmdList.add(filePath);
            CmdResult cmdResult = SyncCmdExecutor.executeCommand(cmdList);
            // The command's return code is compared as text; any value other than "0" gives false.
            isChmod = StringUtils.equalsIgnoreCase("0", cmdResult.getRetCode());
        } catch (IOException e) {
            LOGGER.error("Chmod file failed", e);
        }
        return isChmod;
    }
}
