/*
 * Runs telemetry monitor-instance operations (create, start, stop and delete) as background tasks
 * and reports their progress by task id through TaskProgress, which getProgressByTaskId polls.
 * Create and start build per-NE resource instances from inventory data: NE info, resource rows,
 * protocol parameters and indicators. They send these in batches to the unified collector services
 * and then store resource-instance, monitor-instance, instance-collection and indicator records
 * for each NE that the collector accepted. Stop deletes collector instances and marks the stored
 * records unmonitored, while delete removes database records whose instances are already
 * unmonitored. The shared neExtensionAttr map, keyed by NE id, carries sender IP and host port
 * values from the request entry point to the later validation and instance-building steps. The
 * class also answers period, template and indicator lookups for a resource type.
 */
package com.misara.srv.monitorinstance.telemetry.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.performancemonitorservice.model.ConnectionInfo;
import com.huawei.cloudsop.performancemonitorservice.model.IndicatorInfo;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceInfo;
import com.huawei.cloudsop.performancemonitorservice.model.NeAbility;
import com.huawei.cloudsop.performancemonitorservice.model.OperResult;
import com.huawei.cloudsop.performancemonitorservice.model.ResProgressInfo;
import com.huawei.cloudsop.performancemonitorservice.model.ResResult;
import com.huawei.cloudsop.performancemonitorservice.model.Resource;
import com.huawei.cloudsop.performancemonitorservice.model.UpdateInfo;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.app.monitorinstance.common.LogUtil;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.idgen.IDGenerate;
import com.misara.cbb.util.ConfigMgr;
import com.misara.srv.monitorinstance.common.CommonUtils;
import com.misara.srv.monitorinstance.common.ConstantValue;
import com.misara.srv.monitorinstance.mgr.TelemetryInventoryMgr;
import com.misara.srv.monitorinstance.model.CommonParams;
import com.misara.srv.monitorinstance.proxy.InvGPServiceProxy;
import com.misara.srv.monitorinstance.proxy.TelemetryInstanceProxy;
import com.misara.srv.monitorinstance.telemetry.ITelemetryInstanceService;
import com.misara.srv.monitorinstance.telemetry.ITelemetryInventoryService;
import com.misara.srv.monitorinstance.telemetry.indicator.TelemetryIndicatorService;
import com.misara.srv.monitorinstance.telemetry.indicator.model.ResourceCompressedIndicatorBO;
import com.misara.srv.monitorinstance.telemetry.indicator.model.ResourceCompressedIndicatorDO;
import com.misara.srv.monitorinstance.telemetry.indicator.model.ResourceCompressedIndicatorQuery;
import com.misara.srv.monitorinstance.telemetry.model.CreateInstanceRequest;
import com.misara.srv.monitorinstance.telemetry.model.InstanceRequest;
import com.misara.srv.monitorinstance.telemetry.otn.OTNInstanceSolution;
import com.misara.srv.monitorinstance.telemetry.util.TelemetryInstanceUtil;
import com.misara.srv.monitorinstance.telemetry.util.TelemetryInventoryUtil;
import com.misara.srv.monitorinstance.unifymgr.common.TaskProgress;
import com.misara.srv.monitorinstance.unifymgr.common.UniCollectUtil;
import com.misara.srv.monitorinstance.unifymgr.model.DeviceRspResult;
import com.misara.srv.monitorinstance.unifymgr.model.InstanceCollection;
import com.misara.srv.monitorinstance.unifymgr.model.InstanceIndicator;
import com.misara.srv.monitorinstance.unifymgr.model.InstanceProgressRspInfo;
import com.misara.srv.monitorinstance.unifymgr.model.ResourceInstanceModel;
import com.misara.srv.monitorinstance.unifymgr.model.TaskIdModel;
import com.misara.srv.monitorinstance.unifymgr.model.UnifiedMonitorInstanceModel;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.NeModel;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.NeResInstance;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.NeResource;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.NeResourceItem;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.NetConfProtocolParam;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.TaskOperResult;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.UniInstanceRequest;
import com.misara.srv.monitorinstance.unifymgr.service.InstanceService;
import com.misara.srv.monitorinstance.unifymgr.service.UniInstanceMgrService;
import com.misara.srv.monitorinstance.unifymgr.service.UniInstanceService;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.collections4.map.HashedMap;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * telemetry monitor instance interface implementation.
 */
@Component
public class TelemetryInstanceServiceImpl implements ITelemetryInstanceService {
    /**
     * Largest number of ids sent in one inventory query when translating between XQos uuids and
     * interface ids. For example, 25,000 ids become three queries of 10,000, 10,000 and 5,000 ids,
     * run as a parallel stream and flattened into one result list.
     */
    private static final int MAX_DB_QUERY_SIZE = 10000;
    /**
     * Chunk size for the parallel monitor-instance deletion in deleteResMonitorInstance. For
     * example, 2,500 distinct instance ids give three delete calls of 1,000, 1,000 and 500 ids,
     * and the counts they return are summed for the log.
     */
    private static final int PARALLEL_DELETE_NUM = 1000;
    /**
     * Used both as the initial capacity of the two-entry map built by getLastNeInfo and as the
     * index of the period part in a three-part progress device key.
     */
    private static final int CAPACITY_TWO = 2;
    /**
     * Passed to BigDecimal.setScale as both the scale and the rounding-mode argument. As a
     * rounding mode the int 4 is BigDecimal.ROUND_HALF_UP, so task progress is rounded half up to
     * four decimal places.
     */
    private static final int SCALE_FOUR = 4;
    /**
     * Number of comma-separated parts a progress device key must have before assignResultDetails
     * reads its third part as the period.
     */
    private static final int CAPACITY_THREE = 3;
    /**
     * Key of the NE id in inventory NE data maps; it is also used as a key in query parameter maps
     * and in the last-NE info map built during deletion.
     */
    private static final String NE_ID = "neId";
    /**
     * Define logger parameters.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(TelemetryInstanceServiceImpl.class);
    /**
     * Record the first query time of each progress task.
     */
    private final Map<String, Long> queryTimeTask = new ConcurrentHashMap<>();
    /**
     * Save extension attribute map data.
     */
    private final Map<String, Map<String, String>> neExtensionAttr = new ConcurrentHashMap<>();
    /**
     * Inventory-related services.
     */
    @Autowired
    private ITelemetryInventoryService telemetryInventoryService;
    /**
     * Instance-related services.
     */
    @Autowired
    private InstanceService instanceService;
    /**
     * UnifyCollector-related services.
     */
    @Autowired
    private UniInstanceService uniInstanceService;
    /**
     * Collector manager service used to start collections, check an instance's overall status, and
     * delete collectors by instance id or by app name; sendCreateRequest and the stop path both go
     * through it.
     */
    @Autowired
    private UniInstanceMgrService uniInstanceMgrService;

    /**
     * Proxy of InvGp.
     */
    @Autowired
    private InvGPServiceProxy invGPServiceProxy;

    /**
     * Instance-related services.
     */
    @Autowired
    private TelemetryInstanceProxy telemetryInstanceProxy;

    /**
     * Resource and indicator operation service.
     */
    @Autowired
    private TelemetryIndicatorService telemetryIndicatorService;

    /**
     * Process OTN services.
     */
    @Autowired
    private OTNInstanceSolution otnInstanceSolution;

    /**
     * Inventory manager that applies the multi-period rules: whether a period is valid, per-period
     * filtering of resources, valid-resource filtering, and which sub resources become unmonitored
     * on stop.
     */
    @Autowired
    TelemetryInventoryMgr telemetryInventoryMgr;

    /**
     * Dispatch instance operation.
     *
     * @param resTypeId     Resource type ID.
     * @param action        Operation action: create/delete/start/stop.
     * @param resourceList  Request NE list.
     * @param indicatorList Request indicator list.
     * @return Task ID.
     */
    @Override
    public String operateMonitorInstance(String resTypeId, String action, List<Resource> resourceList,
                                         List<IndicatorInfo> indicatorList) throws ServiceException {
        // psKey values are masked in the logged JSON.
        LOGGER.warn("Operate monitor action {} for resource type {}, "
                        + "with instanceList {}, with indicatorList {}",
                action, resTypeId,
                JsonUtil.toJson(resourceList).replaceAll("psKey\"\\s*:\\s*\"(?:[^\"\\\\]|\\\\.)*\"", "psKey\":\"***\""),
                JsonUtil.toJson(indicatorList));
        // An empty request creates no task and returns null rather than a task id, so callers must
        // handle a null result.
        if (CollectionUtils.isEmpty(resourceList)) {
            LOGGER.error("The input resource list is empty, and return!");
            return null;
        }
        // OTN types get extra handling first, which has access to the shared neExtensionAttr map.
        // They then go through the same action switch below as every other type.
        if (TelemetryInstanceUtil.isOTN(resTypeId)) {
            otnInstanceSolution.createOtnInstance(action, resourceList, neExtensionAttr);
        }
        // Stays empty for create, so a create task's total count is just the number of resources
        // sent.
        List<Resource> invalidResourceList = new ArrayList<>(0);
        switch (action) {
            case "create":
                // Must run before sendRequestTask. For type 50000 it moves each resource's
                // extendData into neExtensionAttr and clears the request copy; validateRequest and
                // getNeResInstance later read the moved values from there.
                this.assignExtensionAttr(resTypeId, resourceList);
                return sendRequestTask(resTypeId, resourceList, indicatorList, action, invalidResourceList);
            case "start":
                // Start and stop share one flow. It records which sub resources each NE asked for
                // and reloads from the database the NE instances with status 0 for start or 1 for
                // stop. It then trims their sub resources back to the ones asked for. Any
                // requested resource not found this way is treated as invalid, so it is counted
                // and reported but never sent.
                Map<String, Set<String>> startNe2IpInfMap = TelemetryInstanceUtil.getOperNe2SubResMap(resourceList);
                List<Resource> startResourceList = getResStatusResources(resTypeId, resourceList, 0);
                TelemetryInstanceUtil.filterOperSubRes(startResourceList, startNe2IpInfMap);
                invalidResourceList = this.getInvalidResourceList(resTypeId, resourceList, startResourceList);
                return sendRequestTask(resTypeId, startResourceList, indicatorList, action, invalidResourceList);
            case "stop":
                Map<String, Set<String>> stopNe2IpInfMap = TelemetryInstanceUtil.getOperNe2SubResMap(resourceList);
                List<Resource> stopResourceList = getResStatusResources(resTypeId, resourceList, 1);
                TelemetryInstanceUtil.filterOperSubRes(stopResourceList, stopNe2IpInfMap);
                invalidResourceList = this.getInvalidResourceList(resTypeId, resourceList, stopResourceList);
                return sendRequestTask(resTypeId, stopResourceList, indicatorList, action, invalidResourceList);
            case "delete":
                // Delete does not go through sendRequestTask. It only removes database records for
                // instances that are already unmonitored; see deleteMonitorInstance.
                return deleteMonitorInstance(resTypeId, resourceList);
            default:
                LOGGER.error("operateMonitorInstance action invalid! action:{}", action);
                return null;
        }
    }

    /**
     * Returns the requested resources whose unique id, built from resource id, period and type, is
     * missing from the valid list. For example, requests (10, 60) and (11, 60) with only (10, 60)
     * valid give [(11, 60)]. Lookup uses List.contains, so the cost grows with the product of both
     * list sizes.
     */
    private List<Resource> getInvalidResourceList(String resTypeId, List<Resource> allResourceList,
                                                  List<Resource> validResourceList) {
        List<String> validUniqueIds = validResourceList.stream()
                .map(resource -> TelemetryInstanceUtil.getUniqueId(resource.getResId(), resource.getPeriod(),
                        resTypeId))
                .collect(Collectors.toList());
        return allResourceList.stream().filter(resource -> {
            String uniqueId = TelemetryInstanceUtil.getUniqueId(resource.getResId(), resource.getPeriod(),
                    resTypeId);
            return !validUniqueIds.contains(uniqueId);
        }).collect(Collectors.toList());
    }

    /**
     * For type 50000 only, copies each resource's extendData into neExtensionAttr under the
     * resource id and then empties the original. getNeResMap and getNeResourceItems read
     * extendData keys as sub-resource ids, so these attributes must not stay there. A later
     * request for the same NE replaces its entry.
     */
    private void assignExtensionAttr(String resTypeId, List<Resource> resourceList) {
        if ("50000".equals(resTypeId)) {
            for (Resource resource : resourceList) {
                Map<String, String> map = new HashedMap<>(resource.getExtendData());
                neExtensionAttr.put(resource.getResId(), map);
                resource.getExtendData().clear();
            }
        }
    }

    /**
     * Builds one query model per requested resource and loads the matching resource-instance rows.
     * The resource id and type are parsed as long, so a non-numeric id throws
     * NumberFormatException. A Resource is rebuilt for each row that passes isValidInstances. The
     * requested level is stored per NE id, so two requests for one NE with different periods both
     * take the later level.
     */
    private List<Resource> getResStatusResources(String resTypeId, List<Resource> resourceList, int status) {
        Map<String, Resource.LevelEnum> ne2ActionLevel = new HashMap<>(1);
        List<ResourceInstanceModel> resourceInstanceList = new ArrayList<>(resourceList.size());
        for (Resource resource : resourceList) {
            ResourceInstanceModel resourceInstance = new ResourceInstanceModel();
            resourceInstance.setResInsId(Long.parseLong(resource.getResId()));
            resourceInstance.setResType(Long.parseLong(resTypeId));
            resourceInstance.setPeriodId(resource.getPeriod());
            resourceInstanceList.add(resourceInstance);
            ne2ActionLevel.put(resource.getResId(), resource.getLevel());
        }
        List<ResourceInstanceModel> dbResInstanceList = invGPServiceProxy.queryResourceInstance(resourceInstanceList);
        List<Resource> sendResourceList = new ArrayList<>(dbResInstanceList.size());
        for (ResourceInstanceModel instance : dbResInstanceList) {
            boolean valid = false;
            Resource resource = new Resource();
            resource.setResId(String.valueOf(instance.getResInsId()));
            resource.setPeriod(instance.getPeriodId());
            resource.setLevel(ne2ActionLevel.get(String.valueOf(instance.getResInsId())));
            Map<String, String> extendData = resource.getExtendData();
            // The row's own monitored flag must equal the wanted status, unless the wanted status
            // equals ConstantValue.UNMONITORED_FLAG. In that case the row flag is not checked, and
            // only the per-instance check in isValidInstances decides.
            if (instance.getIsMonitored() == status || status == ConstantValue.UNMONITORED_FLAG) {
                valid = isValidInstances(resTypeId, instance.getPeriodId(), resource.getResId(), status, extendData);
            }
            // For type 50000 the stored sender IP (devSubscriber) and host port (devGroup) are put
            // back into neExtensionAttr for every returned row, even rows that turn out invalid.
            // Later steps therefore see the values held in the database, not the request's.
            if ("50000".equals(resTypeId)) {
                int initial = 2;
                Map<String, String> extendAttr = new HashMap<>(initial);
                extendAttr.put("senderIp", instance.getDevSubscriber());
                extendAttr.put("hostPort", instance.getDevGroup());
                this.neExtensionAttr.put(resource.getResId(), extendAttr);
            }
            if (valid) {
                sendResourceList.add(resource);
            }
        }
        return sendResourceList;
    }

