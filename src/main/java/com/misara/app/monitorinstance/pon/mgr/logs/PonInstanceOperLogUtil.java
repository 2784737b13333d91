/*
 * Writes operation logs for PON monitor instance actions through OperationLogUtils, one entry per
 * listed resource, per NE address, or per call. Public methods turn their input into a localized
 * detail text, either by passing an argument array to a private writer that formats a fixed
 * message template or by formatting the text first and passing it on. Each entry gets the
 * localized operation name, the localized PON object as both source and target, the terminal, the
 * user id and the current time. Risk level comes from getLogLevel for the per-resource and per-NE
 * writers, while validation, update and exception logs always use RISK.
 */
package com.misara.app.monitorinstance.pon.mgr.logs;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.cbb.common.log.LogLevel;
import com.misara.cbb.common.log.LogResult;
import com.misara.cbb.common.log.OperLogInfo;
import com.misara.cbb.common.log.OperationLogUtils;
import com.misara.cbb.monitorinstance.fourk.WorkDetail;
import com.misara.cbb.monitorinstance.model.PonMonitorInstanceResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The type Pon instance operation log util.
 */
public final class PonInstanceOperLogUtil {

    /**
     * Prefix of the message key that localizes a resource type: a type value t is looked up as
     * this prefix followed by t.
     */
    private static final String MONITORINSTANCE_PON_TYPE = "monitorinstance.pon.type.";

    /**
     * Divisor that turns the resource period into the minute figure shown in the log; integer
     * division drops any remainder, so 900 gives 15 and 90 gives 1.
     */
    private static final int SECONDS_IN_ONE_MINUTE = 60;

    private PonInstanceOperLogUtil() {}

    /**
     * Process oper log by res.
     *
     * @param terminal      terminal
     * @param user          the user id
     * @param operNamekey   operator name
     * @param resList       resource list
     * @param isSuccessful  successful or fail
     */
    public static void processOperLogByRes(String terminal,
                                           String user, String operNamekey,
                                           List<PonMonitorInstanceResource> resList,
                                           boolean isSuccessful) {
        String resType = "";

        Object[] args = null;
        // Writes one entry per resource, so an empty list writes nothing; the result flag is the
        // same for every entry.
        for (PonMonitorInstanceResource res : resList) {
            resType = ResourceUtil.getMessage(MONITORINSTANCE_PON_TYPE + res.getResType());

            // Five template arguments in order: NE name, NE IP, localized type, resource name and
            // period in minutes; the order has to match the placeholders of the neresult template
            // that writeOperLog formats.
            args = new Object[]{res.getNeName(), res.getNeIP(), resType, res.getResName(),
                    String.valueOf(res.getPeriod() / SECONDS_IN_ONE_MINUTE)};

            writeOperLog(terminal, user, operNamekey, isSuccessful, args);
        }

    }

    /**
     * Process oper log by ne list.
     *
     * @param terminal      terminal
     * @param user          the user id
     * @param operNamekey   operator name
     * @param resList       resource list
     * @param isSuccessful  successful or fail
     */
    public static void processOperLogByNe(String terminal, String user, String operNamekey,
                                          List<PonMonitorInstanceResource> resList, boolean isSuccessful) {

        String resType = "";
        Object[] args = null;
        // Same per-resource loop as processOperLogByRes, but with only NE name, IP and type,
        // formatted here with the forne template and passed to the String overload of
        // writeOperLog.
        for (PonMonitorInstanceResource res : resList) {
            resType = ResourceUtil.getMessage(MONITORINSTANCE_PON_TYPE + res.getResType());
            args = new Object[]{res.getNeName(), res.getNeIP(), resType};
            String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.log.detail.forne", args);
            writeOperLog(terminal, user, operNamekey, isSuccessful, detailInfo);
        }
    }

    /**
     * Process oper log by details.
     *
     * @param terminal   terminal
     * @param user       the user id
     * @param operNameKey   operator name
     * @param workDetails   work details
     * @param resType       the resource types
     */
    public static void processOperLogByDetails(String terminal, String user, String operNameKey,
                                               List<WorkDetail<PonMonitorInstanceResource>> workDetails, String resType) {
        Object[] args = null;
        // Collapses the work details into one statistic per NE IP, in first-seen order, so one
        // entry is written per NE rather than per detail.
        List<OperationStatistic> statistics = genOperationStatistic(workDetails);
        // The type comes from the argument, not from each resource, so all entries share it.
        String translatedResType = ResourceUtil.getMessage(MONITORINSTANCE_PON_TYPE + resType);
        for (OperationStatistic sta : statistics) {
            // Reuses the five-slot neresult template, so its fourth and fifth placeholders receive
            // the success and failure counts here instead of a resource name and minutes.
            args = new Object[]{sta.getNeName(), sta.getIp(), translatedResType,
                    sta.getSuccessCount(), sta.getFailedCount()};
            // One failed detail marks the whole NE entry as failed; for example two successes and
            // one failure for the same IP give counts 2 and 1 and a FAILURE result.
            if (sta.getFailedCount() > 0) {
                writeOperLog(terminal, user, operNameKey, false, args);
            } else {
                writeOperLog(terminal, user, operNameKey, true, args);
            }
        }
    }

