/*
 * Periodic job that moves devices through KPI training calculation states stored by
 * KpiTrainDevCollectResultDao. Each run, when the feature is enabled, lets OldDataDevChecker reset
 * old devices, returns devices stuck in CALCULATING past the JSON task retention time to
 * WAITING_CALCULATION, marks CALCULATING devices that show up in the task status table as
 * WAITING_DEPLOY, and finally writes and sends JSON task files for waiting devices up to a
 * parallel limit. Two in-memory maps keep per-device submit and first-success times across runs;
 * they are plain HashMaps with no locking, shared by all the steps.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.calculate;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp.NodeQuerier;
import com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.NeInfoUtil;
import com.huawei.nce.anlydiagnoseservice.common.dependency.odae.ODAETools;
import com.huawei.nce.anlydiagnoseservice.common.model.NeInfo;
import com.huawei.nce.anlydiagnoseservice.common.util.RestUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect.model.KpiTrainDevStatus;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common.PriorityDevFilter;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common.constant.KpiTrainConstant;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common.util.NeInfoDataUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.conf.KpiTrainEnableService;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.KpiTrainDevCollectResultDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.KpiTrainDevCollectResultEntity;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.misara.cbb.common.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CalculateProcessor implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(CalculateProcessor.class);

    private static final String TBL_TASK_RESULT_ID = "neId";

    private static final String KPI_TRAIN_TASK_DATASET_NAME = "json_data_res_kpitrain_task";

    private static final int MAX_DEV_NUM_PER_PIPELINE_TASK = 1200;

    /**
     * A device's result must still be present 10 minutes after first being seen before it counts;
     * the same span widens each status query.
     */
    private static final long KPITRAIN_FINGERPRINT_RESULT_WINDOWPERIOD = TimeUnit.MINUTES.toMillis(10);

    private static final int DEFAULT_PIPELINE_TASK_NUM = 6;

    /**
     * Zero means no query yet, which makes the first query look back over the whole retention
     * time.
     */
    private long lastQueryTime;

    /**
     * Device id to submission time, used to detect devices that stayed CALCULATING too long.
     */
    private Map<String, Long> devSubmitTime = new HashMap<>(16);

    /**
     * Device id to the time its result was first seen, used by filterNewSuccDev.
     */
    private Map<String, Long> devSuccTime = new HashMap<>(16);

    @Autowired
    private KpiTrainDevCollectResultDao kpiTrainDevCollectResultDao;

    @Autowired
    private OldDataDevChecker oldDataDevChecker;

    @Autowired
    private KpiTrainEnableService kpiTrainEnableService;

    @Autowired
    private NeInfoDataUtil neInfoDataUtil;

    @Autowired
    private NodeQuerier nodeQuerier;

    /**
     * Body of one task file; timeOffset is always written as 0.
     */
    @Data
    @AllArgsConstructor
    private static class DevTaskJson {
        private String neId;

        private long startTime;

        private long endTime;

        private int timeOffset;

        private String domainType;

        static DevTaskJson toTaskJson(KpiTrainDevCollectResultEntity entity, String domainType) {
            return new DevTaskJson(entity.getDeviceId(), entity.getDataStartTime(), entity.getDataEndTime(), 0,
                    domainType);
        }
    }

    /**
     * Limit is max(total / 1200, 6) with integer division: 9000 devices give 7, 3000 give 2 so the
     * floor of 6 applies.
     */
    private int calculateParallelTaskNum() {
        int totalDevNum = kpiTrainDevCollectResultDao.count();

        return Math.max(totalDevNum / MAX_DEV_NUM_PER_PIPELINE_TASK, DEFAULT_PIPELINE_TASK_NUM);
    }

    /**
     * Keeps in succIdList only devices first seen at least 10 minutes ago: a first sighting
     * records the time and removes the id, a sighting within the window removes it, a later one
     * keeps it and forgets the time. Seen at t, t+5min, t+11min, the device passes only at
     * t+11min.
     */
    private void filterNewSuccDev(List<String> succIdList) {
        long currentTimeMilli = System.currentTimeMillis();
        // Iterates a copy because removing from the list being iterated would fail.
        List<String> succIdListCopy = new LinkedList<>(succIdList);
        for (String devId : succIdListCopy) {
            if (!devSuccTime.containsKey(devId)) {
                devSuccTime.put(devId, currentTimeMilli);
                succIdList.remove(devId);
            } else if (currentTimeMilli - devSuccTime.get(devId) < KPITRAIN_FINGERPRINT_RESULT_WINDOWPERIOD) {
                succIdList.remove(devId);
            } else {
                devSuccTime.remove(devId);
            }
        }
    }

    private void syncResult() {
        Optional<ArrayNode> taskResults = queryRecentTaskResult();
        if (!taskResults.isPresent()) {
            return;
        }

        if (taskResults.get().isEmpty()) {
            return;
        }

        List<String> succIdList = new LinkedList<>();
        for (JsonNode result : taskResults.get()) {
            succIdList.add(result.get(TBL_TASK_RESULT_ID).asText());
        }

        // Deduplicates so a device listed several times is counted once in the window check.
        succIdList = new LinkedList<>(succIdList.stream().distinct().collect(Collectors.toList()));
        filterNewSuccDev(succIdList);

        // Only devices still CALCULATING may move to WAITING_DEPLOY; ids for other states are
        // ignored.
        List<KpiTrainDevCollectResultEntity> entityList = kpiTrainDevCollectResultDao
                .getByStatus(KpiTrainDevStatus.CALCULATING.getVal());
        List<String> calculatingIdList = entityList.stream().map(KpiTrainDevCollectResultEntity::getDeviceId)
                .collect(Collectors.toList());

        syncNewResult(succIdList, calculatingIdList);
    }

    private Optional<ArrayNode> queryRecentTaskResult() {
        long afterTime;
        if (lastQueryTime == 0) {
            afterTime = System.currentTimeMillis() - KpiTrainConstant.TBL_TASK_RESULT_RETENTION_TIME_MILLI;
        } else {
            afterTime = lastQueryTime;
        }

        // lastQueryTime is updated before the query, whether the query succeeds or not
        lastQueryTime = System.currentTimeMillis();
        // Subtracting the window makes each query overlap the previous one by 10 minutes, so rows
        // seen before are returned again.
        afterTime -= KPITRAIN_FINGERPRINT_RESULT_WINDOWPERIOD;
        String sql = "select " + TBL_TASK_RESULT_ID + ", status from "
                + "tbl_data_res_kpitrain_task_status" + " where __time >= ?";
        return RestUtil.postWithBodyForODAEQuery(sql, Collections.singletonList(afterTime));
    }

    private void syncNewResult(List<String> succIdList, List<String> calculatingIdList) {
        // Intersects confirmed results with devices still calculating.
        List<String> newSuccIdList = succIdList.stream().filter(calculatingIdList::contains)
                .collect(Collectors.toList());

        kpiTrainDevCollectResultDao.updateStatus(newSuccIdList, KpiTrainDevStatus.WAITING_DEPLOY.getVal());
        // Dropping the submit time keeps these devices out of the timeout check.
        newSuccIdList.forEach(devSubmitTime::remove);
    }

    private void resetStatusForDroppedDev() {
        List<KpiTrainDevCollectResultEntity> doingDevs = kpiTrainDevCollectResultDao
                .getByStatus(KpiTrainDevStatus.CALCULATING.getVal());
        long curTime = System.currentTimeMillis();
        // A device with no recorded submit time, such as after a restart, uses 0 and so counts as
        // timed out at once.
        List<String> timeoutDevIds = doingDevs.stream().filter(entity -> curTime - devSubmitTime.getOrDefault(
                entity.getDeviceId(), 0L) > KpiTrainConstant.JSON_TASK_RETENTION_TIME_MILLI)
                .map(KpiTrainDevCollectResultEntity::getDeviceId).collect(Collectors.toList());

        timeoutDevIds.forEach(devSubmitTime::remove);
        kpiTrainDevCollectResultDao.updateStatus(timeoutDevIds, KpiTrainDevStatus.WAITING_CALCULATION.getVal());
    }

    private String getTaskFname(KpiTrainDevCollectResultEntity entity) {
        // Produces deviceId_start_end, e.g. dev1_1000_2000, so each device and data range gets its
        // own file name.
        return StringUtils.join(new String[] {entity.getDeviceId(), String.valueOf(entity.getDataStartTime()),
                String.valueOf(entity.getDataEndTime())}, "_");
    }

    private void logErrorIfAny(String taskFname, int sendRet) {
        // sendToODAE returns -1 on failure, 1 when the file already exists and 0 on success.
        if (sendRet == -1) {
            LOGGER.error("send data task file {} failed", taskFname);
        }

        if (sendRet == 1) {
            LOGGER.error("data task file {} already exist", taskFname);
        }
    }

    private void createFolderIfNotExists(String folderPath) throws DiagnoseException {
        File dir = new File(folderPath);
        // The DiagnoseException is not caught in this class, so a folder that cannot be created
        // ends the current run.
        if (!dir.exists() && !dir.mkdirs()) {
            LOGGER.error("failed to create new folder: {}", folderPath);
            throw new DiagnoseException("failed to create new folder: " + folderPath);
        }
    }

    private void submitOneJsonTask(KpiTrainDevCollectResultEntity entity, String domainType) {
        String taskFname = getTaskFname(entity);
        // Task files are written under the application temp directory in a KpiTrain folder.
        String modulePath = Paths.get(DefaultEnvUtil.getAppTmpDir(), "KpiTrain").toString();
        createFolderIfNotExists(modulePath);
        File taskFile = new File(Paths.get(modulePath, taskFname).toString());
        DevTaskJson taskJson = DevTaskJson.toTaskJson(entity, domainType);

        try {
            // On a write failure the device stays WAITING_CALCULATION and is tried again next run.
            JsonUtil.toJsonFile(taskFile, taskJson);
        } catch (IOException e) {
            LOGGER.error("Create task file failed", e);
            return;
        }

        LOGGER.info("going to send file to {}, content: {}", KPI_TRAIN_TASK_DATASET_NAME, taskJson);
        int sendRet = ODAETools.sendToODAE(KPI_TRAIN_TASK_DATASET_NAME, taskFname, taskFile);
        logErrorIfAny(taskFname, sendRet);

        // The local file is deleted whatever the send result, since it is only needed for the
        // send.
        if (!taskFile.delete()) {
            LOGGER.error("Delete task file:{} failed.", taskFile);
        }

        // Only a successful send moves the device to CALCULATING and starts its timeout clock.
        if (sendRet == 0) {
            devSubmitTime.put(entity.getDeviceId(), System.currentTimeMillis());
            kpiTrainDevCollectResultDao.updateStatus(Collections.singletonList(entity.getDeviceId()),
                    KpiTrainDevStatus.CALCULATING.getVal());
            LOGGER.info("Create pipeline task success {}", taskFname);
        } else {
            LOGGER.error("Create pipeline task failed, sendToODAE failed");
        }
    }

    private void submitJsonTasks(List<KpiTrainDevCollectResultEntity> entities) {
        if (CollectionUtil.isEmpty(entities)) {
            return;
        }

        LOGGER.info("submitJsonTasks: devUuidList: {}",
                entities.stream().map(KpiTrainDevCollectResultEntity::getDeviceId).collect(Collectors.toList()));
        for (KpiTrainDevCollectResultEntity entity : entities) {
            String devId = entity.getDeviceId();
            Node node;
            try {
                // A device whose node lookup fails is skipped and remains waiting for the next
                // run.
                node = nodeQuerier.queryNodeByDeviceId(devId);
            } catch (AnlyServiceException e) {
                LOGGER.error("syncDb failed to queryNodeByDeviceId, retry later");
                continue;
            }

            List<String> resIds = new LinkedList<>();
            String resId = node.getId();
            resIds.add(resId);
            // The node id serves as the resource id to look up the device's domain type.
            Map<String, NeInfo> neInfoMap = NeInfoUtil.queryNeDisplayInfoByResIds(resIds);

            NeInfo neInfo = neInfoMap.get(resId);
            if (neInfo == null) {
                LOGGER.error("no display info for device {}, retry later", devId);
                continue;
            }

            submitOneJsonTask(entity, neInfo.getDomainType());
        }
    }

    /**
     * Priority devices chosen by PriorityDevFilter come first, then the rest in DAO order, cut to
     * maxTaskNum: 10 waiting with 3 priority and maxTaskNum 4 gives the 3 priority devices plus
     * the first other one.
     */
    private void submitTasks(int maxTaskNum) throws AnlyServiceException {
        List<KpiTrainDevCollectResultEntity> waitingEntityList = kpiTrainDevCollectResultDao
                .getByStatus(KpiTrainDevStatus.WAITING_CALCULATION.getVal());

        List<NeInfo> neInfoList = neInfoDataUtil.queryNeDisplayListByResIds(
                waitingEntityList.stream().map(KpiTrainDevCollectResultEntity::getDeviceId)
                        .collect(Collectors.toList()));
        List<NeInfo> priorityDev = PriorityDevFilter.filter(neInfoList);
        List<String> priorityIdList = priorityDev.stream().map(NeInfo::getResId).collect(Collectors.toList());

        List<KpiTrainDevCollectResultEntity> priorityEntities = waitingEntityList.stream()
                .filter(entity -> priorityIdList.contains(entity.getDeviceId())).collect(Collectors.toList());
        waitingEntityList.removeAll(priorityEntities);
        List<KpiTrainDevCollectResultEntity> sortedEntities = new LinkedList<>(priorityEntities);
        sortedEntities.addAll(waitingEntityList);

        submitJsonTasks(sortedEntities.subList(0, Math.min(maxTaskNum, sortedEntities.size())));
    }

    private void submitTaskIfFree() {
        List<KpiTrainDevCollectResultEntity> doingList = kpiTrainDevCollectResultDao
                .getByStatus(KpiTrainDevStatus.CALCULATING.getVal());

        int parallelTaskNum = calculateParallelTaskNum();
        // With 4 calculating and a limit of 6, up to 2 new tasks are submitted.
        if (doingList.size() < parallelTaskNum) {
            try {
                submitTasks(parallelTaskNum - doingList.size());
            } catch (AnlyServiceException e) {
                LOGGER.error("exception when submitTaskIfFree, will retry later", e);
            }
        } else {
            LOGGER.warn("too many doing devices, doing number: {}, ignore one loop", doingList.size());
        }
    }

    @Override
    public void run() {
        // A disabled feature skips every step, leaving all states as they are.
        if (!kpiTrainEnableService.isFeatureEnabled()) {
            return;
        }

        oldDataDevChecker.checkAndResetOldDevIfTime();
        resetStatusForDroppedDev();
        syncResult();
        // Submission runs last so its free-slot count reflects the resets and result syncs just
        // made.
        submitTaskIfFree();

    }
}
