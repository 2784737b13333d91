/*
 * Turns analyzer metrics and configuration commands into MonitorInstanceResource objects, hands
 * them to a BatchInstanceWorker to be created or deleted, and keeps the tbl_instance_<resource
 * type> tables in step with the outcome. On the metric path, metrics are grouped per persistent
 * type and mapped to collector metrics through AnalyzerMetricMappingCache. One worker runs per
 * type, and the successful details then insert, update or delete instance rows. On the config
 * path, each Command is converted through a class named by ParseConfig, called by reflection, and
 * the results go to a single BATCH worker. The NodeDao sits in a static field set by the
 * constructor and is handed to those reflective converters.
 */
package com.huawei.nce.analyzer.collectoradapter.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.anlymodelservice.model.MetricDto.PersistentTypeEnum;
import com.huawei.cloudsop.anlymodelservice.model.VersionInfo;
import com.huawei.nce.analyzer.collectoradapter.config.ConfigInterface;
import com.huawei.nce.analyzer.collectoradapter.dao.InstanceDao;
import com.huawei.nce.analyzer.collectoradapter.dao.NodeDao;
import com.huawei.nce.analyzer.collectoradapter.mapping.AnalyzerMetricMappingCache;
import com.huawei.nce.analyzer.collectoradapter.mapping.record.MetricMapper;
import com.huawei.nce.analyzer.collectoradapter.model.MonitorInstanceResource;
import com.huawei.nce.analyzer.collectoradapter.model.TaskConfigResult;
import com.huawei.nce.analyzer.collectoradapter.model.WorkDetail;
import com.huawei.nce.analyzer.collectoradapter.model.WorkResult;
import com.huawei.nce.analyzer.collectoradapter.util.MetricConvertUtil;
import com.huawei.nce.analyzer.collectoradapter.util.NeInfoUtils;
import com.huawei.nce.analyzer.collectoradapter.util.ParseConfig;
import com.huawei.nce.analyzer.collectoradapter.work.BatchInstanceWorker;
import com.huawei.nce.analyzer.collectoradapter.work.BatchInstanceWorker.OperationType;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.Metric;
import com.huawei.nce.analyzer.common.model.base.command.Command;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring-managed bean; each public call builds its own maps and worker, so only the injected DAOs
 * and helper are held in fields.
 */
@Component
public class CollectorAdaptorService {
    private static final Logger LOGGER = LoggerFactory.getLogger(CollectorAdaptorService.class);

    /**
     * Reads and writes the per-resource-type instance tables: existence checks, lookups of stored
     * metrics and task ids, and insert, update and delete.
     */
    @Autowired
    private InstanceDao instanceDao;

    /**
     * Static rather than per instance: the constructor copies the injected NodeDao here,
     * getNodeDao exposes it to static callers, and the reflective converters receive it as an
     * argument.
     */
    private static NodeDao nodeDao;

    /**
     * Supplies NE details for each resource and fills extension info on the generated resource
     * lists; it is also passed to the reflective converters.
     */
    @Autowired
    NeInfoUtils neInfoUtils;

    /**
     * CollectorAdaptorService
     *
     * @param nodeDao node dao
     */
    @Autowired
    public CollectorAdaptorService(final NodeDao nodeDao) {
        // Constructor injection goes through the static setter, so every construction overwrites
        // the shared value.
        setNodeDao(nodeDao);
    }

    /**
     * Nodes dao
     *
     * @return nodes dao
     */
    public static NodeDao getNodeDao() {
        // Returns null until a bean has been constructed or setNodeDao has been called.
        return nodeDao;
    }

    /**
     * Create Instance
     * <p>solutionId instance create </p>
     *
     * @param solutionId uuid
     * @param metricsMapper metral mapper
     * @param versionItems version infor
     * @return create instance result
     */
    public Map<PersistentTypeEnum, WorkResult<MonitorInstanceResource>> createInstanceManage(String solutionId,
        final Map<PersistentTypeEnum, List<Metric>> metricsMapper, List<VersionInfo> versionItems) {
        // Returns null when solutionId is null or metricsMapper is empty; otherwise it returns one
        // WorkResult per persistent type key.
        return createOrDeleteInstance(solutionId, metricsMapper, BatchInstanceWorker.OperationType.CREATE, versionItems);
    }

    /**
     * Delete monitor instance user is express instance id
     *
     * @param solutionId user id
     * @param metricsMapper monitor instance
     * @param versionItems version infor
     * @return delete instance result
     */
    public Map<PersistentTypeEnum, WorkResult<MonitorInstanceResource>> deleteInstanceManage(final String solutionId,
        final Map<PersistentTypeEnum, List<Metric>> metricsMapper, List<VersionInfo> versionItems) {
        // Follows the same path as create, but each resource is rebuilt from the stored instance
        // rows so that it carries the task id found there.
        return createOrDeleteInstance(solutionId, metricsMapper, BatchInstanceWorker.OperationType.DELETE, versionItems);
    }

