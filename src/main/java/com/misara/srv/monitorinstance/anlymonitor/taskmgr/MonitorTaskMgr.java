/*
 * Keeps the operation history of monitoring tasks: one main task row plus detail rows per
 * resource, command or metric, stored and read through the task DAO. storeInitTaskInfo writes the
 * main row, and the storeInit*TaskDetails methods build RUNNING detail rows from inventory lookups
 * made through the inventory proxy, then insert them in one batch. parseProgressResult turns a
 * monitor response into detail rows marked SUCCEED or FAILED with error text and returns them
 * without storing them. The interface-to-NE map that storeInitInfTaskDetails fills is the map
 * parseProgressResult needs to tell interface ids from NE ids, so the first must run before the
 * second for interface resources. getStatisticalResult reads all stored details back and sums them
 * into a text summary.
 */
package com.misara.srv.monitorinstance.anlymonitor.taskmgr;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.performancemonitorservice.model.CommandVo;
import com.huawei.cloudsop.performancemonitorservice.model.InterfaceMonitorInstanceVo;
import com.huawei.cloudsop.performancemonitorservice.model.MonitorInstanceVo;
import com.huawei.cloudsop.performancemonitorservice.model.Pageable;
import com.huawei.cloudsop.performancemonitorservice.model.ResourceVo;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.srv.monitorinstance.common.CommonUtils;
import com.misara.srv.monitorinstance.db.model.IfInfo;
import com.misara.srv.monitorinstance.db.model.MonitorTaskDetail;
import com.misara.srv.monitorinstance.db.model.MonitorTaskInfo;
import com.misara.srv.monitorinstance.helper.ErrMsgConvertHelper;
import com.misara.srv.monitorinstance.model.MetricRespDto;
import com.misara.srv.monitorinstance.model.MonitorObjError;
import com.misara.srv.monitorinstance.model.MonitorResourceError;
import com.misara.srv.monitorinstance.model.MonitorRespDto;
import com.misara.srv.monitorinstance.model.PageableExt;
import com.misara.srv.monitorinstance.model.SpecificError;
import com.misara.srv.monitorinstance.model.task.TaskRecordRequest;
import com.misara.srv.monitorinstance.proxy.InvGPServiceProxy;
import com.misara.srv.monitorinstance.proxy.MonitorOperTaskDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring bean with no mutable fields of its own, so each result depends only on the arguments and
 * the injected collaborators.
 */
@Component
public class MonitorTaskMgr {

    private static final OssLog LOGGER = OssLogFactory.getLogger(MonitorTaskMgr.class);

    @Autowired
    private MonitorTaskIdMgr monitorTaskIdMgr;

    @Autowired
    private MonitorOperTaskDao taskDao;

    @Autowired
    private InvGPServiceProxy invGPServiceProxy;

    @Autowired
    private ErrMsgConvertHelper errMsgConvertHelper;

    /**
     * 生成下一个任务ID
     */
    public Long generateTaskId() {
        // Id numbering is owned by the id manager; the value is returned unchanged.
        return monitorTaskIdMgr.getNextTaskId();
    }

    /**
     * 查询任务数
     */
    public Integer queryOperHisCount(long beginTimeMills) {
        LOGGER.warn("queryOperHisCount from beginTimeMills {}", beginTimeMills);
        // Only the begin time is set, so the count covers every task from that time with no
        // paging.
        TaskRecordRequest taskRecordRequest = new TaskRecordRequest();
        taskRecordRequest.setBeginTime(beginTimeMills);
        return taskDao.queryTaskInfoCount(taskRecordRequest);
    }

    /**
     * 分页查询任务
     */
    public List<MonitorTaskInfo> queryOperationHistory(long beginTimeMills, Pageable pageable) {
        LOGGER.warn("queryOperationHistory for beginTimeMills {} and pageable {}", beginTimeMills,
                JsonUtil.toJson(pageable));
        TaskRecordRequest taskRecordRequest = new TaskRecordRequest();
        taskRecordRequest.setBeginTime(beginTimeMills);
        // This overload wraps the pageable unconditionally, unlike queryOperHisDetail, which
        // accepts null.
        taskRecordRequest.setPageable(new PageableExt(pageable));

        return taskDao.queryTaskInfo(taskRecordRequest);
    }

