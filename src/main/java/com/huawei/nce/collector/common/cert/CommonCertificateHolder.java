/*
 * Syncs common certificates through CertificateHelper for a caller-given scene and server id,
 * remembering the label of the last successful sync in one process-wide instance.
 */
package com.huawei.nce.collector.common.cert;

import com.huawei.nce.collector.common.cert.model.SyncCertResult;
import com.huawei.nce.collector.common.connector.model.EnumCommuParamScene;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import org.apache.commons.lang3.StringUtils;

/**
 * 通用证书同步
 */
public class CommonCertificateHolder {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommonCertificateHolder.class);

    private static final CommonCertificateHolder INSTANCE = new CommonCertificateHolder();

    public static CommonCertificateHolder getInstance() {
        return INSTANCE;
    }

    /**
     * One label shared by every scene and server id passed in; it starts at "0" and changes only
     * after a successful sync.
     */
    private String lastLabel = "0";

    public boolean syncCert(EnumCommuParamScene scene, String serverId) {
        SyncCertResult syncCertResult = CertificateHelper.getInstance().syncCert(scene, serverId, lastLabel);
        String newUpdateLabel = syncCertResult.getLastLabel();
        LOGGER.info("LastLabel is:{},scene is:{}", lastLabel, scene);
        // Status is compared ignoring case; on any other status the stored label stays, so the
        // next call resends it, and false is returned.
        if (StringUtils.equalsIgnoreCase("success", syncCertResult.getStatus())) {
            LOGGER.info("Common cert has been updated:{}!,new label is:{}", !StringUtils.equalsIgnoreCase(lastLabel,
                    newUpdateLabel), newUpdateLabel);
            lastLabel = newUpdateLabel;
            return true;
        }
        return false;
    }

}