    /**
     * Create or delete instance
     *
     * @param solutionId uuid
     * @param metricsMapper metral mapper
     * @param operationType opration type
     * @param versionItems version info
     * @return create or delete instance result
     */
    private Map<PersistentTypeEnum, WorkResult<MonitorInstanceResource>> createOrDeleteInstance(String solutionId,
        final Map<PersistentTypeEnum, List<Metric>> metricsMapper, final BatchInstanceWorker.OperationType operationType,
        List<VersionInfo> versionItems) {
        // The caller gets null here, not an empty map, so the result needs a null check.
        if (solutionId == null || MapUtils.isEmpty(metricsMapper)) {
            LOGGER.warn("Solution id is null or no Instance need be process!");
            return null;
        }
        LOGGER.warn("Solution id is: {}, operation type is: {}", solutionId, operationType);
        final long startTime = System.currentTimeMillis();
        // Sized to the number of persistent types, because every branch of the loop below puts
        // exactly one WorkResult per key.
        Map<PersistentTypeEnum, WorkResult<MonitorInstanceResource>> results =
            new HashMap<PersistentTypeEnum, WorkResult<MonitorInstanceResource>>(metricsMapper.size());
        Iterator<Map.Entry<PersistentTypeEnum, List<Metric>>> mapperItr = metricsMapper.entrySet().iterator();
        while (mapperItr.hasNext()) {
            Map.Entry<PersistentTypeEnum, List<Metric>> entryMapper = mapperItr.next();
            PersistentTypeEnum persistentType = entryMapper.getKey();
            List<MonitorInstanceResource> monitorResources;
            // Create groups metrics into fresh resources; delete matches them against rows already
            // stored in the instance table.
            if (BatchInstanceWorker.OperationType.CREATE == operationType) {
                monitorResources = genResourcesInCreate(entryMapper.getValue(), solutionId, versionItems);
            } else {
                monitorResources = genResourcesInDelete(entryMapper.getValue(), solutionId, versionItems);
            }
            if (CollectionUtils.isNotEmpty(monitorResources)) {
                try {
                    // One worker run per persistent type, one after another, so the time logged
                    // below covers all of them together.
                    final WorkResult<MonitorInstanceResource> result = processMonitorResources(monitorResources,
                        operationType, solutionId, persistentType);
                    results.put(persistentType, result);
                } catch (final InterruptedException | ExecutionException e) {
                    WorkResult<MonitorInstanceResource> result = new WorkResult<MonitorInstanceResource>();
                    result.setErrorCode(-1);
                    result.setMessage("Instance deploy exception!");
                    results.put(persistentType, result);
                    LOGGER.error("Instance deploy exception", e);
                }
            } else {
                // Empty can mean every metric lacked a mapping or, on delete, that no stored row
                // held its indicator. It is reported as error -1, unlike the config path, where an
                // empty set counts as success.
                LOGGER.warn("Monitor resource is empty !");
                WorkResult<MonitorInstanceResource> workResult = new WorkResult<MonitorInstanceResource>();
                workResult.setErrorCode(-1);
                workResult.setMessage("Monitor resource is empty!");
                results.put(persistentType, workResult);
            }
        }
        String cost = String.valueOf(System.currentTimeMillis() - startTime);
        LOGGER.warn("Create or Delete instance cost time: {} mill seconds", cost);
        LOGGER.info("Create or Delete instance result: {}", results);
        return results;
    }

    /**
     * Create config
     *
     * @param solutionId uuid
     * @param configInfo config info
     * @return create instance result
     * @throws InterruptedException interrupted exception
     * @throws ExecutionException execution exception
     */
    public WorkResult<MonitorInstanceResource> createConfig(final String solutionId,
        final List<Command> configInfo) throws InterruptedException, ExecutionException {
        return createOrDeleteConfig(solutionId, configInfo, BatchInstanceWorker.OperationType.CREATE);
    }

    /**
     * Delete config
     *
     * @param solutionId user id
     * @param configInfo config info
     * @return delete instance result
     * @throws InterruptedException interrupted exception
     * @throws ExecutionException execution exception
     */
    public WorkResult<MonitorInstanceResource> deleteConfig(final String solutionId,
        final List<Command> configInfo) throws InterruptedException, ExecutionException {
        return createOrDeleteConfig(solutionId, configInfo, BatchInstanceWorker.OperationType.DELETE);
    }

