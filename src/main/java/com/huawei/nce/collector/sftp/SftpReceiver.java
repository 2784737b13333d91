/*
 * Receives KPI file task notifications, checks each task's input-plugin parameters and, when they
 * pass, starts a KpiFileTask with the chosen file filter. update casts the notification, publishes
 * its metric group ids to KpiFileRequestMgr and hands off to startKpiTask. startKpiTask unmarshals
 * the parameters into Properties, runs checkKpiFileParams and reports any failure for each NE
 * through KpiFileRequestMgr.notifyAgent. The check writes latestFileNum, dateRangeFrom,
 * dateRangeTo and timeZone as instance fields, and startKpiTask reads them back when it starts the
 * task. Each task also gets the connector stored by initialize.
 */
package com.huawei.nce.collector.sftp;

import static com.huawei.nce.collector.sftp.constants.KpiFileConstants.DATE_TEMP;
import static com.huawei.nce.collector.sftp.constants.KpiFileConstants.LATEST_FILE_NUM;
import static com.huawei.nce.collector.sftp.constants.KpiFileConstants.MAX_KIP_FILL_NUM;
import static com.huawei.nce.collector.sftp.constants.KpiFileConstants.TIME_RANGE_FROM;
import static com.huawei.nce.collector.sftp.constants.KpiFileConstants.TIME_RANGE_TO;

