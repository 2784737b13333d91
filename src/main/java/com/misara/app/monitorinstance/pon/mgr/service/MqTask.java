/*
 * Drains three auto-delete message queues held by AutoDeleteInstanceService on a timer that starts
 * with the bean and fires every 10 seconds. K4 and telemetry work go to a shared pool of 10
 * threads, while the PON work runs on the timer thread itself. The telemetry path drains its queue
 * into NE-level and RES-level id lists, looks up the matching instances through the proxy, and
 * groups them by resource type. For each group it asks the telemetry service to stop and then
 * delete them, polling each task until it finishes or four minutes pass. A static write lock keeps
 * at most one telemetry drain running at a time.
 */
package com.misara.app.monitorinstance.pon.mgr.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.performancemonitorservice.model.ResProgressInfo;
import com.huawei.cloudsop.performancemonitorservice.model.ResResult;
import com.huawei.cloudsop.performancemonitorservice.model.Resource;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.RhmMsgInfo;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.srv.monitorinstance.db.InstanceAutoDeleteMsgDBMgr;
import com.misara.srv.monitorinstance.mgr.instancemgr.InstanceMgrResource;
import com.misara.srv.monitorinstance.proxy.InvGPServiceProxy;
import com.misara.srv.monitorinstance.telemetry.ITelemetryInstanceService;
import com.misara.srv.monitorinstance.unifymgr.model.ResourceInstanceModel;
import com.misara.srv.monitorinstance.unifymgr.model.UnifiedMonitorInstanceModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * mqTask
 */
@Service
public class MqTask {

    private static final Logger LOGGER = LoggerFactory.getLogger(MqTask.class);

    @Autowired
    private AutoDeleteInstanceService autoDeleteInstanceService;

    @Autowired
    private PonInstanceMgrService ponInstanceMgrService;

    @Autowired
    private InvGPServiceProxy proxy;

    @Autowired
    private InstanceMgrResource instanceMgrResource;

    @Autowired
    private ITelemetryInstanceService telemetryInstanceService;

    @Autowired
    private InstanceAutoDeleteMsgDBMgr dbMgr;

    /**
     * Shared by all instances of the class. Its ten threads run the K4 and telemetry tasks so that
     * a long telemetry drain does not hold up the timer.
     */
    private static final ExecutorService FORCIBLE_TASK_THREAD_POOL = Executors.newFixedThreadPool(10);

    /**
     * Only the write side is used, through tryLock, as a non-blocking guard that lets one
     * telemetry drain run at a time.
     */
    private static final ReadWriteLock LOCK = new ReentrantReadWriteLock();

    /**
     *  4min
     */
    private static final int TIME_OUT = 1000 * 60 * 4;

    /**
     * initial capacity of the id lists
     */
    private static final int CAPACITY_5000 = 5000;

    /**
     * check interval 5 sec
     */
    private static final int INTERVAL = 5;

    /**
     *  rate for execute queue
     */
    private static final int EXECUTE_RATE = 10;

    private static final String EMPTY_VALUE = "";

    /**
     * Handle of the repeating consumer task; startConsumeMessage only schedules a new one when
     * this is null or finished. It is volatile so that a check from another thread sees the latest
     * handle.
     */
    private volatile ScheduledFuture<?> future;

    /**
     * init
     */
    @PostConstruct
    public void init() {
        // Runs after Spring has injected the fields, so the first tick, which fires at once, can
        // use the services.
        startConsumeMessage();
    }

    /**
     * startConsumeMessage
     */
    public void startConsumeMessage() {
        LOGGER.error("into startConsumeMessage");
        // Prevents scheduling a second timer while the current one is live. A future that has
        // completed or been cancelled counts as done, so calling again restarts consumption.
        if (future == null || future.isDone()) {
            LOGGER.error("queue consumer timer is done, try start it");
            ScheduledExecutorService executorService = Executors.newScheduledThreadPool(1);

            // Fixed-rate scheduling never overlaps runs of this task: if one tick takes longer
            // than 10 seconds, the next one starts late instead of in parallel.
            future = executorService.scheduleAtFixedRate(() -> {
                try {
                    executeQueueTask();
                } catch (Throwable e) {
                    LOGGER.error("error in executeQueueTask: ", e);
                }
            }, 0, EXECUTE_RATE, TimeUnit.SECONDS);
        }
        LOGGER.error("queue consumer time is running");
    }

