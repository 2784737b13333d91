/*
 * Forwards instance queries and metric-monitoring commands to the analyzer model service over
 * REST, and records each started operation as a task with per-item detail rows through
 * MonitorTaskMgr. Each start call posts the request and reads the remote sub-task id from the
 * reply. It then generates a local task id, stores an initial task record and detail rows, hands
 * polling to a one-off single-thread executor and returns the local id as JSON straight away. The
 * background thread polls the result endpoint until a response arrives or a timeout scaled by node
 * count expires, writes the parsed details, then stores the statistical result and the FINISH
 * state. The PTN path chains three remote stages: node or metric config, then interface config,
 * then the other config, each later stage leaving out nodes that failed the first. The history
 * queries read the stored task and detail rows back with paging, default ordering and localized
 * labels.
 */
package com.misara.srv.monitorinstance.anlymonitor.impl;

import com.google.common.collect.Maps;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.performancemonitorservice.model.CommandVo;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceReqVo;
import com.huawei.cloudsop.performancemonitorservice.model.InterfaceMonitorInstanceVo;
import com.huawei.cloudsop.performancemonitorservice.model.InterfaceResourceVo;
import com.huawei.cloudsop.performancemonitorservice.model.MetricReqVo;
import com.huawei.cloudsop.performancemonitorservice.model.MonitorInstanceVo;
import com.huawei.cloudsop.performancemonitorservice.model.OperationHistoryRequest;
import com.huawei.cloudsop.performancemonitorservice.model.OperationHistoryResponse;
import com.huawei.cloudsop.performancemonitorservice.model.OrderCondition;
import com.huawei.cloudsop.performancemonitorservice.model.PTNMetricReqVo;
import com.huawei.cloudsop.performancemonitorservice.model.Pageable;
import com.huawei.cloudsop.performancemonitorservice.model.ResourceVo;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.idgen.CommonUtil;
import com.misara.cbb.util.HttpUtil;
import com.misara.srv.monitorinstance.anlymonitor.IAnalyzerInstanceService;
import com.misara.srv.monitorinstance.anlymonitor.taskmgr.MonitorTaskMgr;
import com.misara.srv.monitorinstance.common.CommonUtils;
import com.misara.srv.monitorinstance.db.model.MonitorTaskDetail;
import com.misara.srv.monitorinstance.db.model.MonitorTaskInfo;
import com.misara.srv.monitorinstance.model.MetricRespDto;
import com.misara.srv.monitorinstance.model.MonitorObjError;
import com.misara.srv.monitorinstance.model.MonitorRespDto;
import com.misara.srv.monitorinstance.model.MonitorTaskResult;
import com.misara.srv.monitorinstance.model.ResultEnum;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring bean whose only instance state is the injected taskMgr, so concurrent requests share
 * nothing else; background work runs on an executor created for each call.
 */
@Component
public class AnalyzerInstanceServiceImpl implements IAnalyzerInstanceService {

    private static final OssLog LOGGER = OssLogFactory.getLogger(AnalyzerInstanceServiceImpl.class);

    /**
     * Receives a POST whose body is the serialized InstanceReqVo; queryInstance passes the
     * response body through unchanged.
     */
    private static final String INSTANCE_QUERY_URL = "/rest/anlymodelservice/v1/instancemgmt/instances";

    /**
     * The action id is appended directly to the query string, so one endpoint serves every action;
     * both monitorMetrics and sendConfigRequest post here.
     */
    private static final String METRIC_MONITOR_URL = "/rest/anlymodelservice/v1/metrics/action?action-id=";

    /**
     * Polled by requestMonitorRespDto with the remote sub-task id as the taskId query parameter.
     */
    private static final String METRICS_ACTION_RESULT_URL = "/rest/anlymodelservice/v1/metrics/action/result";

    private static final String ERROR_LOG_INFO = "ServiceException happens";

    /**
     * Base polling timeout in milliseconds (three minutes), multiplied by the node count; for
     * example 4 nodes allow 720000 ms.
     */
    private static final int GET_PROGRESS_TIME_OUT = 180000;

    /**
     * Pause between polls, so a three-minute window makes at most about 36 requests.
     */
    private static final int QUERY_SLEEP_TIME = 5000;

    /**
     * Compared case-insensitively with actionId; it decides whether the PTN flow begins with node
     * config or with metric config.
     */
    private static final String ENABLE_ACTION = "enable";

    /**
     * Operate-node labels stored in task records; getNodeName maps enable command ids to them.
     */
    private static final String DEVICE_PERFORMANCE_MONITOR = "DevicePerformanceMonitor";
    private static final String DEVICE_PERFORMANCE_IFIT_MONITOR = "DevicePerformanceIFITMonitor";
    /**
     * Also stored as the operate node of every PTN task, which makes queryOperationHistoryDetail
     * switch to the PTN column list.
     */
    private static final String PTN_DEVICE_PERFORMANCE_IFITMONITOR = "PTNDevicePerformanceIFITMonitor";
    /**
     * Measurable type that sends monitorMetrics to the interface detail storage and fills the
     * interface-to-NE map used when polling.
     */
    public static final String INTERFACE = "Interface";

