/*
 * Feeds per-device KPI training results to algorithm deployment in batches, driven by repeated
 * calls to run. Each pass of consumeOneDevDataForDeploy runs under the object lock. It pulls
 * devices in WAITING_DEPLOY status from the database into waitMap at most once a minute, drops
 * finished or timed-out records and sets their status to WAITING_NEXT_CIRCLE, then hands out one
 * batch from the oldest ready record. run deploys that batch outside the lock, reports the outcome
 * to the DeployRecord, and repeats until no record has a batch ready. waitMap, resId2NativeId and
 * resId2DomainType share device-id keys and are added to and cleared together.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.deploy;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp.NodeQuerier;
import com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.NeInfoUtil;
import com.huawei.nce.anlydiagnoseservice.common.model.NeInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect.model.KpiTrainDevStatus;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.conf.KpiTrainEnableService;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.KpiTrainDevCollectResultDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.KpiTrainDevCollectResultEntity;
import com.huawei.nce.anlydiagnoseservice.model.KpiTrainSetAlgorithmDataInput;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javafx.util.Pair;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DeployProcessor implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeployProcessor.class);

    private static final long DB_QUERY_INTERVAL = TimeUnit.MINUTES.toMillis(1L);
    private static final long DEV_SYNC_INTERVAL = TimeUnit.MINUTES.toMillis(1L);
    private static final int MAX_RECORD_NUM_IN_WAITINGQUE = 10000;

    /**
     * Pending records keyed by device id. Every access from this class happens inside a
     * synchronized method or block, because several scheduler threads run the same instance.
     */
    private final Map<String, DeployRecord> waitMap = new HashMap<>(16);
    private final Map<String, String> resId2DomainType = new HashMap<>(16);
    private final Map<String, String> resId2NativeId = new HashMap<>(16);
    /**
     * Both timestamps start at 0, so the first pass always runs the database query and the record
     * sweep.
     */
    private volatile long lastDbQueryTimeMilli;
    private volatile long lastSyncDevTimeMilli;

    @Autowired
    private KpiTrainEnableService kpiTrainEnableService;

    @Autowired
    private KpiTrainDevCollectResultDao kpiTrainDevCollectResultDao;

    @Autowired
    private NodeQuerier nodeQuerier;

    /**
     * Counts queued items, waiting plus failed, over all records. A batch that is currently being
     * deployed is not counted until it is reported back as failed.
     */
    private int getWaitKpiNum() {
        int num = 0;
        for (Map.Entry<String, DeployRecord> entry : waitMap.entrySet()) {
            num += entry.getValue().getTotalDataNum();
        }
        return num;
    }

    private void syncDbIfTime(long currentTime) {
        // More than one minute must have passed. The timestamp is set only after the query
        // returns, so a query that throws leaves it unchanged and the next pass tries again.
        if (currentTime - lastDbQueryTimeMilli > DB_QUERY_INTERVAL) {
            produceNewDevDataIfAny(currentTime);
            lastDbQueryTimeMilli = currentTime;
        }
    }

    private void produceNewDevDataIfAny(long currentTime) {
        List<KpiTrainDevCollectResultEntity> newEntities =
                kpiTrainDevCollectResultDao.getByStatus(KpiTrainDevStatus.WAITING_DEPLOY.getVal());
        // Devices already queued are skipped, so a device whose database status is still
        // WAITING_DEPLOY is not loaded twice.
        newEntities = newEntities.stream().filter(entity -> !waitMap.containsKey(entity.getDeviceId()))
                .collect(Collectors.toList());
        for (KpiTrainDevCollectResultEntity entity : newEntities) {
            // The cap is checked before each device is added, so the queue can pass it by one
            // device's data. With 9,990 items queued, a 70-item device brings the total to 10,060,
            // and the next device stops the loop.
            if (getWaitKpiNum() > MAX_RECORD_NUM_IN_WAITINGQUE) {
                LOGGER.warn("too much kpi record in wait que, stop adding new dev");
                return;
            }
            String devId = entity.getDeviceId();
            Node node;
            try {
                node = nodeQuerier.queryNodeByDeviceId(devId);
                Map<String, NeInfo> neInfos = NeInfoUtil.queryNeDisplayInfoByResIds(Collections.singletonList(devId));
                resId2NativeId.put(devId, node.getNativeId());
                if (neInfos.containsKey(devId)) {
                    resId2DomainType.put(devId, neInfos.get(devId).getDomainType());
                } else {
                    // Devices with no display info fall back to the DEFAULT domain type.
                    resId2DomainType.put(devId, "DEFAULT");
                }
            } catch (AnlyServiceException e) {
                // A failed lookup skips only this device. Its status stays WAITING_DEPLOY, so a
                // later database sync picks it up again.
                LOGGER.error("syncDb failed to queryNodeByDeviceId, retry later");
                continue;
            }
            List<KpiTrainSetAlgorithmDataInput> dataInputs = KpiTrainResultUtil.buildDevResult(
                    devId, node.getRssUuid());
            // The creation time fixes both the deploy order in sortWaitRecords and the one-day
            // timeout.
            DeployRecord deployRecord = new DeployRecord(dataInputs, currentTime);
            waitMap.put(devId, deployRecord);
        }
    }

    private void syncDeployRecordsIfTime(long currentTime) {
        if (currentTime - lastSyncDevTimeMilli > DEV_SYNC_INTERVAL) {
            syncDeployRecords(currentTime);
            lastSyncDevTimeMilli = currentTime;
        }
    }

    /**
     * Clears the device from all three maps before moving its database status on, so the maps stay
     * keyed alike.
     */
    private void cleanAndMoveNextStep(String devId) {
        waitMap.remove(devId);
        resId2DomainType.remove(devId);
        resId2NativeId.remove(devId);
        kpiTrainDevCollectResultDao.updateStatus(Collections.singletonList(devId),
                KpiTrainDevStatus.WAITING_NEXT_CIRCLE.getVal());
    }

    private void syncDeployRecords(long currentTime) {
        // Iterates over a copy of the keys because cleanAndMoveNextStep removes entries from
        // waitMap while the loop runs.
        Set<String> newKeySet = new HashSet<>(waitMap.keySet());
        for (String devId : newKeySet) {
            DeployRecord record = waitMap.get(devId);
            // A record leaves the queue once all its items have succeeded or one day has passed
            // since it was created, whichever comes first. A record with no items counts as
            // finished at once.
            if (!record.isFinished() && !record.isTimeout(currentTime)) {
                continue;
            }
            cleanAndMoveNextStep(devId);
        }
    }

    private List<Map.Entry<String, DeployRecord>> sortWaitRecords() {
        List<Map.Entry<String, DeployRecord>> orderedRecords = new ArrayList<>(waitMap.entrySet());
        // Oldest record first, so earlier devices finish before later ones get batches.
        orderedRecords.sort(Comparator.comparingLong(entry -> entry.getValue().getCreateTimeMilli()));
        return orderedRecords;
    }

    private synchronized Pair<String, List<KpiTrainSetAlgorithmDataInput>> consumeOneDevDataForDeploy(
            long currentTime) {
        syncDbIfTime(currentTime);
        syncDeployRecordsIfTime(currentTime);
        for (Map.Entry<String, DeployRecord> entry : sortWaitRecords()) {
            DeployRecord record = entry.getValue();
            // An empty batch means the record is mid-deploy, inside its wait between sends, or out
            // of items, so the loop moves on to the next oldest record.
            List<KpiTrainSetAlgorithmDataInput> subData = record.peekDataForDeploy(currentTime);
            if (!CollectionUtil.isEmpty(subData)) {
                // Marking the record as deploying before the lock is released stops another thread
                // from taking a second batch for the same device. updateResult clears the flag.
                record.setDeploying(true);
                return new Pair<>(entry.getKey(), subData);
            }
        }
        // An empty key tells run that nothing is ready and ends its loop.
        return new Pair<>("", Collections.emptyList());
    }

    @Override
    public void run() {
        // With the feature off, the pass does nothing and the scheduler calls again later.
        if (!kpiTrainEnableService.isFeatureEnabled()) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // deploy batches until no device has data ready to send
        Pair<String, List<KpiTrainSetAlgorithmDataInput>> devTrainData = consumeOneDevDataForDeploy(currentTime);
        while (!StringUtils.isEmpty(devTrainData.getKey())) {
            List<KpiTrainSetAlgorithmDataInput> dataInputs = devTrainData.getValue();
            LOGGER.debug("dataInputs {}", KpiTrainResultUtil.dataInputsToString(dataInputs));
            String devId = devTrainData.getKey();
            DeployRecord deployRecord;
            String nativeId;
            String domainType;
            // The maps are read under the same lock that guards them. The deploy call below runs
            // outside it, so other threads can deploy other devices meanwhile.
            synchronized (this) {
                deployRecord = waitMap.get(devId);
                nativeId = resId2NativeId.get(devId);
                domainType = resId2DomainType.get(devId);
            }
            // The record can be gone if another thread's sweep removed it after its timeout. The
            // batch is then dropped without being deployed.
            if (deployRecord != null) {
                boolean ret = DeployUtil.deployAlgo(dataInputs, nativeId, domainType);
                deployRecord.updateResult(dataInputs, ret);
            }
            // The time is read again because a deploy call can take a long time, and the next pass
            // compares its intervals against this value.
            currentTime = System.currentTimeMillis();
            devTrainData = consumeOneDevDataForDeploy(currentTime);
        }
    }
}
