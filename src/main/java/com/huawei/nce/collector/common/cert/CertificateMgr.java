/*
 * Prepares the collector's manager-scene certificates at startup and keeps them in sync
 * afterwards. startSync compares keystore serial numbers with the configured preset list. If the
 * local keystore is preset and the share directory holds a different server.jks, it copies the
 * share .jks files into the manager directory, calls fixCertConfig and takes over the share's
 * encrypted passwords, then deletes the share directory unless that copy failed. Next it registers
 * one service with the REST certificate service, retrying a configured number of times. Only on
 * success does it post both local keystores, base64-encoded with decrypted passwords that are
 * zeroed afterwards, and schedule CertificateSyncRunnable on a single background thread, while
 * syncCert runs one extra sync on the caller's thread.
 */
package com.huawei.nce.collector.common.cert;

import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.nce.collector.common.cert.exception.SslException;
import com.huawei.nce.collector.common.cert.model.Cert;
import com.huawei.nce.collector.common.cert.model.PresetedCerts;
import com.huawei.nce.collector.common.cert.model.Result;
import com.huawei.nce.collector.common.cert.model.ServiceInfo;
import com.huawei.nce.collector.common.cert.model.SupportCertType;
import com.huawei.nce.collector.common.connector.model.EnumCommuParamScene;
import com.huawei.nce.collector.common.encrypt.CipherManagerProxy;
import com.huawei.nce.collector.common.util.JsonFormatParser;
import com.huawei.nce.collector.common.util.RestfulUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 证书管理
 */