    /**
     * Owns task id generation and all reads and writes of task info and task detail records.
     */
    @Autowired
    private MonitorTaskMgr taskMgr;

    //Query instance from analymodelservice
    @Override
    public String queryInstance(HttpContext context, InstanceReqVo instanceReqVo) {
        // Returns the raw response body; a ServiceException, including one raised by checkResponse
        // for a rejected reply, is logged and turned into an empty string, so callers must treat
        // "" as failure.
        String instanceReq = JsonUtil.toJson(instanceReqVo);
        LOGGER.warn("queryInstance with instanceReq {}", instanceReq);
        String result = "";
        try {
            RestfulResponse response = HttpUtil.getRestfulProxy()
                .post(INSTANCE_QUERY_URL, HttpUtil.getRestfulParametes(instanceReq));
            CommonUtil.checkResponse(INSTANCE_QUERY_URL, response);
            result = response.getResponseContent();
        } catch (ServiceException e) {
            LOGGER.error(ERROR_LOG_INFO, e);
            result = "";
        }
        return result;
    }

    //Query monitor task info from monitorinstance
    @Override
    public OperationHistoryResponse queryOperationHistory(HttpContext context,
        OperationHistoryRequest operationHistoryRequest) throws ServiceException {
        LOGGER.info("queryOperationHistory start with operationHistoryRequest: {}",
            JsonUtil.toJson(operationHistoryRequest));

        // The window ends at the current UTC time; YEAR, MONTH and WEEK step back one unit, and
        // anything else, including a null beginTime, steps back one day.
        LocalDateTime utcDateTime = LocalDateTime.now(Clock.systemUTC());
        OperationHistoryRequest.BeginTimeEnum beginTime = operationHistoryRequest.getBeginTime();
        LocalDateTime newDateTime;
        if (OperationHistoryRequest.BeginTimeEnum.YEAR.equals(beginTime)) {
            newDateTime = utcDateTime.minusYears(1L);
        } else if (OperationHistoryRequest.BeginTimeEnum.MONTH.equals(beginTime)) {
            newDateTime = utcDateTime.minusMonths(1L);
        } else if (OperationHistoryRequest.BeginTimeEnum.WEEK.equals(beginTime)) {
            newDateTime = utcDateTime.minusWeeks(1L);
        } else {
            newDateTime = utcDateTime.minusDays(1L);
        }

        OperationHistoryResponse response = new OperationHistoryResponse();
        response.setColumns(MonitorTaskInfo.generateColumnList());
        // The UTC offset matches the UTC clock, so the millis are the true instant; WEEK, for
        // example, gives now minus 604800000 ms.
        long beginTimeMills = newDateTime.toInstant(ZoneOffset.UTC).toEpochMilli();

        // get total size of query result
        Integer totalSize = taskMgr.queryOperHisCount(beginTimeMills);
        // Counting first lets an empty window return the column headers with no rows and skip the
        // page query.
        if (null == totalSize || 0 == totalSize) {
            response.setRecordCount(0);
            return response;
        }

        Pageable pageable = CommonUtils.transferPageable(operationHistoryRequest.getPageInfo());
        List<OrderCondition> orders = pageable.getOrder();
        // With no sort from the caller, rows come newest first; the default is added to the list
        // held by the Pageable so it reaches the query.
        if (CollectionUtils.isEmpty(orders)) {
            OrderCondition defaultOrder = new OrderCondition();
            defaultOrder.setPropertyName("create_time");
            defaultOrder.setOrderType("DESC");
            orders.add(defaultOrder);
        }

        // get all filtered data
        List<MonitorTaskInfo> result = taskMgr.queryOperationHistory(beginTimeMills, pageable);
        // A page past the end can be empty even when the count is positive; it is then reported as
        // zero records.
        if (CollectionUtils.isEmpty(result)) {
            response.setRecordCount(0);
            return response;
        }

        // Raw codes are swapped for descriptions looked up under keys such as OPER_HIST_NODE_NAME_
        // plus the upper-cased value, with the raw value as the second argument; Locale.ENGLISH
        // keeps the upper-casing independent of the server locale.
        result.forEach(monitorTaskInfo -> {
            monitorTaskInfo.setOperateNode(CommonUtils.getErrorCodeDesc(
                "OPER_HIST_NODE_NAME_" + monitorTaskInfo.getOperateNode().toUpperCase(Locale.ENGLISH),
                monitorTaskInfo.getOperateNode()));
            monitorTaskInfo.setOperateType(CommonUtils.getErrorCodeDesc(
                "OPER_HIST_OPER_TYPE_" + monitorTaskInfo.getOperateType().toUpperCase(Locale.ENGLISH),
                monitorTaskInfo.getOperateType()));
            monitorTaskInfo.setState(CommonUtils.getErrorCodeDesc(
                "OPER_HIST_OPER_STATE_" + monitorTaskInfo.getState().toUpperCase(Locale.ENGLISH),
                monitorTaskInfo.getState()));
        });

        // The record count is the full count, not the page size, so the caller can compute the
        // page total.
        response.setRecordCount(totalSize);
        response.getRows().addAll(result.stream().map(MonitorTaskInfo::generateDataMap).collect(Collectors.toList()));

        return response;
    }

