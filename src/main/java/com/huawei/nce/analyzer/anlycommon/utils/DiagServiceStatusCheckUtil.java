/*
 * Caches whether the diagnosis service answered its health-check REST endpoint with HTTP 200. A
 * positive answer is reused for the interval below, counted from when it was obtained. A negative
 * answer or a failed request is not cached, because updateTime only moves on success, so the next
 * call queries again.
 */
package com.huawei.nce.analyzer.anlycommon.utils;

import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;

import org.springframework.stereotype.Component;

/**
 * @description 查询诊断服务是否部署完毕
 */
@Component
public class DiagServiceStatusCheckUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(DiagServiceStatusCheckUtil.class);

    // 10分钟有效时间
    private static final long UPDATE_TIME_INTERVAL = 10 * 60 * 1000L;

    private static final String DIAGNOSE_HEALTH_CHECK_URL = "/rest/anlydiagnoseservice/v1/healthcheck";

    private static final int HTTP_OK_STATUS = 200;

    private boolean isNetworkIncidentReady;

    private long updateTime;

    /**
     * @description 诊断服务是否部署完毕
     * @return 诊断服务是否部署完毕：true表示部署完毕
     */
    public boolean isDiagServiceReady() {
        long curTime = System.currentTimeMillis();
        // updateTime starts at 0, so the first call always queries. After that, only a success
        // within the last interval short-circuits here.
        if (curTime - updateTime < UPDATE_TIME_INTERVAL) {
            return isNetworkIncidentReady;
        }
        try {
            return queryDiagHealthStatus(curTime);
        } catch (AnlyServiceException e) {
            LOGGER.error("Fail to query diag service status exception = ", e);
            this.isNetworkIncidentReady = false;
            return this.isNetworkIncidentReady;
        }
    }

    /**
     * A null response or any status other than 200 counts as not ready. An AnlyServiceException
     * from the client call is handled by the caller, which also marks the service not ready.
     */
    private boolean queryDiagHealthStatus(long curTime) throws AnlyServiceException {
        RestfulResponse response = HttpRestClient.get(DIAGNOSE_HEALTH_CHECK_URL);
        if (response != null && response.getStatus() == HTTP_OK_STATUS) {
            this.isNetworkIncidentReady = true;
            this.updateTime = curTime;
            LOGGER.info("Success query diagnose status, and update time : {}", updateTime);
        } else {
            LOGGER.info("Failed query diagnose status or status wrong.");
            this.isNetworkIncidentReady = false;
        }
        return this.isNetworkIncidentReady;
    }
}
