/*
 * Reads and updates the inventory-sync timer schedule by forwarding requests to the system-config
 * period REST endpoint, and writes an operation-log entry for every set attempt. getPeriod and
 * setPeriod accept only the type "invsync"; any other type is turned away before the backend is
 * called. setPeriod checks the type, then startTime (HH:mm, through checkPass), then period
 * (seconds, through checkPeriod), in that order, and hands off to sendSetPeriodMsg for the PUT
 * only when all three pass. Each rejection records an error on the TrackerExt call chain and calls
 * logSetPeriod with isAttack set, so the audit detail takes its alternate form.
 */
package com.huawei.nce.analyzer.app.service.impl;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.analyzer.app.inv.common.OperatorLogParam;
import com.huawei.nce.analyzer.app.service.inf.IInventoryService;
import com.huawei.u2020.callchain.extinfo.OpsStatus;
import com.huawei.u2020.callchain.extinfo.TrackerExt;
import com.misara.cbb.common.log.LogLevel;
import com.misara.cbb.common.log.LogResult;
import com.misara.cbb.common.log.OperationLogUtils;
import com.misara.cbb.common.util.SysEnvironment;

import java.net.HttpURLConnection;
import java.util.Locale;
import java.util.regex.Pattern;

import org.springframework.stereotype.Component;

@Component
public class InventoryWebService implements IInventoryService {
    /**
     * Milliseconds in one day (86,400,000); it is both the exclusive upper bound on a period and
     * the divisor that turns a period into whole days.
     */
    private static final int ONE_DAY = 24 * 3600 * 1000;

    private static final Logger LOGGER = OssLogFactory.getLogger(InventoryWebService.class);

    /**
     * Converts a period in seconds to milliseconds before it is divided by ONE_DAY.
     */
    private static final int MULTIPLE = 1000;

    /**
     * Relative path of the timer period resource; getPeriod issues a GET and sendSetPeriodMsg a
     * PUT against it.
     */
    private static final String PERIOD_URL = "/rest/misara/svc-sysconfig/v1/unitimer/period";

    private static final String ERROR_CODE = "datacollect.progress.invalidParam";

    /**
     * The only type value accepted by getPeriod and setPeriod; the match is exact and
     * case-sensitive.
     */
    private static final String INV_SYNC = "invsync";

    /**
     * Message key for the localized type name that starts every audit detail string.
     */
    private static final String I18N_KEY = "ui.misara.inventory.analyzerInventory.invsync";

    private static final String WHITESPACE = " ";

    private static final String INVENTORY_SYNC_MESSAGE = "com.misara.ui.inventorySync";

    private static final String TYPE_IS_INVALID = "type is invalid";

    private static final String START_TIME_IS_NULL = "startTime is null";

    private static final String START_TIME_IS_INVALID = "startTime is invalid";

    private static final String PERIOD_IS_INVALID = "period is invalid";

    private static final String PARAMETER_START_TIME_IS_NOT_VALID = "parameter startTime is not valid.";

    private static final String PARAMETER_PERIOD_IS_NOT_VALID = "parameter period is not valid.";

    private static final String LIFE_CYCLE_DAY_UNIT = "com.misara.ui.lifeCycle.dayUnit";

    private static final String INVENTORY_START_TIME = "com.misara.ui.inventory.startTime";

    private static final String INVENTORY_PERIOD = "com.misara.ui.inventory.period";

    private static final String INVENTORY_SYNC_SET_PERIOD = "com.misara.ui.inventorySync.setPeriod";

    @Override
    public String getPeriod(String type, HttpContext httpContext) throws ServiceException {
        LOGGER.info("----getPeriod---- {}", type);
        // A null or unknown type yields an empty string, with no backend call and no exception.
        if (!InventoryWebService.INV_SYNC.equals(type)) {
            LOGGER.error(" error type:{}", type);
            return "";
        }
        LOGGER.info("getPeriod type:{}", type);
        RestfulParametes params = new RestfulParametes();
        params.put("type", type);
        // The type is sent as a request parameter, and the response body is returned unparsed,
        // whatever its content.
        RestfulResponse response =
                new RestAdapter(RestfulBackendProxy.getRestful()).get(InventoryWebService.PERIOD_URL, params);
        LOGGER.info("response.getResponseContent():{}", response.getResponseContent());
        return response.getResponseContent();
    }

    @Override
    public String setPeriod(String type, String startTime, Integer period, HttpContext httpContext)
            throws ServiceException {
        LOGGER.warn("----type:{} startTime : {} period : {}", type, startTime, period);
        // The checks run in a fixed order, so each failure reports only the first bad field; later
        // checks rely on earlier ones, e.g. checkPass needs a non-null startTime.
        if (!InventoryWebService.INV_SYNC.equals(type)) {
            TrackerExt.getInstance().addErrorInfo2ExtInfo(OpsStatus.ERROR, ERROR_CODE, TYPE_IS_INVALID);
            logSetPeriod(new OperatorLogParam(httpContext, type, LogResult.SUCCESSFUL), startTime, period, true);
            throw new ServiceException(PARAMETER_PERIOD_IS_NOT_VALID,
                    HttpURLConnection.HTTP_BAD_REQUEST);
        }
        // A null startTime is logged with the literal "null" and answered with an empty string
        // rather than an exception, so the caller sees no error status.
        if (null == startTime) {
            TrackerExt.getInstance().addErrorInfo2ExtInfo(OpsStatus.ERROR, ERROR_CODE, START_TIME_IS_NULL);
            logSetPeriod(new OperatorLogParam(httpContext, type, LogResult.SUCCESSFUL),
                    "null", period, true);
            return "";
        }
        LOGGER.info("startTime.length={}", startTime.length());
        if (!checkPass(startTime)) {
            TrackerExt.getInstance().addErrorInfo2ExtInfo(OpsStatus.ERROR, ERROR_CODE, START_TIME_IS_INVALID);
            logSetPeriod(new OperatorLogParam(httpContext, type, LogResult.SUCCESSFUL), startTime, period, true);
            throw new ServiceException(PARAMETER_START_TIME_IS_NOT_VALID,
                    HttpURLConnection.HTTP_BAD_REQUEST);
        }
        // A null period also fails here. Example: 3600 passes, while 86,400,000 or -1 fails.
        if (!checkPeriod(period)) {
            TrackerExt.getInstance().addErrorInfo2ExtInfo(OpsStatus.ERROR, ERROR_CODE, PERIOD_IS_INVALID);
            LOGGER.error("period:{}", period);
            logSetPeriod(new OperatorLogParam(httpContext, type, LogResult.SUCCESSFUL), startTime, period, true);
            throw new ServiceException(PARAMETER_PERIOD_IS_NOT_VALID,
                    HttpURLConnection.HTTP_BAD_REQUEST);
        }
        return sendSetPeriodMsg(type, startTime, period, httpContext);
    }