    private WorkResult<MonitorInstanceResource> createOrDeleteConfig(String solutionId, List<Command> configInfo,
        BatchInstanceWorker.OperationType operationType) throws InterruptedException, ExecutionException {
        // Empty input is treated as success (error code 0) and no worker is run.
        if (CollectionUtils.isEmpty(configInfo)) {
            LOGGER.warn("Config info list is null or empty, will return success by default");
            final WorkResult<MonitorInstanceResource> workResult = new WorkResult<MonitorInstanceResource>();
            workResult.setErrorCode(0);
            return workResult;
        }
        // Only the first command id is logged, though each command is resolved by its own id
        // below.
        LOGGER.warn("Solution id is: {}, operation type is: {}, command id is: {}", solutionId, operationType,
            configInfo.get(0).getCommandId());
        final long startTime = System.currentTimeMillis();
        // Prepares ParseConfig for this solution before any command is resolved through
        // ParseConfig.getClassName in the loop.
        ParseConfig.initConfigMapper(solutionId);
        final List<MonitorInstanceResource> neResInstances = new ArrayList<MonitorInstanceResource>(configInfo.size());
        // Serves as an error flag the lambda can write to: a local variable captured by forEach
        // cannot be reassigned, so the failure is recorded on this object instead.
        final TaskConfigResult configResult = new TaskConfigResult();
        configInfo.forEach(config -> {
            try {
                // A null return means no converter class is mapped for the command id; such
                // commands are dropped without failing the batch.
                final MonitorInstanceResource resource = convert2MonitorInstanceResource(config, operationType);
                if (null != resource) {
                    neResInstances.add(resource);
                }
            } catch (final ServiceException e) {
                // The loop still visits the remaining commands after a failure, but the check
                // below then discards all their results.
                configResult.setErrorCode(String.valueOf(-1));
                LOGGER.error("Some errors: ", e);
            }
        });
        WorkResult<MonitorInstanceResource> workResult;
        // Any conversion failure aborts the whole request with -1 before a worker runs, so no
        // resource from this request reaches the worker.
        if (StringUtils.isNotEmpty(configResult.getErrorCode())) {
            workResult = new WorkResult<MonitorInstanceResource>();
            workResult.setErrorCode(-1);
            final String cost = String.valueOf(System.currentTimeMillis() - startTime);
            LOGGER.warn("Create or Delete config failed, cost time: {} mill seconds", cost);
            return workResult;
        }
        if (CollectionUtils.isNotEmpty(neResInstances)) {
            // Config resources always go through one BATCH worker with the config flag true, while
            // the metric path uses the caller's persistent type and false.
            final BatchInstanceWorker worker = new AdapterInstanceWorker(operationType, solutionId,
                PersistentTypeEnum.BATCH, true);
            worker.addMonitorResourcesToQueue(neResInstances);
            worker.closeMonitorResourcesQueue();
            worker.execute();
            workResult = worker.get();
        } else {
            LOGGER.warn("No valid resource, will return success by default");
            workResult = new WorkResult<MonitorInstanceResource>();
            workResult.setErrorCode(0);
        }
        // Collects the uuids of resources that succeeded; success is judged differently per
        // operation.
        List<String> successUuids = new ArrayList<String>(neResInstances.size());
        Optional.of(workResult.getDetails())
            .ifPresent(workDetails -> successUuids.addAll(workDetails.stream()
                .filter(detail -> {
                    // For CREATE, a detail counts as successful when its error code is empty; for
                    // DELETE, only when the error code equals "success" ignoring case. Example: a
                    // delete detail whose error code is null is not counted.
                    if (BatchInstanceWorker.OperationType.CREATE == operationType) {
                        return StringUtils.isEmpty(detail.getErrorCode());
                    } else {
                        return "success".equalsIgnoreCase(detail.getErrorCode());
                    }
                })
                .map(detail -> detail.getData().getUuid())
                .collect(Collectors.toList())));
        LOGGER.warn("OperationType: {}, ConfigWorker success Uuids: {}", operationType, JsonUtils.toJson(successUuids));
        // Only after a successful delete are the matching NE-side instances removed; a config
        // matches when its owner id is among the successful uuids. Failures here are logged and
        // leave workResult unchanged.
        if (CollectionUtils.isNotEmpty(successUuids)
            && BatchInstanceWorker.OperationType.DELETE == operationType) {
            configInfo.stream().filter(config -> successUuids.contains(config.getOwner().getId()))
                .forEach(config -> {
                    try {
                        deleteNeInstance(config);
                    } catch (final ServiceException e) {
                        LOGGER.error("Some exception occur while deleteNeInstance!", e.getMessage());
                    }
                });
        }
        // The timing covers conversion, the worker run and any follow-up NE deletions.
        String cost = String.valueOf(System.currentTimeMillis() - startTime);
        LOGGER.warn("Create or Delete config cost time: {} mill seconds", cost);
        LOGGER.info("Create or Delete config result: {}", workResult);
        return workResult;
    }