    /**
     * 查询任务信息
     */
    public List<MonitorTaskInfo> queryOperationHistory(long taskId) {
        LOGGER.warn("queryOperationHistory for taskId {}.", taskId);
        TaskRecordRequest taskRecordRequest = new TaskRecordRequest();
        // Filters by task id only and sets no paging, so every matching row comes back; the list
        // may be empty.
        taskRecordRequest.setTaskId(taskId);

        return taskDao.queryTaskInfo(taskRecordRequest);
    }

    /**
     * 插入任务记录
     */
    private int insertTaskInfoRecord(MonitorTaskInfo monitorTaskInfo) {
        LOGGER.warn("insertTaskInfoRecord with taskInfo {}", JsonUtil.toJson(monitorTaskInfo));
        // Called only by storeInitTaskInfo, after its existence check.
        return taskDao.insertTaskInfoRecord(monitorTaskInfo);
    }

    /**
     * 更新任务记录
     */
    public int updateTaskInfoRecord(MonitorTaskInfo monitorTaskInfo) {
        LOGGER.warn("updateTaskInfoRecord with taskInfo {}", JsonUtil.toJson(monitorTaskInfo));
        // Returns the DAO's result unchanged.
        return taskDao.updateTaskInfoRecord(monitorTaskInfo);
    }

    /**
     * 查询任务明细数
     */
    public Integer queryOperHisDetailCount(Long taskId) {
        LOGGER.warn("queryOperHisDetailCount for task {}", taskId);
        TaskRecordRequest taskRecordRequest = new TaskRecordRequest();
        taskRecordRequest.setTaskId(taskId);
        return taskDao.queryTaskDetailCount(taskRecordRequest);
    }

    /**
     * 分页查询明细
     * @param taskId: 任务id
     * @param pageInfo: 分页信息
     * @return 分页查询的明细数据
     */
    public List<MonitorTaskDetail> queryOperHisDetail(Long taskId, Pageable pageInfo) {
        LOGGER.warn("queryOperHisDetail for taskId {} and pageable {}", taskId, JsonUtil.toJson(pageInfo));
        TaskRecordRequest taskRecordRequest = new TaskRecordRequest();
        taskRecordRequest.setTaskId(taskId);
        // A null pageInfo leaves paging unset, so every detail row of the task is returned;
        // getStatisticalResult relies on this.
        if (null != pageInfo) {
            taskRecordRequest.setPageable(new PageableExt(pageInfo));
        } else taskRecordRequest.setPageable(null);

        return taskDao.queryTaskDetail(taskRecordRequest);
    }

    /**
     * 批量插入监控详情
     */
    private int insertTaskDetailRecord(Map<String, Object> monitorTaskDetails) {
        LOGGER.warn("insertTaskDetailRecord with taskInfo {}", JsonUtil.toJson(monitorTaskDetails));
        // The only caller, storeMonitorTaskDetails, passes a map holding the rows under the key
        // detailList.
        return taskDao.insertTaskDetailRecord(monitorTaskDetails);
    }

    /**
     * 更新任务详情
     */
    public int updateTaskDetailRecord(MonitorTaskDetail monitorTaskDetail) {
        LOGGER.warn("updateTaskDetailRecord with taskInfo {}", JsonUtil.toJson(monitorTaskDetail));
        return taskDao.updateTaskDetailRecord(monitorTaskDetail);
    }

    /**
     * 更新失败的任务详情
     */
    public int updateFailedTaskDetailRecord(MonitorTaskDetail monitorTaskDetail) {
        LOGGER.warn("updateFailedTaskDetailRecord with taskInfo {}", JsonUtil.toJson(monitorTaskDetail));
        // Failed rows go through a DAO update of their own rather than through
        // updateTaskDetailRecord.
        return taskDao.updateFailedTaskDetailRecord(monitorTaskDetail);
    }