    /**
     * Process validate log.
     *
     * @param terminal      terminal
     * @param user          the user id
     * @param operNamekey   operator name
     * @param resList       resource list
     * @param reason        the fail reason
     */
    public static void processValidateLog(String terminal,
                                          String user, String operNamekey,
                                          List<PonMonitorInstanceResource> resList,
                                          String reason) {
        String resType = "";
        String failReason = "";
        Object[] args = null;
        // Every resource is logged as a failed validation with the same reason; the reason
        // argument is a message key, localized once per resource, and becomes the fifth template
        // argument.
        for (PonMonitorInstanceResource res : resList) {
            resType = ResourceUtil.getMessage(MONITORINSTANCE_PON_TYPE + res.getResType());
            failReason = ResourceUtil.getMessage(reason);
            args = new Object[]{res.getNeName(), res.getNeIP(), resType, res.getResName(), failReason};

            // Passes false, so validation entries always record FAILURE, at RISK level inside
            // writeValidateOperLog.
            writeValidateOperLog(terminal, user, operNamekey, false, args);
        }
    }

    /**
     * Process update log
     *
     * @param terminal  terminal
     * @param user      the user id
     * @param operNamekey   operator name
     * @param detailInfo operation details
     * @param isSuccessful successful or fail
     */
    public static void processUpdateLog(String terminal, String user, String operNamekey,
                                        String detailInfo, boolean isSuccessful) {
        // Unlike the template-based writers, the caller supplies the final detail text and the
        // level is always RISK, even for operations other than delete.
        LogResult logResult = isSuccessful ? LogResult.SUCCESSFUL : LogResult.FAILURE;
        String operName = ResourceUtil.getMessage(operNamekey);
        String object = ResourceUtil.getMessage("monitorinstance.pon");
        OperLogInfo log = new OperLogInfo();
        log.setDateTime(System.currentTimeMillis());
        log.setLevel(LogLevel.RISK.getValue());
        log.setResult(logResult.getValue());
        log.setTargetObj(object);
        log.setSource(object);
        log.setOperation(operName);
        log.setDetail(detailInfo);
        log.setTerminal(terminal);
        log.setUserId(user);

        OperationLogUtils.writeLog(log);
    }

    /**
     * process operation log when exception occurs
     *
     * @param terminal  terminal
     * @param user      the user id
     * @param operNamekey   operation name
     * @param detailInfo   detail info
     */
    public static void processOperLogWhenException(String terminal, String user, String operNamekey, String detailInfo) {
        // Always records FAILURE at RISK level; the detail text is written as given, without
        // template formatting.
        LogResult logResult = LogResult.FAILURE;
        String operName = ResourceUtil.getMessage(operNamekey);
        String object = ResourceUtil.getMessage("monitorinstance.pon");
        OperLogInfo log = new OperLogInfo();
        log.setDateTime(System.currentTimeMillis());
        log.setLevel(LogLevel.RISK.getValue());
        log.setResult(logResult.getValue());
        log.setTargetObj(object);
        log.setSource(object);
        log.setOperation(operName);
        log.setDetail(detailInfo);
        log.setTerminal(terminal);
        log.setUserId(user);
        OperationLogUtils.writeLog(log);
    }

    /**
     * Formats the neresult template with the caller's argument array, then fills and writes a log
     * entry whose level depends on the operation key.
     */
    private static void writeOperLog(String terminal, String user, String operNamekey,
                                     boolean isSuccessful, Object[] args) {

        LogResult logResult = isSuccessful ? LogResult.SUCCESSFUL : LogResult.FAILURE;

        String operName = ResourceUtil.getMessage(operNamekey);

        String object = ResourceUtil.getMessage("monitorinstance.pon");

        // The argument array goes straight to the formatter, so its length and order decide which
        // placeholders are filled.
        String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.log.detail.neresult", args);

        OperLogInfo log = new OperLogInfo();

        log.setDateTime(System.currentTimeMillis());
        log.setLevel(getLogLevel(operNamekey));
        log.setResult(logResult.getValue());
        log.setTargetObj(object);
        log.setSource(object);
        log.setOperation(operName);
        log.setDetail(detailInfo);
        log.setTerminal(terminal);
        log.setUserId(user);

        OperationLogUtils.writeLog(log);
    }

    /**
     * Same fields as the array overload, but the detail text arrives already formatted, which lets
     * processOperLogByNe use a different template.
     */
    private static void writeOperLog(String terminal, String user, String operNamekey,
                                     boolean isSuccessful, String detailInfo) {
        LogResult logResult = isSuccessful ? LogResult.SUCCESSFUL : LogResult.FAILURE;

        String operName = ResourceUtil.getMessage(operNamekey);

        String object = ResourceUtil.getMessage("monitorinstance.pon");

        OperLogInfo log = new OperLogInfo();

        log.setDateTime(System.currentTimeMillis());
        log.setLevel(getLogLevel(operNamekey));
        log.setResult(logResult.getValue());
        log.setTargetObj(object);
        log.setSource(object);
        log.setOperation(operName);
        log.setDetail(detailInfo);
        log.setTerminal(terminal);
        log.setUserId(user);

        OperationLogUtils.writeLog(log);

    }

