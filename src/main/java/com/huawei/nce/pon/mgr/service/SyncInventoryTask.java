/*
 * Reconciles monitor instances with local inventory at startup, once Spring has injected the
 * fields. The PON pass runs only if the shared idle flag of the manager service is set. It takes
 * four instance types crossed with the actions create, start and stop, fetches the differing rows
 * for each pair, and splits them into batches of 1000. Each batch becomes tasks through
 * handlePonRequestParams, and doSyncInvDatas applies them. The telemetry pass runs on its own
 * one-thread pool: for three resource types it groups the differing rows by period and element,
 * then stops and deletes those instances. Both passes are handed to executors, and the PON pass
 * raises MonitorInstanceModule's sync flag while it runs.
 */
package com.huawei.nce.pon.mgr.service;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.classes.utils.PonInstanceMgrServiceUtil;
import com.huawei.cloudsop.performancemonitorservice.model.Resource;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.PonInstanceTask;
import com.misara.app.monitorinstance.pon.mgr.service.MqTask;
import com.misara.app.monitorinstance.pon.mgr.service.PonInstanceMgrService;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceDeployType;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceOpType;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceType;
import com.misara.cbb.monitorinstance.model.PonMonitorInstanceResource;
import com.misara.srv.historydataquery.proxy.PonResProxy;
import com.misara.srv.monitorinstance.MonitorInstanceModule;
import com.misara.srv.monitorinstance.telemetry.ITelemetryInstanceService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.apache.commons.collections4.ListUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 启动时同步本地Inventory数据
 */
@Service
public class SyncInventoryTask {
    private static final OssLog LOGGER = OssLogFactory.getLog(SyncInventoryTask.class);

    /**
     * Period given to every instance built in the create branch: 15 * 60 = 900.
     */
    private static final int CREATE_PERIOD = 15 * 60;

    /**
     * Rows per batch in syncInventoryWithPon, e.g. 2500 differing rows become batches of 1000,
     * 1000 and 500.
     */
    private static final int BATCH_NUMBER = 1000;

    /**
     * Used as core size, maximum size and queue capacity of the telemetry pool: one worker plus
     * one waiting task, so a third submission while both are taken would be rejected by the
     * default policy.
     */
    private static final int SINGLE_SIZE = 1;

    /**
     * User name passed with every create, start and delete request issued by the PON pass.
     */
    private static final String SYNC_CREATE_USER = "SyncInvUser";

    /**
     * Value stored under each resource id in a Resource's extendData; only the keys carry data.
     */
    private static final String EMPTY_VALUE="";

    /**
     * Order in which each PON instance type is processed; "stop" rows end up as DELETE operations
     * in doSyncInvDatas.
     */
    private static final String[] ACTIONS = {"create", "start", "stop"};

    /**
     * Resource type codes checked by the telemetry pass; every one found with differing rows gets
     * a stop followed by a delete.
     */
    private static final String[] TELEMETRY_RESTYPES = {"8003", "8004", "8017"};

    /**
     * Supplies the shared idle flag, the request assembly and lookup, and the create and
     * other-operation handlers used by the PON pass.
     */
    @Autowired
    private PonInstanceMgrService syncInstance;

    /**
     * Source of the differing inventory rows for both passes.
     */
    @Autowired
    private PonResProxy ponResProxy;

    @Autowired
    private ITelemetryInstanceService telemetryInstanceService;

    @Autowired
    private MqTask mqTask;

    /**
     * Builds a fresh map on every call; being a HashMap, the order in which the four types are
     * visited is not fixed.
     */
    private Map<EnumPonInstanceType, String> loadAllResTypeSet() {
        Map<EnumPonInstanceType, String> resTypeMap = new HashMap<>();

        resTypeMap.put(EnumPonInstanceType.EthernetPort, "90002");
        resTypeMap.put(EnumPonInstanceType.CP, "90004");
        resTypeMap.put(EnumPonInstanceType.GPONUNI, "90045");
        resTypeMap.put(EnumPonInstanceType.GPONONU, "90046");

        return resTypeMap;
    }

