/*
 * Turns the inherited deloyerInstances resources into collector subscription requests, submits
 * each one, waits for the collector task to settle, and records a per-resource outcome.
 * doInBackground first calls convert2CollectorInstanceParam, which asks an inventory REST service
 * for each NE's VRF (getVrfs, doGetVrfs) and groups resources by sorted indicator list, period and
 * resource type. For each group it reports and drops NEs with no CLI parameters, creates the
 * instance, then polls with queryUntilStable and turns the statuses into WorkDetail entries
 * through processInstance. The run is sequential and blocks its thread while polling, and
 * processInstance writes the task id back into the shared input resources.
 */
package com.huawei.nce.analyzer.collectoradapter.work;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.anlymodelservice.model.MetricDto;
import com.huawei.nce.analyzer.collectoradapter.model.CollectRawMetric;
import com.huawei.nce.analyzer.collectoradapter.model.CollectorInstanceParam;
import com.huawei.nce.analyzer.collectoradapter.model.MonitorInstanceResource;
import com.huawei.nce.analyzer.collectoradapter.model.NeModel;
import com.huawei.nce.analyzer.collectoradapter.model.NeResInstance;
import com.huawei.nce.analyzer.collectoradapter.model.NeResourceItem;
import com.huawei.nce.analyzer.collectoradapter.model.NeStatus;
import com.huawei.nce.analyzer.collectoradapter.model.Plugin;
import com.huawei.nce.analyzer.collectoradapter.model.TaskOperResult;
import com.huawei.nce.analyzer.collectoradapter.model.TaskStatus;
import com.huawei.nce.analyzer.collectoradapter.model.WorkDetail;
import com.huawei.nce.analyzer.collectoradapter.model.WorkResult;
import com.huawei.nce.analyzer.collectoradapter.util.MetricConvertUtil;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Worker for one creation pass: every group becomes one createMonitorInstance call, and the
 * result's error code is 1 when any NE anywhere failed or lacked parameters.
 */
public class CreateInstanceWorker extends MonitorInstanceWorker {
    private static final Logger RUNLOGGER = LoggerFactory.getLogger(CreateInstanceWorker.class);

    /**
     * Seconds slept between task-status queries, and also the step added to the elapsed-time
     * counter.
     */
    private static final int INTERVAL = 3;

    /**
     * 3 * 3 * 100 = 900, compared with the sum of INTERVAL steps. The counter runs 0, 3, ..., 900
     * before it exceeds the limit, so up to 301 queries are made.
     */
    private static final int FIFTEEN_MINUTES = INTERVAL * 3 * 100;

    private static final long serialVersionUID = 5921493809119540231L;

    /**
     * The resource list, app name and persistent type go to the superclass and are read back later
     * through deloyerInstances, getAppName and getPersistentType.
     */
    public CreateInstanceWorker(List<MonitorInstanceResource> deloyerInstances,
                                String appName, MetricDto.PersistentTypeEnum persistentType) {
        super("CreateInstanceWorker", deloyerInstances, appName, persistentType);
    }