import com.huawei.baize.base.math.DigitUtils;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.model.CollectStatusEnum;
import com.huawei.nce.collector.common.util.JacksonUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataReceiver;
import com.huawei.nce.collector.kpifile.KpiFileTaskInstance;
import com.huawei.nce.collector.sftp.entity.RequestErrorCodeEnum;
import com.huawei.nce.collector.sftp.service.task.KpiFileTask;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class SftpReceiver implements CollectorDataReceiver {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SftpReceiver.class);

    /**
     * Widest accepted time range: 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, which is 48 hours and
     * still fits in an int.
     */
    private static final int MS_OF_DAY = 2 * 24 * 60 * 60 * 1000;

    /**
     * Number of trailing characters of timeRangeTo taken as the zone offset. With DATE_TEMP ending
     * in Z, a value ending in +0800 gives the timeZone GMT+0800.
     */
    private static final int ZONE_LEN = 5;

    private DataParserPoolConnector dataParserPoolConnector;

    /**
     * Epoch milliseconds parsed by isValidTimeRange. When the latest-file-number path succeeds
     * they are not touched and keep whatever an earlier call left, or zero.
     */
    private long dateRangeFrom;

    private long dateRangeTo;

    /**
     * Set only when the plugin's latestFileNum passes DigitUtils.isPositiveInteger and is no
     * greater than MAX_KIP_FILL_NUM. Otherwise it keeps its previous value.
     */
    private int latestFileNum;

    /**
     * Starts as GMT and is replaced by isValidTimeRange once both range strings are non-blank and
     * both parse.
     */
    private String timeZone = "GMT";

    /**
     * the initialize method of SftpReceiver
     */
    @Override
    public void initialize(Map<String, String> params, DataParserPoolConnector connector)
            throws TaskRunException {
        // Only the connector is kept; params are not read. Every KpiFileTask built later receives
        // this connector.
        dataParserPoolConnector = connector;
        LOGGER.info("KpiFileReceiver initialize!");
    }

    /**
     * the start method of SftpReceiver
     *
     * @throws TaskRunException TaskRunException
     */
    @Override
    public void start() throws TaskRunException {
        LOGGER.info("KpiFileReceiver start!");
    }

    /**
     * the stop method of SftpReceiver
     *
     * @throws TaskRunException TaskRunException
     */
    @Override
    public void stop() throws TaskRunException {
        LOGGER.info("KpiFileReceiver stop!");
    }

    /**
     * the getStatistics method of SftpReceiver
     *
     * @return Map
     */
    @Override
    public Map<String, Long> getStatistics() {
        LOGGER.info("SnmpReceiver getStatistics!");
        // Both counters are fixed at zero; nothing is counted by this receiver.
        Map<String, Long> result = new HashMap<>();
        result.put("packageCount", 0L);
        result.put("throughput", 0L);
        return result;
    }

    /**
     * the update method of SftpReceiver
     *
     * @param notifyObject notifyObject
     * @throws TaskRunException TaskRunException
     */
    @Override
    public void update(Object notifyObject) throws TaskRunException {
        // The cast throws ClassCastException for any notification that is not a
        // KpiFileTaskInstance.
        KpiFileTaskInstance kpiFileTaskInstance = (KpiFileTaskInstance) notifyObject;
        LOGGER.info("receive snmp task notify ,the task intance id is {}", kpiFileTaskInstance.getInstanceID());
        // The metric group ids are registered with KpiFileRequestMgr before any parameter check,
        // so they are set even when the task is later rejected.
        KpiFileRequestMgr.setMetricGroupIds(kpiFileTaskInstance.getMetricMap().keySet());
        startKpiTask(kpiFileTaskInstance);
    }

    private void startKpiTask(KpiFileTaskInstance kpiFileTaskInstance) {
        try {
            // An IOException from unmarshalling goes to the catch below, which reports
            // ILLEGAL_PARAMS for each NE.
            Properties inputParams = JacksonUtils
                    .unMarshal(kpiFileTaskInstance.getInputPluginParam(), Properties.class);
            if (this.checkKpiFileParams(kpiFileTaskInstance, inputParams)) {
                // The task gets the timeZone left by the last time-range parse, or GMT if none has
                // run.
                KpiFileTask kpiFileTask = new KpiFileTask(kpiFileTaskInstance, dataParserPoolConnector, timeZone);

                // 开始文件任务
                if (!kpiFileTask.startKpiFileTask(latestFileNum, dateRangeFrom, dateRangeTo).getStatus()) {
                    // A false status from startKpiFileTask marks every NE of the instance FAILED
                    // with code FAILED. A true status sends no notification from here.
                    kpiFileTaskInstance.getNeInfos()
                            .forEach(neInfo -> KpiFileRequestMgr.notifyAgent(neInfo.getBaseInfo().getUuid(),
                                    CollectStatusEnum.FAILED, RequestErrorCodeEnum.FAILED,
                                    "Start kpi file task failed."));
                }

            } else {
                LOGGER.error("KpiFile params check error.");
                // Failed validation is reported the same way as an unmarshal error: FAILED with
                // ILLEGAL_PARAMS for each NE.
                kpiFileTaskInstance.getNeInfos()
                        .forEach(neInfo -> KpiFileRequestMgr.notifyAgent(neInfo.getBaseInfo().getUuid(),
                                CollectStatusEnum.FAILED, RequestErrorCodeEnum.ILLEGAL_PARAMS,
                                "KpiFile params check error"));
            }
        } catch (IOException e) {
            LOGGER.error("Input plugin params unMarshal error.", e);
            kpiFileTaskInstance.getNeInfos().forEach(neInfo -> KpiFileRequestMgr.notifyAgent(
                    neInfo.getBaseInfo().getUuid(), CollectStatusEnum.FAILED, RequestErrorCodeEnum.ILLEGAL_PARAMS,
                    "KpiFile params check error"));
        }
    }

    /**
     * check the validity of kpiFileParams
     *
     * @param kpiFileTaskInstance kpiFileTaskInstance
     * @param inputParams         inputParams
     */
    private boolean checkKpiFileParams(KpiFileTaskInstance kpiFileTaskInstance, Properties inputParams) {
        // CollectionUtils.isEmpty treats null as empty, so an instance without an NE list is
        // rejected too.
        if (CollectionUtils.isEmpty(kpiFileTaskInstance.getNeInfos())) {
            LOGGER.error("NeInfos is empty.");
            return false;
        }

        // Only interval 0 is accepted; any other interval fails the check before the filter
        // parameters are read.
        if (kpiFileTaskInstance.getInterval() != 0) {
            LOGGER.error("Collect interval check error.CollectInterval={}", kpiFileTaskInstance.getInterval());
            return false;
        }

        boolean checkResult = false;

        String latestFileNumStr = inputParams.getProperty(LATEST_FILE_NUM);

        // The latest-count mode is tried first. For example, "20" sets latestFileNum to 20 and the
        // time range is never read. "600" exceeds MAX_KIP_FILL_NUM (500), so the time-range check
        // runs instead.
        if (DigitUtils.isPositiveInteger(latestFileNumStr)) {
            int latestFileNumFromPlugin = Integer.parseInt(latestFileNumStr);
            if (latestFileNumFromPlugin <= MAX_KIP_FILL_NUM) {
                latestFileNum = latestFileNumFromPlugin;
                checkResult = true;
                LOGGER.info("Latest File Num:{} is filter!", latestFileNumStr);
            }
        }

        if (!checkResult) {
            checkResult = isValidTimeRange(inputParams);
            if (checkResult) {
                LOGGER.info("Kpi file task,latest File Num:{} is invalid,time range:[{},{}] is filter!",
                        latestFileNumStr, dateRangeFrom, dateRangeTo);
            }
        }

        return checkResult;
    }

    private boolean isValidTimeRange(Properties inputParams) {
        boolean result = true;
        String timeRangeFrom = inputParams.getProperty(TIME_RANGE_FROM);
        String timeRangeTo = inputParams.getProperty(TIME_RANGE_TO);
        // Both bounds must be non-blank; a missing property is null and fails here as well.
        if (StringUtils.isNotBlank(timeRangeFrom) && StringUtils.isNotBlank(timeRangeTo)) {
            try {
                // A new SimpleDateFormat is made on each call because SimpleDateFormat is not
                // thread-safe. Locale.US fixes the locale used for parsing.
                SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_TEMP, Locale.US);
                dateRangeFrom = dateFormat.parse(timeRangeFrom).getTime();
                dateRangeTo = dateFormat.parse(timeRangeTo).getTime();
                // The zone comes from timeRangeTo only. It is stored even when the span check
                // below rejects the range.
                timeZone = "GMT" + timeRangeTo.substring(timeRangeTo.length() - ZONE_LEN);
                // Example: a 36-hour span is 129,600,000 ms and passes, and exactly 48 hours also
                // passes. A 50-hour span (180,000,000 ms) is rejected, and so is a to-time earlier
                // than the from-time.
                if (dateRangeTo - dateRangeFrom < 0 || dateRangeTo - dateRangeFrom > MS_OF_DAY) {
                    LOGGER.error("Time difference is more than 48 hours. timeRangeFrom:{}, timeRangeTo:{}",
                            timeRangeFrom, timeRangeTo);
                    result = false;
                }
            } catch (ParseException e) {
                LOGGER.error("Time range format error. timeRangeFrom:{}, timeRangeTo:{}", timeRangeFrom, timeRangeTo,
                        e);
                result = false;
            }
        } else {
            LOGGER.error("timeRangeFrom or timeRangeTo is empty. timeRangeFrom:{}, timeRangeTo:{}", timeRangeFrom,
                    timeRangeTo);
            result = false;
        }
        return result;
    }
}