    private static boolean deleteTelemetryLock() {
        LOGGER.warn("[InstanceAutoDeleteMsgDB] Telemetry MODULE: deleteTelemetryLock locked.");
        // tryLock returns false at once instead of waiting when another thread holds the lock, so
        // a busy telemetry drain makes the new task give up.
        return LOCK.writeLock().tryLock();
    }

    private static void deleteTelemetryUnLock() {
        LOGGER.warn("[InstanceAutoDeleteMsgDB] Telemetry MODULE: deleteTelemetryLock unlocked.");
        LOCK.writeLock().unlock();
    }

    private void executeQueueTask() {

        // 1.delete instances for k4
        if (!autoDeleteInstanceService.isK4RhmMsgInfoQueueEmpty()) {
            // Handed to the pool and not awaited, so it is submitted again on each tick while the
            // K4 queue stays non-empty.
            FORCIBLE_TASK_THREAD_POOL.execute(() -> {
                instanceMgrResource.forciblyDisableAndDeleteMonitorResources();
            });
        }

        // 2.delete instances for pon
        if (!autoDeleteInstanceService.isPonRhmMsgInfoQueueEmpty()) {
            // Runs on the timer thread, so the next tick waits until this call returns.
            ponInstanceMgrService.executePonForcibleTask();
        }

        // 3.delete instances for telemetry
        if (!autoDeleteInstanceService.isTelemetryRhmMsgInfoQueueEmpty()) {
            FORCIBLE_TASK_THREAD_POOL.execute(() -> {
                // The lock is taken before the try so that the finally block only unlocks when
                // this task really holds it. Unlocking a write lock that is not held would throw.
                if (!deleteTelemetryLock()) {
                    LOGGER.warn("The last Telemetry task has not ended, app already locked.");
                    return;
                }

                try {
                    LOGGER.warn("Begin to Auto Delete Telemetry RhmMsg.");
                    Thread.currentThread().setName("autoDeleteTelemetryInstance");

                    // Loops because new messages can be queued while a batch is being deleted; the
                    // drain ends only when a check finds the queue empty. A ServiceException or an
                    // interruption ends it early and leaves the remaining messages for a later
                    // tick.
                    while (!autoDeleteInstanceService.isTelemetryRhmMsgInfoQueueEmpty()) {
                        delTelemetryInstance();
                    }

                } catch (ServiceException | InterruptedException e) {
                    LOGGER.error("auto delete Telemetry Instance failed! Msg:{}", e.getMessage());
                } finally {
                    // Released even on a runtime exception, so a failed drain does not block later
                    // ticks.
                    deleteTelemetryUnLock();
                }
            });
        }
    }

    private void delTelemetryInstance() throws ServiceException, InterruptedException {
        // 5000 is only an initial capacity; the lists grow past it.
        List<Long> rhmMsgNeIds = new ArrayList<>(CAPACITY_5000);
        List<Long> rhmMsgResIds = new ArrayList<>(CAPACITY_5000);

        // Collects every batch queued so far into one pair of lists, so the lookups and telemetry
        // calls run once per drain and not once per batch.
        while (!autoDeleteInstanceService.isTelemetryRhmMsgInfoQueueEmpty()) {
            List<RhmMsgInfo> rhmInfos = autoDeleteInstanceService.pollTelemetryRhmMsgInfoQueue();
            if (CollectionUtils.isEmpty(rhmInfos)) {
                continue;
            }

            // Level 1 messages carry NE ids and level 0 messages carry resource ids; messages of
            // any other level are dropped. For example, a batch with levels 1, 0 and 2 adds one id
            // to each list and ignores the third.
            rhmMsgNeIds.addAll(rhmInfos.stream().filter(rhmMsgInfo -> rhmMsgInfo.getResLevel() == 1).
                    map(RhmMsgInfo::getUuid).collect(Collectors.toList()));

            rhmMsgResIds.addAll(rhmInfos.stream().filter(rhmMsgInfo -> rhmMsgInfo.getResLevel() == 0).
                    map(RhmMsgInfo::getUuid).collect(Collectors.toList()));
        }

        if (CollectionUtils.isEmpty(rhmMsgNeIds) && CollectionUtils.isEmpty(rhmMsgResIds)) {
            return;
        }

        // NE instances are stopped and deleted before resource-level ones. Each call returns at
        // once when its list is empty.
        cleanNeInstance(rhmMsgNeIds);
        cleanResInstance(rhmMsgResIds);
    }