    /**
     * The period is sent as its decimal string. A ServiceException from the backend is logged as a
     * failed operation and passed on to the caller.
     */
    private String sendSetPeriodMsg(String type, String startTime, Integer period, HttpContext httpContext)
            throws ServiceException {
        // All three values travel as string parameters; period is non-null here because setPeriod
        // has already run checkPeriod.
        RestfulParametes params = new RestfulParametes();
        params.put("type", type);
        params.put("startTime", startTime);
        params.put("period", period.toString());
        try {
            RestfulResponse response =
                    new RestAdapter(RestfulBackendProxy.getRestful()).put(InventoryWebService.PERIOD_URL, params);
            LOGGER.warn("response:{}", response.getResponseContent());
            // Audit entries here use the normal detail form (isAttack false), unlike the
            // validation failures in setPeriod.
            logSetPeriod(new OperatorLogParam(httpContext, type, LogResult.SUCCESSFUL), startTime, period, false);
            return response.getResponseContent();
        } catch (ServiceException e) {
            logSetPeriod(new OperatorLogParam(httpContext, type, LogResult.FAILURE), startTime, period, false);
            throw e;
        }
    }

    private boolean checkPass(String checkTime) {
        // Pattern.matches tests the whole string, so exactly two digits, a colon and two digits
        // are required; "7:30" and "07:30:00" both fail.
        boolean checkPass = Pattern.matches("\\d{2}:\\d{2}", checkTime);
        if (checkPass) {
            String[] array = checkTime.split("\\:");
            if (array.length >= 2) {
                int h = Integer.parseInt(array[0]);
                int m = Integer.parseInt(array[1]);
                // Range check after the format test: hours 0 to 24 and minutes 0 to 59 pass.
                // Example: "24:00" passes and "12:60" fails.
                if (h < 0 || h > 24 || m < 0 || m > 59) {
                    checkPass = false;
                }
            }
        }
        return checkPass;
    }

    private void logSetPeriod(OperatorLogParam param, String startTime, Integer period,
                              Boolean isAttack) {
        Locale loc = SysEnvironment.getLocale();
        String locType = ResourceUtil.getMessage(I18N_KEY, loc);
        // Period seconds become whole days by integer division, rounding down. Example: 100000
        // gives 100,000,000 / 86,400,000 = 1 day; a null period prints "null" followed by the day
        // unit.
        int day = null == period ? 0 : (period * MULTIPLE) / ONE_DAY;
        String periodStr = null == period ? "null" : String.valueOf(day);
        periodStr += ResourceUtil.getMessage(LIFE_CYCLE_DAY_UNIT, loc);

        // When the localized lookup returns "!!", the raw type from the parameter object is shown
        // instead.
        if (null != locType && locType.equals("!!")) {
            locType = param.getType();
        }

        StringBuilder sbDetail = new StringBuilder();
        sbDetail.append(locType).append(WHITESPACE);
        // With isAttack false, the labels and values are separated by spaces. The other form adds
        // the "[Attack]" marker and plain English labels, and puts no space between startTime and
        // "Period".
        if (!isAttack) {
            sbDetail.append(ResourceUtil.getMessage(INVENTORY_START_TIME, loc)).append(WHITESPACE);
            sbDetail.append(startTime).append(WHITESPACE);
            sbDetail.append(ResourceUtil.getMessage(INVENTORY_PERIOD, loc)).append(WHITESPACE);
            sbDetail.append(periodStr);
        } else {
            sbDetail.append(ResourceUtil.getMessage(INVENTORY_START_TIME, loc)).append("[Attack]").append(WHITESPACE);
            sbDetail.append("start Time ");
            sbDetail.append(startTime);
            sbDetail.append("Period ");
            sbDetail.append(periodStr);
        }

        // Written at MINOR level against the current servlet request; the sync message fills both
        // the second and third text arguments, and the outcome comes from the OperatorLogParam.
        OperationLogUtils.writeLogString(param.getHttpContext().getHttpServletRequest(),
                LogLevel.MINOR,
                ResourceUtil.getMessage(INVENTORY_SYNC_MESSAGE, loc),
                ResourceUtil.getMessage(INVENTORY_SYNC_MESSAGE, loc),
                ResourceUtil.getMessage(INVENTORY_SYNC_SET_PERIOD, loc),
                sbDetail.toString(),
                param.getLogResult());
    }

    /**
     * Accepts 0 up to but not including ONE_DAY; the bound uses the same units as the period value
     * itself.
     */
    private boolean checkPeriod(Integer period) {
        if (null == period) {
            return false;
        }
        return period >= 0 && period < ONE_DAY;
    }
}