    /**
     * True when the NE has at least one monitor instance of this type and period whose flag equals
     * status. Each such instance adds an extendData entry from its sub-resource key (subscriber
     * for KPI types, resInsId otherwise) to its collection instance id. sendDeleteRequest and
     * updateResInstances later read these entries.
     */
    private boolean isValidInstances(String resTypeId, long periodId, String neId, int status,
                                     Map<String, String> extendData) {
        boolean valid = false;
        List<UnifiedMonitorInstanceModel> instanceExisted =
                invGPServiceProxy.queryInstanceByNeIdAndResType(Long.parseLong(resTypeId), Long.parseLong(neId),
                        periodId);
        if (CollectionUtils.isNotEmpty(instanceExisted)) {
            List<UnifiedMonitorInstanceModel> validInstanceModels = instanceExisted.stream()
                    .filter(elem -> elem.getIsMonitored() == status)
                    .collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(validInstanceModels)) {
                valid = true;
                for (UnifiedMonitorInstanceModel uniInstance : validInstanceModels) {
                    if (TelemetryInstanceUtil.checkIsKPI(resTypeId)) {
                        extendData.put(uniInstance.getSubscriber(), uniInstance.getCollectionInstId());
                    } else {
                        extendData.put(String.valueOf(uniInstance.getResInsId()),
                                uniInstance.getCollectionInstId());
                    }
                }
            }
        }
        return valid;
    }

    private String sendRequestTask(String resTypeId, List<Resource> resourceList,
                                   List<IndicatorInfo> indicatorList, String action,
                                   List<Resource> invalidResourceList) throws ServiceException {
        // The total counts both sent and invalid resources, so progress reaches 100% only when
        // both groups have a status. For example, 3 valid and 2 invalid resources give a total of
        // 5.
        long totalNum = resourceList.size();
        if (CollectionUtils.isNotEmpty(invalidResourceList)) {
            totalNum += invalidResourceList.size();
        }
        TaskIdModel taskModel = new TaskIdModel();
        String taskId = taskModel.generateTaskId();
        taskModel.setResTypeId(resTypeId);
        taskModel.setTaskId(taskId);
        taskModel.setTotalNum(totalNum);
        // The task must be registered before updateInvalidResourceList writes NE statuses into it,
        // and before the id is returned to a caller that may poll getProgressByTaskId.
        TaskProgress.addInstanceTask(taskModel);
        this.updateInvalidResourceList(resTypeId, invalidResourceList, taskId);
        LOGGER.warn("The generate task ID is {}", taskId);

        // With nothing valid, the task holds only the invalid statuses written above, and its id
        // is still returned.
        if (CollectionUtils.isEmpty(resourceList)) {
            LOGGER.warn("No valid NE needs to be processed. Exit directly.");
            return taskId;
        }

        // Work runs on a new single-thread executor so this call returns the task id at once.
        // shutdown lets the submitted job finish and then ends the thread.
        ExecutorService threadPool = Executors.newSingleThreadExecutor();
        LOGGER.error("will begin to start subscribe,resource={}",
                JsonUtil.toJson(resourceList).replaceAll("psKey\"\\s*:\\s*\"(?:[^\"\\\\]|\\\\.)*\"", "psKey\":\"***\""));
        threadPool.execute(() -> {
            // Naming the thread after the task id ties its log lines to that task.
            Thread.currentThread().setName(taskId);
            long beginTime = System.currentTimeMillis();
            try {
                LOGGER.error("begin to sendRequest!");
                this.sendRequest(new InstanceRequest(
                        taskId, resTypeId, action, resourceList, indicatorList));
            } catch (ServiceException e) {
                // A ServiceException marks the task invalid, and updateTaskComplete still runs
                // afterwards in either case.
                LOGGER.error("ServiceException happens", e);
                TaskProgress.invalidTask(taskId);
            }
            long costTime = System.currentTimeMillis() - beginTime;
            LOGGER.warn("The total cost time is {} milliseconds.", costTime);
            TaskProgress.updateTaskComplete(taskId);
        });
        threadPool.shutdown();
        return taskId;
    }

    /**
     * Records a status for each resource that had no matching instance: OTN types count it as
     * SUCCESS, and other types as EXCEPTION with FAILED_REASON_NO_INSTANCE. Nothing is sent to the
     * collector for these resources.
     */
    private void updateInvalidResourceList(String resTypeId, List<Resource> invalidResourceList,
                                           String taskId) {
        if (CollectionUtils.isEmpty(invalidResourceList)) {
            return;
        }
        for (Resource invalidResource : invalidResourceList) {
            LOGGER.warn("Invalid NE have no instance information. Ne Info: {}", JsonUtil.toJson(invalidResource));
            String invalidNeId = invalidResource.getResId();
            long period = invalidResource.getPeriod();
            CommonParams taskProgressCommonParams = new CommonParams();
            taskProgressCommonParams.setNeId(invalidNeId);
            taskProgressCommonParams.setTaskId(taskId);
            taskProgressCommonParams.setPeriod(period);
            if (TelemetryInstanceUtil.isOTN(resTypeId)) {
                LOGGER.warn("The stop operation on an invalid NE is successful by default"
                        + " for OTN resource type.");
                TaskProgress.updateTaskNeStatus(taskProgressCommonParams,
                        "SUCCESS", "", false);
            } else {
                LOGGER.warn("The operation on an invalid NE is failed by default"
                        + " for Non-OTN resource type.");
                TaskProgress.updateTaskNeStatus(taskProgressCommonParams,
                        "EXCEPTION",
                        ConstantValue.FAILED_REASON_NO_INSTANCE, false);
            }
        }
    }

    /*
     * Send request for create or delete instance-related operations.
     */
    private void sendRequest(InstanceRequest instanceRequest) throws ServiceException {
        // An empty list marks the task invalid instead of leaving it waiting for statuses that
        // will never come.
        if (CollectionUtils.isEmpty(instanceRequest.getResourceList())) {
            LOGGER.error("Cannot get NE list from request!");
            TaskProgress.invalidTask(instanceRequest.getTaskId());
            return;
        }
        // The collector resource type for the inventory type is looked up once per task and passed
        // to both the delete and the create paths.
        String neResType = telemetryInstanceProxy.queryCollectorResType(instanceRequest.getResTypeId());
        // Only stop goes to deletion; create and start both build and send create requests.
        if ("stop".equals(instanceRequest.getAction())) {
            sendDeleteRequest(instanceRequest, neResType);
        } else {
            dealCreateRequest(instanceRequest, neResType);
        }
    }

    private void dealCreateRequest(InstanceRequest instanceRequest, String neResType)
            throws ServiceException {
        String taskId = instanceRequest.getTaskId();
        String resTypeId = instanceRequest.getResTypeId();
        String action = instanceRequest.getAction();
        // Only type 50000 is filtered here. Resources rejected during validation already have
        // their statuses recorded and are dropped from the list.
        List<Resource> resourceList = this.validateRequest(action, resTypeId, taskId,
                instanceRequest.getResourceList());
        if (CollectionUtils.isEmpty(resourceList)) {
            LOGGER.error("After the validation the resource list is empty, so exit!");
            return;
        }
        // Keyed by NE id and then by period. It is null when the type needs protocol parameters
        // and none were found.
        Map<String, Map<Long, NeResInstance>> resInstanceCollection = null;
        try {
            resInstanceCollection = getNeResInstances(resTypeId, resourceList,
                    neResType, taskId);
            // Get the resource once for a task but not for once for each NE.
            if (MapUtils.isEmpty(resInstanceCollection)) {
                // A null or empty map fails every NE in the request with
                // FAILED_REASON_NO_RESOURCE, and nothing is sent.
                TelemetryInstanceUtil.batchUpdateTaskNeStatus(taskId, resourceList,
                        ConstantValue.FAILED_REASON_NO_RESOURCE);
                return;
            }
            TelemetryInstanceUtil.updateNoResourceStatus(taskId, resourceList, resInstanceCollection);
            // Create sends all NEs in shared batches with the request's indicator list. Start
            // sends each NE alone, with the indicator ids recorded for it in the instance
            // collection at create time.
            if ("create".equals(action)) {
                // One-to-multiple scenarios.
                this.sendBatchCreateReq(instanceRequest, neResType, resourceList,
                        resInstanceCollection);
            } else {
                // One-to-one scenario.
                this.sendOneByOneCreateReq(taskId, resTypeId, neResType, resourceList,
                        resInstanceCollection);
            }
        } finally {
            // Runs even when building or sending throws, and may receive null if building stopped
            // before a map was returned.
            TelemetryInstanceUtil.clearSpecialData(resInstanceCollection);
        }
    }

    /**
     * For type 50000 a resource is kept only when it has a valid sender IP and a positive host
     * port, and all requested ports match each other and the database. Resources rejected by the
     * sender-IP and host-port checks get their statuses inside those utility calls.
     */
    private List<Resource> validateRequest(String action, String resTypeId, String taskId,
                                           List<Resource> resourceList) {
        if (!"50000".equals(resTypeId)) {
            return resourceList;
        } else {
            // Maps each existing sender IP to the NE that owns it. getValidSenderIp can then check
            // a requested IP against the database and against IPs already accepted earlier in this
            // request, collected in requestIps.
            List<ResourceInstanceModel> existResInstances = this.getExistResInstances();
            Map<String, String> existSenderIpMap = new HashMap<>(existResInstances.size());
            for (ResourceInstanceModel existResInstance : existResInstances) {
                existSenderIpMap.put(existResInstance.getDevSubscriber(),
                        String.valueOf(existResInstance.getResInsId()));
            }
            List<Resource> filteredResList = new ArrayList<>(resourceList.size());
            Set<Integer> requestPorts = new HashSet<>(resourceList.size());
            Set<String> requestIps = new HashSet<>(resourceList.size());
            for (Resource resource : resourceList) {
                Map<String, String> extensionAttr = neExtensionAttr.get(resource.getResId());
                CommonParams commonParams = new CommonParams();
                commonParams.setNeId(resource.getResId());
                commonParams.setTaskId(taskId);
                commonParams.setPeriod(resource.getPeriod());
                String senderIp = MapUtils.getString(extensionAttr,
                        "senderIp", "");
                String validSenderIp = TelemetryInstanceUtil.getValidSenderIp(senderIp,
                        action, existSenderIpMap, requestIps, commonParams);
                if (StringUtils.isEmpty(validSenderIp)) {
                    continue;
                }
                requestIps.add(validSenderIp);

                // A missing hostPort value, or a missing attribute map, yields 0, which
                // getValidHostPort may replace. Only a result above 0 keeps the resource.
                int hostPortNum = MapUtils.getInteger(
                        extensionAttr, "hostPort", 0);
                // Check the hostPort format.
                hostPortNum = TelemetryInstanceUtil.getValidHostPort(resource.getResId(),
                        hostPortNum, taskId, resource.getPeriod());
                if (0 < hostPortNum) {
                    requestPorts.add(hostPortNum);
                    // Only resources with a valid hostPort are kept.
                    filteredResList.add(resource);
                }
            }
            // If no port was accepted, filteredResList is already empty and there is nothing to
            // compare.
            if (CollectionUtils.isNotEmpty(requestPorts)) {
                this.checkUniquePort(taskId, resourceList, existResInstances, filteredResList, requestPorts);
            }
            return filteredResList;
        }
    }

    /**
     * Fails the whole request by clearing filteredResList and marking every NE in resourceList,
     * including NEs already filtered out. This happens when two different ports were requested
     * (e.g. 8000 and 9000), or when the single requested port differs from a positive port in the
     * database (request 8000, database 9000). A database value of 0 or less is not compared.
     */
    private void checkUniquePort(String taskId, List<Resource> resourceList,
                                 List<ResourceInstanceModel> existResInstances,
                                 List<Resource> filteredResList, Set<Integer> requestPorts) {
        if (requestPorts.size() > 1) {
            // The request contains different hostPorts.
            LOGGER.error("The input hostPort is not unique and exist the process!");
            filteredResList.clear();
            TelemetryInstanceUtil.batchUpdateTaskNeStatus(taskId, resourceList,
                    ConstantValue.FAILED_REASON_HOST_PORT_NOT_UNIQUE);
        } else {
            int hostPort = UniCollectUtil.getHostPort(existResInstances, false);
            if (0 < hostPort && hostPort != requestPorts.iterator().next()) {
                LOGGER.error("The input hostPort is not equal to DB one and exist the process!");
                filteredResList.clear();
                TelemetryInstanceUtil.batchUpdateTaskNeStatus(taskId, resourceList,
                        ConstantValue.FAILED_REASON_HOST_PORT_NOT_SAME_TO_DB);
            }
        }
    }

    /**
     * Loads every resource instance of type 50000, since the query model sets only the type, and
     * keeps only those whose NE still exists in inventory.
     */
    private List<ResourceInstanceModel> getExistResInstances() {
        ResourceInstanceModel model = new ResourceInstanceModel();
        model.setResType(Long.parseLong("50000"));
        List<ResourceInstanceModel> existResInstances =
                invGPServiceProxy.queryResourceInstance(Collections.singletonList(model));
        existResInstances = this.getValidResInstances(existResInstances);
        return existResInstances;
    }

    /*
     * Get all existing validation instances.
     */
    private List<ResourceInstanceModel> getValidResInstances(List<ResourceInstanceModel> existResInstances) {
        // Looks up the NE ids of the given instances in inventory and drops instances whose NE id
        // is not returned. An empty input returns an empty immutable list without querying.
        List<String> neIds = existResInstances.stream()
                .map(existResInstance -> String.valueOf(existResInstance.getResInsId()))
                .collect(Collectors.toList());
        if (CollectionUtils.isEmpty(neIds)) {
            LOGGER.warn("Cannot find any exist NE instance and just return empty result!");
            return Collections.emptyList();
        }
        List<Map<String, Object>> invNeDatas = invGPServiceProxy.getNeDataByIds(neIds);
        Set<String> invNeIds = invNeDatas.stream().map(invNeData ->
                Objects.toString(invNeData.get(NE_ID))).collect(Collectors.toSet());
        List<ResourceInstanceModel> validateResInstances = existResInstances.stream()
                .filter(existResInstance -> invNeIds.contains(String.valueOf(existResInstance.getResInsId())))
                .collect(Collectors.toList());
        LOGGER.warn("The existResInstances size is {}, and the validateResInstances size is {}",
                existResInstances.size(), validateResInstances.size());
        return validateResInstances;
    }

    /*
     * Batch NE instance creation process.
     */
    private void sendBatchCreateReq(InstanceRequest instanceRequest, String neResType,
                                    List<Resource> resourceList,
                                    Map<String, Map<Long, NeResInstance>> resInstanceCollection)
            throws ServiceException {
        String taskId = instanceRequest.getTaskId();
        String resTypeId = instanceRequest.getResTypeId();
        // The whole batch uses the period of the first resource, so one create request carries a
        // single period.
        long period = resourceList.get(0).getPeriod();
        // Indicators come from the request list; a null neId means no per-NE lookup of stored
        // indicators.
        InstanceIndicator instanceIndicator = this.getInstanceIndicators(instanceRequest.getIndicatorList(),
                resTypeId, neResType, null, period);
        if (TelemetryInstanceUtil.isEmptyInsIndicator(instanceIndicator)) {
            LOGGER.error("The final indicator is empty! Return!");
            TelemetryInstanceUtil.batchUpdateTaskNeStatus(taskId, resourceList,
                    ConstantValue.FAILED_REASON_NO_INDICATOR);
            return;
        } else {
            LOGGER.warn("The final indicator information are {}", instanceIndicator);
        }

        // Every NE and period instance built earlier is flattened into one list for the batch
        // request.
        List<NeResInstance> neResInstances = new ArrayList<>(resInstanceCollection.size());
        for (Map<Long, NeResInstance> resInstances : resInstanceCollection.values()) {
            neResInstances.addAll(resInstances.values());
        }

        CreateInstanceRequest createInstanceRequest =
                new CreateInstanceRequest(taskId, resTypeId, period, neResType);
        createInstanceRequest.setResInstanceList(neResInstances);
        createInstanceRequest.setInstanceIndicator(instanceIndicator);
        // Types that are not NE-level go through splitNeData before sending.
        if (TelemetryInstanceUtil.isNotNeLevelInstResType(createInstanceRequest.getResTypeId())) {
            TelemetryInstanceUtil.splitNeData(createInstanceRequest);
        }
        // Type 4071 takes the SR policy path, which may split each NE into separate IPv4 and IPv6
        // requests.
        if ("4071".equals(createInstanceRequest.getResTypeId())) {
            this.sendSrPolicyCreateRequest(createInstanceRequest);
        } else {
            this.sendCreateRequest(createInstanceRequest);
        }
    }

    /*
     * One-to-one NE instance creation process.
     */
    private void sendOneByOneCreateReq(String taskId, String resTypeId, String neResType,
                                       List<Resource> resourceList,
                                       Map<String, Map<Long, NeResInstance>> resInstanceCollection)
            throws ServiceException {
        // Each NE is sent on its own with only the instance for its requested period. An NE with
        // no instance for that period gets no status in this method.
        for (Resource resource : resourceList) {
            String neId = resource.getResId();
            long period = resource.getPeriod();
            Map<Long, NeResInstance> neResInstances = resInstanceCollection.get(neId);
            if (MapUtils.isEmpty(neResInstances)) {
                continue;
            }
            if (null != neResInstances.get(period)) {
                NeResInstance neResInstance = neResInstances.get(period);
                // A null indicator list makes getIndicatorIdSet read the indicator ids stored in
                // the instance collection for this NE, type and period. Those rows are written by
                // insertInstanceCollection at create time.
                InstanceIndicator instanceIndicator = this.getInstanceIndicators(null, resTypeId, neResType,
                        neId, period);
                if (TelemetryInstanceUtil.isEmptyInsIndicator(instanceIndicator)) {
                    LOGGER.error("The final indicator for NE {} and period {} is empty! Continue next one!",
                            neId, period);
                    CommonParams taskProgressCommonParams = new CommonParams();
                    taskProgressCommonParams.setNeId(neId);
                    taskProgressCommonParams.setTaskId(taskId);
                    taskProgressCommonParams.setPeriod(period);
                    TaskProgress.updateTaskNeStatus(taskProgressCommonParams,
                            "EXCEPTION",
                            ConstantValue.FAILED_REASON_NO_INDICATOR, false);
                    continue;
                } else {
                    LOGGER.warn("The final indicators for NE {} and period {} are {}",
                            neId, period, instanceIndicator);
                }
                CreateInstanceRequest instanceRequest =
                        new CreateInstanceRequest(taskId, resTypeId, period, neResType);
                instanceRequest.setInstanceIndicator(instanceIndicator);
                instanceRequest.setResInstanceList(Collections.singletonList(neResInstance));
                if (TelemetryInstanceUtil.isNotNeLevelInstResType(instanceRequest.getResTypeId())) {
                    TelemetryInstanceUtil.splitNeData(instanceRequest);
                }
                if ("4071".equals(instanceRequest.getResTypeId())) {
                    this.sendSrPolicyCreateRequest(instanceRequest);
                } else {
                    this.sendCreateRequest(instanceRequest);
                }
            }
        }
    }

    /*
     * Send the creation request for SR Policy.
     */
    private void sendSrPolicyCreateRequest(CreateInstanceRequest instanceRequest)
            throws ServiceException {
        LOGGER.warn("begin to send SrPolicy Create Request!");
        List<NeResInstance> srPolicyV4ResInsList = new ArrayList<>(1);
        List<NeResInstance> srPolicyV6ResInsList = new ArrayList<>(1);

        Map<String, Integer> neNeedProcessTimesMap = new HashMap<>(1);
        // Splits each NE's resources by address family into the two lists, and raises the task
        // total when an NE needs two sends.
        this.formSrPolicyData(instanceRequest, srPolicyV4ResInsList, srPolicyV6ResInsList,
                neNeedProcessTimesMap);

        // Two deep copies are made through a JSON round trip. Changing the v6 copy's metric ids
        // and instance list therefore leaves the v4 copy untouched.
        String jsonStr = JsonUtil.toJson(instanceRequest);
        CreateInstanceRequest insV4Request = JsonUtil.fromJson(jsonStr, CreateInstanceRequest.class);
        CreateInstanceRequest insV6Request = JsonUtil.fromJson(jsonStr, CreateInstanceRequest.class);
        LOGGER.warn("srPolicy: ne need to process times map is {}", JsonUtil.toJson(neNeedProcessTimesMap));
        if (CollectionUtils.isNotEmpty(srPolicyV4ResInsList)) {
            insV4Request.setResInstanceList(srPolicyV4ResInsList);
            this.sendCreateRequest(insV4Request);
        }
        if (CollectionUtils.isNotEmpty(srPolicyV6ResInsList)) {
            insV6Request.setResInstanceList(srPolicyV6ResInsList);
            // Only the first "srPolicy" in each raw metric id becomes "srv6Policy"; for example,
            // srPolicyDelay becomes srv6PolicyDelay.
            insV6Request.getInstanceIndicator().getRawMetricList().forEach(collectRawMetric -> {
                collectRawMetric.setId(collectRawMetric.getId()
                        .replaceFirst("srPolicy", "srv6Policy"));
            });
            this.sendCreateRequest(insV6Request);
        }
    }

    /**
     * Items whose resKeyMap value for ipAddressFamilyType1 is "ipv4" go to the v4 side, and all
     * others to v6. Bit 0 of v4V6Hybric marks v4 and bit 1 marks v6, so 3 means both and the NE is
     * sent twice. For example, 3 NEs with one mixed give sendTimes 4, and the task total rises by
     * 4 - 3 = 1, because each send writes its own status for the NE.
     */
    private void formSrPolicyData(CreateInstanceRequest instanceRequest,
                                  List<NeResInstance> srPolicyV4ResInsList,
                                  List<NeResInstance> srPolicyV6ResInsList,
                                  Map<String, Integer> neNeedProcessTimesMap) {
        List<NeResInstance> resInstanceList = instanceRequest.getResInstanceList();
        if (CollectionUtils.isEmpty(resInstanceList)) {
            return;
        }
        long sendTimes = 0L;
        for (NeResInstance neResInstance : resInstanceList) {
            List<NeResourceItem> neResourceItemList =
                    neResInstance.getNeResource().getNeResourceValues();
            List<NeResourceItem> neV4Res = new ArrayList<>(1);
            List<NeResourceItem> neV6Res = new ArrayList<>(1);
            int v4V6Hybric = 0;
            for (NeResourceItem neResourceItem : neResourceItemList) {
                if (neResourceItem.getResKeyMap()
                        .get("ipAddressFamilyType1")
                        .equals("ipv4")) {
                    neV4Res.add(neResourceItem);
                    v4V6Hybric |= 0x01;
                } else {
                    neV6Res.add(neResourceItem);
                    v4V6Hybric |= 0x01 << 1;
                }
            }
            // v4V6Hybric = 3 means that both v4 and v6 exists.
            sendTimes += (v4V6Hybric == 3) ? 2 : 1;
            // This per-NE count is only logged by the caller.
            neNeedProcessTimesMap.put(neResInstance.getNeModel().getId(), v4V6Hybric == 3 ? 2 : 1);
            this.assignSrPolicyInst(srPolicyV4ResInsList, srPolicyV6ResInsList, neResInstance, neV4Res, neV6Res);
        }
        if (sendTimes > resInstanceList.size()) {
            TaskProgress.addTaskTotalNum(instanceRequest.getTaskId(),
                    sendTimes - resInstanceList.size());
        }
    }

    /**
     * Each NE is copied through JSON once per address family present, and each copy keeps only
     * that family's resource items. An NE with only v4 items adds nothing to the v6 list.
     */
    private void assignSrPolicyInst(List<NeResInstance> srPolicyV4ResInsList,
                                    List<NeResInstance> srPolicyV6ResInsList, NeResInstance neResInstance,
                                    List<NeResourceItem> neV4Res, List<NeResourceItem> neV6Res) {
        String jsonStr = JsonUtil.toJson(neResInstance);
        if (CollectionUtils.isNotEmpty(neV4Res)) {
            NeResInstance neV4Ins = JsonUtil.fromJson(jsonStr, NeResInstance.class);
            neV4Ins.getNeResource().setNeResourceValues(neV4Res);
            srPolicyV4ResInsList.add(neV4Ins);
        }
        if (CollectionUtils.isNotEmpty(neV6Res)) {
            NeResInstance neV6Ins = JsonUtil.fromJson(jsonStr, NeResInstance.class);
            neV6Ins.getNeResource().setNeResourceValues(neV6Res);
            srPolicyV6ResInsList.add(neV6Ins);
        }
    }

    /*
     * Get the indicator list of the current creation instance.
     */
    private InstanceIndicator getInstanceIndicators(List<IndicatorInfo> indicatorList,
                                                    String resTypeId, String neResType,
                                                    String neId, long period) {
        // A null result means there were no indicator ids, or no collector indicators for the
        // collector type and period.
        Set<String> indicatorIDs = this.getIndicatorIdSet(indicatorList, resTypeId, neId, period);
        LOGGER.warn("The indicator list size is {}, indicatorIDs are {}", indicatorIDs.size(), indicatorIDs);
        if (CollectionUtils.isEmpty(indicatorIDs)) {
            LOGGER.error("After process the indicator list is null. Return!");
            return null;
        }
        List<Map<String, Object>> allIndicators = getCollectorIndicatorInfo(resTypeId,
                neResType, String.valueOf(period));
        if (CollectionUtils.isEmpty(allIndicators)) {
            LOGGER.error("Failed to get indicator for neResType {} and period {}. Return!",
                    neResType, period);
            return null;
        }
        return TelemetryInstanceUtil.getInstanceIndicator(resTypeId, indicatorIDs, allIndicators);
    }

    /**
     * Request indicators take priority. With none, a non-null neId triggers a query of the stored
     * instance collection for that NE, type and period; with a null neId the set stays empty.
     * Duplicate ids collapse in the set.
     */
    private Set<String> getIndicatorIdSet(List<IndicatorInfo> indicatorList, String resTypeId,
                                          String neId, long period) {
        Set<String> indicatorIDs = new HashSet<>();
        if (CollectionUtils.isEmpty(indicatorList)) {
            if (null != neId) {
                // Reuse the indicators previously recorded for the NE.
                Map<String, Object> param = new HashMap<>();
                param.put("resType", resTypeId);
                param.put("period", period);
                param.put(NE_ID, neId);
                List<Map<String, Object>> result = telemetryInstanceProxy.queryInstanceCollection(param);
                for (Map<String, Object> certainResult : result) {
                    indicatorIDs.add((String) certainResult.get("indicator_id"));
                }
            }
        } else {
            for (IndicatorInfo indicatorInfo : indicatorList) {
                indicatorIDs.add(indicatorInfo.getIndicatorId());
            }
        }
        return indicatorIDs;
    }

    /*
     * Get indicator information based on the resource id and collector resource id.
     */
    private List<Map<String, Object>> getCollectorIndicatorInfo(String resTypeId, String collectorResType,
                                                                String period) {
        // The same map serves two queries. The first fetches the indicator groups for the
        // inventory type. The second adds any non-null group ids plus the collector type and
        // period, then fetches the collector indicators. invResType stays in the map for the
        // second query.
        Map<String, Object> param = new HashMap<>();
        param.put("invResType", resTypeId);
        List<Map<String, Object>> indicatorGrps = telemetryInstanceProxy.queryCollectorIndicatorGroup(param);
        if (CollectionUtils.isNotEmpty(indicatorGrps)) {
            List<String> indicatorGrpList = new ArrayList<>();
            for (Map<String, Object> indicatorGrp : indicatorGrps) {
                Object indicatorGrpId = indicatorGrp.get("indicator_group_id");
                if (indicatorGrpId != null) {
                    indicatorGrpList.add(Objects.toString(indicatorGrpId));
                }
            }

            if (CollectionUtils.isNotEmpty(indicatorGrpList)) {
                param.put("indicatorGrpIdList", indicatorGrpList);
            }
        }
        param.put("collectorResType", collectorResType);
        param.put("period", period);
        return telemetryInstanceProxy.queryCollectorIndicator(param);
    }

    /*
     * Query the resource instance model list based on input information.
     */
    private Map<String, Map<Long, NeResInstance>> getNeResInstances(String resTypeId,
                                                                    List<Resource> requestNeResources,
                                                                    String neResType, String taskId)
            throws ServiceException {
        // Groups the requested resources by NE id. NEs that the inventory lookup does not return
        // are skipped by the loop below.
        Map<String, List<Resource>> requestNeResMap = TelemetryInstanceUtil.getRequestNeMap(requestNeResources);
        List<Map<String, Object>> neInfoList =
                invGPServiceProxy.getNeDataByIds(new ArrayList<>(requestNeResMap.keySet()));
        Map<String, NeAbility> neAbilityMap = new HashMap<>(requestNeResources.size());
        CommonParams commonParams1 = new CommonParams();
        commonParams1.setResTypeId(resTypeId);
        commonParams1.setTaskId(taskId);
        Map<String, NetConfProtocolParam> neComms = this.getNeCommunicationParam(commonParams1,
                requestNeResources, requestNeResMap, neInfoList, neAbilityMap);
        // Null means the type needs protocol parameters and none were found; the caller then fails
        // every NE.
        if (neComms == null) {
            return null;
        }
        // Must follow getNeCommunicationParam, which for OTN fills neAbilityMap first. This step
        // then sets, or adds, the report protocol for non-GRPC resources.
        fillDataReportProtocol(neAbilityMap, requestNeResources);
        Map<String, Map<Long, NeResInstance>> resInstanceList = new HashMap<>(neInfoList.size());
        String invTypeId = UniCollectUtil.getInvResIdByNodeId(resTypeId);
        // Inventory property keys to fetch for this type; getNeResourceMap appends more keys
        // before each query.
        List<String> propKeys = TelemetryInventoryServiceImpl.getResourceKeys(invTypeId);
        // Periods that already have an instance in this request. For multi-period types,
        // getNeResourceItems checks each new period against this list.
        List<Long> createdPeriod = new ArrayList<>();
        for (Map<String, Object> neInfo : neInfoList) {
            String neId = Objects.toString(neInfo.get(NE_ID), null);
            String neIp = Objects.toString(neInfo.get("ipAdress"), "");
            // The common parameters carry the NE's first requested period; per-period checks later
            // use each resource's own period.
            long period = requestNeResMap.get(neId).get(0).getPeriod();
            //Initialize common request parameters.
            CommonParams commonParams2 = new CommonParams(commonParams1);
            commonParams2.setInvTypeId(invTypeId);
            commonParams2.setNeId(neId);
            commonParams2.setNeIp(neIp);
            commonParams2.setPeriod(period);
            commonParams2.setNeResType(neResType);
            // Skips an NE only when every requested period fails the check; each failing period
            // already has its status recorded.
            if (checkIsInvalidPeriod(requestNeResMap, commonParams2)) {
                continue;
            }
            Map<String, Map<String, Object>> uuidResourceMap =
                    getNeResMap(commonParams2, requestNeResMap, propKeys);
            if (MapUtils.isEmpty(uuidResourceMap)) {
                continue;
            }
            // One instance is built per requested resource (NE and period). Resources with no
            // items after filtering are skipped, with their statuses already set.
            for (Resource requestNeResource : requestNeResMap.get(neId)) {
                List<NeResourceItem> resourceValues = getNeResourceItems(commonParams2, createdPeriod,
                        uuidResourceMap, requestNeResource);
                if (CollectionUtils.isEmpty(resourceValues)) {
                    continue;
                }
                // Encapsulate resource objects based on each NE.
                NeResInstance resInstance = getNeResInstance(commonParams2, neAbilityMap, neComms,
                        neInfo, resourceValues);
                // Saves the instance object based on the NE's period.
                putResInstList(resInstanceList, createdPeriod, neId, requestNeResource, resInstance);
            }
        }
        return resInstanceList;
    }

    /**
     * GRPC resources are left alone, so an NE requested only with GRPC keeps whatever ability the
     * OTN step set, or none at all. For an NE with several non-GRPC resources, the last one
     * decides the protocol.
     */
    private void fillDataReportProtocol(Map<String, NeAbility> neAbilityMap,
                                        List<Resource> requestNeResources) {
        for (Resource resource : requestNeResources) {
            if (!resource.getDataReportProtocol().equals(Resource.DataReportProtocolEnum.GRPC)) {
                if (neAbilityMap.get(resource.getResId()) == null) {
                    NeAbility neAbility = new NeAbility();
                    neAbility.setDataReportProtocol(this.migrateProtocol(
                            resource.getDataReportProtocol()));
                    neAbilityMap.put(resource.getResId(), neAbility);
                    continue;
                }
                neAbilityMap.get(resource.getResId())
                        .setDataReportProtocol(this.migrateProtocol(
                                resource.getDataReportProtocol()));
            }
        }
    }

    /**
     * migrate resource data report protocol to Unicollect protocol.
     *
     * @param dataReportProtocol The resource data report protocol.
     * @return The Unicollect data report protocol.
     */
    private NeAbility.DataReportProtocolEnum migrateProtocol(
            Resource.DataReportProtocolEnum dataReportProtocol) {
        // Any value other than UDP and TCP maps to GRPC.
        switch (dataReportProtocol) {
            case UDP:
                return NeAbility.DataReportProtocolEnum.UDP;
            case TCP:
                return NeAbility.DataReportProtocolEnum.TCP;
            case GRPC:
            default:
                return NeAbility.DataReportProtocolEnum.GRPC;
        }
    }

    /**
     * Returns true only when the NE has no requested resource, or every requested period is
     * rejected. A period is rejected only for multi-period types, when the inventory manager says
     * it is not valid. For example, periods 60 and 300 with only 60 rejected return false, after
     * the EXCEPTION status for period 60 is recorded.
     */
    private boolean checkIsInvalidPeriod(Map<String, List<Resource>> requestNeResMap,
                                         CommonParams commonParams) {
        String neId = commonParams.getNeId();
        String neIp = commonParams.getNeIp();
        if (CollectionUtils.isEmpty(requestNeResMap.get(neId))) {
            LOGGER.error("period is not valid resource for NE {} (ID: {})"
                    + " , and jump to next one!", neIp, neId);
            return true;
        }
        List<Long> periods = requestNeResMap.get(neId).stream()
                .map(Resource::getPeriod).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(periods)) {
            return true;
        }
        String resTypeId = commonParams.getResTypeId();
        String taskId = commonParams.getTaskId();
        boolean isInvalid = true;
        for (long period : periods) {
            if (TelemetryInstanceUtil.isMultiPeriodResType(resTypeId)
                    && !telemetryInventoryMgr.checkIsValidPeriod(resTypeId, period)) {
                LOGGER.error("period {} is not valid for neId {}, same level other period instance exits, "
                        + "and jump to next one!", period, neId);
                CommonParams taskProgressCommonParams = new CommonParams();
                taskProgressCommonParams.setNeId(neId);
                taskProgressCommonParams.setTaskId(taskId);
                taskProgressCommonParams.setPeriod(period);
                TaskProgress.updateTaskNeStatus(taskProgressCommonParams, "EXCEPTION",
                        ConstantValue.FAILED_REASON_SAME_LEVEL_OTHER_PERIOD_INSTANCE_EXISTED, false);
                continue;
            }
            // At least one period of the NE is valid.
            isInvalid = false;
        }
        return isInvalid;
    }

    /*
     * Save the instance object based on the NE's period.
     */
    private void putResInstList(Map<String, Map<Long, NeResInstance>> resInstanceList,
                                List<Long> createdPeriod, String neId, Resource requestNeResource,
                                NeResInstance resInstance) {
        // A second resource for the same NE and period replaces the first instance. createdPeriod
        // is appended each time, including on a replacement.
        Map<Long, NeResInstance> neInstances = resInstanceList.get(neId);
        if (null == neInstances) {
            neInstances = new HashMap<>();
        }
        neInstances.put(requestNeResource.getPeriod(), resInstance);
        resInstanceList.put(neId, neInstances);
        createdPeriod.add(requestNeResource.getPeriod());
    }

    /*
     * Get resource values for encapsulation of NeModel objects.
     */
    private List<NeResourceItem> getNeResourceItems(CommonParams commonParams, List<Long> createdPeriod,
                                                    Map<String, Map<String, Object>> uuidResourceMap,
                                                    Resource requestNeResource) {
        // Builds items from every queried resource. For multi-period types it then narrows them by
        // period and by the sub resources the request named, and rejects the period if it is not
        // valid or clashes with periods created earlier in this request. A rejection returns null
        // and an empty result returns an empty list; the caller skips both.
        String resTypeId = commonParams.getResTypeId();
        String invTypeId = commonParams.getInvTypeId();
        String neId = commonParams.getNeId();
        long period = requestNeResource.getPeriod();
        CommonParams taskProgressCommonParams = new CommonParams(commonParams);
        taskProgressCommonParams.setPeriod(period);
        List<NeResourceItem> resourceValues = filterNeResource(uuidResourceMap, invTypeId, resTypeId);
        if (TelemetryInstanceUtil.isMultiPeriodResType(resTypeId)) {
            resourceValues = telemetryInventoryMgr.filterNPeriodData(resourceValues,
                    invTypeId, resTypeId, period, neId);
            // The keys of the request's extendData are the sub-resource ids asked for; an empty
            // key set keeps every resource.
            Set<String> needResources = requestNeResource.getExtendData().keySet();
            // For type 2181 the requested ids are mapped to the property 1009 values, because
            // uuidResourceMap is keyed by those values for this type.
            if ("2181".equals(resTypeId)) {
                needResources = getUuidForXqos(uuidResourceMap, resTypeId, needResources);
            }
            LOGGER.warn("needResources : {}", JSON.toJSONString(needResources));
            if (CollectionUtils.isNotEmpty(needResources)) {
                Set<String> finalNeedResources = needResources;
                resourceValues = resourceValues.stream().filter(resourceValue ->
                        finalNeedResources.contains(resourceValue.getResUUID()))
                        .collect(Collectors.toList());
            }
            if (!telemetryInventoryMgr.checkIsValidPeriod(resTypeId, period)
                    || !TelemetryInventoryUtil.checkIsValidPeriod(resTypeId, createdPeriod, period)) {
                LOGGER.error("period {} is not valid for neId {}, same level other period instance exits, "
                        + "and jump to next one!", period, neId);
                TaskProgress.updateTaskNeStatus(taskProgressCommonParams, "EXCEPTION",
                        ConstantValue.FAILED_REASON_SAME_LEVEL_OTHER_PERIOD_INSTANCE_EXISTED, false);
                return null;
            }
        }
        String neIp = commonParams.getNeIp();
        // The status is recorded but the empty list is still returned; the caller checks for empty
        // and moves on to the next resource.
        if (CollectionUtils.isEmpty(resourceValues)) {
            LOGGER.error("Cannot find resource for NE {} after filter, "
                    + "and jump to next one!", neIp);
            TaskProgress.updateTaskNeStatus(taskProgressCommonParams, "EXCEPTION",
                    ConstantValue.FAILED_REASON_NO_RESOURCE, false);
        }
        return resourceValues;
    }

    /**
     * For each resource row whose res_ins_id equals a requested id, collects that row's property
     * 1009 value. For example, requested {"7"} and a row with res_ins_id 7 and 1009 "A" give
     * {"A"}. The cost is the number of rows times the number of requested ids.
     */
    private Set<String> getUuidForXqos(Map<String, Map<String, Object>> uuidResourceMap, String resTypeId,
                                       Set<String> needResources) {
        Set<String> needXQosResources = new HashSet<>();
        if ("2181".equals(resTypeId)) {
            LOGGER.warn("XQos turn res_ins_id to InterfaceID");
            for (Map.Entry<String, Map<String, Object>> entry : uuidResourceMap.entrySet()) {
                for (String needResource : needResources) {
                    if (needResource.equals(Objects.toString(entry.getValue().get("res_ins_id")))) {
                        needXQosResources.add(
                                Objects.toString(entry.getValue()
                                        .get("1009")));
                    }
                }
            }
        }
        return needXQosResources;
    }

    /*
     * Get raw resource information of the current NE.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Map<String, Object>> getNeResMap(CommonParams commonParams,
                                                         Map<String, List<Resource>> requestNeResMap,
                                                         List<String> propKeys) throws ServiceException {
        String neId = commonParams.getNeId();
        String neIp = commonParams.getNeIp();
        Map<String, Object> infFilter = new HashMap<>(1);
        // Every extendData key of every resource of this NE becomes a uuid filter under property
        // 1004; resources with null extendData add none.
        Optional.ofNullable(requestNeResMap.get(neId)).ifPresent(resources -> {
            List<String> ipInfUuids = resources.stream()
                    .map(resource -> Optional.ofNullable(resource.getExtendData())
                            .orElse(new HashMap<>(1)).keySet())
                    .flatMap(Collection::stream).collect(Collectors.toList());
            infFilter.put("1004", ipInfUuids);
        });
        //Query the resource information of the current NE.
        Map<String, Map<String, Object>> uuidResourceMap = getNeResourceMap(commonParams,
                infFilter, propKeys);
        List<Long> periods = new ArrayList<>();
        Optional.ofNullable(requestNeResMap.get(neId))
                .ifPresent(resources -> periods.addAll(resources.stream()
                        .map(Resource::getPeriod)
                        .collect(Collectors.toList())));
        if (CollectionUtils.isNotEmpty(periods)) {
            CommonParams taskProgressCommonParams = new CommonParams(commonParams);
            for (long period : periods) {
                taskProgressCommonParams.setPeriod(period);
                // Null means the query found nothing at all. An empty map is what getNeResourceMap
                // returns when the requested period is not among the periods already monitored on
                // the NE. Each requested period gets the status that matches its case.
                if (uuidResourceMap == null) {
                    LOGGER.error("Cannot find resource for NE {} (ID: {}) "
                            + "or period is not valid, and jump to next one!", neIp, neId);
                    TaskProgress.updateTaskNeStatus(taskProgressCommonParams,
                            "EXCEPTION",
                            ConstantValue.FAILED_REASON_NO_RESOURCE, false);
                    continue;
                }
                if (uuidResourceMap.isEmpty()) {
                    TaskProgress.updateTaskNeStatus(taskProgressCommonParams,
                            "EXCEPTION",
                            ConstantValue.FAILED_REASON_NO_SAME_PERIOD, false);
                }
            }
        }
        return uuidResourceMap;
    }

    /*
     * Obtain access parameters based on resources.
     */
    private Map<String, NetConfProtocolParam> getNeCommunicationParam(
            CommonParams commonParams, List<Resource> requestNeResources,
            Map<String, List<Resource>> requestNeResMap, List<Map<String, Object>> neInfoList,
            Map<String, NeAbility> neAbilityMap) {
        // When the type needs no protocol parameters, an empty map is returned and the caller goes
        // on. Only a required but empty result becomes null.
        Map<String, NetConfProtocolParam> neComms = new HashMap<>(requestNeResources.size());
        //if they need netconf info,get netconf info of NE
        boolean isNeedProtocolParam = UniCollectUtil.isNeedNetConfProtocolParam(commonParams.getResTypeId());
        if (isNeedProtocolParam) {
            if (TelemetryInstanceUtil.isOTN(commonParams.getResTypeId())) {
                neComms = getProtocolParamForOTN(requestNeResources.size(), requestNeResMap,
                        neInfoList, neAbilityMap);
            } else {
                neComms = TelemetryInstanceUtil.getNetConfProtocolParamMap(requestNeResources,
                        commonParams.getTaskId(), neInfoList);
            }
            if (MapUtils.isEmpty(neComms)) {
                return null;
            }
        }
        return neComms;
    }

    /*
     * Encapsulates the NE instance with its VRF information and, if needed, its protocol parameters.
     */
    private NeResInstance getNeResInstance(CommonParams commonParams, Map<String, NeAbility> neAbilityMap,
                                           Map<String, NetConfProtocolParam> neComms,
                                           Map<String, Object> neInfo,
                                           List<NeResourceItem> resourceValues) {
        // Called once per requested resource, so the VRF query below runs once for each period
        // requested for an NE.
        String resTypeId = commonParams.getResTypeId();
        String neResType = commonParams.getNeResType();
        String neId = commonParams.getNeId();
        String neIp = commonParams.getNeIp();
        Map<String, Object> param = new HashMap<>();
        param.put("devID", neId);
        param.put("ipAddress", neIp);
        List<Map<String, Object>> ifInfos = invGPServiceProxy.getNeVrfInformation(param);
        LOGGER.warn("getNeVrfInformation: {}", JsonUtil.toJson(ifInfos));
        NeModel neModel = TelemetryInstanceUtil.getNeModelByNeInfo(neInfo, neId, neIp, ifInfos);
        // Extension data comes from the shared neExtensionAttr map and is null for NEs without
        // recorded attributes.
        Map<String, String> requestExtendData = neExtensionAttr.get(neId);
        TelemetryInstanceUtil.addNeExtendData(resTypeId, neIp, neModel, requestExtendData);
        NeResource neResource = new NeResource();
        neResource.setNeResourceType(neResType);
        neResource.setNeResourceValues(resourceValues);
        NeResInstance resInstance = new NeResInstance();
        resInstance.setNeModel(neModel);
        resInstance.setNeResource(neResource);
        resInstance.setNeAbility(neAbilityMap.get(neId));
        boolean isNeedProtocolParam = UniCollectUtil.isNeedNetConfProtocolParam(resTypeId);
        if (isNeedProtocolParam) {
            // cliParam is set only when the type needs protocol parameters and the NE has an entry
            // in neComms.
            if (null != neComms.get(neId)) {
                resInstance.setCliParam(neComms.get(neId));
            }
        }
        TelemetryInstanceUtil.addNeResInstanceExtendData(resTypeId, requestExtendData, resInstance);
        return resInstance;
    }

    /**
     * Abilities come from each NE's inventory sendProtocol and subProtocol values, parsed as int.
     * Connection parameters come from the first requested resource of each NE. The second loop
     * stops at the first NE whose connection info is null, so that NE and any after it get no
     * entry.
     */
    private Map<String, NetConfProtocolParam> getProtocolParamForOTN(
            int size, Map<String, List<Resource>> requestNeResMap,
            List<Map<String, Object>> neInfoList, Map<String, NeAbility> neAbilityMap) {
        Map<String, NetConfProtocolParam> neComms = new HashMap<>(size);
        List<String> neIdList = new ArrayList<>(size);
        for (Map<String, Object> neInfo : neInfoList) {
            String neId = String.valueOf(neInfo.get(NE_ID));
            String subProtocol = String.valueOf(neInfo.get("subProtocol"));
            String sendProtocol = String.valueOf(neInfo.get("sendProtocol"));
            neIdList.add(neId);
            NeAbility neAbility =
                    TelemetryInstanceUtil.getSendProtocolAndAuthType(Integer.parseInt(sendProtocol));
            neAbility.setSubscribeProtocol(
                    TelemetryInstanceUtil.getSubscribeProtocolEnum(Integer.parseInt(subProtocol)));
            neAbilityMap.put(neId, neAbility);
        }
        for (String neId : neIdList) {
            ConnectionInfo connect = requestNeResMap.get(neId).get(0).getConnect();
            if (connect == null) {
                LOGGER.error("getProtocolParamForOTN connect is null!");
                break;
            }
            NetConfProtocolParam netConfProtocolParam = new NetConfProtocolParam();
            netConfProtocolParam.setUserName(connect.getUsername());
            netConfProtocolParam.setPort(connect.getPort());
            // The psKey bytes are decoded as UTF-8 into the string field of the collector
            // parameter.
            netConfProtocolParam.setPsKey(new String(connect.getPsKey(), StandardCharsets.UTF_8));
            netConfProtocolParam.setSslSwitch(connect.getSslSwitch());
            neComms.put(neId, netConfProtocolParam);
        }
        return neComms;
    }

    /**
     * Query the information of resources based on the resource type, resource objects, and resource keywords.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Map<String, Object>> getNeResourceMap(CommonParams commonParams,
                                                              Map<String, Object> condition,
                                                              List<String> propKeys) throws ServiceException {
        String neId = commonParams.getNeId();
        String invTypeId = commonParams.getInvTypeId();
        // A configured related-interface property for this inventory type is added to the keys to
        // fetch. So is 1002, which getNeResourceItem reads as the resource name.
        String ipInfProperty = ConfigMgr.getConfigMap("resourceRelatedIntf").get(invTypeId);
        if (StringUtils.isNotEmpty(ipInfProperty)) {
            propKeys.add(ipInfProperty);
        }
        propKeys.add("1002");
        // Without requested uuids, the uuid condition is dropped and all of the NE's resources are
        // queried.
        Map<String, Object> uuidCondition = CollectionUtils
                .isEmpty((List<String>) condition.get("1004")) ? null : condition;
        //Query resources from the resource view inside the resource table.
        List<Map<String, Object>> resResultList = getResResultList(condition, propKeys,
                neId, invTypeId, uuidCondition);
        if (CollectionUtils.isEmpty(resResultList)) {
            return null;
        }
        String resType = commonParams.getResTypeId();
        long period = commonParams.getPeriod();
        // For single-period types, sub resources that are already monitored are dropped, and the
        // request must match a period already monitored on the NE. For example, monitored periods
        // {300} and a requested 60 give an empty map, which getNeResMap reports as
        // FAILED_REASON_NO_SAME_PERIOD. With no monitored instance, any period passes.
        if (!TelemetryInstanceUtil.isMultiPeriodResType(resType)) {
            Set<String> allSubResUuids = new HashSet<>(1);
            Set<Long> allSubResPeriod = new HashSet<>(1);
            List<UnifiedMonitorInstanceModel> existedInstances =
                    invGPServiceProxy.queryInstanceByNeIdAndResType(Long.parseLong(resType), Long.parseLong(neId));
            Optional.ofNullable(existedInstances).ifPresent(existedInstanceLst -> {
                setData(commonParams, allSubResUuids, existedInstanceLst);
                allSubResPeriod.addAll(existedInstanceLst.stream()
                        .filter(elem -> elem.getIsMonitored() == ConstantValue.MONITORED_FLAG)
                        .map(UnifiedMonitorInstanceModel::getPeriodId)
                        .collect(Collectors.toSet()));
            });
            resResultList = resResultList.stream()
                    .filter(elem -> !allSubResUuids.contains(String.valueOf(elem.get("1004"))))
                    .collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(allSubResPeriod)) {
                if (!allSubResPeriod.contains(period)) {
                    LOGGER.warn("query resType {} neId {} subRes {} period is not valid! period must be {}",
                            resType, neId, resResultList, allSubResPeriod);
                    return new HashMap<>();
                }
            }
        } else {
            // Multi-period types filter rows through the inventory manager instead, with -2 as the
            // period argument.
            resResultList = telemetryInventoryMgr.getValidRes(invTypeId, -2L, resResultList);
        }
        // Returns null, not an empty map, when filtering left nothing; getNeResMap reports that as
        // no resource.
        if (CollectionUtils.isEmpty(resResultList)) {
            return null;
        }
        return getUuidResMap(invTypeId, resResultList);
    }

    /**
     * KPI types identify monitored sub resources by subscriber and other types by resInsId; only
     * instances flagged MONITORED_FLAG count.
     */
    private void setData(CommonParams commonParams, Set<String> allSubResUuids,
                         List<UnifiedMonitorInstanceModel> existedInstanceLst) {
        if (TelemetryInstanceUtil.checkIsKPI(commonParams.getResTypeId())) {
            allSubResUuids.addAll(existedInstanceLst.stream()
                    .filter(elem -> elem.getIsMonitored() == ConstantValue.MONITORED_FLAG)
                    .map(elem -> String.valueOf(elem.getSubscriber()))
                    .collect(Collectors.toSet()));
        } else {
            allSubResUuids.addAll(existedInstanceLst.stream()
                    .filter(elem -> elem.getIsMonitored() == ConstantValue.MONITORED_FLAG)
                    .map(elem -> String.valueOf(elem.getResInsId()))
                    .collect(Collectors.toSet()));
        }
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> getResResultList(Map<String, Object> condition, List<String> propKeys,
                                                       String neId, String invTypeId,
                                                       Map<String, Object> uuidCondition)
            throws ServiceException {
        List<Map<String, Object>> resResultList;
        // Determine the query conditions based on the resource type.
        boolean isAIOPs = "60000".equals(invTypeId)
                || "60001".equals(invTypeId);
        // For inventory types 60000 and 60001 no inventory query runs. One row is made per
        // requested uuid holding only property 1004, so these rows carry no name or other keys.
        if (isAIOPs) {
            Object object = condition.get("1004");
            List<String> ipInfUuids = CommonUtils.getList(object, String.class);
            resResultList = ipInfUuids.stream().map(uuid -> {
                Map<String, Object> resResult = new HashMap<>(1);
                resResult.put("1004", uuid);
                return resResult;
            }).collect(Collectors.toList());
        } else {
            resResultList = telemetryInventoryService.queryInvByNeId(invTypeId,
                    Collections.singletonList(neId), uuidCondition, propKeys);
        }
        return resResultList;
    }

    /*
     * Save resource information using the resource id as the key.
     */
    private Map<String, Map<String, Object>> getUuidResMap(String invTypeId,
                                                           List<Map<String, Object>> resResultList) {
        // Rows are keyed by property 1004, except for type 2181, which keys by 1009. For type 2163
        // each row is rewritten first: 1007 gets the prefix direction_ (a value of 1 becomes
        // direction_1), and an empty 1012 or 1011 becomes "0". A row without 1007 makes the whole
        // method return null, which is reported as no resource for the NE. A later row with the
        // same key replaces an earlier one.
        String uuid;
        Map<String, Map<String, Object>> uuidResourceMap = new HashMap<>(resResultList.size());
        for (Map<String, Object> resResult : resResultList) {
            if ("2163".equalsIgnoreCase(invTypeId)) {
                String carDirection = Objects.toString(resResult.get("1007"), null);
                if (carDirection == null) {
                    LOGGER.error("carDirection is null in {}", this.getClass().getName());
                    return null;
                }
                resResult.put("1007", "direction_".concat(carDirection));
                String psvlanID = Objects.toString(resResult.get("1012"), null);
                if (StringUtils.isEmpty(psvlanID)) {
                    psvlanID = "0";
                }
                String cvlanID = Objects.toString(resResult.get("1011"), null);
                if (StringUtils.isEmpty(cvlanID)) {
                    cvlanID = "0";
                }
                resResult.put("1012", psvlanID);
                resResult.put("1011", cvlanID);
            } else if ("2181".equalsIgnoreCase(invTypeId)) {
                uuid = Objects.toString(resResult.get("1009"), null);
                uuidResourceMap.put(uuid, resResult);
                continue;
            }
            uuid = Objects.toString(resResult.get("1004"), null);
            uuidResourceMap.put(uuid, resResult);
        }
        return uuidResourceMap;
    }

    /*
     * Filter all resource lists and extract resource keywords.
     */
    private List<NeResourceItem> filterNeResource(Map<String, Map<String, Object>> uuidResourceMap,
                                                  String invTypeId, String resTypeId) {
        // Makes one item per map entry, using the map key as the item uuid.
        List<NeResourceItem> resourceValues = new ArrayList<>(uuidResourceMap.size());
        for (Map.Entry<String, Map<String, Object>> entry : uuidResourceMap.entrySet()) {
            resourceValues.add(getNeResourceItem(invTypeId, entry.getKey(), entry.getValue(), resTypeId));
        }
        return resourceValues;
    }

    /*
     * Encapsulate resource objects for each resource.
     */
    @SuppressWarnings("unchecked")
    private NeResourceItem getNeResourceItem(String invTypeId, String requestResUuid,
                                             Map<String, Object> resResult, String resTypeId) {
        // The name comes from property 1002, or is empty if missing. Key values are filled from
        // inventory for every type except 50000, whose items carry only uuid and name.
        NeResourceItem resourceItem = new NeResourceItem();
        resourceItem.setResUUID(requestResUuid);
        resourceItem.setResName(Objects.toString(resResult.get("1002"), ""));
        if (!"50000".equals(resTypeId)) {
            Map<String, String> keyValueList = telemetryInventoryService.
                    getResourceKeyValues(invTypeId, resResult);
            if (keyValueList != null) {
                resourceItem.setResKeyMap(keyValueList);
            }
        }
        return resourceItem;
    }

    /*
     * Initiate the creation request.
     */
    private void sendCreateRequest(CreateInstanceRequest createInstanceRequest) throws ServiceException {
        // OTN requests need NE uuids for the collector; for other types the map stays empty.
        Map<String, String> longId2Uuid = new HashMap<>();
        this.changeNELongId2UUID(createInstanceRequest, longId2Uuid);
        // Instances are sent in batches of getTelemetryBatchNum. For example, 250 instances with a
        // batch size of 100 give batches of 100, 100 and 50, each with its own result and
        // statuses.
        List<List<NeResInstance>> splitLists = Lists.partition(createInstanceRequest.getResInstanceList(),
                UniCollectUtil.getTelemetryBatchNum());
        for (List<NeResInstance> subList : splitLists) {
            TaskOperResult result = getTaskOperResult(createInstanceRequest, subList, longId2Uuid);
            boolean isFailed = false;
            String errorDesc = ConstantValue.FAILED_REASON_DEPLOY_CONFIG;
            // There are three outcomes. A null result fails the batch with the deploy-config
            // reason. An accepted result with an instance id is checked with getInstAllStatus, and
            // any non-empty text is the failure reason. Anything else, including an accepted
            // result without an id, fails with the text found for UNI_COLLECT_ERROR_ plus the
            // error code, falling back to the deploy-config reason.
            String instanceId = result == null ? null : result.getTaskId();
            if (result == null) {
                LOGGER.error("Failed to send request to UniCollectMgr with "
                        + "result null and process the next one!");
                isFailed = true;
            } else if (result.getStatus() && instanceId != null) {
                String progressResult = uniInstanceMgrService
                        .getInstAllStatus(createInstanceRequest.getResTypeId(), instanceId);
                if (StringUtils.isNotEmpty(progressResult)) {
                    isFailed = true;
                    errorDesc = progressResult;
                    LOGGER.error("create failed,instance={},progressResult={}",
                            instanceId, progressResult);
                }
            } else {
                String errorCode = result.getErrorCode();
                LOGGER.error("Failed to send request to UniCollectMgr with errorCode {} "
                        + "and process the next one!", errorCode);
                isFailed = true;
                errorDesc = CommonUtils.getErrorCodeDesc(
                        "UNI_COLLECT_ERROR_" + errorCode,
                        ConstantValue.FAILED_REASON_DEPLOY_CONFIG);
            }
            // Every NE in a failed batch gets EXCEPTION, and nothing is stored for it.
            if (isFailed) {
                CommonParams taskProgressCommonParams = new CommonParams();
                taskProgressCommonParams.setTaskId(createInstanceRequest.getTaskId());
                taskProgressCommonParams.setPeriod(createInstanceRequest.getPeriod());
                for (NeResInstance neResInstance : subList) {
                    taskProgressCommonParams.setNeId(neResInstance.getNeModel().getId());
                    TaskProgress.updateTaskNeStatus(taskProgressCommonParams,
                            "EXCEPTION", errorDesc, true);
                }
                continue;
            }
            LOGGER.warn("create success,instance={}", instanceId);
            // A ServiceException while storing results is logged, and the next batch is still
            // sent.
            try {
                this.dealCreateResult(createInstanceRequest, result.getTaskId(), subList);
            } catch (ServiceException e) {
                LOGGER.error("dealCreateResult failed, e={}", e.getMessage());
            }
        }
    }

    /**
     * For OTN types, maps each NE's numeric id to its inventory uuid; missing fields become empty
     * strings.
     */
    private void changeNELongId2UUID(CreateInstanceRequest createInstanceRequest,
                                     Map<String, String> longId2Uuid) {
        if (TelemetryInstanceUtil.isOTN(createInstanceRequest.getResTypeId())) {
            List<String> neIds = createInstanceRequest.getResInstanceList()
                    .stream()
                    .map(NeResInstance::getNeModel)
                    .map(NeModel::getId)
                    .collect(Collectors.toList());
            List<Map<String, Object>> invNeDatas = invGPServiceProxy.getNeDataByIds(neIds);
            for (Map<String, Object> invNeData : invNeDatas) {
                longId2Uuid.put(MapUtils.getString(invNeData, NE_ID, ""),
                        MapUtils.getString(invNeData, "uuid", ""));
            }
        }
    }

    /**
     * The action is always ADD. V2-interface types go to sendRequestToSBMgr, where an exception
     * yields a null result and therefore a failed batch. Other types use startCollection with the
     * id map.
     */
    private TaskOperResult getTaskOperResult(CreateInstanceRequest createInstanceRequest,
                                             List<NeResInstance> subList,
                                             Map<String, String> longId2Uuid) {
        TaskOperResult result = null;
        UniInstanceRequest instanceRequest = new UniInstanceRequest();
        instanceRequest.parseCreateInstanceRequest(createInstanceRequest);
        instanceRequest.setAction("ADD");
        instanceRequest.setResInstances(subList);
        instanceRequest.setResTypeId(createInstanceRequest.getResTypeId());
        instanceRequest.setTaskId(createInstanceRequest.getTaskId());
        if (TelemetryInstanceUtil.useV2Interface(instanceRequest.getResTypeId())) {
            try {
                result = uniInstanceService.sendRequestToSBMgr(instanceRequest);
            } catch (ServiceException e) {
                LOGGER.error("send request to sb Mgr failed! e={}", e.getMessage());
            }
        } else {
            result = uniInstanceMgrService.startCollection(instanceRequest, longId2Uuid);
        }
        return result;
    }

    /**
     * Looks up interface ids for the given uuids in chunks of MAX_DB_QUERY_SIZE, run as a parallel
     * stream, and maps each uuid to its infUuid. Returns null for empty input or when no rows come
     * back; sendDelReq2UniByRES treats null as failure.
     */
    private Map<String, String> getUuid2InterfaceIDMap(List<String> uuids) {
        if (CollectionUtils.isEmpty(uuids)) {
            LOGGER.error("Cannot get uuids");
            return null;
        }
        List<Map<String, Object>> uuidAndInterfaceIDList = ListUtils
                .partition(uuids, MAX_DB_QUERY_SIZE).parallelStream()
                .map(invGPServiceProxy::queryInterfaceIDByXQosUuid)
                .flatMap(Collection::stream)
                .collect(Collectors.toList());
        LOGGER.warn("query Interface ID By XQos Uuid: {}",
                LogUtil.reduceLogLength(JsonUtil.toJson(uuidAndInterfaceIDList)));
        if (CollectionUtils.isEmpty(uuidAndInterfaceIDList)) {
            LOGGER.error("Cannot get interface ids by uuids");
            return null;
        }
        Map<String, String> uuid2InterfaceIDMap = new HashMap<>(uuidAndInterfaceIDList.size());
        uuidAndInterfaceIDList.forEach(item -> uuid2InterfaceIDMap.put(
                MapUtils.getString(item, "uuid", ""),
                MapUtils.getString(item, "infUuid", "")));
        LOGGER.warn("uuid2InterfaceIDMap: {}",
                LogUtil.reduceLogLength(JsonUtil.toJson(uuid2InterfaceIDMap)));
        return uuid2InterfaceIDMap;
    }

    /**
     * Works in the reverse direction of getUuid2InterfaceIDMap, mapping infUuid to uuid with the
     * same chunking. Returns null when nothing is found.
     */
    private Map<String, String> getInterfaceID2UuidMap(List<String> interfaceIDs) {
        if (CollectionUtils.isEmpty(interfaceIDs)) {
            LOGGER.error("Cannot get interface ids");
            return null;
        }
        List<Map<String, Object>> uuidAndInterfaceIDList = ListUtils
                .partition(interfaceIDs, MAX_DB_QUERY_SIZE).parallelStream()
                .map(invGPServiceProxy::queryXQosUuidByInterfaceID)
                .flatMap(Collection::stream)
                .collect(Collectors.toList());
        LOGGER.warn("query XQos Uuid By InterfaceID: {}",
                LogUtil.reduceLogLength(JsonUtil.toJson(uuidAndInterfaceIDList)));
        if (CollectionUtils.isEmpty(uuidAndInterfaceIDList)) {
            LOGGER.error("Cannot get uuids by interface ids");
            return null;
        }
        Map<String, String> interfaceID2UuidMap = new HashMap<>(uuidAndInterfaceIDList.size());
        uuidAndInterfaceIDList.forEach(item -> interfaceID2UuidMap.put(
                MapUtils.getString(item, "infUuid", ""),
                MapUtils.getString(item, "uuid", "")));
        LOGGER.warn("interfaceID2UuidMap: {}",
                LogUtil.reduceLogLength(JsonUtil.toJson(interfaceID2UuidMap)));
        return interfaceID2UuidMap;
    }

    /**
     * Optional.of requires a non-null list. For each NE, the distinct item ids are looked up and
     * replaced with the uuid found. Ids with no uuid, or a blank one, stay as they are, and the
     * return inside the lambda skips only the current NE.
     */
    private void changeInterfaceID2UUID(List<NeResInstance> neResInstanceList) {
        Optional.of(neResInstanceList).ifPresent(neResInstances -> {
            neResInstances.forEach(neResInstance -> {
                List<String> interfaceIDs = neResInstance.getNeResource().getNeResourceValues()
                        .stream()
                        .map(NeResourceItem::getResUUID)
                        .distinct()
                        .collect(Collectors.toList());
                LOGGER.warn("neid:{}, ip:{}, interface ids: ({})",
                        neResInstance.getNeModel().getId(),
                        neResInstance.getNeModel().getIp(),
                        LogUtil.reduceLogLength(JsonUtil.toJson(interfaceIDs)));

                Map<String, String> interfaceID2UuidMap = this.getInterfaceID2UuidMap(interfaceIDs);
                if (MapUtils.isEmpty(interfaceID2UuidMap)) {
                    return;
                }

                neResInstance.getNeResource().getNeResourceValues().forEach(neResourceItem -> {
                    String uuid = interfaceID2UuidMap.get(neResourceItem.getResUUID());
                    if (StringUtils.isNotBlank(uuid)) {
                        neResourceItem.setResUUID(uuid);
                    }
                });
            });
        });
    }

    /*
     * Store the start instance information.
     */
    private void dealCreateResult(CreateInstanceRequest createInstanceRequest,
                                  String instanceId, List<NeResInstance> neResInstanceList)
            throws ServiceException {
        // For type 2181 the ids are converted to uuids in place before anything is stored, so the
        // saved instances and indicators use uuids.
        if ("2181".equals(createInstanceRequest.getResTypeId())) {
            this.changeInterfaceID2UUID(neResInstanceList);
        }
        String resTypeId = createInstanceRequest.getResTypeId();
        long period = createInstanceRequest.getPeriod();
        CommonParams taskProgressCommonParams = new CommonParams();
        taskProgressCommonParams.setTaskId(createInstanceRequest.getTaskId());
        taskProgressCommonParams.setPeriod(createInstanceRequest.getPeriod());
        for (NeResInstance neResInstance : neResInstanceList) {
            NeModel neModel = neResInstance.getNeModel();
            NeResource neResource = neResInstance.getNeResource();
            List<NeResourceItem> neResourceValues =
                    TelemetryInstanceUtil.getNeResourceValues(neModel, neResource);
            if (CollectionUtils.isEmpty(neResourceValues)) {
                continue;
            }
            String neId = neModel.getId();
            String sendIp = MapUtils.getString(neModel.getExtendData(),
                    "senderIp", "");
            String hostPort = MapUtils.getString(neResInstance.getExtendData(),
                    "hostPort", "");
            // The resource-instance row must be written first. If that fails, the NE is skipped
            // and gets no status here.
            boolean isSaved = isNeInstInfosSaved(resTypeId, period, sendIp, hostPort, neId);
            if (!isSaved) {
                continue;
            }
            List<InstanceInfo> instanceInfoList = getInstanceInfos(instanceId, resTypeId,
                    period, neResourceValues, neId);
            if (CollectionUtils.isEmpty(instanceInfoList)) {
                continue;
            }
            // After the row is written, the order is: monitor instances, then instance-collection
            // rows (which start reads back later), then compressed indicators for non-KPI types.
            instanceService.createMonitorInstance(Long.parseLong(resTypeId), instanceInfoList);
            insertInstanceCollection(instanceId, createInstanceRequest, neId);
            if (!TelemetryInstanceUtil.checkIsKPI(resTypeId)) {
                this.saveResIndicators(createInstanceRequest, resTypeId, period,
                        neResourceValues, neId);
            }
            // For type 1030 the NE is also flagged as monitored under type 1010.
            if ("1030".equals(resTypeId)) {
                instanceService.updateGPMonitor(Long.parseLong("1010"),
                        Collections.singleton(neId), ConstantValue.MONITORED_FLAG);
            }
            taskProgressCommonParams.setNeId(neId);
            TaskProgress.updateTaskNeStatus(taskProgressCommonParams, "SUCCESS",
                    "", true);
        }
    }

    /**
     * Looks up the row by type, period and NE id, plus sender IP and host port for type 50000. It
     * updates the row when the result contains a model equal to this one, compared after
     * createSource, update time and flag are set; otherwise it inserts the row with a create time.
     * Period -1 is stored as unmonitored and any other period as monitored. A written row count
     * other than 1 deletes the row and returns false.
     */
    private boolean isNeInstInfosSaved(String resTypeId, long period,
                                       String sendIp, String hostPort, String neId) {
        ResourceInstanceModel model = new ResourceInstanceModel();
        model.setResType(Long.parseLong(resTypeId));
        model.setPeriodId(period);
        model.setResInsId(Long.parseLong(neId));
        if ("50000".equals(resTypeId)) {
            model.setDevSubscriber(sendIp);
            model.setDevGroup(hostPort);
        }
        List<ResourceInstanceModel> neInstanceList = new ArrayList<>();
        neInstanceList.add(model);
        List<ResourceInstanceModel> existResInstances =
                invGPServiceProxy.queryResourceInstance(neInstanceList);
        model.setCreateSource(1);
        model.setUpdateTime(System.currentTimeMillis());
        if (period == -1L) {
            model.setIsMonitored(ConstantValue.UNMONITORED_FLAG);
        } else {
            model.setIsMonitored(ConstantValue.MONITORED_FLAG);
        }
        LOGGER.warn("ResourceInstanceModel:{}", JsonUtil.toJson(model));
        int insertSize;
        if (CollectionUtils.isNotEmpty(existResInstances) && existResInstances.contains(model)) {
            insertSize = invGPServiceProxy.updateResourceInstance(neInstanceList);
        } else {
            model.setCreateTime(System.currentTimeMillis());
            insertSize = invGPServiceProxy.insertResourceInstance(neInstanceList);
        }
        if (insertSize != neInstanceList.size()) {
            LOGGER.error("InsertResourceInstance failed for NE {}, "
                    + "so ignore and process the next one!", neId);
            invGPServiceProxy.deleteResourceInstance(neInstanceList);
            return false;
        }
        return true;
    }

    /**
     * KPI and non-KPI types build instance infos differently, and each info is stamped with the
     * collector's instance id. A null or empty result is logged, and the caller skips the NE.
     */
    private List<InstanceInfo> getInstanceInfos(String instanceId, String resTypeId,
                                                long period, List<NeResourceItem> neResourceValues,
                                                String neId) throws ServiceException {
        List<InstanceInfo> instanceInfoList;
        if (TelemetryInstanceUtil.checkIsKPI(resTypeId)) {
            instanceInfoList = TelemetryInstanceUtil.makeInstanceInfoForKPI(
                    resTypeId, period, neId, neResourceValues);
        } else {
            instanceInfoList = TelemetryInstanceUtil.makeInstanceInfo(
                    resTypeId, period, neId, neResourceValues);
        }
        Optional.ofNullable(instanceInfoList).ifPresent(instanceInfos ->
                instanceInfos.forEach(instanceInfo -> instanceInfo.setCollectionInstId(instanceId)));
        if (CollectionUtils.isEmpty(instanceInfoList)) {
            LOGGER.error("Cannot get the resource instanceInfo list for NE {}, "
                    + "so ignore and process the next one!", neId);
        } else {
            LOGGER.warn("instanceInfoList size {}", instanceInfoList.size());
        }
        return instanceInfoList;
    }

    /**
     * Makes one record per item with a non-null uuid; every record carries the request's full
     * indicator list.
     */
    private void saveResIndicators(CreateInstanceRequest createInstanceRequest,
                                   String resTypeId, long period,
                                   List<NeResourceItem> neResourceValues, String neId) {
        List<ResourceCompressedIndicatorBO> boList;
        boList = neResourceValues.stream()
                .filter(neResourceItem -> Objects.nonNull(neResourceItem.getResUUID()))
                .map(neResourceItem -> {
                    ResourceCompressedIndicatorBO bo = new ResourceCompressedIndicatorBO();
                    bo.setResType(resTypeId);
                    bo.setPeriod(String.valueOf(period));
                    bo.setNeId(neId);
                    bo.setResId(neResourceItem.getResUUID());
                    bo.setIndicatorIdList(createInstanceRequest
                            .getInstanceIndicator().getIndicatorList());
                    return bo;
                }).collect(Collectors.toList());
        telemetryIndicatorService.saveResourceIndicator(boList);
    }

    /**
     * Writes one row per indicator: for example, 3 indicators give 3 rows for this NE, type and
     * period, all with the collector's instance id. No insert is made when the list is empty.
     */
    private void insertInstanceCollection(String instanceId,
                                          CreateInstanceRequest instanceRequest, String neId) {
        List<String> indicatorList = instanceRequest.getInstanceIndicator().getIndicatorList();
        List<InstanceCollection> instanceCollectionList = new ArrayList<>(indicatorList.size());
        for (String indicatorId : indicatorList) {
            InstanceCollection instanceCollection = new InstanceCollection();
            instanceCollection.setResType(instanceRequest.getResTypeId());
            instanceCollection.setNeId(neId);
            instanceCollection.setPeriodId(instanceRequest.getPeriod());
            instanceCollection.setCollectionInstId(instanceId);
            instanceCollection.setIndicatorId(indicatorId);
            instanceCollectionList.add(instanceCollection);
        }
        // Insert new records into the collection information table.
        Map<String, Object> param = new HashMap<>();
        param.put("instanceCollectionList", instanceCollectionList);
        if (CollectionUtils.isNotEmpty(instanceCollectionList)) {
            telemetryInstanceProxy.insertInstanceCollection(param);
        }
    }

    /*
     * Initiate the deletion request.
     */
    private void sendDeleteRequest(InstanceRequest instanceRequest, String neResType)
            throws ServiceException {
        // A resource counts as failed if any collector delete for it returns null, or returns
        // failure with an error code other than 1001. updateDelResult then reports the failed and
        // the succeeded resources together.
        String taskId = instanceRequest.getTaskId();
        String resTypeId = instanceRequest.getResTypeId();
        List<Resource> resourceList = instanceRequest.getResourceList();
        List<Resource> successResList = new ArrayList<>(resourceList.size());
        List<Resource> failedResList = new ArrayList<>(resourceList.size());
        String failedKey = "isFailed";
        // A one-entry map holds the failure flag so the lambdas below can set it; it is reset to
        // false for each resource.
        Map<String, Boolean> failedMap = new HashMap<>(1);
        Map<String, String> longId2Uuid = this.getLongId2UuidMap(instanceRequest, resourceList);
        for (Resource resource : resourceList) {
            failedMap.put(failedKey, false);
            // Converts a number to a uuid.
            String neId = StringUtils.isEmpty(longId2Uuid.get(resource.getResId())) ?
                    resource.getResId() : longId2Uuid.get(resource.getResId());
            StringBuilder result = new StringBuilder();
            // RES-level requests delete each sub resource separately. OTN types delete by app name
            // using the request's indicators. Other types delete once per distinct collection
            // instance id found in extendData, as filled in by isValidInstances.
            if (resource.getLevel() == Resource.LevelEnum.RES) {
                StringBuilder tmpResult = sendDelReq2UniByRES(resTypeId, failedMap, resource, neId);
                result.append(tmpResult);
            } else if (TelemetryInstanceUtil.isOTN(resTypeId)) {
                OperResult operResult =
                        uniInstanceMgrService.deleteCollectorByAppName(instanceRequest.getIndicatorList(),
                                Collections.singletonList(neId), neResType);
                if (Objects.isNull(operResult)) {
                    failedMap.put(failedKey, true);
                } else {
                    if (!operResult.getStatus()
                            && !"1001".equals(operResult.getErrorCode())) {
                        failedMap.put(failedKey, true);
                    }
                }
                result.append(JsonUtil.toJson(operResult));
            } else {
                // Delete by collection instance.
                Optional.ofNullable(resource.getExtendData()).ifPresent(extendData ->
                        extendData.values().stream().distinct().forEach(collectInstId -> {
                            // Each collection instance id is deleted only once, even when several
                            // sub resources share it.
                            TaskOperResult taskOperResult =
                                    uniInstanceMgrService.deleteCollector(collectInstId, neId);
                            result.append(JsonUtil.toJson(taskOperResult));
                            if (Objects.isNull(taskOperResult)) {
                                failedMap.put(failedKey, true);
                            } else {
                                if (!taskOperResult.getStatus()
                                        && !"1001".equals(
                                        taskOperResult.getErrorCode())) {
                                    failedMap.put(failedKey, true);
                                }
                            }
                        }));
            }
            if (!failedMap.get(failedKey)) {
                successResList.add(resource);
            } else {
                failedResList.add(resource);
            }
            LOGGER.error("delete collector instance result is {} !", result);
        }
        this.updateDelResult(resTypeId, taskId, successResList, failedResList);
    }

    /**
     * Builds the same id mapping as changeNELongId2UUID, but from the request's resources. It is
     * empty for non-OTN types, so the resource id is used as it is.
     */
    private Map<String, String> getLongId2UuidMap(InstanceRequest instanceRequest,
                                                  List<Resource> resourceList) {
        Map<String, String> longId2Uuid = new HashMap<>();
        if (TelemetryInstanceUtil.isOTN(instanceRequest.getResTypeId())) {
            List<String> neIds = resourceList.stream().map(Resource::getResId)
                    .collect(Collectors.toList());
            List<Map<String, Object>> invNeDatas = invGPServiceProxy.getNeDataByIds(neIds);
            for (Map<String, Object> invNeData : invNeDatas) {
                longId2Uuid.put(MapUtils.getString(invNeData, NE_ID, ""),
                        MapUtils.getString(invNeData, "uuid", ""));
            }
        }
        return longId2Uuid;
    }

    /**
     * extendData maps each sub-resource id to its collection instance id, as set by
     * isValidInstances, and each pair is deleted separately. For type 2181 each key is first
     * mapped through getUuid2InterfaceIDMap, falling back to the key itself. If that lookup
     * returns nothing, the whole resource fails without any delete call.
     */
    private StringBuilder sendDelReq2UniByRES(String resTypeId, Map<String, Boolean> failedMap,
                                              Resource resource, String neId) {
        String failedKey = "isFailed";
        StringBuilder result = new StringBuilder();
        if ("2181".equals(resTypeId)) {
            Optional.ofNullable(resource.getExtendData()).ifPresent(extendData -> {
                List<String> interfaceIDs = new ArrayList<>(extendData.keySet());
                Map<String, String> uuid2InterfaceIDMap = this.getUuid2InterfaceIDMap(interfaceIDs);
                if (MapUtils.isEmpty(uuid2InterfaceIDMap)) {
                    failedMap.put(failedKey, true);
                    return;
                }
                extendData.forEach((key, value) -> {
                    TaskOperResult taskOperResult =
                            uniInstanceMgrService.deleteCollector(value, neId,
                                    MapUtils.getString(uuid2InterfaceIDMap, key, key));
                    result.append(JsonUtil.toJson(taskOperResult));
                    if (Objects.isNull(taskOperResult)) {
                        failedMap.put(failedKey, true);
                    } else {
                        if (!taskOperResult.getStatus()
                                && !"1001".equals(
                                taskOperResult.getErrorCode())) {
                            failedMap.put(failedKey, true);
                        }
                    }
                });
            });
        } else {
            Optional.ofNullable(resource.getExtendData()).ifPresent(extendData ->
                    extendData.forEach((key, value) -> {
                        TaskOperResult taskOperResult =
                                uniInstanceMgrService.deleteCollector(value, neId, key);
                        result.append(JsonUtil.toJson(taskOperResult));
                        if (Objects.isNull(taskOperResult)) {
                            failedMap.put(failedKey, true);
                        } else {
                            if (!taskOperResult.getStatus()
                                    && !"1001".equals(
                                    taskOperResult.getErrorCode())) {
                                failedMap.put(failedKey, true);
                            }
                        }
                    }));
        }
        return result;
    }

    /**
     * For succeeded resources, the monitor instances and the resource row are marked unmonitored
     * and the instance-collection rows are reset. Failed resources only get EXCEPTION with
     * FAILED_REASON_REQUEST_EXCEPTION.
     */
    private void updateDelResult(String resTypeId, String taskId, List<Resource> successResList,
                                 List<Resource> failedResList)
            throws ServiceException {
        CommonParams taskProgressCommonParams = new CommonParams();
        taskProgressCommonParams.setTaskId(taskId);
        for (Resource resource : successResList) {
            this.updateResInstances(resTypeId, resource);
            List<UnifiedMonitorInstanceModel> monitorInstances =
                    invGPServiceProxy.queryInstanceByNeIdAndResType(Long.parseLong(resTypeId),
                            Long.parseLong(resource.getResId()), resource.getPeriod());
            // The resource row becomes unmonitored when no instance with a non-zero flag remains,
            // or when no instance is found at all. For example, flags [0, 0] qualify and [0, 1] do
            // not.
            boolean allResUnMonitor = true;
            if (!CollectionUtils.isEmpty(monitorInstances)) {
                long count = monitorInstances.stream()
                        .filter(monitorInstance -> monitorInstance.getIsMonitored() != 0)
                        .count();
                allResUnMonitor = count <= 0;
            }
            if (allResUnMonitor) {
                // If all instances of a resource are not being collected,
                // the resource changes to unmonitored.
                ResourceInstanceModel resInstance = new ResourceInstanceModel();
                resInstance.setResType(Long.parseLong(resTypeId));
                resInstance.setResInsId(Long.parseLong(resource.getResId()));
                resInstance.setPeriodId(resource.getPeriod());
                resInstance.setIsMonitored(ConstantValue.UNMONITORED_FLAG);
                resInstance.setUpdateTime(System.currentTimeMillis());
                LOGGER.warn("resInstance:{}", resInstance);
                invGPServiceProxy.updateResourceInstance(Collections.singletonList(resInstance));
            }
            Map<String, Object> param = new HashMap<>();
            param.put("resType", resTypeId);
            param.put("periodId", resource.getPeriod());
            param.put("neId", resource.getResId());
            // The rows are kept with collection instance id "0" rather than deleted, so a later
            // start can still read their indicator ids.
            param.put("collectionInstId", "0");
            LOGGER.warn("updateInstanceCollection:{}", param);
            telemetryInstanceProxy.updateInstanceCollection(param);

            // Save the new progress data.
            taskProgressCommonParams.setPeriod(resource.getPeriod());
            taskProgressCommonParams.setNeId(resource.getResId());
            TaskProgress.updateTaskNeStatus(taskProgressCommonParams, "SUCCESS",
                    "", false);
        }
        for (Resource resource : failedResList) {
            taskProgressCommonParams.setPeriod(resource.getPeriod());
            taskProgressCommonParams.setNeId(resource.getResId());
            TaskProgress.updateTaskNeStatus(taskProgressCommonParams,
                    "EXCEPTION",
                    ConstantValue.FAILED_REASON_REQUEST_EXCEPTION, false);
        }
        // Marks the task complete once every resource has a status.
        TaskProgress.updateTaskComplete(taskId);
    }

    /**
     * Maps each instance's resInsId to its oid and converts the requested sub-resource ids: KPI
     * types use IDGenerate long ids, falling back to the raw id on failure. It then asks the
     * inventory manager which sub resources become unmonitored and updates their oids with that
     * flag. With no extendData, no instance ids are collected and nothing is updated.
     */
    private void updateResInstances(String resTypeId,
                                    Resource resource) throws ServiceException {
        List<UnifiedMonitorInstanceModel> instanceList =
                invGPServiceProxy.queryInstanceByNeIdAndResType(Long.parseLong(resTypeId),
                        Long.parseLong(resource.getResId()), resource.getPeriod());
        UpdateInfo updateInfo = new UpdateInfo();
        updateInfo.setNeId(Long.parseLong(resource.getResId()));
        updateInfo.setResType(Long.parseLong(resTypeId));
        updateInfo.setPeriod(String.valueOf(resource.getPeriod()));
        updateInfo.setIsMonitored(String.valueOf(ConstantValue.UNMONITORED_FLAG));
        Map<String, String> resId2InstanceIdMap = new HashMap<>(1);
        Optional.ofNullable(instanceList).ifPresent(instances ->
                instances.forEach(instance -> resId2InstanceIdMap.put(
                        String.valueOf(instance.getResInsId()),
                        String.valueOf(instance.getOid()))));
        List<String> instanceIds = new ArrayList<>(1);
        if (!MapUtils.isEmpty(resource.getExtendData())) {
            Set<String> resIds = resource.getExtendData().keySet();
            if (TelemetryInstanceUtil.checkIsKPI(resTypeId)) {
                resIds = resIds.stream().map(resId -> {
                    try {
                        return IDGenerate.getCommonLongID(resId);
                    } catch (ServiceException e) {
                        LOGGER.error("IDGenerate.getCommonLongID failed resId:{}", resId);
                        return resId;
                    }
                }).map(String::valueOf).collect(Collectors.toSet());
            }
            Set<String> unMonitoredResIds =
                    telemetryInventoryMgr.processUnMonitoredResIds(updateInfo, resIds, resId2InstanceIdMap);
            instanceIds.addAll(unMonitoredResIds.stream()
                    .map(resId2InstanceIdMap::get).collect(Collectors.toList()));
        }
        updateInfo.setInstanceIds(instanceIds);
        if (CollectionUtils.isNotEmpty(instanceIds)) {
            LOGGER.warn("Update both GP table and instance table, updateInfo :{}", JsonUtil.toJson(updateInfo));
            instanceService.updateMonitorInstance(Long.parseLong(resTypeId),
                    Collections.singletonList(updateInfo), 2);
        }
    }

    /**
     * Resource type monitoring period.
     */
    @Override
    public List<Long> getPeriods(String resTypeId) {
        // Each period_id value is cast to Long; a null or empty result gives an empty list.
        List<Map<String, Object>> periodList = telemetryInstanceProxy.queryResTypePeriod(resTypeId);
        List<Long> periods = new ArrayList<>(10);
        if (CollectionUtils.isNotEmpty(periodList)) {
            for (Map<String, Object> map : periodList) {
                periods.add((Long) map.get("period_id"));
            }
        }
        return periods;
    }

    /**
     * Resource monitoring configuration file.
     */
    @Override
    public String getResTypeTemplate(String resTypeId) {
        // Only the first template row's property is used; with no rows the result is "".
        List<Map<String, Object>> templateList = telemetryInstanceProxy.queryResTypeTemplate(resTypeId);
        String property = "";
        if (null != templateList && !templateList.isEmpty()) {
            property = (String) templateList.get(0).get("property");
        }
        return property;
    }

    /**
     * Resource monitoring indicator.
     */
    @Override
    public List<IndicatorInfo> getIndicators(String resTypeId, String period, String neUuid, String resId) {
        // Collector indicators are fetched for the collector type and period, the same source the
        // create path uses.
        String neResType = telemetryInstanceProxy.queryCollectorResType(resTypeId);
        // Get the indicator information of the resource.
        List<Map<String, Object>> collectorIndicators = getCollectorIndicatorInfo(resTypeId, neResType, period);
        if (StringUtils.isNotEmpty(neUuid)) {
            // Keep only the indicators recorded for the given NE and resource.
            ResourceCompressedIndicatorQuery query = new ResourceCompressedIndicatorQuery();
            query.setResType(resTypeId);
            query.setPeriod(period);
            query.setNeId(neUuid);
            query.setResId(resId);
            List<ResourceCompressedIndicatorDO> doList = telemetryInstanceProxy.queryResourceCompressedIndicator(query);
            // Each stored record holds comma-joined ids. For example, "a,b" and "b,c" give {a, b,
            // c}, and only collector indicators with those ids are kept. A missing indicator_id is
            // read as "-".
            Set<String> indicatorsForQueryResourceSet =
                    doList.stream()
                            .map(ResourceCompressedIndicatorDO::getCompressedIndicatorId)
                            .map(compressed -> new ArrayList<>(Arrays.asList(compressed.split(","))))
                            .flatMap(Collection::stream).collect(Collectors.toSet());
            collectorIndicators = collectorIndicators
                    .stream()
                    .filter(stringObjectMap -> indicatorsForQueryResourceSet
                            .contains(Objects.toString(stringObjectMap.getOrDefault("indicator_id", "-"))))
                    .collect(Collectors.toList());
        }

        // Locale.CHINA selects description_zh and every other locale uses description. An empty
        // description falls back to the indicator id, and the list is sorted by name with a
        // Collator for the same locale.
        Locale local = ResourceUtil.getRequestLocale();
        String descKey = "description";
        if (Locale.CHINA.equals(local)) {
            descKey = "description_zh";
        }
        List<IndicatorInfo> indicatorInfoList = new ArrayList<>(collectorIndicators.size());
        for (Map<String, Object> collectorIndicator : collectorIndicators) {
            String indicatorId = (String) collectorIndicator.get("indicator_id");
            String description = (String) collectorIndicator.get(descKey);
            IndicatorInfo indicatorInfo = new IndicatorInfo();
            indicatorInfo.setIndicatorId(indicatorId);
            indicatorInfo.setIndicatorName(description.isEmpty() ? indicatorId : description);
            indicatorInfoList.add(indicatorInfo);
        }
        indicatorInfoList.sort((o1, o2) ->
                Collator.getInstance(local).compare(o1.getIndicatorName(), o2.getIndicatorName()));
        return indicatorInfoList;
    }

    /**
     * Registers the task with one unit per resource and runs the deletion on a single-thread
     * executor, so the id returns at once. Unlike sendRequestTask, it only changes database
     * records and does not check first which instances exist.
     */
    private String deleteMonitorInstance(String resTypeId, List<Resource> resourceList) {
        TaskIdModel taskModel = new TaskIdModel();
        String taskId = taskModel.generateTaskId();
        taskModel.setResTypeId(resTypeId);
        taskModel.setTaskId(taskId);
        taskModel.setTotalNum(resourceList.size());

        LOGGER.warn("The generate task ID is {}", taskId);
        TaskProgress.addInstanceTask(taskModel);

        ExecutorService threadPool = Executors.newSingleThreadExecutor();
        threadPool.execute(() -> {
            Thread.currentThread().setName(taskId);
            //  Time required for calculation.
            long beginTime = System.currentTimeMillis();
            deleteResMonitorInstance(taskId, resTypeId, resourceList);
            long costTime = System.currentTimeMillis() - beginTime;
            LOGGER.warn("The total cost time is {} milliseconds.", costTime);
            TaskProgress.updateTaskComplete(taskId);
        });
        threadPool.shutdown();
        return taskId;
    }

    /*
     * Delete resource monitor instances based on resources.
     */
    private void deleteResMonitorInstance(String taskId, String resTypeId, List<Resource> resourceList) {
        List<String> instanceIdList = new ArrayList<>(1);
        List<ResourceInstanceModel> resInstanceExisted = new ArrayList<>(1);
        // Collects the unmonitored instance ids and the resource rows that may be removed; every
        // NE except the last gets SUCCESS during this step.
        this.assembleInstInfos(resTypeId, taskId, resourceList, instanceIdList, resInstanceExisted);
        List<ResourceInstanceModel> resInstanceDelete = new ArrayList<>(resInstanceExisted.size());
        List<Map<String, Object>> instCollectionList = new ArrayList<>(resInstanceExisted.size());
        // Only rows whose own flag is UNMONITORED_FLAG are deleted, together with their
        // instance-collection rows.
        for (ResourceInstanceModel model : resInstanceExisted) {
            if (ConstantValue.UNMONITORED_FLAG.equals(model.getIsMonitored())) {
                //  If all instances of a resource are not being collected.
                resInstanceDelete.add(model);
                Map<String, Object> param = new HashMap<>();
                param.put("resType", resTypeId);
                param.put("period", model.getPeriodId());
                param.put(NE_ID, model.getResInsId());
                instCollectionList.add(param);
            }
        }
        long beginTime = System.currentTimeMillis();
        LOGGER.warn("Ready to delete resInstance and the size is {}", resInstanceDelete.size());
        if (CollectionUtils.isNotEmpty(resInstanceDelete)) {
            invGPServiceProxy.deleteResourceInstance(resInstanceDelete);
        }
        long costTime = System.currentTimeMillis() - beginTime;
        LOGGER.warn("Calculation time 4: deleteResourceInstance cost {} ms", costTime);
        beginTime = System.currentTimeMillis();
        LOGGER.warn("Ready to delete the instance-collection records and the size is {}",
                instCollectionList.size());
        for (Map<String, Object> param : instCollectionList) {
            telemetryInstanceProxy.deleteInstanceCollection(param);
        }
        costTime = System.currentTimeMillis() - beginTime;
        LOGGER.warn("Calculation time 5: deleteInstanceCollection cost {} ms", costTime);
        beginTime = System.currentTimeMillis();
        //  Multi-threaded batch deletion of data.
        LOGGER.warn("Ready to delete the instanceId is {}", LogUtil.reduceLogLength(JsonUtil.toJson(instanceIdList)));
        if (CollectionUtils.isNotEmpty(instanceIdList)) {
            // Ids are deduplicated and deleted in chunks of PARALLEL_DELETE_NUM in a parallel
            // stream; the logged total is the sum of the counts returned per chunk.
            List<String> tempInstanceIdList = instanceIdList.stream().distinct().collect(Collectors.toList());
            long totalNum = ListUtils.partition(tempInstanceIdList, PARALLEL_DELETE_NUM).
                    parallelStream().mapToLong(partInstanceIdList -> {
                Map<String, Object> map = new HashMap<>(1);
                map.put("instanceIdList", partInstanceIdList);
                return invGPServiceProxy.deleteMonitorInstance(map);
            }).sum();
            LOGGER.warn("Number of deleted instances is {}. ", totalNum);
        }
        costTime = System.currentTimeMillis() - beginTime;
        LOGGER.warn("Calculation time 6: deleteMonitorInstance cost {} ms", costTime);
        //  Update the progress of the last NE
        Map<String, String> lastNeInfo = this.getLastNeInfo(resourceList);
        // The last NE gets SUCCESS only at this point, so progress cannot reach 100% before the
        // database deletes finish.
        this.progressLastNeInfo(taskId, lastNeInfo);
    }

    /**
     * An empty request leaves neId null, so no status is written; a missing period would default
     * to -2.
     */
    private void progressLastNeInfo(String taskId, Map<String, String> lastNeInfo) {
        if (MapUtils.isNotEmpty(lastNeInfo)
                && StringUtils.isNotEmpty(lastNeInfo.get(NE_ID))) {
            CommonParams taskProgressCommonParams = new CommonParams();
            taskProgressCommonParams.setTaskId(taskId);
            taskProgressCommonParams.setNeId(lastNeInfo.get(NE_ID));
            taskProgressCommonParams.setPeriod(Long.parseLong(
                    MapUtils.getString(lastNeInfo, "period", "-2")));
            TaskProgress.updateTaskNeStatus(taskProgressCommonParams,
                    "SUCCESS", "", false);
        }
    }

    /**
     * For each NE and period it queries the monitor instances. If none are found, or all are
     * removable, a lookup model for the resource row is added; otherwise only the removable
     * instance ids are kept and the row stays. For example, 3 instances with 2 unmonitored add 2
     * ids and no row. Indicator records for removable instances go into boList and are removed at
     * the end.
     */
    private void assembleInstInfos(String resTypeId, String taskId, List<Resource> resourceList,
                                   List<String> instanceIdList, List<ResourceInstanceModel> resInstanceExisted) {
        int resourceListSize = resourceList.size();
        List<ResourceInstanceModel> resInstanceList = new ArrayList<>(resourceListSize);
        List<ResourceCompressedIndicatorBO> boList = Lists.newArrayList();

        int count = 0;
        long lResTypeId = Long.parseLong(resTypeId);
        CommonParams taskProgressCommonParams = new CommonParams();
        taskProgressCommonParams.setTaskId(taskId);
        for (Resource resource : resourceList) {
            String neId = resource.getResId();
            long lNeId = Long.parseLong(neId);
            Long periodId = resource.getPeriod();
            if (++count == resourceListSize) {
                // The progress of the last NE is updated after the database removal phase.
            } else {
                taskProgressCommonParams.setNeId(neId);
                taskProgressCommonParams.setPeriod(periodId);
                TaskProgress.updateTaskNeStatus(taskProgressCommonParams,
                        "SUCCESS", "", false);
            }
            List<UnifiedMonitorInstanceModel> instanceExisted =
                    invGPServiceProxy.queryInstanceByNeIdAndResType(lResTypeId, lNeId, periodId);
            List<String> tmpInstanceIds = null;
            boolean isEmpty = false;
            if (CollectionUtils.isEmpty(instanceExisted)) {
                LOGGER.warn("The instance does not exist and cannot be deleted. "
                        + "Go to the next one. NeId:{}, period:{}", neId, periodId);
                isEmpty = true;
            } else {
                // Get the instance list in the unmonitored state.
                tmpInstanceIds = this.filterInstIds(resTypeId, boList, resource, instanceExisted);
                instanceIdList.addAll(tmpInstanceIds);
            }
            // isEmpty is tested first, so tmpInstanceIds, which is null in that case, is never
            // read.
            if (isEmpty || instanceExisted.size() == tmpInstanceIds.size()) {
                ResourceInstanceModel resInstance = new ResourceInstanceModel();
                resInstance.setResInsId(lNeId);
                resInstance.setResType(lResTypeId);
                resInstance.setPeriodId(periodId);
                resInstanceList.add(resInstance);
            }
        }
        this.queryNeInstInfoAndDelIndicators(resInstanceExisted, resInstanceList, boList);
    }

    /*
     * Get the ID and period of the last NE in the input list.
     */
    private Map<String, String> getLastNeInfo(List<Resource> resourceList) {
        // Walks to the last element; an empty list gives neId null and period "-2".
        String lastNeId = null;
        String lastPeriod = "-2";
        for (Resource resource : resourceList) {
            lastNeId = resource.getResId();
            lastPeriod = String.valueOf(resource.getPeriod());
        }
        Map<String, String> resultMap = new HashMap<>(CAPACITY_TWO);
        resultMap.put(NE_ID, lastNeId);
        resultMap.put("period", lastPeriod);
        return resultMap;
    }

    /**
     * Rows found for the lookup models are added to resInstanceExisted, which
     * deleteResMonitorInstance reads after this returns and checks for the unmonitored flag.
     */
    private void queryNeInstInfoAndDelIndicators(List<ResourceInstanceModel> resInstanceExisted,
                                                 List<ResourceInstanceModel> resInstanceList,
                                                 List<ResourceCompressedIndicatorBO> boList) {
        long beginTime = System.currentTimeMillis();
        if (CollectionUtils.isNotEmpty(resInstanceList)) {
            resInstanceExisted.addAll(invGPServiceProxy.queryResourceInstance(resInstanceList));
        }
        long costTime = System.currentTimeMillis() - beginTime;
        LOGGER.warn("Calculation time 2: queryResourceInstance cost {} ms", costTime);
        beginTime = System.currentTimeMillis();
        if (CollectionUtils.isNotEmpty(boList)) {
            telemetryIndicatorService.removeResourceIndicator(boList);
        }
        costTime = System.currentTimeMillis() - beginTime;
        LOGGER.warn("Calculation time 3: removeResourceIndicator cost {} ms", costTime);
    }

    /**
     * An instance is removable when its flag is UNMONITORED_FLAG and, for RES-level requests that
     * name sub resources, its resInsId is among the extendData keys. Otherwise every unmonitored
     * instance qualifies. The same test selects both the returned oids and the indicator records
     * added to boList.
     */
    private List<String> filterInstIds(String resTypeId, List<ResourceCompressedIndicatorBO> boList,
                                       Resource resource,
                                       List<UnifiedMonitorInstanceModel> instanceExisted) {
        List<String> tmpInstanceIds;
        Set<String> exitedSubResUuids = null;
        if (resource.getLevel() == Resource.LevelEnum.RES) {
            exitedSubResUuids = resource.getExtendData().keySet();
        }
        Set<String> finalExitedSubResUuids = exitedSubResUuids;
        tmpInstanceIds = instanceExisted.stream()
                .filter(instance -> instance.getIsMonitored() == ConstantValue.UNMONITORED_FLAG
                        && (CollectionUtils.isEmpty(finalExitedSubResUuids)
                        || finalExitedSubResUuids.contains(String.valueOf(instance.getResInsId()))))
                .map(elem -> String.valueOf(elem.getOid()))
                .collect(Collectors.toList());
        boList.addAll(instanceExisted.stream()
                .filter(instance -> instance.getIsMonitored() == ConstantValue.UNMONITORED_FLAG
                        && (CollectionUtils.isEmpty(finalExitedSubResUuids)
                        || finalExitedSubResUuids.contains(String.valueOf(instance.getResInsId()))))
                .map(elem -> {
                    ResourceCompressedIndicatorBO bo = new ResourceCompressedIndicatorBO();
                    bo.setResType(resTypeId);
                    bo.setPeriod(String.valueOf(resource.getPeriod()));
                    bo.setNeId(resource.getResId());
                    bo.setResId(String.valueOf(elem.getResInsId()));
                    return bo;
                }).collect(Collectors.toList())
        );
        return tmpInstanceIds;
    }

    /*
     * Get the request progress of the creation or deletion instance.
     */
    @Override
    public String getProgressByTaskId(String taskId) throws ServiceException {
        Map<String, TaskIdModel> taskProgressMap = TaskProgress.getTaskProgressMap();
        // Unknown tasks, and finished tasks already removed by finalProcess, get the service-busy
        // result.
        if (taskProgressMap.containsKey(taskId) && null != taskProgressMap.get(taskId)) {
            InstanceProgressRspInfo progressInfo = TaskProgress.getInstanceProgress(taskId);
            long totalNum = progressInfo.getTotalNum();
            // A zero total would divide by zero below, so it is reported as service busy instead.
            if (totalNum == 0) {
                LOGGER.error("get progress of sending instance to SB error, totalNum = 0");
                return TelemetryInstanceUtil.getSBServiceBusyResult("Service is not available.");
            }

            long finishedNum = progressInfo.getFinishedNum();
            ResProgressInfo resInfo = new ResProgressInfo();
            // The finished-to-total ratio is rounded half up to four places; for example, 1 of 3
            // gives 0.3333 and 2 of 3 gives 0.6667.
            BigDecimal bg = new BigDecimal((double) finishedNum / totalNum);
            resInfo.setProgress(bg.setScale(SCALE_FOUR, SCALE_FOUR).doubleValue());
            TaskIdModel taskIdModel = taskProgressMap.get(taskId);
            resInfo.setResTypeId(taskIdModel.getResTypeId());

            Map<String, List<DeviceRspResult>> map = progressInfo.getDevices();
            // Device keys start with the NE id before the first comma, and names are looked up
            // once for all distinct NE ids.
            List<String> neIdList = map.keySet().stream()
                    .map(uniqueId -> uniqueId.split(",")[0]).distinct().collect(Collectors.toList());
            List<Map<String, Object>> neInfoList = invGPServiceProxy.getNeDataByIds(neIdList);
            Set<Map.Entry<String, List<DeviceRspResult>>> set = map.entrySet();
            List<ResResult> resResults = new ArrayList<>(set.size());

            assignResultDetails(taskIdModel, neInfoList, set, resResults);
            resInfo.setResResults(resResults);

            // Runs before the JSON is built, so the result includes any resTypeId change made
            // there; it may also remove the task and block the caller.
            this.finalProcess(taskId, taskProgressMap, progressInfo, resInfo);
            LOGGER.warn("TaskId={},Process={}", taskId, JSON.toJSONString(resInfo));
            return JsonUtil.toJson(resInfo);
        } else {
            LOGGER.warn("taskId is not existed in taskProgressMap, taskId:{}", taskId);
            return TelemetryInstanceUtil.getSBServiceBusyResult("Service is not available.");
        }
    }

    /**
     * Removes the task once finished equals total, so a later poll for it gets the busy result.
     * The first poll time is kept per task, and a poll more than 6,000,000 ms (100 minutes) after
     * the first sets resTypeId to "408". While progress is below 1.0, the calling thread sleeps 3
     * seconds, which slows each unfinished poll.
     */
    private void finalProcess(String taskId, Map<String, TaskIdModel> taskProgressMap,
                              InstanceProgressRspInfo progressInfo, ResProgressInfo resInfo) {
        if (progressInfo.getTotalNum() == progressInfo.getFinishedNum()) {
            LOGGER.warn("TaskProgress delete success,taskId={}", taskId);
            taskProgressMap.remove(taskId);
        }
        // putIfAbsent returns null on the first poll, so the timeout check can only trigger from
        // the second poll on.
        Long time = queryTimeTask.putIfAbsent(taskId, System.currentTimeMillis());
        if (time != null && System.currentTimeMillis() - time > 6000000L) {
            LOGGER.warn("query taskProgress time out");
            resInfo.setResTypeId("408");
        }
        if (resInfo.getProgress() != 1.0) {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                LOGGER.error("has an exception,e={}", e.getMessage());
            }
        }
    }

    /**
     * Each device key gives one result. The NE id is the first comma-separated part, and a
     * three-part key sets the period from the third part; for example, "10,x,60" gives NE 10 and
     * period 60. failed and successfully record whether any EXCEPTION or SUCCESS status was seen.
     * Failure descriptions are kept once each, in first-seen order.
     */
    private void assignResultDetails(TaskIdModel taskIdModel, List<Map<String, Object>> neInfoList,
                                     Set<Map.Entry<String, List<DeviceRspResult>>> set,
                                     List<ResResult> resResults) {
        List<String> failedDescriptionList = new ArrayList<>();
        for (Map.Entry<String, List<DeviceRspResult>> entry : set) {
            ResResult resResult = new ResResult();
            String uniqueId = entry.getKey();
            String[] uniqueIdSplitArray = uniqueId.split(",");
            if (uniqueIdSplitArray.length == CAPACITY_THREE) {
                resResult.setPeriod(Long.parseLong(uniqueIdSplitArray[CAPACITY_TWO]));
            }
            String neId = uniqueIdSplitArray[0];
            resResult.setNeId(neId);
            TelemetryInstanceUtil.setNeName(taskIdModel, neInfoList, resResult, neId);

            boolean failed = false;
            boolean successfully = false;
            // The description list is reused across entries and cleared before each one.
            failedDescriptionList.clear();
            for (DeviceRspResult deviceRspResult : entry.getValue()) {
                LOGGER.warn("GetProgress, neId: {}, neName: {}, description: {}", resResult.getNeId(),
                        resResult.getNeName(), deviceRspResult.getDescription());
                if ("EXCEPTION".equalsIgnoreCase(deviceRspResult.getStatus())) {
                    failed = true;
                    if (!failedDescriptionList.contains(deviceRspResult.getDescription())) {
                        failedDescriptionList.add(deviceRspResult.getDescription());
                    }
                } else {
                    if ("SUCCESS".equalsIgnoreCase(deviceRspResult.getStatus())) {
                        successfully = true;
                    }
                }
            }
            TelemetryInstanceUtil.setResultDetail(failed, successfully, failedDescriptionList, resResult);
            resResults.add(resResult);
        }
    }
}
