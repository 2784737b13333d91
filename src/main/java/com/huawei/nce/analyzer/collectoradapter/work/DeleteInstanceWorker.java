/*
 * Deletes monitor instances from the collector service as a background work job. The batch is
 * first merged into CollectorDeleteTask objects, one for each distinct mix of sorted indicator
 * list, collection period and task id. Within a task, resources on the same NE are folded into a
 * single NeResInstance, and the resources behind each task are kept in taskResources. Each task
 * then has its NE instances without CLI parameters removed and is sent to
 * InstanceManagementProxy.deleteMonitorInstance. Every response yields one detail row per resource
 * that matches the task. The batch error code ends as 1 if any response reports failure or any
 * matching resource sits on an NE without connection parameters, and stays 0 otherwise.
 */
package com.huawei.nce.analyzer.collectoradapter.work;

import com.huawei.bsp.exception.OSSException;
import com.huawei.cloudsop.anlymodelservice.model.MetricDto;
import com.huawei.nce.analyzer.collectoradapter.model.CollectRawMetric;
import com.huawei.nce.analyzer.collectoradapter.model.CollectorDeleteTask;
import com.huawei.nce.analyzer.collectoradapter.model.InstanceDeleteParam;
import com.huawei.nce.analyzer.collectoradapter.model.MonitorInstanceResource;
import com.huawei.nce.analyzer.collectoradapter.model.NeModel;
import com.huawei.nce.analyzer.collectoradapter.model.NeResInstance;
import com.huawei.nce.analyzer.collectoradapter.model.NeResourceItem;
import com.huawei.nce.analyzer.collectoradapter.model.TaskOperResult;
import com.huawei.nce.analyzer.collectoradapter.model.WorkDetail;
import com.huawei.nce.analyzer.collectoradapter.model.WorkResult;
import com.huawei.nce.analyzer.collectoradapter.util.MetricConvertUtil;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 实例删除执行worker
 */
public class DeleteInstanceWorker extends MonitorInstanceWorker {
    private static final Logger RUNLOGGER = LoggerFactory.getLogger(DeleteInstanceWorker.class);
    private static final long serialVersionUID = -4624976806251568262L;

    /**
     * Keyed by task object identity, so lookups depend only on the exact objects built during
     * grouping, not on CollectorDeleteTask equality. It is transient, so it is not serialized with
     * the worker. convert2CollectorDeleteTaskMap rebuilds it on each run and must run before
     * isWithErrorNoPara reads it.
     */
    private transient Map<CollectorDeleteTask, List<MonitorInstanceResource>> taskResources;

    /**
     * DeleteInstanceWorker构造函数
     * @param deloyerInstances 待删除的监控实例
     * @param appName 应用名称
     * @param persistentType 持久化方式
     */
    public DeleteInstanceWorker(List<MonitorInstanceResource> deloyerInstances, String appName,
                                MetricDto.PersistentTypeEnum persistentType) {
        super("DeleteInstanceWorker", deloyerInstances, appName, persistentType);
    }