    @Override
    public OperationHistoryResponse queryOperationHistoryDetail(HttpContext context, String taskId,
        OperationHistoryRequest operationHistoryRequest) throws ServiceException {
        // taskId is parsed with Long.valueOf, so a non-numeric id throws NumberFormatException,
        // which propagates to the caller.
        LOGGER.info("queryOperationHistoryDetail start with taskId: {}, operationHistoryRequest: {}", taskId,
            JsonUtil.toJson(operationHistoryRequest));

        OperationHistoryResponse response = new OperationHistoryResponse();
        response.setColumns(MonitorTaskDetail.generateColumnList());

        // get total size of query result
        Integer totalSize = taskMgr.queryOperHisDetailCount(Long.valueOf(taskId));
        if (null == totalSize || 0 == totalSize) {
            response.setRecordCount(0);
            return response;
        }

        Pageable pageable = CommonUtils.transferPageable(operationHistoryRequest.getPageInfo());
        List<OrderCondition> orders = pageable.getOrder();
        // Default detail order puts rows grouped by result status first, then by NE name, both
        // ascending.
        if (CollectionUtils.isEmpty(orders)) {
            OrderCondition defaultOrder = new OrderCondition();
            defaultOrder.setPropertyName("result_status");
            defaultOrder.setOrderType("ASC");
            orders.add(defaultOrder);

            defaultOrder = new OrderCondition();
            defaultOrder.setPropertyName("ne_name");
            defaultOrder.setOrderType("ASC");
            orders.add(defaultOrder);
        }

        // get all filtered data
        List<MonitorTaskDetail> result = taskMgr.queryOperHisDetail(Long.valueOf(taskId), pageable);
        if (CollectionUtils.isEmpty(result)) {
            response.setRecordCount(0);
            return response;
        }

        response.setRecordCount(totalSize);

        // Loads the parent task to read its raw operate node; when the first record's node equals
        // the PTN label, ignoring case, the PTN column list replaces the default one, and an empty
        // lookup keeps the default.
        List<MonitorTaskInfo> taskInfo = taskMgr.queryOperationHistory(Long.parseLong(taskId));
        taskInfo.stream()
            .findFirst()
            .map(MonitorTaskInfo::getOperateNode)
            .filter(PTN_DEVICE_PERFORMANCE_IFITMONITOR::equalsIgnoreCase)
            .ifPresent(cur -> response.setColumns(MonitorTaskDetail.generatePtnColumnList()));

        // Monitor types are localized under OPER_HIST_MONITOR_STATE_ keys, passing the raw type as
        // the second argument.
        result.forEach(monitorTaskDetail -> monitorTaskDetail.setMonitorType(
            CommonUtils.getErrorCodeDesc(
                "OPER_HIST_MONITOR_STATE_" + monitorTaskDetail.getMonitorType().toUpperCase(Locale.ENGLISH),
                monitorTaskDetail.getMonitorType())));

        response.setRecordCount(totalSize);
        response.getRows()
            .addAll(result.stream().map(MonitorTaskDetail::generateDataMap).collect(Collectors.toList()));

        return response;
    }