    private void cleanResInstance(List<Long> rhmMsgResIds) throws ServiceException, InterruptedException {
        LOGGER.error("rhmMsgResIds: {}", JsonUtil.toJson(rhmMsgResIds));
        if (CollectionUtils.isEmpty(rhmMsgResIds)) {
            return;
        }

        List<UnifiedMonitorInstanceModel> instanceList = proxy.queryResInsByResIdsForAutoDelete(rhmMsgResIds);
        // The ids have already been polled off the queue, so ids with no matching instance are not
        // retried.
        if (CollectionUtils.isEmpty(instanceList)) {
            LOGGER.error("RES Instance List is Empty!");
            return;
        }

        // 数据库中查询出所有的model，然后以resType为Key进行分组然后发送给Telemetry
        Map<Long, List<UnifiedMonitorInstanceModel>> instanceModelMap = getResInstanceModelMap(instanceList);
        callStopAndDelFuncForRes(instanceModelMap);
    }

    /**
     * 按 Period -> neId -> extendData 分组, extendData中以ResID为Key
     *
     * @param results instances
     * @return period map
     */
    private Map<String, Map<String, Map<String, String>>> getPeriodMap(
            List<UnifiedMonitorInstanceModel> results) {
        LOGGER.debug("begin getPeriodMap");
        Map<String, Map<String, Map<String, String>>> periodMap = new HashMap<>();
        // Worked example: instances (period 300, ne 7, res 11), (300, 7, 12) and (900, 7, 13) give
        // period "300" → ne "7" → keys "11" and "12", and period "900" → ne "7" → key "13". Every
        // value is the EMPTY_VALUE constant; only the keys carry ids.
        for (UnifiedMonitorInstanceModel result : results) {
            String neId = String.valueOf(result.getNeId());
            String period = String.valueOf(result.getPeriodId());
            String resId = String.valueOf(result.getResInsId());

            if (periodMap.containsKey(period)) {
                Map<String, Map<String, String>> neIdMap = periodMap.get(period);
                if (neIdMap.containsKey(neId)) {
                    Map<String, String> extendData = neIdMap.get(neId);
                    // A repeated resId just overwrites its own entry, so duplicates collapse.
                    extendData.put(resId, EMPTY_VALUE);
                } else {
                    Map<String, String> extendData = new HashMap<>();
                    extendData.put(resId, EMPTY_VALUE);
                    neIdMap.put(neId, extendData);
                }
            } else {
                Map<String, String> extendData = new HashMap<>();
                extendData.put(resId, EMPTY_VALUE);
                Map<String, Map<String, String>> neIdMap = new HashMap<>();
                neIdMap.put(neId, extendData);
                periodMap.put(period, neIdMap);
            }
        }
        return periodMap;
    }