    /**
     * 插入主任务详细信息
     * @param operTaskId: 任务id
     * @param actionId: 请求中action
     * @param nodeName: 请求中node
     * @param beginTime: 开始时间戳
     */
    public void storeInitTaskInfo(Long operTaskId, String actionId, String nodeName, long beginTime) {

        TaskRecordRequest taskRecordRequest = new TaskRecordRequest();
        taskRecordRequest.setTaskId(operTaskId);
        // Makes the insert idempotent per task id: if a row with this id exists, nothing is
        // written. A second call with the same id only logs.
        if (0 < taskDao.queryTaskInfoCount(taskRecordRequest)) {
            LOGGER.warn("Not need to insert the task info for already there.");
            return;
        }

        MonitorTaskInfo monitorTaskInfo = new MonitorTaskInfo();
        monitorTaskInfo.setTaskId(operTaskId);
        monitorTaskInfo.setOperateNode(nodeName);
        monitorTaskInfo.setOperateType(actionId);
        // New tasks start as RUNNING; later state changes go through updateTaskInfoRecord.
        monitorTaskInfo.setState("RUNNING");
        monitorTaskInfo.setCreateTime(beginTime);

        insertTaskInfoRecord(monitorTaskInfo);
    }

    /**
     * 插入初始化监控任务明细
     * @param operTaskId: 主任务id
     * @param subTaskId: 子任务id
     * @param resourceVo: 请求中的网元类型的资源
     */
    public void storeInitTaskDetails(Long operTaskId, Long subTaskId, ResourceVo resourceVo) {
        // resourceVo must be non-null; a null or empty monitor item list stores nothing.
        List<MonitorInstanceVo> monitorItems = resourceVo.getMonitorItems();
        if (CollectionUtils.isNotEmpty(monitorItems)) {
            List<MonitorTaskDetail> monitorTaskDetails = new ArrayList<>();
            for (MonitorInstanceVo monitorItem : monitorItems) {
                //查询网元信息
                List<Map<String, Object>> neInfos = invGPServiceProxy.getNeDataByIds(monitorItem.getIds());

                //组装网元命令下的任务详情
                monitorItem.getCommands().forEach(command -> {
                    // One row per command and NE, each given a blank IfInfo so the interface
                    // fields stay unset. For example, 2 commands and 3 NEs give 6 rows for that
                    // item.
                    neInfos.forEach(neInfo -> {
                        monitorTaskDetails.addAll(getMonitorTaskDetail(subTaskId, operTaskId,
                                command.getCommandId(), neInfo, Collections.singletonList(new IfInfo())));

                    });
                });

                //组装网元指标下的任务详情
                if (CollectionUtils.isNotEmpty(monitorItem.getMetrics())) {
                    // One METRIC row per NE, however many metrics the item lists.
                    neInfos.forEach(neInfo -> {
                        monitorTaskDetails.addAll(getMonitorTaskDetail(subTaskId, operTaskId,
                                "METRIC", neInfo, Collections.singletonList(new IfInfo())));
                    });
                }
            }
            // Rows from all monitor items are inserted in a single batch.
            storeMonitorTaskDetails(monitorTaskDetails);
        }
    }