    /**
     * Generate monitor resources with on same instance connect together with indicator mapping
     *
     * @param metrics metral info
     * @param solutionId uuid
     * @param versionItems version infor
     * @return monitor resources
     */
    private List<MonitorInstanceResource> genResourcesInCreate(final List<Metric> metrics, String solutionId,
        List<VersionInfo> versionItems) {
        // Keyed by owner id, period in seconds and resource type, so metrics of one measurable,
        // period and resource type share one resource. Example: owner "a", MIN5 and resource type
        // "r" give key "a_300_r"; a second metric with the same three values only adds its
        // indicator mapping.
        Map<String, MonitorInstanceResource> instanceMap = new HashMap<String, MonitorInstanceResource>(metrics.size());
        for (Metric metric : metrics) {
            Measurable measurable = metric.getOwner();
            // domainType, read per solution from the measurable, is part of the mapping lookup
            // together with the measurable type and metric id.
            String domainType = AnlyStringUtils.valueOf(measurable.getPropertyValue(solutionId,
                "domainType"));
            String measurableType = measurable.getType().getTypeId();
            MetricMapper metricMapper = AnalyzerMetricMappingCache.instance().getSingleCollectorMetrics(solutionId,
                domainType, measurableType, metric.getMetricId());
            // Unmapped metrics are skipped, so the returned list can be smaller than the input or
            // empty.
            if (null == metricMapper) {
                LOGGER.error("metric mapper is null for typeid : {}", measurableType);
                continue;
            }
            String indicator = metricMapper.getCollectorMetricId();
            String resType = metricMapper.getResourceTypeId();
            String key = measurable.getId() + "_" + periodToString(metric.getPeriod())
                + "_" + resType;
            LOGGER.info("key: {}", key);
            MonitorInstanceResource resource = instanceMap.get(key);
            // The first metric for a key fixes the NE details and period of the shared resource;
            // later metrics only add mappings.
            if (null == resource) {
                resource = convertToMonitorInstanceResource(solutionId, metric, resType, versionItems);
                instanceMap.put(key, resource);
            }
            // Records which analyzer metric id corresponds to which collector indicator on this
            // resource.
            resource.addindicatorMapper(metric.getMetricId(), indicator);
        }
        List<MonitorInstanceResource> monitorInstanceResources =
            new ArrayList<MonitorInstanceResource>(instanceMap.values());
        // Extension info is added once, after grouping, over the final list.
        neInfoUtils.assembleExtendInfo(solutionId, monitorInstanceResources);
        return monitorInstanceResources;
    }

    private List<MonitorInstanceResource> genResourcesInDelete(final List<Metric> metrics, String solutionId,
        List<VersionInfo> versionItems) {
        // Keyed by solution, NE UUID, period and stored task id, so metrics held by the same
        // stored task merge into one delete request.
        HashMap<String, MonitorInstanceResource> instanceMap = new HashMap<String, MonitorInstanceResource>(metrics.size());
        for (Metric metric : metrics) {
            Measurable owner = metric.getOwner();
            String measureType = owner.getType().getTypeId();
            String domainType = AnlyStringUtils.valueOf(owner.getPropertyValue(solutionId,
                "domainType"));
            MetricMapper metricMapper = AnalyzerMetricMappingCache.instance().getSingleCollectorMetrics(solutionId, domainType,
                measureType, metric.getMetricId());
            if (null == metricMapper) {
                LOGGER.error("metric mapper is null for typeid : {}", measureType);
                continue;
            }
            String resType = metricMapper.getResourceTypeId();
            // A fresh resource is built for each metric; it is kept only if a stored row holding
            // its indicator is found.
            MonitorInstanceResource monitorInstanceResource = convertToMonitorInstanceResource(solutionId, metric,
                resType, versionItems);
            // The table name follows the same tbl_instance_<resource type> pattern used when rows
            // are inserted in processCreateResult.
            String instanceTableName = "tbl_instance_" + monitorInstanceResource.getResType();
            if (!instanceDao.isInstanceTableExist(instanceTableName)) {
                LOGGER.error("table {} is not exist.", instanceTableName);
                continue;
            }
            // Reads the stored rows matching this solution, uuid, resource name and period; each
            // row carries a metrics string and a task id.
            List<Map<String, String>> metricsAndTaskList = getMetricsAndTaskList(monitorInstanceResource, instanceTableName);
            String deleteInstanceKey = null;
            String indicator = metricMapper.getCollectorMetricId();
            for (Map<String, String> metricsAndTask : metricsAndTaskList) {
                String taskid = metricsAndTask.get("taskid");
                // A row qualifies when its metrics string contains the collector indicator as a
                // substring and it has a task id; the first qualifying row wins.
                if (!metricsAndTask.get("metrics").contains(indicator) || taskid == null) {
                    continue;
                }
                // Example: solution "s", NE UUID "n", period "300" and task "t1" give key
                // "s_n_300_t1".
                deleteInstanceKey = monitorInstanceResource.getAppName() + "_"
                    + monitorInstanceResource.getNeUUID() + "_"
                    + monitorInstanceResource.getPeriod() + "_" + taskid;
                // When another metric already matched the same task, the mapping goes onto that
                // earlier resource and the newly built one is dropped.
                if (instanceMap.containsKey(deleteInstanceKey)) {
                    monitorInstanceResource = instanceMap.get(deleteInstanceKey);
                    monitorInstanceResource.addindicatorMapper(metric.getMetricId(), indicator);
                } else {
                    monitorInstanceResource.addindicatorMapper(metric.getMetricId(), indicator);
                }
                // The task id lets processDeleteResult later locate the exact stored row.
                monitorInstanceResource.setTaskId(taskid);
                break;
            }
            if (deleteInstanceKey != null) {
                instanceMap.put(deleteInstanceKey, monitorInstanceResource);
            } else {
                // No stored row holds this indicator, so nothing is queued for deletion for this
                // metric.
                LOGGER.warn("{} not exist in instance table.", indicator);
            }
        }
        List<MonitorInstanceResource> monitorInstanceResources =
            new ArrayList<MonitorInstanceResource>(instanceMap.values());
        neInfoUtils.assembleExtendInfo(solutionId, monitorInstanceResources);
        return monitorInstanceResources;
    }