    private void callStopAndDelFuncForRes(Map<Long, List<UnifiedMonitorInstanceModel>> instanceModelMap)
            throws ServiceException, InterruptedException {
        LOGGER.debug("begin callStopAndDelFuncForRes");
        for (Map.Entry<Long, List<UnifiedMonitorInstanceModel>> entry : instanceModelMap.entrySet()) {
            List<UnifiedMonitorInstanceModel> unifiedMonitorInstances = entry.getValue();
            if (CollectionUtils.isEmpty(unifiedMonitorInstances)) {
                continue;
            }

            // Grouping is done per resource type, so each telemetry call covers one type only.
            Map<String, Map<String, Map<String, String>>> periodMap = getPeriodMap(unifiedMonitorInstances);

            List<Resource> resourceList = new ArrayList<>();
            for (Map.Entry<String, Map<String, Map<String, String>>> periodMapEntry : periodMap.entrySet()) {
                String period = periodMapEntry.getKey();
                for (Map.Entry<String, Map<String, String>> neIdMapEntry : periodMapEntry.getValue().entrySet()) {
                    String neId = neIdMapEntry.getKey();
                    Map<String, String> extendData = neIdMapEntry.getValue();

                    // One Resource is built per (period, NE) pair. Its resId is the NE id, and the
                    // resource instance ids travel as the keys of extendData. The period key is
                    // parsed back with Long.valueOf, reversing the String.valueOf used when
                    // grouping.
                    Resource resource = new Resource();
                    resource.setExtendData(extendData);
                    resource.setResId(neId);
                    resource.setPeriod(Long.valueOf(period));
                    resource.setLevel(Resource.LevelEnum.RES);
                    resourceList.add(resource);
                }
            }

            LOGGER.warn("Auto Delete Telemetry RES Instance size: {}", resourceList.size());
            String resTypeId = String.valueOf(entry.getKey());
            operateAndCheckProgress(resTypeId, resourceList);
        }
    }

    private void cleanNeInstance(List<Long> rhmMsgNeIds) throws ServiceException, InterruptedException {
        LOGGER.error("rhmMsgNeIds: {}", JsonUtil.toJson(rhmMsgNeIds));
        if (CollectionUtils.isEmpty(rhmMsgNeIds)) {
            return;
        }

        List<ResourceInstanceModel> instanceList = proxy.queryNeInstance(rhmMsgNeIds);
        if (CollectionUtils.isEmpty(instanceList)) {
            LOGGER.error("NE Instance List is Empty!");
            return;
        }

        // 数据库中查询出所有的model，然后以resType为Key进行分组然后发送给Telemetry
        Map<Long, List<ResourceInstanceModel>> instanceModelMap = getNeInstanceModelMap(instanceList);
        callStopAndDelFunc(instanceModelMap);
    }

    private void callStopAndDelFunc(Map<Long, List<ResourceInstanceModel>> instanceModelMap)
            throws ServiceException, InterruptedException {
        LOGGER.debug("begin callStopAndDelFunc");
        // Unlike the RES path, each NE instance becomes its own Resource, with resId set to the
        // instance id and no level or extendData set.
        for (Map.Entry<Long, List<ResourceInstanceModel>> entry : instanceModelMap.entrySet()) {
            List<Resource> resourceList = new ArrayList<>();
            for (ResourceInstanceModel instanceModel : entry.getValue()) {
                Resource resource = new Resource();
                resource.setResId(String.valueOf(instanceModel.getResInsId()));
                resource.setPeriod(instanceModel.getPeriodId());
                resourceList.add(resource);
            }

            LOGGER.warn("Auto Delete Telemetry NE Instance size: {}", resourceList.size());
            String resTypeId = String.valueOf(entry.getKey());
            operateAndCheckProgress(resTypeId, resourceList);
        }
    }

    /**
     * Runs stop and then delete for one resource type, waiting on each task through
     * checkProgressByTaskId. Delete is issued even when stop timed out or reported an exception,
     * because the wait only logs its outcome.
     */
    private void operateAndCheckProgress(String resTypeId, List<Resource> resourceList)
            throws ServiceException, InterruptedException {
        LOGGER.debug("begin operateAndCheckProgress");

        String taskId = telemetryInstanceService
                .operateMonitorInstance(resTypeId, "stop", resourceList, Collections.emptyList());
        checkProgressByTaskId(resourceList, taskId, "stop");

        taskId = telemetryInstanceService
                .operateMonitorInstance(resTypeId, "delete", resourceList, Collections.emptyList());
        checkProgressByTaskId(resourceList, taskId, "delete");
    }