    /**
     * 插入网元类型下的初始化接口详情
     * @param operTaskId: 主任务id
     * @param subTaskId: ne子任务id
     * @param resourceVo: ne资源
     * @param infNeRelations: 接口类型下接口-网元关系
     */
    public void storeInitInfTaskDetails(Long operTaskId, Long subTaskId, ResourceVo resourceVo,
                                        Map<String, String> infNeRelations) {
        // Only resources whose measurable type is exactly "Interface" are handled; any other type
        // logs and returns, storing nothing and leaving infNeRelations unchanged.
        if (!"Interface".equals(resourceVo.getMeasurableType())) {
            LOGGER.warn("not interface resourceVO, function should not be called here");
            return;
        }

        List<MonitorTaskDetail> monitorTaskDetails = Lists.newArrayList();

        for (MonitorInstanceVo monitorItem : resourceVo.getMonitorItems()) {
            //查询接口信息
            Map<String, Object> param = Maps.newHashMap();
            // Resource ids here are interface ids and are parsed with Long.valueOf, so a
            // non-numeric id throws NumberFormatException.
            param.put("ifIds", monitorItem.getIds().stream()
                    .map(Long::valueOf).collect(Collectors.toList()));

            List<IfInfo> ifInfos = invGPServiceProxy.queryIfInfos(param);
            LOGGER.info("ifInfos: {}", ifInfos);

            //查询接口所属网元信息
            List<Map<String, Object>> neInfos = invGPServiceProxy
                    .getNeDataByIds(ifInfos.stream().map(IfInfo::getNeId)
                            .distinct().map(Objects::toString).collect(Collectors.toList()));
            LOGGER.info("neInfos: {}", neInfos);

            //组装接口命令和网元下的任务详情
            monitorItem.getCommands().forEach(command -> {
                // For each command and interface, the owning NE is found by comparing the NE map's
                // "neId" value with the interface's NE id as a string.
                ifInfos.forEach(inInfo -> {
                    Map<String, Object> ownerNeInfo = neInfos.stream().filter(neInfo ->
                            neInfo.get("neId").equals(Objects.toString(inInfo.getNeId()))).findFirst()
                            .orElse(Maps.newHashMap());

                    //未找到所属网元时跳过该接口
                    if (MapUtils.isEmpty(ownerNeInfo)) {
                        // This return leaves only the current lambda, so an interface with no
                        // matching NE is skipped and the loop goes on with the next one.
                        return;
                    }

                    // Records interface id to NE id in the caller's map; parseProgressResult later
                    // uses it to fill both NE and interface ids. Repeat visits for further
                    // commands write the same pair again.
                    infNeRelations.put(Objects.toString(inInfo.getInterfaceId()), Objects.toString(inInfo.getNeId()));
                    // Pairs the interface with its owner NE, giving one row per command per
                    // interface.
                    monitorTaskDetails.addAll(getMonitorTaskDetail(subTaskId, operTaskId,
                            command.getCommandId(), ownerNeInfo, Collections.singletonList(inInfo)));
                });
            });
        }

        storeMonitorTaskDetails(monitorTaskDetails);
    }

    /**
     * 插入接口类型下的初始化任务详情
     */
    public void storeInitIfTaskDetails(Long interfaceTaskId, Long operTaskId,
                                       InterfaceMonitorInstanceVo ifMonitorInstance,
                                       Map<String, List<String>> validNeIfIds) {
        // Rows are gathered across all commands and NEs, then inserted in one batch.
        List<MonitorTaskDetail> monitorTaskDetails = new ArrayList<>();
        // A single parameter map is reused; its "ifIds" entry is overwritten on each NE iteration
        // before the query runs.
        Map<String, Object> param = new HashMap<>(1);
        // For each command and each NE in validNeIfIds, the NE data and its interface infos are
        // fetched and one row is made per interface. For example, 2 commands and one NE with 3
        // interface ids give 6 rows; the lookups are repeated for each command.
        ifMonitorInstance.getCommands().forEach(command -> {
            validNeIfIds.forEach((neId, ifInstanceIds) -> {
                Map<String, Object> neInfo = invGPServiceProxy.getNeDataById(neId);

                param.put("ifIds", ifInstanceIds.stream().map(Long::valueOf).collect(Collectors.toList()));
                List<IfInfo> ifInfos = invGPServiceProxy.queryIfInfos(param);

                monitorTaskDetails.addAll(getMonitorTaskDetail(interfaceTaskId, operTaskId,
                        command.getCommandId(), neInfo, ifInfos));

            });
        });
        storeMonitorTaskDetails(monitorTaskDetails);
    }

    /**
     * 添加监控任务明细
     */
    private void storeMonitorTaskDetails(List<MonitorTaskDetail> monitorTaskDetails) {
        // An empty or null list skips both the log and the DAO call.
        if (CollectionUtils.isNotEmpty(monitorTaskDetails)) {
            LOGGER.warn("The monitorTaskDetails size is {}, and the details are {}.", monitorTaskDetails.size(),
                    JsonUtil.toJson(monitorTaskDetails));
            Map<String, Object> param = new HashMap<>(1);
            // The DAO expects the batch under the key detailList.
            param.put("detailList", monitorTaskDetails);
            insertTaskDetailRecord(param);
        }
    }