    @Override
    protected WorkResult<MonitorInstanceResource> doInBackground() throws OSSException {
        // createMonitorInstance is an instance call on this proxy, while queryMonitorInstance is
        // called statically during polling.
        InstanceManagementProxy proxy = new InstanceManagementProxy();
        WorkResult<MonitorInstanceResource> results = new WorkResult<>();

        try {
            List<CollectorInstanceParam> instanceParams = convert2CollectorInstanceParam(deloyerInstances);
            List<WorkDetail<MonitorInstanceResource>> detailList = new ArrayList<>();
            // Starts at 0 and is raised to 1 only after the loop, so details from every group are
            // kept even when some fail.
            results.setErrorCode(0);
            // Both flags only move from false to true, so one failing group marks the whole run as
            // failed.
            boolean withErrorFlag = false;
            boolean withErrorNoPara = false;

            for (CollectorInstanceParam instance : instanceParams) {
                // Collect the ids of the NEs whose cliParam is null
                List<String> invalidNeIds = instance.getNeResInstances().stream()
                        .filter(neResInstance -> neResInstance.getCliParam() == null)
                        .map(NeResInstance::getNeModel)
                        .filter(Objects::nonNull)
                        .map(NeModel::getId)
                        .distinct()
                        .collect(Collectors.toList());

                // Must run before the filter below, because the invalid NE ids were taken from the
                // unfiltered list and their resources need their own details.
                withErrorNoPara = isWithErrorNoPara(detailList, withErrorNoPara, instance, invalidNeIds);
                // Replacing the list means createMonitorInstance, the expected NE count used in
                // polling, and processInstance all see only NEs that have CLI parameters.
                instance.setNeResInstances(instance.getNeResInstances().stream()
                        .filter(neResInstance -> neResInstance.getCliParam() != null)
                        .collect(Collectors.toList()));
                List<NeResInstance> neResInstances = instance.getNeResInstances();

                // A group whose NEs all lacked parameters is skipped without a request; its
                // resources already received 1001 details from isWithErrorNoPara.
                if (CollectionUtils.isEmpty(neResInstances)) {
                    RUNLOGGER.warn("Ne list cannot be null or empty");
                    continue;
                }

                // Create subscription
                TaskOperResult response = proxy.createMonitorInstance(instance);

                RUNLOGGER.info("[MonitorInstance] " + "CREATE WORKER: The response of creating monitor instances reponse is {}",
                        response);

                // Record operation result
                withErrorFlag = isErrorRecordResult(detailList, withErrorFlag, instance, neResInstances, response);
            }

            // Details are attached whatever the error code turns out to be.
            results.setDetails(detailList);

            if (withErrorFlag || withErrorNoPara) {
                RUNLOGGER.error("Some errors while create instance");
                results.setErrorCode(1);
            }

            return results;
        } catch (AnlyServiceException | InterruptedException e) {
            RUNLOGGER.warn("[MonitorInstance] "
                    + "CREATE WORKER: An exception occurred when creating monitor instances.", e);
            throw new OSSException("app.monitorinstance.CreateInsError",
                    "An exception occurred when creating monitor instances.", e);
        }
    }

    /**
     * Returns the updated error flag and never clears it. On an accepted request it polls and maps
     * NE statuses; on a rejected one it records details with the response's error message and no
     * status map, so each matching resource gets 5004, or 1001 when the message names it.
     */
    private boolean isErrorRecordResult(List<WorkDetail<MonitorInstanceResource>> detailList,
                                        boolean withErrorFlagPar, CollectorInstanceParam instance,
                                        List<NeResInstance> neResInstances, TaskOperResult response)
            throws AnlyServiceException, InterruptedException {
        boolean withErrorFlag = withErrorFlagPar;

        String taskId = response.getTaskId();

        if (response.isStatus()) {
            // The expected count is the filtered NE count. For example, a group of 3 NEs waits
            // until 3 statuses are all stable, or until time runs out.
            List<NeStatus> neStatuses = queryUntilStable(taskId, neResInstances.size());
            Map<String, NeStatus> neIdNeStatusMap = new HashMap<>();
            // An empty status list also counts as failure here, because checkAndGetStatusMap
            // returns false for it.
            boolean isAllSubscribeSuccess = checkAndGetStatusMap(neStatuses, neIdNeStatusMap);

            if (isAllSubscribeSuccess) {
                RUNLOGGER.warn("All nes are subscribe success");
            } else {
                RUNLOGGER.warn("Not all nes are subscribe success");
                withErrorFlag = true;
            }

            List<WorkDetail<MonitorInstanceResource>> workDetails = processInstance(instance,
                    taskId, neIdNeStatusMap, null);
            detailList.addAll(workDetails);
        } else {
            RUNLOGGER.error("Status is abnormal while create instance");
            withErrorFlag = true;
            List<WorkDetail<MonitorInstanceResource>> workDetails = processInstance(instance,
                    taskId, null, response.getErrorMsg());
            detailList.addAll(workDetails);
        }
        return withErrorFlag;
    }