    private List<Map<String, String>> getMetricsAndTaskList(MonitorInstanceResource monitorInstanceResource,
        String instanceTableName) {
        // These four columns select the stored rows; taskid is not part of the filter, so several
        // rows with different tasks can come back.
        Map<String, String> insMap = new HashMap<String, String>(4);
        insMap.put("solutionid", monitorInstanceResource.getAppName());
        insMap.put("uuid", monitorInstanceResource.getUuid());
        insMap.put("resname", monitorInstanceResource.getResName());
        insMap.put("period", monitorInstanceResource.getPeriod());
        return instanceDao.queryMetricsAndTask(instanceTableName, insMap);
    }

    /**
     * Convert to monitor instance resource
     *
     * @param solutionId uuid
     * @param metric metral
     * @param resType resource type
     * @param versionItems versin infor
     * @return monitor instance resource
     */
    private MonitorInstanceResource convertToMonitorInstanceResource(String solutionId, Metric metric, String resType,
        List<VersionInfo> versionItems) {
        // NE details arrive as a map read by keys such as neId, neUUID and neIP; a key absent from
        // the map leaves its field null.
        Map<String, String> neUuid = neInfoUtils.getNeUuid(solutionId, metric.getOwner());
        MonitorInstanceResource monitorInstanceResource = new MonitorInstanceResource();
        String neId = neUuid.get("neId");
        monitorInstanceResource.setAppName(solutionId);
        monitorInstanceResource.setNeUUID(neUuid.get("neUUID"));
        monitorInstanceResource.setNeIp(neUuid.get("neIP"));
        monitorInstanceResource.setNeName(neUuid.get("neName"));
        monitorInstanceResource.setNeType(neUuid.get("neType"));
        monitorInstanceResource.setNeVendor(neUuid.get("neVendor"));
        monitorInstanceResource.setNeVersion(neUuid.get("neVersion"));
        monitorInstanceResource.setNeId(neId);
        // The period is stored as seconds text, the same form written to the period column of the
        // instance tables.
        monitorInstanceResource.setPeriod(periodToString(metric.getPeriod()));
        monitorInstanceResource.setResType(resType);
        monitorInstanceResource.setUuid(metric.getOwner().getId());
        monitorInstanceResource.setResName(metric.getOwner().getName());
        monitorInstanceResource.setResKeyMap(NeInfoUtils.getResourceItem(metric.getOwner()));
        // The NE version from the NE lookup is replaced by the first VersionInfo whose resource
        // instance id equals neId; versionItems is iterated as given and may be empty.
        for (VersionInfo info : versionItems) {
            if (AnlyStringUtils.equals(info.getNeResInsId(), neId)) {
                monitorInstanceResource.setNeVersion(info.getVersion());
                break;
            }
        }
        return monitorInstanceResource;
    }