    @Override
    protected WorkResult<MonitorInstanceResource> doInBackground() throws OSSException {
        InstanceManagementProxy proxy = new InstanceManagementProxy();
        WorkResult<MonitorInstanceResource> results = new WorkResult<>();
        try {
            // Grouping must come first: it fills taskResources, which the per-task detail step
            // below depends on.
            List<CollectorDeleteTask> collectorInstance = convert2CollectorDeleteTaskMap(this.deloyerInstances);
            List<WorkDetail<MonitorInstanceResource>> detailList = new ArrayList<>();
            TaskOperResult response;
            // 该worker标识：该批次worker目前没有有问题的instance,标记为成功
            results.setErrorCode(0);
            // Two separate failure flags are kept. One is for responses that report failure, the
            // other for resources on NEs without connection parameters. Either one sets the batch
            // error code to 1 at the end.
            boolean withErrorFlag = false;
            boolean withErrorNoPara = false;
            for (CollectorDeleteTask instance : collectorInstance) {
                // 判断instance中是否存在无设置netconf参数的事例 如果有就从监控任务删除对象中删除
                List<String> invalidNeIds = instance.getInstanceDeleteParam()
                        .getNeResInstances()
                        .stream()
                        .filter(neResInstance -> null == neResInstance.getCliParam())
                        .map(NeResInstance::getNeModel)
                        .filter(Objects::nonNull)
                        .map(NeModel::getId)
                        .distinct()
                        .collect(Collectors.toList());
                // invalidNeIds holds the distinct NE model ids of instances whose CLI parameter is
                // null. Instances without an NE model are left out of it.
                RUNLOGGER.debug("invalidNeIds:{}", invalidNeIds);
                // The task is cut down to NE instances that have CLI parameters before it is sent.
                // This step must follow the invalidNeIds collection, because the filter discards
                // the instances that list is built from.
                instance
                        .getInstanceDeleteParam()
                        .setNeResInstances(
                                instance
                                        .getInstanceDeleteParam()
                                        .getNeResInstances()
                                        .stream()
                                        .filter(neResInstance -> null != neResInstance.getCliParam())
                                        .collect(Collectors.toList()));

                // 通过指令全实例框架删除监控实例
                response = proxy.deleteMonitorInstance(instance);

                RUNLOGGER.info("[MonitorInstance] CREATE WORKER: "
                        + "The response of creating monitor instances response is {}", response);

                // A failed status only raises the flag. The loop goes on with the remaining tasks,
                // and detail rows are still written for this one.
                if (!response.isStatus()) {
                    // 如果失败标记为失败
                    withErrorFlag = true;
                }
                // The no-parameter flag is passed in and handed back, so once one task sets it, it
                // stays true for the whole batch.
                withErrorNoPara = isWithErrorNoPara(detailList, withErrorNoPara, instance, invalidNeIds, response);
            }
            // 设置任务的执行结果
            results.setDetails(detailList);
            if (withErrorFlag || withErrorNoPara) {
                RUNLOGGER.error("Some errors while delete instance");
                results.setErrorCode(1);
            }
        } catch (AnlyServiceException e) {
            RUNLOGGER.warn("[MonitorInstance] CREATE WORKER: An exception occurred when creating monitor instances.", e);
            // Any AnlyServiceException from the proxy stops the loop, including one raised after
            // its single timeout retry. It is rethrown as an OSSException and the detail rows
            // gathered so far are not returned.
            throw new OSSException("app.monitorinstance.CreateInsError",
                    "An exception occurred when creating monitor instances.", e);
        }
        return results;
    }

    /**
     * Adds one detail row for every deployed resource that belongs to this task: same task id and
     * an indicator list matching the task's raw metrics. It returns true if any of them sits on an
     * NE without connection parameters, or if the incoming flag was already true. Only the
     * resources grouped into this task are checked.
     */
    private boolean isWithErrorNoPara(List<WorkDetail<MonitorInstanceResource>> detailList, boolean withErrorNoPar, CollectorDeleteTask instance, List<String> invalidNeIds, TaskOperResult response) {
        // Starts from the incoming flag so a true value from earlier tasks is kept and can only be
        // set, never cleared.
        boolean withErrorNoPara = withErrorNoPar;
        // A task with no recorded resources yields no detail rows and returns the incoming flag
        // unchanged.
        for (MonitorInstanceResource resource : this.taskResources.getOrDefault(instance, Collections.emptyList())) {
            List<String> indicatorList = new ArrayList<>(resource.getIndicatorMapper().values());
            if (resource.getTaskId().equals(instance.getTaskId())
                    && MetricConvertUtil.compareIndicator(indicatorList, instance.getInstanceDeleteParam().getRawMetrics())) {
                WorkDetail<MonitorInstanceResource> detail = new WorkDetail<>();
                detail.setData(resource);
                String neUuid = resource.getNeUUID();
                // The resource's NE UUID is compared against NE model ids. A hit marks the row
                // with error code "1001" and the NE's IP, and skips the response codes entirely.
                if (invalidNeIds.contains(neUuid)) {
                    withErrorNoPara = true;
                    detail.setErrorCode("1001");
                    detail.setErrReason("NETCONF_PARAM_NOT_SET: " + resource.getNeIp());
                    RUNLOGGER.error("The NE connection parameters are not set, neId = {}, neIp = {}", neUuid,
                            resource.getNeIp());
                } else {
                    // Codes 200, 201 and 202 are treated as success and stored as an empty error
                    // code. Any other code, null included, is copied to the row as it is.
                    if ("200".equals(response.getErrorCode()) || "201".equals(
                            response.getErrorCode()) || "202".equals(response.getErrorCode())) {
                        detail.setErrorCode("");
                    } else {
                        detail.setErrorCode(response.getErrorCode());
                    }
                    // The error reason is filled only when the response status is false. A
                    // successful status keeps the reason unset, even with a non-2xx code.
                    if (!response.isStatus()) {
                        // 如果失败标记为失败
                        detail.setErrReason(response.getErrorMsg());
                    }
                }
                detailList.add(detail);
            }
        }
        return withErrorNoPara;
    }