    /**
     * 初始化
     */
    @PostConstruct
    public void syncInit() {
        // The PON work is submitted first; each call returns once its work is handed to an
        // executor, so the two passes are not ordered against each other by this method.
        syncWithPon();
        syncWithTelemetry();
    }

    /**
     * 同步Telemetry任务
     */
    private void syncWithTelemetry() {
        LOGGER.warn("Start to sync Telemetry with Invs.");

        // A pool local to this call that holds only the one task submitted below.
        ExecutorService executor = new ThreadPoolExecutor(
            SINGLE_SIZE, SINGLE_SIZE, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>(SINGLE_SIZE));
        executor.execute(() -> {
            // The try wraps the whole loop, so a caught exception on any type also skips the types
            // after it; exceptions outside the listed four are not caught here.
            try {
                LOGGER.warn("need sync telemetry restypes is: {}", Arrays.toString(TELEMETRY_RESTYPES));

                for (String restype : TELEMETRY_RESTYPES) {
                    Map<String, String> map = new HashMap<>();
                    map.put("resType", restype);
                    List<Map<String, Object>> results = ponResProxy.getTelemetryDiffInvs(map);
                    LOGGER.warn("Telemetry resType: {}, need sync origin inv data size:[{}]",
                        restype, results.size());

                    if (!results.isEmpty()) {
                        // Rows are grouped by period and then element so that one Resource can
                        // carry all resource ids of an element for a period.
                        Map<String, Map<String, Map<String, String>>> periodMap = getPeriodMap(results);

                        List<Resource> resourceList = new ArrayList<>();
                        // One Resource per period and element pair, e.g. periods "900" and "300"
                        // with two and one element give three resources; the period string is
                        // parsed back to a long.
                        for (Map.Entry<String, Map<String, Map<String, String>>> periodMapEntry : periodMap.entrySet()) {
                            String period = periodMapEntry.getKey();
                            for (Map.Entry<String, Map<String, String>> neIdMapEntry : periodMapEntry.getValue().entrySet()) {
                                String neId = neIdMapEntry.getKey();
                                Map<String, String> extendData = neIdMapEntry.getValue();

                                Resource resource = new Resource();
                                resource.setExtendData(extendData);
                                resource.setResId(neId);
                                resource.setPeriod(Long.valueOf(period));
                                resource.setLevel(Resource.LevelEnum.RES);
                                resourceList.add(resource);
                            }
                        }

                        LOGGER.warn("syncInventory need sync inv data size: {}", resourceList.size());
                        // Stop comes before delete; the delete request is sent only after the
                        // progress check for the stop task returns, and both use the same resource
                        // list.
                        String taskId = telemetryInstanceService.operateMonitorInstance(
                            restype, "stop", resourceList, Collections.emptyList());
                        mqTask.checkProgressByTaskId(resourceList, taskId, "stop");

                        taskId = telemetryInstanceService.operateMonitorInstance(
                            restype, "delete", resourceList, Collections.emptyList());
                        mqTask.checkProgressByTaskId(resourceList, taskId, "delete");
                    }
                }
            } catch (ArrayIndexOutOfBoundsException | ClassCastException | ServiceException | InterruptedException e) {
                // Only the message is logged, not the stack trace.
                LOGGER.error("sync inventory with pon instance status failed: {}", e.getMessage());
            }

            LOGGER.warn("End to sync Telemetry with Invs.");
        });
    }