    /**
     * 获取初始化任务详情
     * @param subTaskId: 子任务id
     * @param operTaskId: 主任务id
     * @param commandId: 命令id
     * @param neInfo: 网元信息
     * @param ifInfos: 接口信息
     */
    private List<MonitorTaskDetail> getMonitorTaskDetail(Long subTaskId, Long operTaskId, String commandId,
                                                         Map<String, Object> neInfo, List<IfInfo> ifInfos) {
        // One row per IfInfo. Callers pass a singleton blank IfInfo for NE-level rows, so they get
        // exactly one row.
        List<MonitorTaskDetail> monitorTaskDetails = new ArrayList<>(ifInfos.size());

        for (IfInfo ifInfo : ifInfos) {
            MonitorTaskDetail monitorTaskDetail = new MonitorTaskDetail();
            monitorTaskDetail.setTaskId(operTaskId);
            monitorTaskDetail.setSubTaskId(subTaskId);
            monitorTaskDetail.setMonitorType(commandId);
            // The NE id goes through Objects.toString and Long.valueOf; a missing neId becomes
            // "null" and the parse throws NumberFormatException.
            monitorTaskDetail.setNeId(Long.valueOf(Objects.toString(neInfo.get("neId"))));
            // Missing keys are stored as the literal text "null", because Objects.toString renders
            // null that way.
            monitorTaskDetail.setNeName(Objects.toString(neInfo.get("showName")));
            monitorTaskDetail.setNeIp(Objects.toString(neInfo.get("ipAdress")));
            monitorTaskDetail.setNeType(Objects.toString(neInfo.get("productName")));
            monitorTaskDetail.setInterfaceId(ifInfo.getInterfaceId());
            monitorTaskDetail.setInterfaceName(ifInfo.getInterfaceName());
            // Every initial row starts as RUNNING; parseProgressResult produces SUCCEED or FAILED
            // rows for the same task and subtask ids.
            monitorTaskDetail.setResultStatus("RUNNING");

            monitorTaskDetails.add(monitorTaskDetail);
        }
        return monitorTaskDetails;
    }