    private Map<Long, List<ResourceInstanceModel>> getNeInstanceModelMap(
            List<ResourceInstanceModel> instanceList) {
        LOGGER.debug("begin getNeInstanceModelMap");
        // Groups instances by resType and keeps input order within each group. The map is
        // pre-sized to the list length, which is the largest number of groups possible.
        Map<Long, List<ResourceInstanceModel>> instanceModelMap = new HashMap<>(instanceList.size());
        for (ResourceInstanceModel instance : instanceList) {
            long resType = instance.getResType();
            List<ResourceInstanceModel> instanceModels = instanceModelMap.get(resType);
            if (instanceModels == null) {
                instanceModels = new ArrayList<>();
            }
            instanceModels.add(instance);
            instanceModelMap.put(resType, instanceModels);
        }

        return instanceModelMap;
    }

    private Map<Long, List<UnifiedMonitorInstanceModel>> getResInstanceModelMap(
            List<UnifiedMonitorInstanceModel> instanceList) {
        LOGGER.debug("begin getResInstanceModelMap");
        // Same grouping as getNeInstanceModelMap, applied to the RES-level model.
        Map<Long, List<UnifiedMonitorInstanceModel>> instanceModelMap = new HashMap<>(instanceList.size());
        for (UnifiedMonitorInstanceModel instance : instanceList) {
            long resType = instance.getResType();
            List<UnifiedMonitorInstanceModel> instanceModels = instanceModelMap.get(resType);
            if (instanceModels == null) {
                instanceModels = new ArrayList<>();
            }
            instanceModels.add(instance);
            instanceModelMap.put(resType, instanceModels);

        }

        return instanceModelMap;
    }

    /**
     * Polls the telemetry task every 5 seconds until progress reaches exactly 1.0 or four minutes
     * (240000 ms) have passed since the first poll. That allows about 49 polls, at t = 0, 5, …,
     * 240 seconds. The outcome is only written to the log; it is not returned or thrown.
     */
    public void checkProgressByTaskId(List<Resource> resourceList, String taskId, String opr)
            throws ServiceException, InterruptedException {
        long beginTime = System.currentTimeMillis();
        boolean isTimeOut = false;
        boolean resultSuccessful = true;

        while (true) {
            String response = telemetryInstanceService.getProgressByTaskId(taskId);
            ResProgressInfo resInfo = JsonUtil.fromJson(response, ResProgressInfo.class);

            // Exact comparison with 1.0, so only a fully finished task counts. The per-resource
            // results are examined only at that point.
            if (resInfo.getProgress() == 1.0) {
                resultSuccessful = isResultSuccessful(resInfo);
                break;
            }

            // Checked after the poll, so one last poll happens at or past the deadline before
            // giving up.
            if ((System.currentTimeMillis() - beginTime) >= TIME_OUT) {
                isTimeOut = true;
                break;
            }

            // Sleeping can throw InterruptedException, which propagates and ends the whole
            // telemetry drain.
            TimeUnit.SECONDS.sleep(INTERVAL);
        }

        LOGGER.error("auto {} Telemetry Instance! {}, isTimeOut = {}, resultSuccessful = {}",
                opr, JsonUtil.toJson(resourceList), isTimeOut, resultSuccessful);
    }

    private boolean isResultSuccessful(ResProgressInfo resInfo) {
        // 默认返回true, 如果遍历resResults的结果有异常的，返回false
        boolean resultSuccessful = true;
        // A missing or empty result list counts as success. A single result equal to EXCEPTION, in
        // any letter case, marks the whole task as failed.
        if (CollectionUtils.isNotEmpty(resInfo.getResResults())) {
            for (ResResult result : resInfo.getResResults()) {
                if (result.getResult().equalsIgnoreCase("EXCEPTION")) {
                    resultSuccessful = false;
                    break;
                }
            }
        }
        return resultSuccessful;
    }
}