    /**
     * Scans all of deloyerInstances, not only this group's resources. It matches the NE model ids
     * against each resource's NE UUID, then keeps only resources whose indicators match this
     * group's raw metrics, so a resource is reported under the group that carries its indicators.
     */
    private boolean isWithErrorNoPara(List<WorkDetail<MonitorInstanceResource>> detailList, boolean withErrorNoPar,
                                      CollectorInstanceParam instance, List<String> invalidNeIds) {
        boolean withErrorNo = withErrorNoPar;

        if (CollectionUtils.isNotEmpty(invalidNeIds)) {
            for (MonitorInstanceResource resource : deloyerInstances) {
                String neUuid = resource.getNeUUID();

                if (!invalidNeIds.contains(neUuid)) {
                    continue;
                }

                List<String> indicatorList = new ArrayList<>(resource.getIndicatorMapper()
                        .values());
                if (MetricConvertUtil.compareIndicator(indicatorList,
                        instance.getRawMetrics())) {
                    withErrorNo = true;
                    WorkDetail<MonitorInstanceResource> detail = new WorkDetail<>();
                    detail.setData(resource);
                    detail.setErrorCode("1001");
                    detail.setErrReason("NETCONF_PARAM_NOT_SET: " + resource.getNeIp());
                    RUNLOGGER.error("The NE connection parameters are not set, " +
                            "neId = {}, neIp = {}", neUuid, resource.getNeIp());
                    detailList.add(detail);
                }
            }
        }
        return withErrorNo;
    }

    /**
     * Groups by a key of JSON text for the sorted indicator values, then period, then resource
     * type. For example, indicators {b, a}, period 300 and type T give the key ["a","b"]_300_T.
     * Sorting keeps the key independent of the indicator map's order.
     */
    private List<CollectorInstanceParam> convert2CollectorInstanceParam(List<MonitorInstanceResource> batch) {
        List<CollectorInstanceParam> collectorInstanceParams = new ArrayList<>();
        Map<String, CollectorInstanceParam> instanceParamMap = new HashMap<>(batch.size());

        // Get the vrf corresponding to ne
        Map<String, String> vrfs = getVrfs(batch);

        for (MonitorInstanceResource monitorInstanceResource : batch) {
            NeResInstance neResInstance = convertToNeInstanceInfo(monitorInstanceResource);
            // The VPN instance is set only when the lookup returned a non-empty VRF for this NE.
            if (StringUtils.isNotEmpty(vrfs.get(monitorInstanceResource.getNeUUID()))) {
                RUNLOGGER.warn("ne: {} vrf: {}", monitorInstanceResource.getNeUUID(),
                        vrfs.get(monitorInstanceResource.getNeUUID()));
                neResInstance.getNeModel().setVpnInstance(vrfs.get(monitorInstanceResource.getNeUUID()));
            }
            List<String> indicatorList = new ArrayList<>(monitorInstanceResource.getIndicatorMapper()
                    .values());
            Collections.sort(indicatorList);
            String indicators = JsonUtils.toJson(indicatorList);

            String period = monitorInstanceResource.getPeriod();

            String key = indicators + "_" + period + "_" + monitorInstanceResource.getResType();
            CollectorInstanceParam collParam = instanceParamMap.get(key);
            if (null == collParam) {
                collParam = new CollectorInstanceParam();
                instanceParamMap.put(key, collParam);

                // Group settings come only from the first resource seen for a key; later resources
                // with the same key reuse them.
                prepareCollParam(monitorInstanceResource, neResInstance, indicatorList, collParam);
            } else {
                // When the NE is already in the group, the resource is added as another item on
                // that NE instead of as a second NE entry; i counts such matches.
                List<NeResInstance> neResInstances = collParam.getNeResInstances();
                int i = 0;
                for (NeResInstance instance : neResInstances) {
                    if (instance.getNeModel().getId().equals(monitorInstanceResource.getNeUUID())) {
                        NeResourceItem neResourceItem = new NeResourceItem(monitorInstanceResource.getUuid(),
                                monitorInstanceResource.getResName(), monitorInstanceResource.getResKeyMap());
                        instance.getNeResource().addNeResourceItem(neResourceItem);
                        i++;
                    }
                }
                // No existing NE matched, so the NE is added to the group as a new entry.
                if (i == 0) {
                    collParam.addNeInstanceInfo(neResInstance);
                }
            }
        }

        // Group order follows HashMap iteration, not input order.
        collectorInstanceParams.addAll(instanceParamMap.values());
        return collectorInstanceParams;
    }

