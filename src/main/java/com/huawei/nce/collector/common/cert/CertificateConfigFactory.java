/*
 * Keeps one eagerly built CertificateConfig per scene and hands out the matching one, so all
 * callers share the same in-memory properties for a scene. Each config loads its file while this
 * class initialises.
 */
package com.huawei.nce.collector.common.cert;

import com.huawei.nce.collector.common.connector.model.EnumCommuParamScene;

/**
 * 证书配置文件工厂类
 */
public final class CertificateConfigFactory {
    private static final CertificateConfigFactory INSTANCE = new CertificateConfigFactory();

    private final CertificateConfig commonCertConfig =
            new CertificateConfig(CertificateUtil.getCertProperFilePath(EnumCommuParamScene.COMMON));

    private final CertificateConfig managerCertConfig =
            new CertificateConfig(CertificateUtil.getCertProperFilePath(EnumCommuParamScene.MANAGER));

    private final CertificateConfig shareCertConfig =
            new CertificateConfig(CertificateUtil.getCertProperFilePath(EnumCommuParamScene.SHARE));

    private CertificateConfigFactory() {
        // do nothing
    }

    public static CertificateConfigFactory getInstance() {
        return INSTANCE;
    }

    /**
     * 根据证书场景获取证书配置
     *
     * @param scene 证书场景
     * @return 证书配置
     */
    public CertificateConfig getCertificateConfig(EnumCommuParamScene scene) {
        // A null scene makes this switch throw NullPointerException.
        switch (scene) {
            case COMMON:
                return commonCertConfig;
            case SHARE:
                return shareCertConfig;

            /*
             * 如果是其他业务默认走manager的证书
             */
            default:
                return managerCertConfig;
        }
    }

}