    /**
     * Process MonitorResource
     *
     * @param resources monitor instance resource
     * @param operationType opration type
     * @param appName user id
     * @param persistentType persistent type
     * @return work result
     * @throws InterruptedException interrupted exception
     * @throws ExecutionException execution exception
     */
    protected WorkResult<MonitorInstanceResource> processMonitorResources(final List<MonitorInstanceResource> resources,
        final OperationType operationType, final String appName, final PersistentTypeEnum persistentType)
        throws InterruptedException, ExecutionException {
        // An empty list returns a default WorkResult without running a worker or touching the
        // instance tables.
        if (resources.isEmpty()) {
            LOGGER.warn("Monitor resource is empty");
            return new WorkResult<MonitorInstanceResource>();
        }
        // All resources are queued and the queue is closed before execute(); get() then returns
        // the combined result and may throw the interrupted or execution exceptions declared here.
        final BatchInstanceWorker worker = new AdapterInstanceWorker(operationType, appName, persistentType, false);
        worker.addMonitorResourcesToQueue(resources);
        worker.closeMonitorResourcesQueue();
        worker.execute();
        final WorkResult<MonitorInstanceResource> workResult = worker.get();
        // Instance tables are updated only after the worker finishes, and only from its details.
        processResult(workResult, operationType, appName);
        return workResult;
    }

    /**
     * Process result
     *
     * @param workResult work result
     * @param operationType operation type
     * @param appName uuid
     */
    private void processResult(WorkResult<MonitorInstanceResource> workResult, final OperationType operationType,
        String appName) {
        // Nothing is persisted when there are no details.
        if ((workResult == null) || workResult.getDetails().isEmpty()) {
            LOGGER.warn("workResult or workDetails is null.");
            return;
        }
        List<WorkDetail<MonitorInstanceResource>> workDetails = workResult.getDetails();
        switch (operationType) {
            case CREATE:
                processCreateResult(workDetails);
                break;
            case DELETE:
                processDeleteResult(workDetails, appName);
                break;
            // Any other operation type leaves the tables unchanged.
            default:
                LOGGER.error("not support the opration yet: {}", operationType);
                break;
        }
    }

    /**
     * Process create instance result
     *
     * @param workDetails work result detail
     */
    private void processCreateResult(List<WorkDetail<MonitorInstanceResource>> workDetails) {
        // Groups rows by resource type, so each instance table gets one create call and one batch
        // insert.
        Map<String, List<Map<String, String>>> resTypeInstancesMap = new HashMap<String, List<Map<String, String>>>(workDetails.size());
        Map<String, String> map;
        for (WorkDetail<MonitorInstanceResource> work : workDetails) {
            // Only details without an error reason are persisted; failed ones leave no row.
            if (StringUtils.isEmpty(work.getErrReason())) {
                MonitorInstanceResource monitorInstanceResource = work.getData();
                String resType = monitorInstanceResource.getResType();
                if (resType == null || resType.length() == 0) {
                    LOGGER.warn("The resource Type of {} is null.", monitorInstanceResource.getNeName());
                    continue;
                }
                map = new HashMap<String, String>(6);
                map.put("solutionid", monitorInstanceResource.getAppName());
                map.put("uuid", monitorInstanceResource.getUuid());
                map.put("resname", monitorInstanceResource.getResName());
                map.put("period", monitorInstanceResource.getPeriod());
                // The metrics column is built from the resource by MetricConvertUtil;
                // genResourcesInDelete later matches indicators against it by substring.
                map.put("metrics", MetricConvertUtil.convertToMetricString(monitorInstanceResource));
                map.put("taskid", monitorInstanceResource.getTaskId());

                List<Map<String, String>> instanceList = resTypeInstancesMap.get(resType);
                if (null == instanceList) {
                    instanceList = new ArrayList<Map<String, String>>();
                    resTypeInstancesMap.put(resType, instanceList);
                }
                instanceList.add(map);
            }
        }
        for (Map.Entry<String, List<Map<String, String>>> entry : resTypeInstancesMap.entrySet()) {
            String instanceTableName = "tbl_instance_" + entry.getKey();
            // The table is requested before each insert, so the insert does not depend on a
            // separate existence check.
            instanceDao.createInstanceTable(instanceTableName);
            instanceDao.insert(instanceTableName, entry.getValue());
        }
    }