    /*
     * Steps to start a monitor task:
     * 1. Send the monitor request to the analyzer model service;
     * 2. Use another thread to process the information;
     * 3. Return the taskId for querying monitor task progress information;
     */
    @Override
    public String monitorMetrics(HttpContext context, String actionId, MetricReqVo metricReqVo) {
        String metricReq = JsonUtil.toJson(metricReqVo);
        LOGGER.warn("monitorMetrics with actionId {}, metricReqVo {}", actionId, metricReq);
        // Starts as FAIL so every early return reports failure; only a remote status or a later
        // failure overwrites it.
        MonitorTaskResult taskResult = new MonitorTaskResult();
        taskResult.setStatus(ResultEnum.FAIL);

        ResourceVo resourceVo = metricReqVo.getResItem();
        // A request without a resource item fails before any remote call and leaves taskId unset.
        if (null == resourceVo) {
            LOGGER.error("Failed to get the resource from request!l");
            return JsonUtil.toJson(taskResult);
        }
        // Taken before the remote call, so the stored begin time includes the request round trip.
        long beginTime = System.currentTimeMillis();
        try {
            String url = METRIC_MONITOR_URL + actionId;
            RestfulResponse response = HttpUtil.getRestfulProxy().post(url, HttpUtil.getRestfulParametes(metricReq));
            CommonUtil.checkResponse(url, response);
            MonitorTaskResult startTaskResult = JsonUtil.fromJson(response.getResponseContent(),
                MonitorTaskResult.class);

            // The remote status is copied as is; only SUCCESS and PARTIAL_SUCCESS go on to create
            // local records, any other status is returned without them.
            ResultEnum taskResultStatus = startTaskResult.getStatus();
            taskResult.setStatus(taskResultStatus);
            if (!ResultEnum.SUCCESS.equals(taskResultStatus) && !ResultEnum.PARTIAL_SUCCESS.equals(taskResultStatus)) {
                LOGGER.error("Start task failed with return {}.", startTaskResult);
            } else {
                // The sub-task id is the remote id used for polling, while operTaskId is the local
                // id returned to the caller and used for every record.
                Long subTaskId = startTaskResult.getTaskId();
                if (subTaskId > 0L) {
                    LOGGER.warn("The returned taskId from model service is {}", subTaskId);
                    // generate task ID
                    Long operTaskId = taskMgr.generateTaskId();
                    // Joins both ids, for example 17_42, so the background thread's log lines can
                    // be tied to the local and the remote task.
                    String taskThreadName = operTaskId + "_" + subTaskId;
                    LOGGER.warn("The generate task ID is {}, and and the next processes in thread {}",
                        operTaskId, taskThreadName);
                    taskResult.setTaskId(operTaskId);

                    // create a task info record in database with running status
                    taskMgr.storeInitTaskInfo(operTaskId, actionId, getNodeName(resourceVo), beginTime);

                    // create task detail records in database with initial status
                    //interface发现时，评估是否包含遍历接口操作
                    Map<String, String> infNeRelations = Maps.newHashMap();
                    if (INTERFACE.equals(resourceVo.getMeasurableType())) {
                        taskMgr.storeInitInfTaskDetails(operTaskId, subTaskId, resourceVo, infNeRelations);
                    } else {
                        taskMgr.storeInitTaskDetails(operTaskId, subTaskId, resourceVo);
                    }

                    // return ops task info after starting a new thread to process the info from model service
                    ExecutorService threadPool = Executors.newSingleThreadExecutor();
                    threadPool.execute(() -> {
                        Thread.currentThread().setName(taskThreadName);
                        processMonitor(operTaskId, subTaskId, resourceVo, infNeRelations);
                        // Runs after processMonitor returns, also when polling timed out and it
                        // returned null, so the task still reaches the FINISH state.
                        updateFinalTaskInfo(operTaskId);
                    });
                    threadPool.shutdown();
                } else {
                    LOGGER.error("Cannot get subTaskId from model service.");
                    taskResult.setStatus(ResultEnum.FAIL);
                }
            }
        } catch (ServiceException e) {
            LOGGER.error(ERROR_LOG_INFO, e);
            // A ServiceException from the post or from checkResponse makes the result FAIL.
            taskResult.setStatus(ResultEnum.FAIL);
        }

        return JsonUtil.toJson(taskResult);
    }

    @Override
    public String monitorPTNMetrics(HttpContext context, String actionId, PTNMetricReqVo ptnMetricReqVo) {
        LOGGER.warn("monitorPTNMetrics with actionId {}, ptnMetricReqVo {}.", actionId, JsonUtil.toJson(ptnMetricReqVo));
        // An enable action configures nodes first; any other action configures metrics first.
        boolean isEnable = ENABLE_ACTION.equalsIgnoreCase(actionId);
        long beginTime = System.currentTimeMillis();

        // The first stage gets an empty exclusion set, since no node has failed yet.
        Long subTaskId = isEnable ?
            setNodeConfig(actionId, ptnMetricReqVo, new HashSet<>()) :
            setMetricConfig(actionId, ptnMetricReqVo, new HashSet<>());

        MonitorTaskResult taskResult = new MonitorTaskResult();
        taskResult.setStatus(ResultEnum.FAIL);
        // A null or non-positive remote id means the first stage never started, so FAIL is
        // returned and nothing is stored.
        if (null == subTaskId || subTaskId <= 0L) {
            LOGGER.error("Cannot start the task!");
            return JsonUtil.toJson(taskResult);
        }

        LOGGER.warn("The returned taskId from model service is {}", subTaskId);
        // generate task ID
        Long operTaskId = taskMgr.generateTaskId();
        String taskThreadName = operTaskId + "_" + subTaskId;
        LOGGER.warn("The generate task ID is {}, and the next processes in thread {}",
            operTaskId, taskThreadName);
        taskResult.setTaskId(operTaskId);
        // SUCCESS here means only that the first stage started; the remote status itself is not
        // read on this path.
        taskResult.setStatus(ResultEnum.SUCCESS);
        // Detail rows are seeded from the same item the first stage sent: nodes for enable,
        // metrics otherwise.
        ResourceVo resourceVo = isEnable ?
            ptnMetricReqVo.getNodeItem() :
            ptnMetricReqVo.getMetricItem();

        // create a task info record in database with running status
        taskMgr.storeInitTaskInfo(operTaskId, actionId, PTN_DEVICE_PERFORMANCE_IFITMONITOR, beginTime);

        // create task detail records in database with initial status
        taskMgr.storeInitTaskDetails(operTaskId, subTaskId, resourceVo);

        // return ops task info after starting a new thread to process the info from model service
        ExecutorService threadPool = Executors.newSingleThreadExecutor();
        threadPool.execute(() -> {
            Thread.currentThread().setName(taskThreadName);
            // All three PTN stages run in this one thread, followed by the same finalization as
            // monitorMetrics.
            processPtnMonitor(operTaskId, subTaskId, actionId, ptnMetricReqVo);
            updateFinalTaskInfo(operTaskId);
        });
        threadPool.shutdown();
        return JsonUtil.toJson(taskResult);
    }