    /**
     * 解析监控结果（包含指标或命令）
     */
    public List<MonitorTaskDetail> parseProgressResult(Long operTaskId, Long subTaskId, ResourceVo resourceVo,
                                             MonitorRespDto monitorRespDto, Map<String, String> ifNeRelations) {
        // Collects requested resource ids: every id of an item that has metrics goes to
        // metricResIds. A null resourceVo or null monitor items leave both collections empty, so
        // no rows are produced.
        List<String> metricResIds = new ArrayList<>();
        Map<String, List<String>> commandResIds = new HashMap<>();
        Optional.ofNullable(resourceVo).map(ResourceVo::getMonitorItems).ifPresent(cur -> cur.forEach(monitorInstanceVo
                -> {
            List<String> requestIds = monitorInstanceVo.getIds();
            if (CollectionUtils.isNotEmpty(monitorInstanceVo.getMetrics())) {
                metricResIds.addAll(requestIds);
            }
            for (CommandVo commandVo : monitorInstanceVo.getCommands()) {
                // Every monitor item that names a command adds its resource ids to that command's
                // own list, so items sharing a command id all contribute resources.
                commandResIds.computeIfAbsent(commandVo.getCommandId(), v -> new ArrayList<>()).addAll(requestIds);
            }
        }));

        List<MonitorTaskDetail> monitorTaskDetails = new ArrayList<>();
        List<MetricRespDto> metricResList = monitorRespDto.getMetricResList();
        // Keys look like resId_commandId and resId_METRIC; a non-empty map switches status to
        // per-resource lookups below.
        Map<String, SpecificError> resErrorMsgMap = getResErrorMsgMap(metricResList);
        LOGGER.error("resErrorMsgMap: {}", JsonUtil.toJson(resErrorMsgMap));
        for (MetricRespDto metricRes : metricResList) {
            MetricRespDto.StatusEnum status = metricRes.getStatus();
            boolean isSucceed = MetricRespDto.StatusEnum.SUCCESS.equals(status);
            // Overall status for this response entry, used only when no per-resource errors were
            // reported.
            String resultStatus = isSucceed ? "SUCCEED" : "FAILED";
            String resultDetail = "";
            if (!isSucceed) {
                // Only failed entries carry a translated message; successful ones keep an empty
                // detail.
                resultDetail = translateErrMsg(metricRes);
            }

            MetricRespDto.MonitorTypeEnum monitorType = metricRes.getMonitorType();
            // A COMMAND entry expands into one row for every requested command and resource pair,
            // not just for the command it reports. Example: overall status FAILED but the error
            // map only holds "101_C1", so resource 101 is FAILED for C1 and resource 102 is
            // SUCCEED, because the overall status applies only while the map is empty.
            if (MetricRespDto.MonitorTypeEnum.COMMAND.equals(monitorType)) {
                // Effectively final copy so the lambdas can read it.
                String finalResultDetail = resultDetail;
                commandResIds.forEach((commandId, resIds) -> {
                    resIds.forEach(resId -> {
                        MonitorTaskDetail monitorTaskDetail;
                        if (MapUtils.isEmpty(resErrorMsgMap)) {
                            monitorTaskDetail = getMonitorTaskDetail(operTaskId, subTaskId,
                                    resultStatus, commandId);
                        } else if (resErrorMsgMap.containsKey(resId + "_"
                                + commandId)) {
                            monitorTaskDetail = getMonitorTaskDetail(operTaskId, subTaskId,
                                    "FAILED", commandId);
                        } else {
                            monitorTaskDetail = getMonitorTaskDetail(operTaskId, subTaskId,
                                    "SUCCEED", commandId);
                        }

                        // Must run before setResErrorMsg only for clarity; it fills NE and
                        // interface ids from the relation map.
                        setResId(monitorTaskDetail, ifNeRelations, resId);
                        setResErrorMsg(monitorTaskDetail, finalResultDetail, resErrorMsgMap,
                                resId, commandId);
                        monitorTaskDetails.add(monitorTaskDetail);
                    });

                });

            } else if (MetricRespDto.MonitorTypeEnum.METRIC.equals(monitorType)) {
                // A METRIC entry gives one row per metric resource id. Since getResErrorMsgMap
                // also files every error under resId_METRIC, a command error on a resource marks
                // its metric row FAILED as well.
                for (String metricResId : metricResIds) {
                    MonitorTaskDetail monitorTaskDetail;

                    if (MapUtils.isEmpty(resErrorMsgMap)) {
                        monitorTaskDetail = getMonitorTaskDetail(operTaskId, subTaskId,
                                resultStatus, "METRIC");
                    } else if (resErrorMsgMap.containsKey(metricResId
                            + "_" + "METRIC")) {
                        monitorTaskDetail = getMonitorTaskDetail(operTaskId, subTaskId,
                                "FAILED", "METRIC");
                    } else {
                        monitorTaskDetail = getMonitorTaskDetail(operTaskId, subTaskId,
                                "SUCCEED", "METRIC");
                    }

                    setResId(monitorTaskDetail, ifNeRelations, metricResId);
                    setResErrorMsg(monitorTaskDetail, resultDetail, resErrorMsgMap,
                            metricResId, "METRIC");
                    monitorTaskDetails.add(monitorTaskDetail);
                }
            }
        }
        // Rows are returned without being stored.
        return monitorTaskDetails;
    }

