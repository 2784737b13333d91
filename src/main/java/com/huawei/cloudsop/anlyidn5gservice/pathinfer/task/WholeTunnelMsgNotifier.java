/*
 * Runs a repeating job on the shared path-inference thread pool that posts an empty JSON body to
 * the batch tunnel-path update endpoint and logs the outcome. init must be called to register the
 * job. The first run is timed from midnight of the current day through CalendarUtil, and later
 * runs come a configured number of days apart. notifyWholeTunnelMsg can also be called on its own
 * and returns whether the post was accepted.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.task;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.common.PathInferenceThreadPool;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils.CalendarUtil;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils.DynamicPropertyReader;
import com.misara.cbb.common.resthelper.RestfulProxy;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 通知AC 批量隧道相关信息；
 */
public class WholeTunnelMsgNotifier {
    private static final Logger LOGGER = OssLogFactory.getLogger(TunnelCleanTask.class);

    private static final String NOTIFY_URL = "/rest/pce/v1/pceserver/batch-update-tunnel-path";

    /**
     * Hour of day used as the anchor for the first run; 0 means midnight.
     */
    private static final int EXECUTE_TIME = 0;

    /**
     * Delay between runs in milliseconds, derived from a setting given in days; for example, a
     * setting of 1 gives 86,400,000.
     */
    private static final int INTERVAL_SNYC;

    private static final int MILISECOND_PER_DAY = 24 * 3600 * 1000;

    /**
     * Status divided by this number gives its hundreds digit; for example, 204 / 100 = 2 and 404 /
     * 100 = 4.
     */
    private static final int RESPONSE_CHECK_NUM = 100;

    /**
     * Hundreds digit that counts as success, so any status from 200 to 299 passes.
     */
    private static final int RESPONSE_SUCC_FLAG = 2;

    static {
        DynamicPropertyReader dynamicPropertyReader = new DynamicPropertyReader();
        // Read once when the class loads, because the field is static final; later changes to the
        // setting have no effect until the class is loaded again.
        INTERVAL_SNYC = dynamicPropertyReader.getIntervalSyncTunnel() * MILISECOND_PER_DAY;
    }

    /**
     * 初始化
     */
    public void init() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        // Keeps today's date but sets hour, minute and second to the anchor time.
        cal.set(year, month, day, EXECUTE_TIME, 0, 0);
        Date date = cal.getTime();
        long initDelay = CalendarUtil.calcDelayFromSpecifiedDate(date);
        // With a fixed delay, each run starts INTERVAL_SNYC after the previous run ends, so a slow
        // post pushes later runs back; the boolean result of the method reference is discarded.
        PathInferenceThreadPool.getInstance().scheduleWithFixedDelay(this::notifyWholeTunnelMsg, initDelay,
                INTERVAL_SNYC, TimeUnit.MILLISECONDS);
    }

    /**
     * 通知AC
     *
     * @return boolean
     */
    public boolean notifyWholeTunnelMsg() {
        LOGGER.info("[Begin]Start notifying AC whole tunnel message sending...");
        RestfulParametes restParameters = new RestfulParametes();
        restParameters.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        // The body is an empty JSON object; the call only triggers the remote batch update.
        restParameters.setRawData("{}");
        RestfulResponse listResp = null;
        try {
            LOGGER.warn("Whole tunnel info notify url is {}", NOTIFY_URL);
            listResp = RestfulProxy.post(NOTIFY_URL, restParameters);

            // A null response is logged, and the method then carries on to return true; only a
            // non-2xx status or a ServiceException returns false.
            if (listResp == null) {
                LOGGER.error("Whole tunnel message notice can't be sent to AC: Response is empty!");
            } else if (listResp.getStatus() / RESPONSE_CHECK_NUM != RESPONSE_SUCC_FLAG) {
                LOGGER.error("Whole tunnel message notice Failed! Response status : {}", listResp.getStatus());
                return false;
            } else {
                LOGGER.info("Whole tunnel message notice success!");
            }
        } catch (ServiceException e) {
            LOGGER.error("Whole tunnel message notice can't be sent to AC");
            return false;
        }
        LOGGER.info("[End]Whole tunnel message notice is sent to AC.");
        return true;
    }
}