    /**
     * Derives the operate-node label from the first command of the first monitor item, matching
     * the id case-insensitively; for example ifit_enable becomes DevicePerformanceIFITMonitor.
     * Unknown ids are kept unchanged, and a null anywhere along the chain gives an empty string.
     */
    private String getNodeName(ResourceVo resourceVo) {
        StringBuilder nodeName = new StringBuilder();
        Optional.ofNullable(resourceVo)
            .map(ResourceVo::getMonitorItems)
            .map(cur -> cur.get(0))
            .map(MonitorInstanceVo::getCommands)
            .map(cur -> cur.get(0))
            .map(CommandVo::getCommandId)
            .ifPresent(cur -> {
                // convert metric monitor name to expect name
                switch (cur.toUpperCase(Locale.ENGLISH)) {
                    case "FLOW_ENABLE":
                        nodeName.append(DEVICE_PERFORMANCE_MONITOR);
                        break;
                    case "IFIT_ENABLE":
                        nodeName.append(DEVICE_PERFORMANCE_IFIT_MONITOR);
                        break;
                    case "IFIT_PORT_ENABLE":
                        nodeName.append(PTN_DEVICE_PERFORMANCE_IFITMONITOR);
                        break;
                    default:
                        nodeName.append(cur);
                        break;
                }
            });
        return nodeName.toString();
    }

    /**
     * Returns the ids that failed in this stage: an empty set when all succeeded, or null when no
     * response arrived or a metric result had neither success nor error details. Its callers treat
     * null as a failed stage.
     */
    private Set<String> processMonitor(Long operTaskId, Long subTaskId, ResourceVo resourceVo, Map<String, String> ifNeRelations) {
        // request metric result
        AtomicInteger neSize = new AtomicInteger();
        // With interface relations the node count is one per interface; otherwise it is the number
        // of ids in the first monitor item.
        if (MapUtils.isNotEmpty(ifNeRelations)) {
            neSize.set(ifNeRelations.size());
        } else {
            Optional.ofNullable(resourceVo)
                    .map(ResourceVo::getMonitorItems)
                    .map(cur -> cur.get(0))
                    .map(MonitorInstanceVo::getIds)
                    .ifPresent(cur -> neSize.set(cur.size()));
        }
        MonitorRespDto monitorRespDto = requestMonitorRespDto(subTaskId, neSize.get());
        if (null == monitorRespDto) {
            LOGGER.error("Failed to get the monitor response!");
            return null;
        }
        LOGGER.debug("monitorRespDto: {}", monitorRespDto);

        // parse the response result and save info to database
        List<MonitorTaskDetail> monitorTaskDetails = new ArrayList<>(
            taskMgr.parseProgressResult(operTaskId, subTaskId, resourceVo, monitorRespDto, ifNeRelations));
        for (MonitorTaskDetail monitorTaskDetail : monitorTaskDetails) {
            taskMgr.updateTaskDetailRecord(monitorTaskDetail);
        }

        Set<String> failedDevices = new HashSet<>();
        // Failures are merged across all metric results; one result without usable error details
        // makes the whole return null.
        for (MetricRespDto metricRespDto : monitorRespDto.getMetricResList()) {
            Set<String> result = getCommandResponse(metricRespDto);
            if (null == result) {
                failedDevices = null;
                break;
            }
            failedDevices.addAll(result);
        }

        return failedDevices;
    }

    /**
     * Polls until the first non-null parsed response; for example neSize 3 gives a 540000 ms
     * limit, and neSize 0 or less uses the 180000 ms base.
     */
    private MonitorRespDto requestMonitorRespDto(Long taskId, int neSize) {
        int getProgressTimeOut = neSize > 0 ?
            GET_PROGRESS_TIME_OUT * neSize : GET_PROGRESS_TIME_OUT;
        LOGGER.warn("request monitor response with taskId: {}, neSize: {}, the requesting timeout will be {} milliseconds.",
            taskId, neSize, getProgressTimeOut);
        long beginTime = System.currentTimeMillis();
        try {
            // query the progress if it is not success before time out
            while (System.currentTimeMillis() - beginTime < getProgressTimeOut) {
                RestfulParametes restfulParametes = HttpUtil.getRestfulParametes();
                restfulParametes.put("taskId", taskId.toString());
                RestfulResponse restfulResponse
                    = HttpUtil.getRestfulProxy().get(METRICS_ACTION_RESULT_URL, restfulParametes);
                CommonUtil.checkResponse(METRICS_ACTION_RESULT_URL, restfulResponse);
                MonitorRespDto monitorRespDto
                    = JsonUtil.fromJson(restfulResponse.getResponseContent(), MonitorRespDto.class);
                LOGGER.warn("request monitor response get monitorRespDto: {}", JsonUtil.toJson(monitorRespDto));
                if (monitorRespDto != null) {
                    // there's response from model service for this task id
                    return monitorRespDto;
                }
                // Sleeps only after an empty reply, so a response that is already available is
                // returned without delay.
                TimeUnit.MILLISECONDS.sleep(QUERY_SLEEP_TIME);
            }
        } catch (ServiceException | InterruptedException e) {
            LOGGER.error("Exception for taskId: {}", taskId, e);
        }

        // The timeout message appears only when the elapsed time reached the limit, so early
        // exceptions are not logged as timeouts.
        if (System.currentTimeMillis() - beginTime >= getProgressTimeOut) {
            LOGGER.error("request monitor response with taskId: {} failed within {} milliseconds timeout!",
                taskId, getProgressTimeOut);
        }

        return null;
    }

