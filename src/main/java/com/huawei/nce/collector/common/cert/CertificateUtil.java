/*
 * Builds certificate file paths and reads certificate properties per scene: each scene has its own
 * directory under CERT_CONF_DIR_ROOT named by the lower-cased enum name, and file names come from
 * that scene's CertificateConfig. The SHARE scene's property file path is a fixed constant
 * instead.
 */
package com.huawei.nce.collector.common.cert;

import com.huawei.nce.collector.common.connector.model.EnumCommuParamScene;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

/**
 * 证书工具类
 */
public final class CertificateUtil {

    private CertificateUtil() {

    }

    /**
     * 获取证书配置目录
     * 
     * @param scene 作用域 
     * @return String 证书配置目录
     */
    public static String getCertificateConfigDir(EnumCommuParamScene scene) {
        // Ends with a separator, so callers append a bare file name: MANAGER gives
        // CERT_CONF_DIR_ROOT/manager/.
        return CertificateConstant.CERT_CONF_DIR_ROOT + File.separator
                + StringUtils.lowerCase(scene.name()) + File.separator;
    }

    /**
     * 获取证书属性文件路径
     * 
     * @param scene 作用域 
     * @return String 属性配置文件
     */
    public static String getCertProperFilePath(EnumCommuParamScene scene) {
        // SHARE does not follow the per-scene layout; every other scene uses cert.properties in
        // its own directory, e.g. CERT_CONF_DIR_ROOT/manager/cert.properties.
        if (scene == EnumCommuParamScene.SHARE) {
            return CertificateConstant.CERT_SHARE_CONFIG_FILE_PATH;
        }
        return CertificateConstant.CERT_CONF_DIR_ROOT + File.separator + StringUtils.lowerCase(scene.name())
                + File.separator + "cert.properties";
    }

    /**
     * 获取私钥证书路径
     * 
     * @param scene 作用域 
     * @return String 私钥证书路径
     */
    public static String getKeyStorePath(EnumCommuParamScene scene) {
        String certConfigDir = getCertificateConfigDir(scene);
        String serverCerStoreName = CertificateConfigFactory.getInstance().getCertificateConfig(scene)
                .getCertPresProp("serverCerStore");
        // No separator is inserted because getCertificateConfigDir already ends with one.
        return certConfigDir + serverCerStoreName;
    }
    /**
     * 获取公钥证书路径
     * 
     * @param scene 作用域 
     * @return String 公钥证书路径
     */
    public static String getTrustKeyStorePath(EnumCommuParamScene scene) {
        String certConfigDir = getCertificateConfigDir(scene);
        String serverCerStoreName = CertificateConfigFactory.getInstance().getCertificateConfig(scene)
                .getCertPresProp("trustCerStore");
        // Same layout as getKeyStorePath, but the file name comes from trustCerStore.
        return certConfigDir + serverCerStoreName;
    }

    /**
     * 获取crl文件的路径
     * 
     * @param scene 作用域 
     * @return String crl证书路径
     */
    public static String getCrlPath(EnumCommuParamScene scene) {
        String certConfigDir = getCertificateConfigDir(scene);
        String serverCerStoreName = CertificateConfigFactory.getInstance().getCertificateConfig(scene)
                .getCertPresProp("network.crl");
        // The file name is the value of the network.crl property of the scene's config.
        return certConfigDir + serverCerStoreName;
    }

    /**
     * 获取私钥口令
     * 
     * @param scene 作用域 
     * @return String 私钥口令
     */
    public static String getServerStorePd(EnumCommuParamScene scene) {
        return CertificateConfigFactory.getInstance().getCertificateConfig(scene).getServerStorePd();
    }
    /**
     * 获取公钥口令
     * 
     * @param scene 作用域 
     * @return String 公钥口令
     */
    public static String getTrustStorePd(EnumCommuParamScene scene) {
        return CertificateConfigFactory.getInstance().getCertificateConfig(scene).getTrustStorePd();
    }

    /**
     * 获取证书路径
     * 
     * @param certName 证书名称 
     * @param scene 作用域 
     * @return String 证书路径
     */
    public static String getCertPath(String certName, EnumCommuParamScene scene) {
        // Same directory as getCertificateConfigDir, but the caller supplies the file name
        // directly instead of a property key.
        return CertificateConstant.CERT_CONF_DIR_ROOT + File.separator + StringUtils.lowerCase(scene.name())
                + File.separator + certName;
    }

    /**
     * Exact, case-sensitive match: only "JKS" gives server.jks; "jks", "PKCS12" or null all give
     * server.p12.
     */
    public static String getKeyStoreName(String fileFormat) {
        if ("JKS".equals(fileFormat)) {
            return "server.jks";
        }
        return "server.p12";
    }

    /**
     * Returns the property key that getKeyStorePath reads, not a file name, and the same key for
     * every scene.
     */
    public static String getServerCerStore(EnumCommuParamScene collectScene) {
        return "serverCerStore";
    }

    /**
     * Raw values of storeType and trustStoreType; CertificateMgr sends these as the file format of
     * the KEY and TRUST entries.
     */
    public static String getStoreType(EnumCommuParamScene collectScene) {
        return CertificateConfigFactory.getInstance().getCertificateConfig(collectScene).getCertPresProp(
                "storeType");
    }

    public static String getTrustStoreType(EnumCommuParamScene collectScene) {
        return CertificateConfigFactory.getInstance().getCertificateConfig(collectScene).getCertPresProp(
                "trustStoreType");
    }
}