    /**
     * The collect interval is 0 and the sink plugin is fixed. extendData status is "0" for BATCH
     * and "1" for any other persistent type, and a raw metric with a null second argument is added
     * for each indicator. getPersistentType must be non-null, since equals is called on it.
     */
    private void prepareCollParam(MonitorInstanceResource monitorInstanceResource,
                                  NeResInstance neResInstance, List<String> indicatorList, CollectorInstanceParam collParam) {
        collParam.setCollectInterval(0);
        collParam.setAppName(getAppName());
        collParam.setNeResType(monitorInstanceResource.getResType());
        collParam.setSinkPlugin(new Plugin("com.huawei.nce.collector.output.odae.ODAEStreamOutput", null));
        collParam.addNeInstanceInfo(neResInstance);

        Map<String, String> map = new HashMap<>();
        if (getPersistentType().equals(MetricDto.PersistentTypeEnum.BATCH)) {
            map.put("status", "0");
        } else {
            map.put("status", "1");
        }
        collParam.setExtendData(map);

        List<CollectRawMetric> collects = new ArrayList<>();
        for (String indicator : indicatorList) {
            CollectRawMetric collectItem = new CollectRawMetric(indicator, null);
            collects.add(collectItem);
        }

        collParam.setRawMetrics(collects);
    }

    /**
     * Returns the NE status list from the last successful query. If every query returned null, it
     * returns the initial empty list, and the caller treats that as failure.
     */
    private List<NeStatus> queryUntilStable(String taskId, int neCount) throws AnlyServiceException,
            InterruptedException {
        RUNLOGGER.warn("Task id is: {}, neCount is: {}, max wait time is: {}",
                taskId, neCount, FIFTEEN_MINUTES);
        int cost = 0;
        List<NeStatus> neStatuses = new ArrayList<>();

        // RUNNING with the expected count and all NEs stable stops the loop. FAILED or FINISHED
        // marks every NE FAILED and stops. Any other task status, or a null one, keeps polling
        // until the limit.
        while (true) {
            if (cost > FIFTEEN_MINUTES) {
                RUNLOGGER.error("Still not reach stable status even though we have wait {} seconds",
                        FIFTEEN_MINUTES);
                break;
            }

            TaskStatus taskStatus = InstanceManagementProxy.queryMonitorInstance(taskId);

            if (taskStatus != null) {
                TaskStatus.StatusEnum statusEnum = taskStatus.getStatus();
                // The list is replaced on every query, so on timeout the last one is returned,
                // possibly with NEs that are not yet stable; those then count as not RUNNING.
                neStatuses = taskStatus.getNeStatusList();
                RUNLOGGER.info("Ne status list size is: {}, in normal case, it should be equals to ne count",
                        neStatuses.size());

                if (TaskStatus.StatusEnum.RUNNING.equals(statusEnum)) {
                    // The count check keeps the loop from stopping while the collector has
                    // reported only some NEs.
                    if (neCount == neStatuses.size() && isAllReachStableStatus(neStatuses)) {
                        RUNLOGGER.warn("Congratulation, all NE reach stable status!!!");
                        break;
                    } else {
                        RUNLOGGER.warn("Still not reach stable status, query task status again after {} seconds",
                                INTERVAL);
                    }
                } else if (TaskStatus.StatusEnum.FAILED.equals(statusEnum)
                        || TaskStatus.StatusEnum.FINISHED.equals(statusEnum)) {
                    RUNLOGGER.error("Task status is abnormal: {}", statusEnum);
                    // Overwriting each NE status makes checkAndGetStatusMap and processInstance
                    // treat every NE as failed, even one that reported RUNNING.
                    for (NeStatus neStatus : neStatuses) {
                        neStatus.setStatus(NeStatus.StatusEnum.FAILED);
                    }
                    break;
                }
            } else {
                RUNLOGGER.warn("Task status is null, query task status again after {} seconds", INTERVAL);
            }

            // The counter and the sleep use the same INTERVAL, so cost tracks the seconds spent
            // asleep and leaves out request time.
            cost += INTERVAL;
            TimeUnit.SECONDS.sleep(INTERVAL);
        }
        RUNLOGGER.warn("Cost time: {}", cost);
        return neStatuses;
    }

    /**
     * True for an empty list. Callers guard this with the count comparison in the polling loop.
     */
    private boolean isAllReachStableStatus(List<NeStatus> neStatuses) {
        for (NeStatus neStatus : neStatuses) {
            RUNLOGGER.info("Ne status is: {} for ne: {}", neStatus.getStatus(), neStatus.getNeId());
            if (!isReachStableStatus(neStatus)) {
                return false;
            }
        }
        return true;
    }