    // update the task detail and task info records
    private void updateFinalTaskInfo(Long operTaskId) {
        // Passes a FAILED detail carrying only the task id to updateFailedTaskDetailRecord before
        // the statistics are read, so the statistics are computed after that update.
        MonitorTaskDetail monitorTaskDetail = new MonitorTaskDetail();
        monitorTaskDetail.setTaskId(operTaskId);
        monitorTaskDetail.setResultStatus("FAILED");
        taskMgr.updateFailedTaskDetailRecord(monitorTaskDetail);

        MonitorTaskInfo monitorTaskInfo = new MonitorTaskInfo();
        monitorTaskInfo.setTaskId(operTaskId);
        // Finalization is the same for both flows: statistical result, FINISH state and the
        // current time as the finish time.
        monitorTaskInfo.setOperateResult(taskMgr.getStatisticalResult(operTaskId));
        monitorTaskInfo.setState("FINISH");
        monitorTaskInfo.setFinishTime(System.currentTimeMillis());
        taskMgr.updateTaskInfoRecord(monitorTaskInfo);
    }

    private void processPtnMonitor(Long operTaskId, Long firstTaskId, String actionId, PTNMetricReqVo ptnMetricReqVo) {
        boolean isEnable = ENABLE_ACTION.equalsIgnoreCase(actionId);
        // Counts the requested nodes by summing the id lists of every node monitor item; without a
        // node item the count is 0, and then the first stage can never pass.
        Integer requestNodeSize = Optional.of(ptnMetricReqVo)
            .map(PTNMetricReqVo::getNodeItem)
            .map(resourceVo -> resourceVo.getMonitorItems()
                .stream()
                .map(MonitorInstanceVo::getIds)
                .map(List::size)
                .mapToInt(Integer::intValue)
                .sum()).orElse(0);

        LOGGER.warn("requestNodeSize: {}", requestNodeSize);

        ResourceVo firstResourceVo = isEnable ?
            ptnMetricReqVo.getNodeItem() :
            ptnMetricReqVo.getMetricItem();

        Set<String> firstFailedNodeIds =
            processMonitor(operTaskId, firstTaskId, firstResourceVo, new HashMap<>());

        // The first stage passes when it returned a set and at least one node did not fail; for
        // example with 5 nodes, 2 failures pass and 5 failures stop the flow.
        boolean firstStepSucceed =
            null != firstFailedNodeIds && firstFailedNodeIds.size() < requestNodeSize;
        if (!firstStepSucceed) {
            LOGGER.error("errorNodeIds: {}, nodeItemSize: {}, First step failed, and exit!",
                firstFailedNodeIds == null ? "null" : firstFailedNodeIds.size(), requestNodeSize);
            return;
        }

        LOGGER.warn("first step success, and continue the interface config.");
        // The interface stage result is only logged; the last stage excludes only the nodes that
        // failed the first stage.
        Set<String> secondErrorNodeIds
            = processInterfaceConfig(operTaskId, actionId, ptnMetricReqVo, firstFailedNodeIds);
        LOGGER.warn("secondErrorNodeIds: {}, nodeItemSize: {}",
            secondErrorNodeIds == null ? "null" : secondErrorNodeIds.size(), requestNodeSize);

        ResourceVo lastResourceVo;
        Long lastTaskId;
        // The last stage is whichever config the first stage did not run.
        if (isEnable) {
            // set metric config
            lastResourceVo = ptnMetricReqVo.getMetricItem();
            lastTaskId = setMetricConfig(actionId, ptnMetricReqVo, firstFailedNodeIds);
            LOGGER.warn("lastTaskId for metric: {}", lastTaskId);
        } else {
            // set node config
            lastResourceVo = ptnMetricReqVo.getNodeItem();
            lastTaskId = setNodeConfig(actionId, ptnMetricReqVo, firstFailedNodeIds);
            LOGGER.warn("lastTaskId for node command: {}", lastTaskId);
        }
        if (null == lastTaskId || lastTaskId <= 0L) {
            LOGGER.error("last step fail for the task id return null or not a valid one!");
            return;
        }

        // Detail rows for the last stage are seeded before polling, just as monitorPTNMetrics did
        // for the first stage.
        taskMgr.storeInitTaskDetails(operTaskId, lastTaskId, lastResourceVo);

        Set<String> lastFailedNodeIds =
            processMonitor(operTaskId, lastTaskId, lastResourceVo, new HashMap<>());

        // The last stage passes when fewer ids failed than nodes remained; for example with 5
        // nodes and 2 first-stage failures it needs fewer than 3. The outcome is only logged, and
        // finalization computes the stored result.
        boolean lastStepSucceed =
            null != lastFailedNodeIds &&
                lastFailedNodeIds.size() < requestNodeSize - firstFailedNodeIds.size();
        if (lastStepSucceed) {
            LOGGER.warn("last step success (maybe partially)");
            return;
        }
        LOGGER.error("last step fail");
    }