    /**
     * Like writeOperLog, but formats the validate.detail template and fixes the level at RISK
     * instead of asking getLogLevel.
     */
    private static void writeValidateOperLog(String terminal, String user, String operNamekey,
                                             boolean isSuccessful, Object[] args) {
        LogResult logResult = isSuccessful ? LogResult.SUCCESSFUL : LogResult.FAILURE;

        String operName = ResourceUtil.getMessage(operNamekey);

        String object = ResourceUtil.getMessage("monitorinstance.pon");

        String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.log.validate.detail", args);

        OperLogInfo log = new OperLogInfo();

        log.setDateTime(System.currentTimeMillis());
        log.setLevel(LogLevel.RISK.getValue());
        log.setResult(logResult.getValue());
        log.setTargetObj(object);
        log.setSource(object);
        log.setOperation(operName);
        log.setDetail(detailInfo);
        log.setTerminal(terminal);
        log.setUserId(user);

        OperationLogUtils.writeLog(log);
    }

    /**
     * Compares the untranslated operation key, so it has to receive the key and not its localized
     * name.
     */
    private static String getLogLevel(String operNamekey) {
        // 删除使用高风险，其他使用中风险
        if ("monitorinstance.pon.log.delete".equals(operNamekey)) {
            return LogLevel.RISK.getValue();
        }

        return LogLevel.MINOR.getValue();
    }

    //通过workdetail生成操作统计实例，包含（成功数量 失败数量）
    private static List<OperationStatistic>
                genOperationStatistic(List<WorkDetail<PonMonitorInstanceResource>> workDetails) {
        List<OperationStatistic> statistics = new ArrayList<>();
        for (WorkDetail<PonMonitorInstanceResource> detail : workDetails) {
            PonMonitorInstanceResource res = detail.getData();
            // Builds a probe keyed by IP; since OperationStatistic equality uses only ip, indexOf
            // finds an existing statistic for the same NE regardless of name or counts.
            OperationStatistic tmpSta = new OperationStatistic(res.getNeIP());
            tmpSta.setNeName(res.getNeName());
            int index = statistics.indexOf(tmpSta);
            OperationStatistic statistic = null;
            // On a miss the probe itself becomes the stored statistic, so the NE name kept is the
            // one from the first detail with that IP; later names for the same IP are dropped.
            if (index != -1) {
                statistic = statistics.get(index);
            } else {
                statistic = tmpSta;
                statistics.add(statistic);
            }
            // Error code 0 counts as success; any other code counts as failure.
            if (detail.getErrorCode() == 0) {
                statistic.setSuccessCount(statistic.getSuccessCount() + 1);
            } else {
                statistic.setFailedCount(statistic.getFailedCount() + 1);
            }
        }

        // The lookup is a linear scan per detail, so cost grows with details times distinct NEs;
        // an empty input returns an empty list.
        return statistics;
    }

    /**
     * The type Operation statistic.
     */
    static class OperationStatistic {
        /**
         * Per-NE tally built by genOperationStatistic; counts start at 0 and are raised one at a
         * time.
         */
        private String neName;
        private String ip;
        private int successCount;
        private int failedCount;

        /**
         * Instantiates a new Operation statistic.
         *
         * @param ip ip
         */
        OperationStatistic(String ip) {
            this.ip = ip;
        }

        /**
         * Gets ip.
         *
         * @return ip
         */
        public String getIp() {
            return ip;
        }

        /**
         * Sets ip.
         *
         * @param ip ip
         */
        public void setIp(String ip) {
            this.ip = ip;
        }

        /**
         * Gets successCount.
         *
         * @return successCount
         */
        public int getSuccessCount() {
            return successCount;
        }

        /**
         * Sets successCount.
         *
         * @param successCount successCount
         */
        public void setSuccessCount(int successCount) {
            this.successCount = successCount;
        }

        /**
         * Gets failedCount.
         *
         * @return failedCount
         */
        public int getFailedCount() {
            return failedCount;
        }

        /**
         * Sets failedCount.
         *
         * @param failedCount failedCount
         */
        public void setFailedCount(int failedCount) {
            this.failedCount = failedCount;
        }

        /**
         * Gets neName.
         *
         * @return neName
         */
        public String getNeName() {
            return neName;
        }

        /**
         * Sets neName.
         *
         * @param neName neName
         */
        public void setNeName(String neName) {
            this.neName = neName;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof OperationStatistic)) {
                return false;
            }
            OperationStatistic that = (OperationStatistic) object;
            // Only ip decides equality, matching hashCode, so two statistics for the same address
            // are equal even with different names or counts.
            return ip.equals(that.ip);
        }

        @Override
        public int hashCode() {
            return Objects.hash(ip);
        }
    }
}