    /**
     * Process delete instance result
     *
     * @param workDetails work result detail
     * @param appName uuid
     */
    private void processDeleteResult(List<WorkDetail<MonitorInstanceResource>> workDetails, String appName) {
        // Rows left with no metrics go to deleteInstancesMap and rows that keep metrics go to
        // updateInstancesMap, both keyed by table name.
        Map<String, List<Map<String, String>>> deleteInstancesMap = new HashMap<String, List<Map<String, String>>>(workDetails.size());
        Map<String, List<Map<String, String>>> updateInstancesMap = new HashMap<String, List<Map<String, String>>>(workDetails.size());
        for (WorkDetail<MonitorInstanceResource> work : workDetails) {
            if (StringUtils.isEmpty(work.getErrReason())) {
                MonitorInstanceResource monitorInstanceResource = work.getData();
                String resType = monitorInstanceResource.getResType();
                if (resType == null || resType.length() == 0) {
                    LOGGER.warn("The resource Type of {} is null", monitorInstanceResource.getNeName());
                    continue;
                }
                Map<String, String> instance = new HashMap<String, String>(4);
                // The caller's appName is used as the solution id here, while rows written on
                // create take it from the resource.
                instance.put("solutionid", appName);
                instance.put("uuid", monitorInstanceResource.getUuid());
                instance.put("period", monitorInstanceResource.getPeriod());
                // solutionid, uuid, period and taskid identify the stored row for both the metrics
                // query and the later delete or update.
                instance.put("taskid", monitorInstanceResource.getTaskId());
                String instanceTableName = "tbl_instance_" + resType;
                String metricfromDB = instanceDao.queryMetrics(instanceTableName, instance);
                // A row that cannot be read is left out of both maps.
                if (metricfromDB == null) {
                    LOGGER.warn("the database query metrics failed.");
                    continue;
                }
                // Combines this resource with the stored metrics string; an empty result deletes
                // the row, and anything else replaces its metrics column.
                String metrics = MetricConvertUtil.updateMetricString(monitorInstanceResource, metricfromDB);
                if (metrics.isEmpty()) {
                    List<Map<String, String>> deleteInstanceList = deleteInstancesMap.get(instanceTableName);
                    if (null == deleteInstanceList) {
                        deleteInstanceList = new ArrayList<Map<String, String>>();
                        deleteInstancesMap.put(instanceTableName, deleteInstanceList);
                    }
                    deleteInstanceList.add(instance);
                } else {
                    instance.put("metrics", metrics);
                    List<Map<String, String>> updateInstanceList = updateInstancesMap.get(instanceTableName);
                    if (null == updateInstanceList) {
                        updateInstanceList = new ArrayList<Map<String, String>>();
                        updateInstancesMap.put(instanceTableName, updateInstanceList);
                    }
                    updateInstanceList.add(instance);
                }
            }
        }
        // Persistence starts only after every detail has been classified, and deletes run before
        // updates.
        persistDeleteUpdateInstance(deleteInstancesMap, updateInstancesMap);

    }

    /**
     * Persist delete update instance
     *
     * @param deleteInstancesMap delete map
     * @param updateInstancesMap update map
     */
    private void persistDeleteUpdateInstance(Map<String, List<Map<String, String>>> deleteInstancesMap,
        Map<String, List<Map<String, String>>> updateInstancesMap) {
        // Each table is checked before writing; a missing table is logged and its rows skipped
        // while the other tables still proceed.
        for (Map.Entry<String, List<Map<String, String>>> entry : deleteInstancesMap.entrySet()) {
            String instanceTableName = entry.getKey();
            if (instanceDao.isInstanceTableExist(instanceTableName)) {
                instanceDao.delete(instanceTableName, entry.getValue());
            } else {
                LOGGER.error("{} is not exist.", instanceTableName);
            }
        }
        for (Map.Entry<String, List<Map<String, String>>> entry : updateInstancesMap.entrySet()) {
            String instanceTableName = entry.getKey();
            if (instanceDao.isInstanceTableExist(instanceTableName)) {
                instanceDao.update(instanceTableName, entry.getValue());
            } else {
                LOGGER.error("{} is not exist.", instanceTableName);
            }
        }
    }

    /**
     * Period to String
     *
     * @param enumPeriod enum period
     * @return period in seconds
     */
    private String periodToString(EnumPeriod enumPeriod) {
        // Maps the period to its length in seconds as text: MIN15 gives "900" and DAY gives
        // "86400". Any other value returns null, which then appears as "null" inside the grouping
        // keys built by concatenation.
        switch (enumPeriod) {
            case SEC30:
                return "30";
            case MIN5:
                return "300";
            case MIN15:
                return "900";
            case MIN30:
                return "1800";
            case HOUR:
                return "3600";
            case DAY:
                return "86400";
            default:
                return null;
        }
    }