    private Long setNodeConfig(String actionId, PTNMetricReqVo ptnMetricReqVo, Set<String> errorNodeIds) {
        // Returns null without a request when the exclusion set is null or the first node monitor
        // item has no ids.
        MonitorInstanceVo monitorInstanceVo = ptnMetricReqVo.getNodeItem().getMonitorItems().get(0);
        if (null == errorNodeIds || null == monitorInstanceVo || CollectionUtils.isEmpty(monitorInstanceVo.getIds())) {
            return null;
        }
        List<String> monitorInstanceVoIds = monitorInstanceVo.getIds();
        // Removes earlier failures from the list returned by getIds before the node item is
        // wrapped into the request.
        monitorInstanceVoIds.removeAll(errorNodeIds);
        MetricReqVo nodeMetricReq = new MetricReqVo();
        nodeMetricReq.setApp(ptnMetricReqVo.getApp());
        nodeMetricReq.setSolution(ptnMetricReqVo.getSolution());
        nodeMetricReq.setResItem(ptnMetricReqVo.getNodeItem());

        LOGGER.warn("Node Config begin");
        // Uses the caller's actionId, so node and metric config in one PTN flow always share the
        // same action.
        Long taskId = sendConfigRequest(actionId, nodeMetricReq);
        if (taskId == null) {
            LOGGER.error("Node config fail");
        } else {
            LOGGER.warn("Node config taskId is {}.", taskId);
        }
        return taskId;
    }

    /**
     * Thin logging wrapper; callers reject a null or non-positive id.
     */
    private Long setInterfaceConfig(String actionId, MetricReqVo interfaceMetricReqVo) {
        LOGGER.warn("Interface Config begin.");
        Long taskId = sendConfigRequest(actionId, interfaceMetricReqVo);

        if (taskId != null) {
            LOGGER.warn("Interface config task begin and taskId is {}.", taskId);
        } else {
            LOGGER.error("Interface config fail.");
        }
        return taskId;
    }

    // set Metric Config
    private Long setMetricConfig(String actionId, PTNMetricReqVo ptnMetricReqVo, Set<String> errorNodeIds) {
        // Mirrors setNodeConfig for the metric item: same null checks, same removal of failed ids,
        // same request shape.
        MonitorInstanceVo monitorInstanceVo = ptnMetricReqVo.getMetricItem().getMonitorItems().get(0);
        if (null == errorNodeIds || null == monitorInstanceVo || CollectionUtils.isEmpty(monitorInstanceVo.getIds())) {
            return null;
        }
        List<String> monitorInstanceVoIds = monitorInstanceVo.getIds();
        monitorInstanceVoIds.removeAll(errorNodeIds);
        MetricReqVo metricMetricReq = new MetricReqVo();
        metricMetricReq.setApp(ptnMetricReqVo.getApp());
        metricMetricReq.setSolution(ptnMetricReqVo.getSolution());
        metricMetricReq.setResItem(ptnMetricReqVo.getMetricItem());

        LOGGER.warn("Metric Config begin");
        Long taskId = sendConfigRequest(actionId, metricMetricReq);
        if (taskId != null) {
            LOGGER.warn("Metric config taskId is {}.", taskId);
        } else {
            LOGGER.error("Metric config fail.");
        }
        return taskId;
    }

    /**
     * Returns the remote task id whatever status the reply carries; it returns null after a
     * ServiceException or when the reply has no id.
     */
    private Long sendConfigRequest(String actionId, MetricReqVo metricReqVo) {
        try {
            String metricReq = JsonUtil.toJson(metricReqVo);
            LOGGER.warn("actionId is {} and metricReqVo is {}", actionId, metricReq);
            String url = METRIC_MONITOR_URL + actionId;
            RestfulResponse rsp = HttpUtil.getRestfulProxy().post(url, HttpUtil.getRestfulParametes(metricReq));
            CommonUtil.checkResponse(url, rsp);
            String responseContent = rsp.getResponseContent();
            LOGGER.warn("responseContent is {}", responseContent);
            MonitorTaskResult startTaskResult = JsonUtil.fromJson(responseContent, MonitorTaskResult.class);
            Long taskId = startTaskResult.getTaskId();
            if (null != taskId) {
                return taskId;
            }
            LOGGER.error("Cannot get taskId from the response and exist!");
        } catch (ServiceException e) {
            LOGGER.error("Exception!", e);
        }
        return null;
    }

