/*
 * Writes system logs for PON monitor instance work through SystemLogUtils, one entry per work
 * detail, with the result taken from the detail's error code where 0 means success. Each public
 * method picks a message template and argument list, then a private builder fills in the time,
 * level, localized PON object as source, localized operation name, result and detail text.
 * processSysLogByDetail always logs at RISK, the other per-detail methods use RISK only for the
 * delete operation key and MINOR otherwise, and write4KSysOperationLog decides by comparing
 * translated names.
 */
package com.misara.app.monitorinstance.pon.mgr.logs;

import com.huawei.cloudsop.sys.util.i18n.I18nUtil;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.cbb.common.log.LogLevel;
import com.misara.cbb.common.log.LogResult;
import com.misara.cbb.common.log.SystemLogInfo;
import com.misara.cbb.common.log.SystemLogUtils;
import com.misara.cbb.monitorinstance.fourk.WorkDetail;
import com.misara.cbb.monitorinstance.model.PonMonitorInstanceResource;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The type Pon instance system log util.
 */
public final class PonInstanceSysLogUtil {
    /**
     * Turns the resource period into whole minutes by integer division, so 120 becomes 2 and 150
     * also becomes 2.
     */
    private static final int SECONDS_IN_ONE_MINUTE = 60;

    private PonInstanceSysLogUtil() {}

    /**
     * Process sys log.
     *
     * @param operNameKey 操作名
     * @param workDetails 数据库中操作的detail
     */
    public static void processSysLogByDetail(String operNameKey,
                                             List<WorkDetail<PonMonitorInstanceResource>> workDetails) {

        String resType = StringUtils.EMPTY;
        Object[] args = null;
        // Each detail becomes one entry; the success and failure branches differ only in the flag
        // passed to buildSysLogInfo.
        for (WorkDetail<PonMonitorInstanceResource> detail : workDetails) {

            PonMonitorInstanceResource res = detail.getData();

            resType = ResourceUtil.getMessage("monitorinstance.pon.type." + res.getResType());

            // Four arguments for the plain detail template: NE name, NE IP, localized type and
            // resource name, with no period.
            args = new Object[]{res.getNeName(), res.getNeIP(), resType, res.getResName()};

            if (detail.getErrorCode() == 0) {
                SystemLogInfo systemLogInfo = buildSysLogInfo(operNameKey, true, args);
                SystemLogUtils.writeLog(systemLogInfo);
            } else {
                SystemLogInfo systemLogInfo = buildSysLogInfo(operNameKey, false, args);
                SystemLogUtils.writeLog(systemLogInfo);
            }

        }
    }

    /**
     * Formats the plain detail template from the arguments; the level is RISK for every operation,
     * unlike the other builders here.
     */
    private static SystemLogInfo buildSysLogInfo(String operNamekey,
                                                 boolean isSuccessful,
                                                 Object[] args) {
        SystemLogInfo logInfo = new SystemLogInfo();

        LogResult logResult = isSuccessful ? LogResult.SUCCESSFUL : LogResult.FAILURE;

        String object = ResourceUtil.getMessage("monitorinstance.pon");

        String operName = ResourceUtil.getMessage(operNamekey);

        String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.log.detail", args);

        logInfo.setDateTime(System.currentTimeMillis());

        logInfo.setLevel(LogLevel.RISK.getValue());


        logInfo.setSource(object);

        logInfo.setOperation(operName);

        logInfo.setResult(logResult.getValue());

        logInfo.setDetail(detailInfo);

        return logInfo;
    }

    /**
     * Process sys log by res.
     *
     * @param operNameKey   operatorname
     * @param user          userId
     * @param workDetails   work detail list
     * @param resType       resource type
     */
    public static void processSysLogByRes(String operNameKey, String user,
                                          List<WorkDetail<PonMonitorInstanceResource>> workDetails, String resType) {

        String translatedResType = "";
        Object[] args = null;
        for (WorkDetail<PonMonitorInstanceResource> detail : workDetails) {
            PonMonitorInstanceResource res = detail.getData();

            // A non-blank resType overrides each resource's own type for every entry; null, empty
            // or whitespace-only falls back to res.getResType(), so resType "" with a resource of
            // type X looks up the prefix followed by X.
            translatedResType = ResourceUtil.getMessage("monitorinstance.pon.type."
                    + (StringUtils.isNoneBlank(resType) ? resType : res.getResType()));

            // Five arguments for the period template, the last being minutes, so a period of 300
            // gives "5".
            args = new Object[]{res.getNeName(), res.getNeIP(), translatedResType,
                    res.getResName(), String.valueOf(res.getPeriod() / SECONDS_IN_ONE_MINUTE)};

            SystemLogInfo systemLogInfo;

            if (detail.getErrorCode() == 0) {

                systemLogInfo = buildSysLogInfoByUser(operNameKey, args, LogResult.SUCCESSFUL, user);
            } else {

                systemLogInfo = buildSysLogInfoByUser(operNameKey, args, LogResult.FAILURE, user);
            }

            // Exactly one entry is written per detail, after the branch has picked the result.
            SystemLogUtils.writeLog(systemLogInfo);
        }

    }