public final class CertificateMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CertificateMgr.class);

    private static final long THREADPOOL_INITIAL_DELAY = 0L;

    /**
     * Together with THREADPOOL_INITIAL_DELAY this drives scheduleWithFixedDelay in startSync: the
     * first sync starts at once and each later one starts 10 seconds after the previous one ends.
     */
    private static final long THREADPOOL_DELAY = 10L;

    /**
     * Sent as the supported store types of the single ServiceInfo built in initServiceInfos.
     */
    private static final String SUPPORT_CERT_TYPES = "PKCS12,JKS";

    /**
     * This key and TICK_TIME are read by registerCertService and parsed with Integer.parseInt, so
     * their values must be decimal integers; a missing or non-numeric value throws
     * NumberFormatException out of that method.
     */
    private static final String MAX_REGISTER_TIMES = "maxRegisterTimes";

    private static final String RESTFUL_V1_REGISTER_CERTIFICATE = "/rest/snbcertmgmt/v1/service";

    /**
     * Both the register and preset calls treat a result code of 0 or 3 as success; any other code,
     * or a null result, counts as failure.
     */
    private static final int SUCCESS_RETURN_CODE_0 = 0;

    private static final int SUCCESS_RETURN_CODE_3 = 3;

    private static final String TICK_TIME = "tickTime";

    private static final String SERVER_STORE_REMARK = "serverStoreRemark";

    private static final String TRUST_STORE_REMARK = "trustStoreRemark";

    private static final String RESTFUL_V1_PRESETED_CERTIFICATE = "/rest/snbcertmgmt/v1/preseted-cert?isUpdate=true";

    /**
     * One worker thread runs the periodic CertificateSyncRunnable, so scheduled syncs never
     * overlap; the JVM shutdown hook added in the constructor shuts it down.
     */
    private final ScheduledExecutorService scheduleService;

    /**
     * 证书配置管理类
     */
    private final CertificateConfig config;

    /**
     * 新建巡检线程
     */
    private CertificateMgr() {
        // Only the two startup checks in startSync use this field; the other methods fetch the
        // MANAGER config from the factory again on each call.
        config = CertificateConfigFactory.getInstance().getCertificateConfig(EnumCommuParamScene.MANAGER);
        scheduleService = Executors.newSingleThreadScheduledExecutor();
        // The hook calls shutdown, not shutdownNow, so a sync already running may finish, but no
        // further delayed run is started.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            this.scheduleService.shutdown();
            LOGGER.info("shutdownThread...");
        }));
    }

    /**
     * Holder class: INSTANCE, and with it the scheduler and shutdown hook, is created on the first
     * getInstance call, and JVM class initialization makes that creation happen once across
     * threads.
     */
    private static class InnerClass {
        private static final CertificateMgr INSTANCE = new CertificateMgr();
    }

    public static CertificateMgr getInstance() {
        return InnerClass.INSTANCE;
    }

    /**
     * 开启证书巡检服务
     */
    public void startSync() {
        // Order matters. Both checks read the share directory, and the copy needs it too, so all
        // of this must run before deleteCertShareDirectory. The share directory is deleted unless
        // copying the certificates from it failed.
        boolean isShareDirKept = false;
        try {
            // 镜像包包含预置证书，且用户进行了证书更新
            if (isPresetCert(config) && isUserUpdatedCert(config)) {
                // Both checks must hold: the local manager keystore's serial number is listed as
                // preset, and the share server.jks has a readable serial number that is not
                // listed; because of &&, the share keystore is only read when the first check
                // passes.
                LOGGER.info("The user has updated the certificate.");
                try {
                    // 从镜像的远程共享目录拷贝jks证书到manager证书配置目录下
                    this.copyCertFromSharedDir();
                    // 在运行时修正证书相关配置
                    CertificateConfigFactory.getInstance().getCertificateConfig(EnumCommuParamScene.MANAGER).fixCertConfig();
                    // 读取证书更新经过加密后的秘钥
                    this.setupUserReplacedPdKey();
                } catch (UncheckedIOException e) {
                    // A failed copy leaves the fixCertConfig call and the password takeover undone
                    // and keeps the share directory, so its files are not lost.
                    isShareDirKept = true;
                }
            }
            // 删除镜像的远程共享目录
            if (!isShareDirKept) {
                this.deleteCertShareDirectory();
            }
            // Blocks the calling thread through every retry, at most maxRegisterTimes attempts
            // with a tickTime-second sleep after each failure.
            boolean isRegisterSuccessful = this.registerCertService();
            if (isRegisterSuccessful) {
                // Presetting and periodic sync start only after a successful registration; an
                // exception escaping one scheduled run suppresses all later runs of that task, per
                // ScheduledExecutorService.
                this.presetServiceCert();
                // 注册证书巡检任务
                scheduleService.scheduleWithFixedDelay(new CertificateSyncRunnable(EnumCommuParamScene.MANAGER), THREADPOOL_INITIAL_DELAY, THREADPOOL_DELAY, TimeUnit.SECONDS);
            } else {
                LOGGER.warn("Certificate service registration failed, the local default certificate will be used.");
            }
        } catch (SslException e) {
            // Reached for example when initServiceInfos rejects isReportAlarm; in that case
            // nothing is preset or scheduled.
            LOGGER.error("Certificate sync failed, the local default certificate will be used.", e);
        }
    }

    /**
     * 保存用户加密后的秘钥
     */
    private void setupUserReplacedPdKey() {
        // MANAGER is the config that gets updated; SHARE supplies the encrypted passwords that
        // belong to the copied keystores.
        CertificateConfig installConfig = CertificateConfigFactory.getInstance().getCertificateConfig(EnumCommuParamScene.MANAGER);
        CertificateConfig shareConfig = CertificateConfigFactory.getInstance().getCertificateConfig(EnumCommuParamScene.SHARE);
        // A password is taken over only when the share value is non-blank and the manager config
        // already has the key; otherwise the manager value stays as it is.
        if (StringUtils.isNoneBlank(shareConfig.getServerStorePd()) && installConfig.containConfig(
                "serverStorePd")) {
            installConfig.removeConfig("serverStorePd");
            installConfig.updateConfig("serverStorePd", shareConfig.getServerStorePd());
        }
        if (StringUtils.isNoneBlank(shareConfig.getTrustStorePd()) && installConfig.containConfig(
                "trustStorePd")) {
            installConfig.removeConfig("trustStorePd");
            installConfig.updateConfig("trustStorePd", shareConfig.getTrustStorePd());
        }
    }

    /**
     * 删除镜像远程共享目录
     */
    private void deleteCertShareDirectory() {
        File shareDirectory = new File(CertificateConstant.CERT_SHARE_DIR);
        try {
            // deleteDirectory returns quietly if the directory does not exist; other failures are
            // only logged, so startSync goes on to registration.
            FileUtils.deleteDirectory(shareDirectory);
        } catch (IOException e) {
            LOGGER.error("failed to delete share cert directory {}", shareDirectory.getName(), e);
        }
    }

    /**
     * 从镜像的远程共享目录拷贝证书
     */
    private void copyCertFromSharedDir() {
        File shareDir = new File(CertificateConstant.CERT_SHARE_DIR);
        File certDir = new File(CertificateUtil.getCertificateConfigDir(EnumCommuParamScene.MANAGER));
        try {
            // listFiles returns null when the share path is missing or not a directory, so nothing
            // is copied and no exception is raised.
            File[] files = shareDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Only the extension is compared, ignoring case: "server.JKS" is copied,
                    // "server.p12" or "cert.properties" is not; a same-named file in the target
                    // directory is replaced.
                    if ("jks".equalsIgnoreCase(FilenameUtils.getExtension(file.getName()))) {
                        FileUtils.copyFileToDirectory(file, certDir);
                    }
                }
            }
        } catch (IOException e) {
            LOGGER.error("Failed to copy cert.", e);
            // Rethrown unchecked so startSync can tell a failed copy apart; files copied before
            // the failure remain in the certificate directory.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 判断镜像是否携带预置证书
     *
     * @param certificateConfig 证书配置
     * @return true表示客户采用预置证书,反之不是预置证书
     */
    private boolean isPresetCert(CertificateConfig certificateConfig) {
        // Reads the manager keystore with its configured password; an unreadable keystore gives a
        // null serial, which no list entry equals, so the result is then false.
        String certPath = CertificateUtil.getKeyStorePath(EnumCommuParamScene.MANAGER);
        String crtCertPwd = certificateConfig.getServerStorePd();
        String prjCertSerialNumber = this.getCertSerialNumber(certPath, crtCertPwd);
        List<String> presetCertArray = this.loadPresetCert(certificateConfig);
        return presetCertArray.contains(prjCertSerialNumber);
    }

    /**
     * 判断用户是否更新证书
     *
     * @param certificateConfig 证书配置
     * @return true表示客户使用更新证书替换本地证书,反之没有更新
     */
    private boolean isUserUpdatedCert(CertificateConfig certificateConfig) {
        // The share keystore is always looked up as server.jks and opened with the SHARE scene's
        // password.
        String sharePath = CertificateConstant.CERT_SHARE_DIR + File.separator + "server.jks";
        String pwd = CertificateConfigFactory.getInstance().getCertificateConfig(EnumCommuParamScene.SHARE).getServerStorePd();
        String certSerialNumber = this.getCertSerialNumber(sharePath, pwd);
        List<String> presetCertArray = this.loadPresetCert(certificateConfig);
        // A null or blank serial means the share keystore could not be read, so no replacement is
        // assumed; a serial present in the preset list is the preset certificate itself.
        return (StringUtils.isNotBlank(certSerialNumber) && !presetCertArray.contains(certSerialNumber));
    }

    /**
     * 从配置文件中解析预置证书
     *
     * @return 预置证书列表
     */
    private List<String> loadPresetCert(CertificateConfig certificateConfig) {
        // The property holds serial numbers separated by semicolons, in the decimal form
        // getCertSerialNumber produces: "123;456" gives ["123", "456"]; null or empty gives an
        // empty list, so nothing counts as preset.
        String presetCertSerialNumber = certificateConfig.getCertPresProp("presetCertSerialNumber");
        if (StringUtils.isEmpty(presetCertSerialNumber)) {
            return Collections.emptyList();
        }
        // String.split drops trailing empty strings, so "123;" gives ["123"]; the returned list is
        // fixed-size.
        return Arrays.asList(presetCertSerialNumber.split(";"));
    }

    /**
     * 获取证书序列号
     *
     * @param certPath 证书路径
     * @param pwd 证书秘钥
     * @return 证书序列号
     */
    private String getCertSerialNumber(String certPath, String pwd) {
        String certSerialNumber = null;
        try (InputStream input = Files.newInputStream(Paths.get(certPath))) {
            // The store is always opened as JKS, whatever storeType says, with the password
            // decrypted first.
            KeyStore keystore = KeyStore.getInstance("JKS");
            keystore.load(input, CipherManagerProxy.decrypt(pwd.toCharArray()));
            Enumeration<String> aliasEnum = keystore.aliases();
            // Only the first alias the keystore enumerates is inspected; later entries are
            // ignored.
            if (aliasEnum.hasMoreElements()) {
                String keyAlias = aliasEnum.nextElement();
                Certificate cert = keystore.getCertificate(keyAlias);
                if (cert instanceof X509Certificate) {
                    // BigInteger's string form is decimal, e.g. a serial of 0x1F becomes "31".
                    certSerialNumber = String.valueOf(((X509Certificate) cert).getSerialNumber());
                }
            }
        } catch (IOException | KeyStoreException | CertificateException | NoSuchAlgorithmException e) {
            // Any read, password or format failure is logged and yields null, as do a store with
            // no aliases or a first entry that is not an X.509 certificate.
            LOGGER.error("Failed to read the certificate.", e);
        }
        return certSerialNumber;
    }

    /**
     * 主动发起一次证书巡检
     */
    public void syncCert(EnumCommuParamScene scene) {
        // 注册证书巡检任务
        CertificateSyncRunnable certificateSyncRunnable = new CertificateSyncRunnable(scene);
        // Runs on the calling thread with a new runnable whose label starts at "0", so it shares
        // no label with the scheduled task.
        certificateSyncRunnable.run();
    }

    /**
     * 进行服务注册，把添加的服务注册到服务器上
     *
     * @return true表示注册成功,反之没有注册成功
     */
    private boolean registerCertService() throws SslException {
        // 获取服务注册列表
        List<ServiceInfo> serviceInfoList = this.initServiceInfos();
        // 设置请求参数
        RestfulParametes requestParams = new RestfulParametes();
        // The body is serialized once and resent unchanged on each retry.
        requestParams.setRawData(JsonFormatParser.parse(serviceInfoList));
        RestfulOptions requestOptions = new RestfulOptions();
        int reRegisterTimes = 0;
        CertificateConfig certificateConfig = CertificateConfigFactory.getInstance().getCertificateConfig(EnumCommuParamScene.MANAGER);
        // 连接次数上限
        int maxRegisterTimes = Integer.parseInt(certificateConfig.getCertPresProp(MAX_REGISTER_TIMES));
        // 每次注册间隔时间,单位为秒
        int reconnectTime = Integer.parseInt(certificateConfig.getCertPresProp(TICK_TIME));
        // Pre-increment numbers the attempts 1..maxRegisterTimes: with 3 attempts and tickTime 10,
        // at most 3 posts are made with 10 seconds of sleep after each failure; a value of 0 or
        // less makes no attempt and returns false.
        while (++reRegisterTimes <= maxRegisterTimes) {
            Result result = RestfulUtil.getResponseObject(RESTFUL_V1_REGISTER_CERTIFICATE, requestParams, requestOptions,
                    "post", Result.class);
            if (result != null && (result.getReturnCode() == SUCCESS_RETURN_CODE_0 || result.getReturnCode() == SUCCESS_RETURN_CODE_3)) {
                LOGGER.info("Certificate service register success! Attempts times:{}! ", reRegisterTimes);
                return true;
            }
            // 注册失败后等待一段时间再次注册
            LOGGER.error("Failed to register the certificate service! Attempts times:{}!", reRegisterTimes);
            try {
                TimeUnit.SECONDS.sleep(reconnectTime);
            } catch (InterruptedException e) {
                LOGGER.error("sleep is interrupted", e);
                // Restoring the interrupt flag makes every later sleep in this loop throw at once,
                // so the remaining attempts run without waiting.
                Thread.currentThread().interrupt();
            }
        }
        LOGGER.info("The number of registration times of the certificate service exceeds the maximum.:{}!", maxRegisterTimes);
        return false;
    }

    /**
     * 初始化服务列表
     *
     * @return 服务列表
     */
    private List<ServiceInfo> initServiceInfos() throws SslException {
        // 加载证书服务属性文件
        CertificateConfig certificateConfig = CertificateConfigFactory.getInstance().getCertificateConfig(EnumCommuParamScene.MANAGER);
        // 对支持的证书的中英文描述
        Map<String, Object> i18nMap = new HashMap<>();
        // The description maps are keyed by locale: descZh goes under zh_CN, descEn under en_US,
        // each wrapped as {"desc": value}.
        Map<String, Object> descZhMap = new HashMap<>();
        descZhMap.put("desc", certificateConfig.getCertPresProp("descZh"));
        Map<String, Object> descCnMap = new HashMap<>();
        descCnMap.put("desc", certificateConfig.getCertPresProp("descEn"));
        i18nMap.put("zh_CN", descZhMap);
        i18nMap.put("en_US", descCnMap);
        // 初始化证书类型
        SupportCertType spCertType = new SupportCertType(SUPPORT_CERT_TYPES, null);
        ServiceInfo serviceInfo = new ServiceInfo();
        String reportAlarmStr = certificateConfig.getCertPresProp("isReportAlarm");
        try {
            serviceInfo.setServiceId(certificateConfig.getCertPresProp("serviceId"))
                    .setServiceName(certificateConfig.getCertPresProp("serviceName"))
                    .setLabel(certificateConfig.getCertPresProp("label"))
                    .setIsReportAlarm(Integer.parseInt(reportAlarmStr))
                    .setVisible(certificateConfig.getCertPresProp("visible"))
                    .setNeedReboot(certificateConfig.getCertPresProp("needReboot"))
                    .setSpCertType(spCertType)
                    .setI18n(i18nMap);
        } catch (NumberFormatException e) {
            // Integer.parseInt throws NumberFormatException for null too, so a missing
            // isReportAlarm also lands here and becomes the checked SslException.
            throw new SslException("Reports alarms related to the certificate: NumberFormatException! " + reportAlarmStr);
        }
        // The registration body is a list holding exactly this one service.
        List<ServiceInfo> serviceInfoList = new ArrayList<>();
        serviceInfoList.add(serviceInfo);
        return serviceInfoList;
    }

    /**
     * 向证书服务预置服务证书
     */
    private void presetServiceCert() {
        // Two entries: the server keystore as type KEY and the trust store as type TRUST, both
        // read from the manager directory.
        List<Cert> certs = new ArrayList<>();
        // 添加证书
        certs.add(this.initServiceCert("serverCerStore", "KEY",
                "serverStorePd", SERVER_STORE_REMARK, EnumCommuParamScene.MANAGER));
        certs.add(this.initServiceCert("trustCerStore", "TRUST",
                "trustStorePd", TRUST_STORE_REMARK, EnumCommuParamScene.MANAGER));
        // 初始化预置的证书
        CertificateConfig certificateConfig = CertificateConfigFactory.getInstance().getCertificateConfig(EnumCommuParamScene.MANAGER);
        PresetedCerts presetedCerts = new PresetedCerts(
                certificateConfig.getCertPresProp("serviceId"), certs);
        // 设置请求参数
        RestfulParametes requestParams = new RestfulParametes();
        requestParams.setRawData(JsonFormatParser.parse(presetedCerts));
        RestfulOptions requestOptions = new RestfulOptions();
        // Sent once, without retry; failure is only logged and does not stop the scheduled sync
        // from being started.
        Result result = RestfulUtil.getResponseObject(RESTFUL_V1_PRESETED_CERTIFICATE, requestParams, requestOptions,
                "post", Result.class);
        if (result != null && (result.getReturnCode() == SUCCESS_RETURN_CODE_0 || result.getReturnCode() == SUCCESS_RETURN_CODE_3)) {
            LOGGER.info("Certificate preseted success!");
        } else {
            LOGGER.warn("Failed to preseted the certificate! result:{}!", result);
        }
        // Runs whatever the outcome; the request body was already serialized from these arrays, so
        // zeroing them now does not change what was sent.
        this.clearCertsEncryptedPwd(certs);
    }

    /**
     * 证书推送之后，清空证书的口令
     *
     * @param certs 初始化的证书列表
     */
    private void clearCertsEncryptedPwd(List<Cert> certs) {
        for (Cert cert : certs) {
            // 读取证书文件失败时证书没有口令
            if (cert.getStorePass() != null) {
                // Overwrites each decrypted password character with '\0' in place; a null array
                // comes from a store file that could not be read.
                Arrays.fill(cert.getStorePass(), '\0');
            }
        }
    }

    /**
     * 初始化证书
     *
     * @param certNameKey 证书名配置项
     * @param certType 证书类型
     * @param certPwdKey 证书口令配置项
     * @param certRemarkKey 证书备注配置项
     * @param scene 作用域,决定证书读取路径
     * @return 证书
     */
    private Cert initServiceCert(String certNameKey, String certType, String certPwdKey, String certRemarkKey,
            EnumCommuParamScene scene) {
        //加载证书服务属性文件
        CertificateConfig certificateConfig = CertificateConfigFactory.getInstance().getCertificateConfig(EnumCommuParamScene.MANAGER);
        // 获取到证书路径
        String propFilePath = CertificateConstant.CERT_CONF_DIR_ROOT + File.separator
                + StringUtils.lowerCase(scene.toString()) + File.separator
                + certificateConfig.getCertPresProp(certNameKey);
        // Property values always come from the MANAGER config and scene only picks the directory,
        // e.g. MANAGER with serverCerStore "server.jks" reads
        // CERT_CONF_DIR_ROOT/manager/server.jks.
        Cert cert = new Cert();
        String content;
        // 从文件中读取证书
        try {
            byte[] context = FileUtils.readFileToByteArray(FileUtils.getFile(propFilePath));
            // rest接口传递的证书是base64编码后的证书
            content = Base64.encodeBase64String(context);
        } catch (IOException e) {
            LOGGER.error("Cert file read error.");
            // On a read error the Cert comes back empty, with no name, content or password, and
            // presetServiceCert still adds and posts it.
            return cert;
        }
        // KEY entries use storeType and TRUST entries use trustStoreType as their file format.
        String fileFormat = certificateConfig.getCertPresProp("storeType");
        if ("TRUST".equals(certType)) {
            fileFormat = certificateConfig.getCertPresProp("trustStoreType");
        }
        // The password is decrypted into a char array that clearCertsEncryptedPwd later zeroes.
        return cert.setCertName(certificateConfig.getCertPresProp(certNameKey))
                .setCertType(certType)
                .setFileFormat(fileFormat)
                // 解密后的证书口令
                .setStorePass(CipherManagerProxy.decryptFromStr(certificateConfig.getCertPresProp(certPwdKey)))
                .setRemark(certificateConfig.getCertPresProp(certRemarkKey))
                .setContent(content);
    }
}