    /**
     * 根据错误信息翻译错误描述
     */
    private String translateErrMsg(MetricRespDto metricRes) {
        String errMsg = metricRes.getErrMsg();
        String resultDetail = "";

        // A null or empty message yields an empty detail string.
        if (StringUtils.isNotEmpty(errMsg)) {
            switch (errMsg) {
                // Three known engine messages map to localized descriptions, with the raw message
                // passed as the fallback; any other message is returned as is.
                case "Get monitorObjects is null!":
                    resultDetail = CommonUtils.getErrorCodeDesc("OPER_HIST_ERRMSG_GET_OBJECTS_FAILED",
                            errMsg);
                    break;
                case "Metric decomposition is empty!":
                    resultDetail = CommonUtils.getErrorCodeDesc("OPER_HIST_ERRMSG_METRIC_DECOMPOSTION_FAILED",
                            errMsg);
                    break;
                case "Command decomposition is fail!":
                    resultDetail = CommonUtils.getErrorCodeDesc("OPER_HIST_ERRMSG_COMMAND_DECOMPOSTION_FAILED",
                            errMsg);
                    break;
                default:
                    resultDetail = errMsg;
            }
        }
        return resultDetail;

    }

    /**
     * 构造任务详情记录
     */
    private MonitorTaskDetail getMonitorTaskDetail(Long operTaskId, Long subTaskId, String resultStatus,
                                                    String commandId) {
        // Builds a bare row with no NE or interface fields; setResId fills those afterwards.
        MonitorTaskDetail monitorTaskDetail = new MonitorTaskDetail();
        monitorTaskDetail.setTaskId(operTaskId);
        monitorTaskDetail.setSubTaskId(subTaskId);
        monitorTaskDetail.setMonitorType(commandId);
        monitorTaskDetail.setResultStatus(resultStatus);
        return monitorTaskDetail;
    }

    /**
     * 设置资源id
     */
    private void setResId(MonitorTaskDetail monitorTaskDetail, Map<String, String> ifNeRelations, String metricResId) {
        // An id found in the relation map is an interface id: the NE id comes from the map and the
        // interface id is the key. Otherwise the id itself is the NE id. With relations
        // {"55":"7"}, resId "55" gives neId 7 and interfaceId 55, while resId "7" gives neId 7
        // only.
        if (ifNeRelations.containsKey(metricResId)) {
            monitorTaskDetail.setNeId(Long.valueOf(ifNeRelations.get(metricResId)));
            monitorTaskDetail.setInterfaceId(Long.valueOf(metricResId));
        } else {
            monitorTaskDetail.setNeId(Long.valueOf(metricResId));
        }
    }

    /**
     * 获取资源错误map
     */
    private Map<String, SpecificError> getResErrorMsgMap(List<MetricRespDto> metricResList) {
        Map<String, SpecificError> resErrorMsgMap = new HashMap<>();

        // A null list yields an empty map, so parseProgressResult falls back to each entry's
        // overall status.
        if (null == metricResList) return resErrorMsgMap;
        for (MetricRespDto metricRes : metricResList) {
            // Null entries, entries without a resource error and errors without items are skipped.
            Optional.ofNullable(metricRes).map(MetricRespDto::getMetricResError)
                    .map(MonitorResourceError::getErrorItems)
                    .ifPresent(errorItems -> {
                        for (MonitorObjError errorItem : errorItems) {
                            String resId = errorItem.getId();
                            for (SpecificError specificError : errorItem.getErrorList()) {
                                String commandId = specificError.getId();
                                // Each specific error is filed under both resId_errorId and
                                // resId_METRIC; a later error with the same key overwrites an
                                // earlier one.
                                resErrorMsgMap.put(resId + "_" + commandId,
                                        specificError);
                                resErrorMsgMap.put(resId + "_"
                                        + "METRIC", specificError);
                            }
                        }
                    });
        }

        return resErrorMsgMap;
    }