    /**
     * RUNNING, FAILED and FINISHED end polling for an NE; any other value, including null, means
     * keep querying.
     */
    private boolean isReachStableStatus(NeStatus neStatus) {
        NeStatus.StatusEnum status = neStatus.getStatus();
        if (NeStatus.StatusEnum.RUNNING == status
                || NeStatus.StatusEnum.FAILED == status
                || NeStatus.StatusEnum.FINISHED == status) {
            RUNLOGGER.info("Reach to stable status");
            return true;
        } else {
            RUNLOGGER.warn("It is not stable status: {} for ne: {}, maybe we need continue query task status",
                    status, neStatus.getNeId());
            return false;
        }
    }

    /**
     * Builds the set of NE ids in the group, then picks every resource in deloyerInstances whose
     * NE is in the set and whose indicators match the group's metrics. It sets the task id on the
     * shared resource itself, so the returned details point at the input objects.
     */
    private List<WorkDetail<MonitorInstanceResource>> processInstance(
            CollectorInstanceParam instance, String taskId,
            Map<String, NeStatus> neIdNeStatusMap, String errorMsg) {
        List<NeResInstance> neResInstances = instance.getNeResInstances();

        Set<String> neSet = new HashSet<>(neResInstances.size());
        for (NeResInstance ne : neResInstances) {
            neSet.add(ne.getNeModel().getId());
        }

        List<WorkDetail<MonitorInstanceResource>> detailList = new ArrayList<>();

        for (MonitorInstanceResource resource : deloyerInstances) {
            String neUuid = resource.getNeUUID();

            if (!neSet.contains(neUuid)) {
                RUNLOGGER.info("Not contained this ne: {}", neUuid);
                continue;
            }

            List<String> indicatorList = new ArrayList<>(resource.getIndicatorMapper().values());
            if (MetricConvertUtil.compareIndicator(indicatorList,
                    instance.getRawMetrics())) {
                WorkDetail<MonitorInstanceResource> detail = new WorkDetail<>();
                resource.setTaskId(taskId);

                detail.setData(resource);

                NeStatus status = null;
                NeStatus.StatusEnum statusEnum = null;
                // A null map, a missing entry or a non-RUNNING status all leave or produce a value
                // other than RUNNING, which leads to 5004.
                if (neIdNeStatusMap != null) {
                    status = neIdNeStatusMap.get(neUuid);
                    if (status != null) {
                        statusEnum = status.getStatus();
                    }
                }

                if (NeStatus.StatusEnum.RUNNING != statusEnum) {
                    RUNLOGGER.error("Failed to subscribe for ne: {}, NE status is: {}",
                            neUuid, JsonUtils.toJson(status));
                    detail.setErrorCode("5004");
                    detail.setErrReason("CREATE_INSTANCE_FAILED");
                }

                // The literal text "null" is also treated as no message.
                if (StringUtils.isNotEmpty(errorMsg) && !"null".equals(errorMsg)) {
                    // The message is lowercased but the inventory UUID is not, so only a UUID
                    // without uppercase letters can match. A match replaces the 5004 code with
                    // 1001.
                    if (errorMsg.toLowerCase(Locale.ENGLISH).contains("netconf param")
                            && errorMsg.toLowerCase(Locale.ENGLISH).contains(resource.getExtendBO().getInvNeUuid())) {
                        detail.setErrorCode("1001");
                        detail.setErrReason("NETCONF_PARAM_NOT_SET: " + resource.getNeIp());
                    }
                    RUNLOGGER.error("netconf param invNeUuid: {}, errReason: {}",
                            Objects.toString(resource.getExtendBO().getInvNeUuid(), "-"), detail.getErrReason());
                }

                detailList.add(detail);
            }
        }

        return detailList;
    }

    /**
     * Fills the given map keyed by NE id; a later status for the same id overwrites an earlier
     * one. For example, [RUNNING, FAILED] returns false, but both entries are in the map.
     */
    private boolean checkAndGetStatusMap(List<NeStatus> neStatuses, Map<String, NeStatus> neIdNeStatusMap) {
        if (CollectionUtils.isEmpty(neStatuses)) {
            return false;
        }

        boolean isAllSubscribeSuccess = true;

        for (NeStatus neStatus : neStatuses) {
            String neId = neStatus.getNeId();
            NeStatus.StatusEnum status = neStatus.getStatus();
            neIdNeStatusMap.put(neId, neStatus);
            if (NeStatus.StatusEnum.RUNNING != status) {
                isAllSubscribeSuccess = false;
            }
        }

        return isAllSubscribeSuccess;
    }

