/*
 * Tracks, per network element UUID, which KPI data files are still waiting for an upload result
 * and which failed, and reports a collection status to the agent once an element's pending list
 * becomes empty. addKpiFile registers the expected files, updateFileStatus consumes upload
 * results, and notifyAgent clears the element's state and sends one status report per metric group
 * id. setMetricGroupIds must be called before any notification, because notifyAgent iterates that
 * set.
 */
package com.huawei.nce.collector.sftp;

import com.google.common.base.Charsets;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.model.CollectStatusEnum;
import com.huawei.nce.collector.common.model.request.CollectRequestItem;
import com.huawei.nce.collector.common.model.request.CollectRequestSet;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.monitor.TaskMessageReporter;
import com.huawei.nce.collector.sftp.entity.RequestErrorCodeEnum;
import com.huawei.nce.collector.utils.FlumeConfUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

public final class KpiFileRequestMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(KpiFileRequestMgr.class);
    private static final String ZIP_EXT = ".dat.zip";
    private static final int FULL_NAME_LEN = 2;
    /**
     * Names of files whose upload reported failure, keyed by NE UUID; whether this list is empty
     * decides between SUCCESS and PARTLY_FAILED.
     */
    private static Map<String, List<String>> failedFiles = new HashMap<>();
    /**
     * File names still waiting for an upload result, keyed by NE UUID and stored without the
     * ZIP_EXT suffix.
     */
    private static Map<String, List<String>> kpiFileMap = new HashMap<>();
    private static Set<String> metricGroupIds;

    private KpiFileRequestMgr() {
    }

    /**
     * Drops the last eight characters (the length of ZIP_EXT) and trims, so "a.dat.zip" is stored
     * as "a"; the suffix itself is not checked, and a name shorter than eight characters makes
     * substring throw.
     */
    public static void addKpiFile(String neUuid, List<String> fileNameList) {
        List<String> fileNames = kpiFileMap.computeIfAbsent(neUuid, k -> new ArrayList<>());
        fileNameList
                .forEach(v -> fileNames.add(v.substring(0, v.length() - ZIP_EXT.length()).trim()));
    }

    public static void updateFileStatus(String fullFileName, boolean status) {
        // expected form: <neUuid>_<fileName>
        String[] tmpFileName = fullFileName.split("_");
        // Only names with exactly one underscore are handled: "ne1_f1" gives NE "ne1" and file
        // "f1", while "ne_1_f1" is ignored and nothing is reported.
        if (tmpFileName.length != FULL_NAME_LEN) {
            return;
        }
        LOGGER.debug("KpiFile {} upload to ODAE {}", fullFileName, status);
        String neUuid = tmpFileName[0];
        String fileName = tmpFileName[1];

        if (!status) {
            List<String> fileNames = failedFiles.computeIfAbsent(neUuid, k -> new ArrayList<>());
            fileNames.add(fileName);
        }

        if (kpiFileMap.containsKey(neUuid)) {
            kpiFileMap.get(neUuid).remove(fileName);
        }

        // This is also true when the NE was never registered, because get then returns null, so an
        // unknown NE still triggers a FINISHED report.
        if (CollectionUtils.isEmpty(kpiFileMap.get(neUuid))) {
            String errorMsg = "";
            try {
                errorMsg = JsonUtil.marshal(kpiFileMap.get(neUuid));
            } catch (IOException e) {
                LOGGER.error("Marshal errorMsg error.", e);
            }
            RequestErrorCodeEnum errorCode = CollectionUtils.isEmpty(failedFiles.get(neUuid))
                    ? RequestErrorCodeEnum.SUCCESS : RequestErrorCodeEnum.PARTLY_FAILED;
            notifyAgent(neUuid, CollectStatusEnum.FINISHED, errorCode, errorMsg);
        }
    }

    public static void notifyAgent(String neUuid, CollectStatusEnum status, RequestErrorCodeEnum errorCode,
        String errorMsg) {
        // The NE's state is dropped before reporting, so any later results for this NE start a
        // fresh tracking round.
        kpiFileMap.remove(neUuid);
        failedFiles.remove(neUuid);
        metricGroupIds.forEach(metricGroupId ->
                notifyAgentCollectRequestStatus(neUuid, metricGroupId, status, errorCode.getValue(), errorMsg));
    }

    /**
     * Wraps the status in a one-item request set and sends it as UTF-8 JSON in a
     * REQUEST_STATUS_REPORT message under the current task id; if marshalling fails, the error is
     * logged and nothing is sent, but the info line below still logs.
     */
    private static void notifyAgentCollectRequestStatus(String neUuid, String metricGroupId, CollectStatusEnum status,
                                                        String errorCode, String errorMsg) {
        CollectRequestItem item = new CollectRequestItem();
        item.setMetricGroupId(metricGroupId);
        item.setNeUuid(neUuid);
        item.setStatus(status);
        item.setErrorCode(errorCode);
        item.setErrorMsg(errorMsg);
        CollectRequestSet collectRequestSet = new CollectRequestSet();
        List<CollectRequestItem> list = Collections.singletonList(item);
        collectRequestSet.setCollectRequestItemList(list);
        String taskId = FlumeConfUtil.getInstance().getTaskId();

        try {
            TaskMessage message = new TaskMessage();
            message.setTaskId(taskId);
            message.setMessageType(TaskMessageType.REQUEST_STATUS_REPORT);
            String collectRequestSetStr = JsonUtil.marshal(collectRequestSet);
            message.setContent(collectRequestSetStr.getBytes(Charsets.UTF_8));
            TaskMessageReporter.getInstance().sendTaskMessage(message);
        } catch (IOException e) {
            LOGGER.error("fail to convert task message to json.", e);
        }
        LOGGER.info("notify dynamic task {}, taskId id {}, neId:{}, metricGroupId:{}", status.name(),
                taskId, neUuid, metricGroupId);
    }

    public static void setMetricGroupIds(Set<String> metricGroupIds) {
        KpiFileRequestMgr.metricGroupIds = metricGroupIds;
    }

    /**
     * Returns the first id in the set's iteration order, or an empty string when the set is empty.
     */
    public static String getMetricGroupId() {
        for (String metricId : metricGroupIds) {
            return metricId;
        }
        return "";
    }
}
