/*
 * Runs one certificate sync for its scene through CertificateHelper, sending the service id from
 * that scene's config and the label returned by the previous run, which starts at "0"; the
 * returned label replaces the stored one whatever the result status.
 */
package com.huawei.nce.collector.common.cert;

import com.huawei.nce.collector.common.cert.model.SyncCertResult;
import com.huawei.nce.collector.common.connector.model.EnumCommuParamScene;

/**
 * 同步证书的具体执行类
 * 每次同步时，下发之前同步过的标签
 */
public class CertificateSyncRunnable implements Runnable {

    /**
     * 本地已存贮证书的标签
     */
    private String lastLabel = "0";

    /**
     * Fixed per instance; selects both the config and the sync target.
     */
    private final EnumCommuParamScene scene;

    /**
     * 构造函数
     */
    CertificateSyncRunnable(EnumCommuParamScene scene) {
        this.scene = scene;
    }

    /**
     * 执行同步
     */
    @Override
    public void run() {
        // 加载证书服务属性文件
        CertificateConfig config = CertificateConfigFactory.getInstance().getCertificateConfig(this.scene);
        // 查询证书是否更新
        SyncCertResult syncCertResult = CertificateHelper.getInstance()
                .syncCert(this.scene, config.getCertPresProp("serviceId"), lastLabel);
        // 更新标签
        lastLabel = syncCertResult.getLastLabel();
    }
}