    /**
     * Deduplicates NE UUIDs, keeping the first IP seen for each, then queries in chunks of 1000;
     * for example, 2500 NEs give requests of 1000, 1000 and 500. The result maps devID to VRF, and
     * the first non-empty VRF for each devID is kept.
     */
    private Map<String, String> getVrfs(List<MonitorInstanceResource> monitorInstances) {
        Map<String, String> res = new HashMap<>();
        Map<String, String> neIpMap = new HashMap<>();

        for (MonitorInstanceResource monitorInstanceResource : monitorInstances) {
            if (!neIpMap.containsKey(monitorInstanceResource.getNeUUID())) {
                neIpMap.put(monitorInstanceResource.getNeUUID(), monitorInstanceResource.getNeIp());
            }
        }
        List<String> uuids = new ArrayList<>(neIpMap.keySet());

        List<List<String>> uuidBatchs = ListUtils.partition(uuids, 1000);

        try {
            for (List<String> currentBatch : uuidBatchs) {
                RUNLOGGER.warn("currentBatch size: {}", currentBatch.size());
                RestfulResponse restfulResponse = doGetVrfs(currentBatch, neIpMap);
                // A failed or empty response skips only this chunk, so its NEs simply get no VRF.
                if (restfulResponse == null || StringUtils.isEmpty(restfulResponse.getResponseContent())) {
                    RUNLOGGER.warn("GP response error!!!");
                    continue;
                }
                Map<String, Object> content = JsonUtils.fromJson(restfulResponse.getResponseContent(),
                        new MapTypeReference());
                // String.valueOf turns a missing data entry into the text "null", which is not
                // empty, so this test skips only an empty-string data value.
                if(StringUtils.isNotEmpty(String.valueOf(content.get("data")))) {
                    Map<String, Map<String, String>> data = JsonUtils.fromJson(JsonUtils.toJson(content.get("data")),
                            new MapMapTypeReference());
                    if (AnlyMapUtils.isEmpty(data)) {
                        RUNLOGGER.warn("GP response is empty");
                        continue;
                    }
                    RUNLOGGER.warn("GP response size is {}", data.size());

                    for (Map.Entry<String, Map<String, String>> entry : data.entrySet()) {
                        String devId = entry.getValue().get("devID");
                        if (StringUtils.isNotEmpty(entry.getValue().get("vrf")) && !res.containsKey(devId)) {
                            res.put(devId,entry.getValue().get("vrf"));
                        }
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            RUNLOGGER.warn("json parse failed !!!");
        }
        return res;
    }

    /**
     * Asks for the vrf, ipAddress and devID properties, filtered by this chunk's UUIDs and, when
     * any are known, their IPs. A ServiceException is logged and null is returned, which the
     * caller skips.
     */
    private RestfulResponse doGetVrfs(List<String> currentBatch, Map<String, String> neIpMap) {
        List<String> ipAddresses = new ArrayList<>();
        for (String uuid : currentBatch) {
            if (StringUtils.isNotEmpty(neIpMap.get(uuid))) {
                ipAddresses.add(neIpMap.get(uuid));
            }
        }
        RestfulParametes restfulParametes = new RestfulParametes();
        String atrrs = "vrf,ipAddress,devID";

        restfulParametes.put("propertyList", JsonUtils.toJson(atrrs.split(",")));
        restfulParametes.put("dsrcIDList", JsonUtils.toJson(Arrays.asList("2")));
        Map<String, Object> filterMap = new HashMap<>();
        filterMap.put("devID", currentBatch);
        if(!ipAddresses.isEmpty()){
            filterMap.put("ipAddress", ipAddresses);
        }
        restfulParametes.put("filterMap", JsonUtils.toJson(filterMap));


        RestfulResponse restfulResponse = null;
        try {
            restfulResponse = HttpRestClient.get("/rest/perfinvolapanlyservice/v1/invdata/solutiontype/-1/resspec/IPInterface",
                    restfulParametes);
        } catch (ServiceException e) {
            RUNLOGGER.error("Exception while getting vrf");
        }
        return restfulResponse;
    }

    /**
     * A concrete subclass keeps the generic Map type available to JsonUtils.fromJson at runtime
     * for the top-level response.
     */
    private static class MapTypeReference extends TypeReference<Map<String, Object>> {

    }

    /**
     * Same reason, for the data section: an outer map whose values are property-name to value
     * maps.
     */
    private static class MapMapTypeReference extends TypeReference<Map<String, Map<String, String>>> {

    }
}