    /**
     * Returns an empty set when there are no interface items or no interfaces remain, null when
     * the config request fails, and otherwise the ids that failed during polling.
     */
    private Set<String> processInterfaceConfig(Long operTaskId, String actionId, PTNMetricReqVo ptnMetricReqVo,
        Set<String> errorNodeIds) {

        InterfaceResourceVo ifResource = ptnMetricReqVo.getInterfaceItem();
        if (CollectionUtils.isNotEmpty(ifResource.getMonitorItems())){
            InterfaceMonitorInstanceVo ifMonitorInstance = ifResource.getMonitorItems().get(0);
            //获取interface，筛选出错的网元
            Map<String, List<String>> validNeIfIds = getValidNeIfIds(ifMonitorInstance, errorNodeIds);
            if(MapUtils.isEmpty(validNeIfIds)){
                LOGGER.warn("No valid interface to config and continue the next step!");
                return Collections.emptySet();
            }

            // Interfaces of every remaining NE are flattened into one request.
            List<String> ifIds = new ArrayList<>();
            validNeIfIds.values().forEach(ifIds::addAll);

            MetricReqVo interfaceMetricReq = getInterfaceMetricReqVo(ptnMetricReqVo,
                ifResource.getMeasurableType(), ifMonitorInstance, ifIds);
            Long interfaceTaskId = setInterfaceConfig(actionId, interfaceMetricReq);
            LOGGER.warn("The interface taskId is {}", interfaceTaskId);

            if (null == interfaceTaskId || interfaceTaskId <= 0L) {
                LOGGER.error("No task id return or returned task id is invalid!");
                return null;
            }
            //创建interface接口子请求milestone record，包含interface表记录
            taskMgr.storeInitIfTaskDetails(interfaceTaskId, operTaskId, ifMonitorInstance, validNeIfIds);

            Map<String, String> ifNeRelations = new HashMap<>();
            // Inverts the NE-to-interfaces map: {ne1:[if1,if2]} becomes {if1:ne1, if2:ne1}, and
            // its size of 2 gives processMonitor a 360000 ms timeout.
            validNeIfIds.forEach((key, values) -> values.forEach(value -> ifNeRelations.put(value, key)));
            return processMonitor(operTaskId, interfaceTaskId, interfaceMetricReq.getResItem(), ifNeRelations);
        }
        LOGGER.warn("No interface item to config and continue the next step!");
        return Collections.emptySet();
    }

    /**
     * A null exclusion set keeps every NE; otherwise entries whose key is in the set are skipped.
     */
    private Map<String, List<String>> getValidNeIfIds(InterfaceMonitorInstanceVo ifMonitorInstance, Set<String> errorNodeIds) {
        Map<String, List<String>> interfaceUUIDs = new HashMap<>();
        Map<String, List<String>> ifMonitorInstanceIds = ifMonitorInstance.getIds();
        for (Map.Entry<String, List<String>> entry : ifMonitorInstanceIds.entrySet()) {
            String nodeId = entry.getKey();
            if(null != errorNodeIds && errorNodeIds.contains(nodeId)){
                continue;
            }
            interfaceUUIDs.put(nodeId, entry.getValue());
        }
        LOGGER.warn("Get valid NE size is {}, and the input error NE size is {}.",
            interfaceUUIDs.size(), null == errorNodeIds ? "NULL" : errorNodeIds.size());
        return interfaceUUIDs;
    }

    private MetricReqVo getInterfaceMetricReqVo(PTNMetricReqVo ptnMetricReqVo,
        String measurableType, InterfaceMonitorInstanceVo interfaceMonitorInstanceVo, List<String> validIfIds) {
        // Builds a one-item resource from the interface commands and metrics with the flattened
        // ids, so the interface stage has the same shape as the other stages.
        MonitorInstanceVo interfaceMonitorItem = new MonitorInstanceVo();
        interfaceMonitorItem.setCommands(interfaceMonitorInstanceVo.getCommands());
        interfaceMonitorItem.setMetrics(interfaceMonitorInstanceVo.getMetrics());
        interfaceMonitorItem.setIds(validIfIds);

        ResourceVo interfaceItem = new ResourceVo();
        interfaceItem.setMeasurableType(measurableType);
        interfaceItem.setMonitorItems(Collections.singletonList(interfaceMonitorItem));
        MetricReqVo interfaceMetricReq = new MetricReqVo();
        // App and solution come from the PTN request, as in the node and metric stages.
        interfaceMetricReq.setApp(ptnMetricReqVo.getApp());
        interfaceMetricReq.setSolution(ptnMetricReqVo.getSolution());
        interfaceMetricReq.setResItem(interfaceItem);
        return interfaceMetricReq;
    }

    /**
     * SUCCESS gives an empty set; any other status collects the ids of its error items, with
     * duplicates merged, and a result with no error details gives null, which makes processMonitor
     * return null.
     */
    private Set<String> getCommandResponse(MetricRespDto commandMetricRes) {
        MetricRespDto.StatusEnum commandStatus = commandMetricRes.getStatus();
        if (MetricRespDto.StatusEnum.SUCCESS.equals(commandStatus)) {
            return Collections.emptySet();
        }
        if (null != commandMetricRes.getMetricResError()) {
            Set<String> uuidList = new HashSet<>();
            List<MonitorObjError> errorItems = commandMetricRes.getMetricResError().getErrorItems();
            for (MonitorObjError item : errorItems) {
                uuidList.add(item.getId());
            }
            return uuidList;
        }
        LOGGER.error("getCommandResponse failed");
        return null;
    }
}