    /**
     * Formats the period template; the caller passes the result directly as a LogResult rather
     * than as a boolean.
     */
    private static SystemLogInfo buildSysLogInfoByUser(String operNamekey,
                                                       Object[] args,
                                                       LogResult logResult,
                                                       String user) {
        SystemLogInfo logInfo = new SystemLogInfo();

        String object = ResourceUtil.getMessage("monitorinstance.pon");

        String operName = ResourceUtil.getMessage(operNamekey);

        String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.log.detail.period", args);

        logInfo.setDateTime(System.currentTimeMillis());
        // 删除操作使用高风险，其他使用中风险
        if ("monitorinstance.pon.log.delete".equals(operNamekey)) {
            logInfo.setLevel(LogLevel.RISK.getValue());
        } else {
            logInfo.setLevel(LogLevel.MINOR.getValue());
        }


        logInfo.setSource(object);

        logInfo.setOperation(operName);

        logInfo.setResult(logResult.getValue());

        logInfo.setDetail(detailInfo);

        return logInfo;
    }

    /**
     * Process sys log by ne.
     *
     * @param operNameKey operator name
     * @param workDetails work details
     */
    public static void processSysLogByNe(String operNameKey,
                                         List<WorkDetail<PonMonitorInstanceResource>> workDetails) {

        String resType = StringUtils.EMPTY;

        Object[] args = null;
        for (WorkDetail<PonMonitorInstanceResource> detail : workDetails) {
            PonMonitorInstanceResource res = detail.getData();

            // Error code 0 is success, any other value failure.
            boolean isSuccessful = detail.getErrorCode() == 0;
            resType = ResourceUtil.getMessage("monitorinstance.pon.type." + res.getResType());

            args = new Object[]{res.getNeName(), res.getNeIP(), resType};

            // The forne template is formatted here, so the String overload of buildSysLogInfo
            // writes the text unchanged.
            String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.log.detail.forne", args);

            SystemLogInfo systemLogInfo = buildSysLogInfo(operNameKey, isSuccessful, detailInfo);

            SystemLogUtils.writeLog(systemLogInfo);
        }
    }

    /**
     * Takes ready-made detail text; only time, level, source, operation name and result are added.
     */
    private static SystemLogInfo buildSysLogInfo(String operNamekey,
                                                 boolean isSuccessful,
                                                 String detailInfo) {
        SystemLogInfo logInfo = new SystemLogInfo();

        LogResult logResult = isSuccessful ? LogResult.SUCCESSFUL : LogResult.FAILURE;

        String object = ResourceUtil.getMessage("monitorinstance.pon");

        String operName = ResourceUtil.getMessage(operNamekey);

        logInfo.setDateTime(System.currentTimeMillis());
        // 删除操作使用高风险，其他使用中风险
        if ("monitorinstance.pon.log.delete".equals(operNamekey)) {
            logInfo.setLevel(LogLevel.RISK.getValue());
        } else {
            logInfo.setLevel(LogLevel.MINOR.getValue());
        }

        logInfo.setSource(object);

        logInfo.setOperation(operName);

        logInfo.setResult(logResult.getValue());

        logInfo.setDetail(detailInfo);

        return logInfo;
    }

    /**
     * write 4k system log
     *
     * @param operationName operation name
     * @param detailInfo    detail info
     * @param result        result
     */
    public static void write4KSysOperationLog(String operationName, String detailInfo, LogResult result) {
        SystemLogInfo log = new SystemLogInfo();
        // The source name comes from I18nUtil under a different key from the PON object used by
        // the other methods.
        String sourceName = I18nUtil.getMessage("useroperate.log.monitorinstance");
        log.setDateTime(System.currentTimeMillis());
        // operationName is already a display name, so the delete check compares it with the
        // translated delete text; an untranslated key would never match and would log at MINOR.
        if (ResourceUtil.getMessage("useroperate.log.delete")
                .equals(operationName)) {
            log.setLevel(LogLevel.RISK.getValue());
        } else {
            log.setLevel(LogLevel.MINOR.getValue());
        }
        log.setSource(sourceName);
        log.setOperation(operationName);
        log.setResult(result.getValue());
        log.setDetail(detailInfo);
        SystemLogUtils.writeLog(log);
    }
}