    /**
     * 封装neId、period数据
     *
     * @param results 从数据库查详细数据
     * @return period
     */
    private Map<String, Map<String, Map<String, String>>> getPeriodMap(List<Map<String, Object>> results) {
        // Builds period to ne_id to (res_ins_id to empty string), e.g. rows (7, 900, a), (7, 900,
        // b), (8, 300, c) give {"900": {"7": {a, b}}, "300": {"8": {c}}}. String.valueOf turns a
        // missing column into "null", and a repeated resource id under the same pair is kept once.
        Map<String, Map<String, Map<String, String>>> periodMap = new HashMap<>();
        for (Map<String, Object> result : results) {
            String neId = String.valueOf(result.get("ne_id"));
            String period = String.valueOf(result.get("period"));
            String resId = String.valueOf(result.get("res_ins_id"));

            // The three branches cover a new resource under a known element, a new element under a
            // known period, and a new period.
            if (periodMap.containsKey(period)) {
                Map<String, Map<String, String>> neIdMap = periodMap.get(period);
                if (neIdMap.containsKey(neId)) {
                    Map<String, String> extendData = neIdMap.get(neId);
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

    /**
     * 同步Pon任务
     */
    private void syncWithPon() {
        LOGGER.warn("Start to sync Pon with Invs.");

        // When the flag is already cleared the pass is skipped and only logged; nothing here
        // retries it later.
        if (syncInstance.getThreadPoolIsIdle().get()) {
            ExecutorService executor = PonInstanceMgrServiceUtil.getThreadPool(syncInstance.getThreadPoolIsIdle());

            // The task clears the idle flag first, so a later caller checking it sees the pool as
            // busy.
            executor.execute(() -> {
                // 将线程池标记为非空闲
                syncInstance.getThreadPoolIsIdle().compareAndSet(Boolean.TRUE, Boolean.FALSE);

                MonitorInstanceModule.setIsSyncRunning(true);
                // Throwable is caught so the sync flag below is always lowered, even when the pass
                // fails partway.
                try {
                    syncInventoryWithPon();
                } catch (Throwable e) {
                    LOGGER.error("sync inventory with pon instance status failed.", e);
                }
                // pon同步结束，标志置为False
                MonitorInstanceModule.setIsSyncRunning(false);
                LOGGER.warn("MonitorInstanceModule IsSyncRunning is {}", MonitorInstanceModule.getIsSyncRunning());
            });
        } else {
            LOGGER.warn("syncInstance.getThreadPoolIsIdle status is {}, "
                + "the last pon task has not ended, app already locked.", syncInstance.getThreadPoolIsIdle().get());
        }
    }

    /**
     * 同步Inventory
     */
    private void syncInventoryWithPon() {
        Map<EnumPonInstanceType, String> resTypeMap = loadAllResTypeSet();
        LOGGER.warn("success parse need sync pon resource type size: {}, details: {}",
            resTypeMap.size(), resTypeMap.keySet());
        for (Map.Entry<EnumPonInstanceType, String> entry : resTypeMap.entrySet()) {
            for (String action : ACTIONS) {
                // The code looked up at 224 is the same value as entry.getValue().
                EnumPonInstanceType resType = entry.getKey();
                Map<String, Object> map = new HashMap<>();
                map.put("resType", resTypeMap.get(resType));
                map.put("action", action);
                // Query parameters are the type code and the action name; the proxy returns the
                // rows that differ for that pair.
                List<Map<String, Object>> results = ponResProxy.getPonDiffInvs(map);
                LOGGER.warn("Pon action:{}, resType: {}, need sync origin inv data size:[{}]",
                        action, resTypeMap.get(resType), results.size());

                if (!results.isEmpty()) {
                    // partition yields consecutive sublists of at most BATCH_NUMBER rows, only the
                    // last one shorter.
                    List<List<Map<String, Object>>> splitLists = ListUtils.partition(results, BATCH_NUMBER);
                    for (List<Map<String, Object>> subList : splitLists) {
                        // A batch can yield fewer tasks than rows, so the count is logged again
                        // after conversion.
                        List<PonInstanceTask> ponResInstanceList = handlePonRequestParams(resType, action, subList); 
                        LOGGER.warn("after process, syncInventory need sync inv data size: {}", ponResInstanceList.size());

                        // 做创建/启用/删除实例操作
                        if (!ponResInstanceList.isEmpty()) {
                            doSyncInvDatas(action, ponResInstanceList);
                        }
                    }
                }
            }
        }
    }

    /**
     * 同步差异数据
     * 
     * @param action 操作
     * @param ponResInstanceList 资源集合
     */
    private void doSyncInvDatas(String action, List<PonInstanceTask> ponResInstanceList) {
        // Dispatch is on the action string: "stop" issues DELETE, "start" issues START, and any
        // other action (here "create") issues a create request built from the task's host IP,
        // request and event id.
        if ("stop".equals(action)) {
            for (PonInstanceTask ponInstanceTask : ponResInstanceList) {
                syncInstance.processOtherRequest(ponInstanceTask, SYNC_CREATE_USER,
                    EnumPonInstanceOpType.DELETE, true);
            }
        } else if ("start".equals(action)) {
            for (PonInstanceTask ponInstanceTask : ponResInstanceList) {
                syncInstance.processOtherRequest(ponInstanceTask, SYNC_CREATE_USER,
                    EnumPonInstanceOpType.START, true);
            }
        } else {
            // 本处直接调用参数化后的创建函数
            for (PonInstanceTask ponResInstance : ponResInstanceList) {
                syncInstance.processCreateRequest(ponResInstance.getHostIp(),
                    SYNC_CREATE_USER, ponResInstance.getRequest(), ponResInstance.getEventID());
            }
        }
    }

    /**
     * 封装Pon请求参数
     * 
     * @param key 资源类型
     * @param action 操作类型
     * @param results 请求参数集合
     * @return 请求参数
     */
    private List<PonInstanceTask> handlePonRequestParams(EnumPonInstanceType key, String action,
            List<Map<String, Object>> results) {
        List<PonInstanceTask> ponResInstanceList;
        // In the create branch, neId is parsed with Long.parseLong, so a missing or non-numeric
        // value throws NumberFormatException; it reaches the Throwable catch in syncWithPon and
        // ends the rest of the PON pass.
        if ("create".equals(action)) {
            // Only the single key passed in is ever stored, so the map ends up with at most one
            // entry.
            int size = 3;
            Map<EnumPonInstanceType, List<PonMonitorInstanceResource>> resTypeMaps = new HashMap<>(size);
            for (Map<String, Object> instance : results) {
                PonMonitorInstanceResource ponMonitorInstanceResource = new PonMonitorInstanceResource();
                ponMonitorInstanceResource.setNeId(Long.parseLong(String.valueOf(instance.get("neId"))));
                ponMonitorInstanceResource.setNeIP(String.valueOf(instance.get("neIp")));
                
                // 此处无法获取neName和resName，先填默认值
                ponMonitorInstanceResource.setNeName("NE_NAME");
                ponMonitorInstanceResource.setResName("RES_NAME");
                
                ponMonitorInstanceResource.setUuid(String.valueOf(instance.get("resLongID")));
                // The type string is the enum's String.valueOf form, not the numeric code sent to
                // the proxy.
                ponMonitorInstanceResource.setResType(String.valueOf(key));
                ponMonitorInstanceResource.setStatus(0);
                ponMonitorInstanceResource.setPeriod(CREATE_PERIOD);
                // The key never changes within the loop, so every row lands in one list, sized to
                // the batch so it does not grow.
                List<PonMonitorInstanceResource> ponMonitorInstanceResourceList = resTypeMaps.get(key);
                if (ponMonitorInstanceResourceList == null) {
                    ponMonitorInstanceResourceList = new ArrayList<>(results.size());
                }
                ponMonitorInstanceResourceList.add(ponMonitorInstanceResource);
                resTypeMaps.put(key, ponMonitorInstanceResourceList);
            }

           // 处理请求参数
            ponResInstanceList = syncInstance.assembleRequest(resTypeMaps, EnumPonInstanceDeployType.RES);
        } else {
            // For start and stop, only the resLongID of each row is kept and existing tasks are
            // looked up by those ids.
            List<String> resList = new ArrayList<>();
            results.forEach(item -> resList.add(String.valueOf(item.get("resLongID"))));

            // 获取参数：用于停用/删除/启用实例
            ponResInstanceList = syncInstance.getPonInstanceTaskByRes(resList);
        }

        return ponResInstanceList;
    }
}