    /**
     * 设置资源的错误信息
     */
    private void setResErrorMsg(MonitorTaskDetail monitorTaskDetail, String finalResultDetail,
                                Map<String, SpecificError> resErrorMsgMap, String resId, String commandId) {
        // The message starts from the entry's overall detail, and lines are appended for the
        // specific error's code and reason.
        SpecificError specificError = resErrorMsgMap.get(resId + "_" + commandId);
        String errorMsg = finalResultDetail;
        if ((null != specificError) && (StringUtils.isNotEmpty(specificError.getErrCode()))) {
            // The code is localized through the key OPER_HIST_ERRMSG_ plus the code, with the raw
            // code as fallback, and gets a trailing space.
            errorMsg += System.lineSeparator() +
                    CommonUtils.getErrorCodeDesc("OPER_HIST_ERRMSG_" + specificError.getErrCode(),
                            specificError.getErrCode()) + " ";
        }
        if ((null != specificError) && (StringUtils.isNotEmpty(specificError.getErrReason()))) {
            errorMsg += System.lineSeparator() + errMsgConvertHelper.convertErrorReason(specificError.getErrReason());
        }

        // When nothing was gathered, resultDetail is left as it was.
        if (StringUtils.isNotEmpty(errorMsg)) {
            monitorTaskDetail.setResultDetail(errorMsg);
        }
    }

    /**
     * 获取任务统计信息
     * @param operTaskId: 任务id
     */
    public String getStatisticalResult(Long operTaskId) {
        // A null pageable reads every detail row of the task.
        List<MonitorTaskDetail> result = queryOperHisDetail(operTaskId, null);
        // Linked maps keep first-seen order, so types and statuses print in the order rows come
        // back.
        Map<String, Map<String, Integer>> statisticalResult = new LinkedHashMap<>(result.size());
        for (MonitorTaskDetail monitorTaskDetail : result) {
            String monitorType = monitorTaskDetail.getMonitorType();
            String resultStatus = monitorTaskDetail.getResultStatus();
            Map<String, Integer> typeResult = statisticalResult.get(monitorType);
            if (null == typeResult) {
                typeResult = new LinkedHashMap<>();
            }
            // Counts one per row for each status within its monitor type.
            typeResult.merge(resultStatus, 1, (a, b) -> b + a);
            statisticalResult.put(monitorType, typeResult);
        }

        String COLON_EMPTY = ": ";
        String COMMA_EMPTY = ", ";

        // Printed at the start of every type line.
        String monitorTypeDesc = CommonUtils.getErrorCodeDesc("OPER_HIST_MONITOR_STATE", "Monitor Type")
                + COLON_EMPTY;
        StringBuilder operateResult = new StringBuilder();

        // One line per monitor type. Example: rows CPU/SUCCEED twice and CPU/FAILED once print, if
        // each lookup returns its fallback, "Monitor Type: CPU, Operation Results: SUCCEED 2,
        // FAILED 1, Total 3."
        for (Map.Entry<String, Map<String, Integer>> entry : statisticalResult.entrySet()) {
            String monitorType = entry.getKey(); //监控类型
            Map<String, Integer> typeResult = entry.getValue(); //监控结果
            // Type and status labels are looked up by keys built from their upper-cased values
            // (English locale), with the raw value as fallback.
            operateResult.append(monitorTypeDesc).append(CommonUtils.getErrorCodeDesc("OPER_HIST_MONITOR_STATE_" +
                    monitorType.toUpperCase(Locale.ENGLISH), monitorType)).append(COMMA_EMPTY)
                    .append(CommonUtils.getErrorCodeDesc("OPER_HIST_MONITOR_OPERATE_RESULT", "Operation Results"))
                    .append(COLON_EMPTY);
            int totalCount = 0;
            for (Map.Entry<String, Integer> typeEntry : typeResult.entrySet()) {
                String operResult = typeEntry.getKey();
                Integer count = typeEntry.getValue();
                operateResult.append(CommonUtils.getErrorCodeDesc("OPER_HIST_OPER_STATE_" + operResult
                        .toUpperCase(Locale.ENGLISH),operResult)).append(' ').append(count)
                        .append(COMMA_EMPTY);
                // The total is the sum of the per-status counts for this type.
                totalCount += count;
            }
            operateResult.append(CommonUtils.getErrorCodeDesc("OPER_HIST_MONITOR_TOTAL", "Total"))
                    .append(' ').append(totalCount).append(".")
                    .append(System.lineSeparator());
        }

        // A task with no detail rows yields an empty string.
        return operateResult.toString();


    }
}