    /**
     * Convert Command to MonitorInstanceResource
     *
     * @param config    config
     * @param type   operation type
     * @return list withMonitorInstanceResource
     * @throws ServiceException parse exception
     */
    private MonitorInstanceResource convert2MonitorInstanceResource(final Command config, OperationType type)
            throws ServiceException {
        try {
            // The command id selects a converter class name, which is loaded from the
            // collectoradapter config package; the cast assumes the class is a ConfigInterface.
            String className = ParseConfig.getClassName(config.getCommandId());
            LOGGER.info("Class name: {}", className);
            // No mapping means the command is not handled here; returning null lets the caller
            // skip it.
            if (className == null) {
                LOGGER.warn("[ConfigInstance][Pon]ParseConfig no configMapper commandId: {}", config.getCommandId());
                return null;
            }
            final Class<? extends ConfigInterface> clazz = (Class<? extends ConfigInterface>) Class.forName(
                    "com.huawei.nce.analyzer.collectoradapter.config." + className);
            // The converter must declare a public convert2MonitorInstanceResource taking Command,
            // NeInfoUtils, NodeDao and OperationType in that order, since getMethod finds only
            // public methods.
            final Method printMethod = clazz.getMethod("convert2MonitorInstanceResource",
                    new Class[]{Command.class, NeInfoUtils.class, NodeDao.class, OperationType.class});
            // A fresh converter instance is made for each command through its no-argument
            // constructor, and the shared static nodeDao is passed in.
            MonitorInstanceResource resource = (MonitorInstanceResource) printMethod.invoke(clazz.newInstance(),
                    new Object[]{config, neInfoUtils, nodeDao, type});
            return resource;
        } catch (ClassNotFoundException | NoSuchMethodException | InstantiationException | IllegalAccessException
                | InvocationTargetException e) {
            // Every reflection failure, including an exception thrown inside the converter,
            // becomes one ServiceException, which createOrDeleteConfig turns into error code -1.
            LOGGER.error("Exception while convert2MonitorInstanceResource", e);
            throw new ServiceException("Exception while convert2MonitorInstanceResource", e);
        }
    }

    private void deleteNeInstance(final Command config) throws ServiceException {
        try {
            String className = ParseConfig.getClassName(config.getCommandId());
            LOGGER.info("Class name: {}", className);
            // Only the IfitFlowInstanceConfig mapping, compared ignoring case, has an NE-side
            // delete step; every other command returns without action.
            if (!"IfitFlowInstanceConfig".equalsIgnoreCase(className)) {
                LOGGER.warn("[ConfigInstance][Pon]ParseConfig is not IfitFlowInstanceConfigMapper commandId: {}",
                    config.getCommandId());
                return;
            }
            final Class<? extends ConfigInterface> clazz = (Class<? extends ConfigInterface>) Class.forName(
                "com.huawei.nce.analyzer.collectoradapter.config." + className);
            // Same reflective lookup as the conversion, here for a public
            // deleteNeInstance(Command, NodeDao).
            final Method printMethod = clazz.getMethod("deleteNeInstance",
                new Class[]{Command.class, NodeDao.class});
            printMethod.invoke(clazz.newInstance(), new Object[]{config, nodeDao});
        } catch (ClassNotFoundException | NoSuchMethodException | InstantiationException | IllegalAccessException
            | InvocationTargetException e) {
            LOGGER.error("Exception while deleteNeInstance", e);
            throw new ServiceException("Exception while deleteNeInstance", e);
        }
    }

    /**
     * Writes the shared static field, which affects every user of this class and not just one
     * bean.
     */
    public static void setNodeDao(NodeDao nodeDao) {
        CollectorAdaptorService.nodeDao = nodeDao;
    }

    /**
     * Batch worker that logs the result of each processed chunk
     */
    private static class AdapterInstanceWorker extends BatchInstanceWorker {
        private static final long serialVersionUID = 7365357520581598758L;

        /**
         * Constructor
         *
         * @param type opertaion type
         * @param appName uuid
         * @param persistentType persistent
         * @param isConfig boolean
         */
        private AdapterInstanceWorker(final BatchInstanceWorker.OperationType type, final String appName,
            final PersistentTypeEnum persistentType, final boolean isConfig) {
            // isConfig is true for the config path and false for the metric path.
            super(type, appName, persistentType, isConfig);
        }

        /**
         * Process
         *
         * @param chunks workdetail
         */
        @Override
        protected void process(final List<WorkDetail<MonitorInstanceResource>> chunks) {
            // Only the first detail of each chunk is logged; the other details in the same chunk
            // leave no log line here.
            if (CollectionUtils.isNotEmpty(chunks)) {
                WorkDetail<MonitorInstanceResource> detail = chunks.get(0);
                MonitorInstanceResource resource = detail.getData();
                if (null != resource) {
                    String errorCode = detail.getErrorCode();
                    // gets the NE UUID of the NE entity
                    String neUuid = resource.getNeUUID();
                    // get UUID of resource
                    String uuid = resource.getUuid();
                    // resource types
                    String resType = resource.getResType();
                    // log information
                    String msg = "Process result: [ Error code: " + errorCode + " neUuid: " + neUuid + " uuid: " + uuid
                        + " resType: " + resType + " ]";
                    LOGGER.warn("Process result: {}", msg);
                }
            }
        }
    }
}