    /**
     * 转换为批量实例请求对象
     *
     * @param batch 批量实例信息
     * @return 批量请求请求对象的封装
     */
    private List<CollectorDeleteTask> convert2CollectorDeleteTaskMap(List<MonitorInstanceResource> batch) {

        List<CollectorDeleteTask> collectorTaskParams = new ArrayList<>();
        // Maps each merge key to its task, so resources sharing indicators, period and task id end
        // up in one request.
        Map<String, CollectorDeleteTask> instanceParamMap = new HashMap<>(batch.size());
        // A new map on each call, so taskResources only reflects the current batch.
        this.taskResources = new IdentityHashMap<>();
        List<NeResInstance> instanceList;

        for (MonitorInstanceResource monitorInstanceResource : batch) {
            // 采集周期
            String period = monitorInstanceResource.getPeriod();
            String taskId = monitorInstanceResource.getTaskId();
            // 取指标的值 去封装请求的參數
            List<String> indicatorList = new ArrayList<>(monitorInstanceResource.getIndicatorMapper().values());
            // 指标排序
            Collections.sort(indicatorList);
            // 同一任务下多SD是这些相同的数值
            String indicators = JsonUtils.toJson(indicatorList);
            // 以周期和指标值 利用hash表key唯一性特征去将相同的进行合并
            String key = indicators + "_" + period + "_" + taskId;
            // The key uses the JSON text of the sorted indicator list. For example, resources with
            // indicators {b, a} and {a, b}, period "300" and task "t1" both sort to [a, b] and
            // share a key, and therefore a task. A different period or task id gives a separate
            // task.
            if (null == instanceParamMap.get(key)) {
                // 创建指标项对象
                List<CollectRawMetric> rawMetrics = new ArrayList<>();
                for (String indicator : indicatorList) {
                    // Each raw metric carries only the indicator name; its second field is left
                    // null.
                    CollectRawMetric collectItem = new CollectRawMetric(indicator, null);
                    rawMetrics.add(collectItem);
                }
                // The first resource for a key creates the task, and its converted NE instance
                // becomes the task's first NE instance.
                NeResInstance neInstanceInfo = convertToNeInstanceInfo(monitorInstanceResource);
                InstanceDeleteParam instanceDeleteParam = new InstanceDeleteParam();
                instanceDeleteParam.setRawMetrics(rawMetrics);
                instanceDeleteParam.setRawMetricType(InstanceDeleteParam.RawMetricType.METRIC_ITEM);
                instanceDeleteParam.addNeInstance(neInstanceInfo);
                instanceDeleteParam.setAppName(monitorInstanceResource.getAppName());
                instanceDeleteParam.setNeResType(monitorInstanceResource.getResType());
                CollectorDeleteTask collectorDeleteTask = new CollectorDeleteTask(taskId, instanceDeleteParam);
                instanceParamMap.put(key, collectorDeleteTask);
            } else {
                instanceList = instanceParamMap.get(key).getInstanceDeleteParam().getNeResInstances();

                boolean isFindInstance = false;
                // 属于一个任务下相同的被监控对象信息 其sd不同的封装到一个instance中
                for (NeResInstance instance : instanceList) {
                    String neModelId = instance.getNeModel().getId();
                    // When the resource's NE matches an NE instance already in the task, the
                    // resource is added as one more item of that instance's NeResource. The loop
                    // does not break, so every instance with that NE id gets the item.
                    if (neModelId.equals(monitorInstanceResource.getNeUUID())) {
                        // 如果是相同的模型ID
                        String uuid = monitorInstanceResource.getUuid();
                        String resName = monitorInstanceResource.getResName();
                        Map<String, String> resKeyMap = monitorInstanceResource.getResKeyMap();
                        NeResourceItem neResourceItem = new NeResourceItem(uuid, resName, resKeyMap);
                        instance.getNeResource().addNeResourceItem(neResourceItem);
                        isFindInstance = true;
                    }

                }

                // 如果不存在可以合并的实例信息 就往指标实例所在的任务中添加
                if (!isFindInstance) {
                    // A resource on an NE not yet in the task gets its own NeResInstance in the
                    // same task.
                    NeResInstance neInstance = convertToNeInstanceInfo(monitorInstanceResource);
                    instanceParamMap.get(key).getInstanceDeleteParam().addNeInstance(neInstance);
                }
            }
            // Records each resource under the exact task object it was merged into.
            // isWithErrorNoPara uses this to find the rows to report for each response.
            this.taskResources.computeIfAbsent(instanceParamMap.get(key), k -> new ArrayList<>())
                    .add(monitorInstanceResource);
        }

        // Tasks come out in HashMap iteration order, not in batch order, so requests may be sent
        // in a different order than the input.
        collectorTaskParams.addAll(instanceParamMap.values());
        return collectorTaskParams;
    }

}
