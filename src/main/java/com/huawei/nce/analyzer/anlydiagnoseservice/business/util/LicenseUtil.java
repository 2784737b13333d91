/*
 * Asks a REST service whether a licence resource is granted and reduces the answer to a Boolean,
 * treating a service failure as not licensed.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.sqm.cbb.common.api.RestSender;

import java.util.Collections;

import lombok.Data;

public final class LicenseUtil {
    private static final OssLog LOGGER = OssLogFactory.getLogger(LicenseUtil.class);

    private static final String KPI_LICENSE_URL = "/rest/svc/sqm_ipran/v1/license/resources/NCEAnalyzerIntelligentIncidentPer50Eq";

    private LicenseUtil() {}

    /**
     * 许可是否存在
     *
     * @return 是否存在
     */
    public static Boolean isLicenseExist() {
        try {
            LicenseRsp licenseRsp = RestSender.get(KPI_LICENSE_URL, Collections.emptyMap(), LicenseRsp.class);
            // 若未授权, 参数limit值为0
            if (licenseRsp.getLimit() == 0L) {
                LOGGER.debug("This NCEAnalyzerIntelligentIncidentPer50Eq license is not authorized");
                return false;
            }
            return true;
        } catch (ServiceException e) {
            LOGGER.error("get license error");
            return false;
        }
    }

    /**
     * 许可
     */
    @Data
    private static class LicenseRsp {
        private long limit;
    }

}
