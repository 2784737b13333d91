/*
 * Converts collection-task requests into persisted task records, and persisted records back into
 * response models. transCollectTaskPO is the entry point for creation: it parses the request's
 * start and end strings, then builds either one task or one task per scheduled round, each round
 * with its own sub-window. Every built task gets its resources serialised to JSON, its collect
 * params, a generated name and its SFTP settings. assembleCollectTaskItemList then expands a built
 * task into per-NE, per-template-item records whose total rounds depend on the task's collect
 * duration. The remaining public methods map POs to API models, and calcCollectRounds supports
 * only 1-day and 7-day periods.
 */
package com.huawei.nce.tools.networkdataingestionservice.adapter;

import com.huawei.baize.base.time.TimeConvertUtils;
import com.huawei.baize.base.time.TimeOperateUtils;
import com.huawei.bsp.as.util.Pair;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.sys.util.time.DateTimeFormat;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectItemGroupPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.TaskSchedulePO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemParamPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplateItemPO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemGroupInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBoardResourceParam;
import com.huawei.nce.tools.networkdataingestionservice.model.NeLogFileParam;
import com.huawei.nce.tools.networkdataingestionservice.model.ParamDetail;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskNeResourceParam;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskParam;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskResourceParam;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskScheduleParam;
import com.huawei.nce.tools.networkdataingestionservice.model.resource.EnumResourceType;
import com.huawei.nce.tools.networkdataingestionservice.model.resource.NeBoardResource;
import com.huawei.nce.tools.networkdataingestionservice.model.resource.NeLogFileInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.resource.ResourceEntity;
import com.huawei.nce.tools.networkdataingestionservice.model.resource.TaskNeResource;
import com.huawei.nce.tools.networkdataingestionservice.model.resource.TaskResource;
import com.huawei.nce.tools.networkdataingestionservice.util.TimeUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.UuidUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Description: 任务转换工具
 */
public final class TaskModelAdapter {
    private static final Logger LOGGER = NICLogFactory.getLogger(TaskModelAdapter.class);

    //一天对应的毫秒数
    private static final Long DAY_OF_MILLIS = 24 * 3600 * 1000L;
    /**
     * Task names built from a time window use these: each bound is formatted to hour precision and
     * the two bounds are joined by the separator.
     */
    private static final  String TIME_SEGMENT_SYMBOL = "_";
    private static final  String TIME_SEGMENT_FORMAT = "yyyyMMddHH";

    /**
     * Only static methods are exposed, so no instances are created.
     */
    private TaskModelAdapter() {}

    /**
     * The first element is present only for a periodic task, and the second holds the tasks to
     * persist. Both are empty when the schedule yields zero collect rounds, so callers must check
     * the second Optional before use.
     */
    public static Pair<Optional<TaskSchedulePO>, Optional<List<CollectTaskPO>>> transCollectTaskPO(TaskParam taskParam,
                                                                                                  String scene) {
        Pair<Optional<TaskSchedulePO>, Optional<List<CollectTaskPO>>> pair = new Pair<>();
        // A null or empty start or end string becomes an empty Optional here rather than failing,
        // and that emptiness is carried into the built tasks.
        Optional<Long> optionStartTime = transTaskTime2Timestamp(taskParam.getStartTime());
        Optional<Long> optionEndTime = transTaskTime2Timestamp(taskParam.getEndTime());
        //一次性任务; 创建CollectTask.
        if (taskParam.getTaskScheduleStrategy() == null) {
            LOGGER.info("create once collect task, scene:{}", scene);
            List<CollectTaskPO> collectTaskPOList = new ArrayList<>();
            CollectTaskPO collectTaskPO = trans2OnceCollectTask(taskParam, scene, optionStartTime, optionEndTime);
            collectTaskPOList.add(collectTaskPO);
            pair.first(Optional.empty());
            pair.second(Optional.of(collectTaskPOList));
        } else { //周期任务; 创建CollectTask.
            TaskScheduleParam taskScheduleParam = taskParam.getTaskScheduleStrategy();
            TaskSchedulePO taskSchedulePO = new TaskSchedulePO(taskScheduleParam.getCollectPeriod(),
                optionStartTime, optionEndTime);
            // If the schedule computes zero rounds, nothing is created: the failure is logged and
            // both elements are empty.
            if (taskSchedulePO.getCollectRounds() == 0) {
                LOGGER.error("create period collect task failed, scene:{}", scene);
                pair.first(Optional.empty());
                pair.second(Optional.empty());
                return pair;
            }

            // Every round task links back to the schedule through the schedule's uuid, so the
            // schedule is returned alongside its tasks.
            List<CollectTaskPO> collectTaskPOList = trans2PeriodCollectTask(taskParam, scene, taskSchedulePO);
            pair.first(Optional.of(taskSchedulePO));
            pair.second(Optional.of(collectTaskPOList));
        }
        return pair;
    }

    /**
     * The string must match "yyyy-MM-dd HH:mm:ss" exactly, or LocalDateTime.parse throws
     * DateTimeParseException. The parsed local time is turned into a long at second granularity
     * through TimeConvertUtils.
     */
    public static Optional<Long> transTaskTime2Timestamp(String taskTimeStr) {
        if (StringUtil.isEmpty(taskTimeStr)) {
            return Optional.empty();
        }

        // The formatter is rebuilt on each call, so this method keeps no shared state.
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime ldt = LocalDateTime.parse(taskTimeStr, df);
        return Optional.of(TimeConvertUtils.localDateTimeToLongByCutDown(ldt, ChronoUnit.SECONDS));
    }

    //将开始/结束时间转换为任务名称中的时间段
    public static String tansTimeSegmentForName(Optional<Long> startTime, Optional<Long> endTime) {
        // With both bounds present the result is "start_end", each bound formatted as yyyyMMddHH,
        // for example ten digits, an underscore and ten more. With only a start, it is just the
        // start segment. An end without a start, or no bounds at all, yields an empty string.
        StringBuilder timeSegment = new StringBuilder();
        if(startTime.isPresent() && endTime.isPresent()) {
            timeSegment.append(TimeConvertUtils.longToZonedDateTimeString
                    (startTime.get(), TIME_SEGMENT_FORMAT))
                    .append(TIME_SEGMENT_SYMBOL)
                    .append(TimeConvertUtils.longToZonedDateTimeString
                            (endTime.get(), TIME_SEGMENT_FORMAT));
            return timeSegment.toString();
        }

        if(startTime.isPresent()) {
            timeSegment.append(TimeConvertUtils.longToZonedDateTimeString
                    (startTime.get(), TIME_SEGMENT_FORMAT));
            return timeSegment.toString();
        }

        // Reached when the start is absent, whether or not an end is present.
        return timeSegment.toString();
    }

    //周期性任务
    private static List<CollectTaskPO> trans2PeriodCollectTask(TaskParam taskParam, String scene,
        TaskSchedulePO taskSchedulePO) {
        // Round windows are laid end to end from the schedule's start time, each collectPeriod
        // days long, with the last one clipped to the request's end time.
        LOGGER.info("create period collect task, scene:{}, collectRounds:{}", scene,
            taskSchedulePO.getCollectRounds());
        List<CollectTaskPO> collectTaskPOList = new ArrayList<>();

        // Both this start and the request's end time are unboxed or unwrapped with get(). A
        // periodic request therefore needs both times, or a NullPointerException or
        // NoSuchElementException is thrown.
        Long initStartTime = taskSchedulePO.getStartTime();
        for (int roundIndex = 0; roundIndex < taskSchedulePO.getCollectRounds(); ++roundIndex) {
            Long startTime = initStartTime + roundIndex *
                taskSchedulePO.getCollectPeriod() * DAY_OF_MILLIS;
            // Example: start S, period 7 days, request end S+10d, and two rounds. Round 0 runs S
            // to S+7d. Round 1 would run S+7d to S+14d, but is clipped to S+10d, giving a 3-day
            // window.
            Long expectationEndTime = startTime + taskSchedulePO.getCollectPeriod() * DAY_OF_MILLIS;

            //The endTime of the last round takes the endTime of the user selection.
            Long endTime = (expectationEndTime > transTaskTime2Timestamp(taskParam.getEndTime()).get()) ?
                    transTaskTime2Timestamp(taskParam.getEndTime()).get() : expectationEndTime;

            CollectTaskPO collectTaskPO = trans2OnceCollectTask(taskParam, scene,
                Optional.of(startTime), Optional.of(endTime));
            // Ties each round task to the schedule that produced it.
            collectTaskPO.setStrategyUuid(taskSchedulePO.getUuid());
            collectTaskPOList.add(collectTaskPO);
        }

        return collectTaskPOList;
    }

    /**
     * Builds one WAITING task with zeroed progress for the given window. Periodic creation calls
     * it once per round with a concrete window, while one-off creation passes the request's
     * possibly empty times.
     */
    private static CollectTaskPO trans2OnceCollectTask(TaskParam taskParam, String scene, 
                                                       Optional<Long> startTime, Optional<Long> endTime) {
        CollectTaskPO collectTaskPO = new CollectTaskPO();

        // The uuid is set first because the SFTP config built below is keyed by this task's uuid.
        collectTaskPO.setUuid(UuidUtil.get32BitUuid());
        // Enum valueOf throws IllegalArgumentException if the scene string matches no
        // CollectSceneEnum constant.
        collectTaskPO.setScene(CollectSceneEnum.valueOf(scene));

        collectTaskPO.setTemplateUuid(taskParam.getTemplateId());
        // A full window fixes the duration as end minus start in epoch units. Otherwise the
        // request's own collectDuration is used, for example for a one-off task with no end time.
        if (startTime.isPresent() && endTime.isPresent()) {
            collectTaskPO.setCollectDuration(endTime.get() - startTime.get());
        } else {
            collectTaskPO.setCollectDuration(taskParam.getCollectDuration());
        }
        // New tasks start in WAITING with both progress counters at 0.
        collectTaskPO.setStatus(CollectStatusEnum.WAITING);
        collectTaskPO.setOnceProcess(0L);
        collectTaskPO.setPeriodProcess(0L);
        collectTaskPO.setCreateTime(System.currentTimeMillis());
        if (startTime.isPresent()) {
            collectTaskPO.setStartTime(startTime.get());
        }
        if (endTime.isPresent()) {
            collectTaskPO.setEndTime(endTime.get());
        }
        collectTaskPO.setResContent(transTaskResContent(taskParam.getNeResources(),
                taskParam.getTaskResources()));
        // A null collect params list is stored as an empty list, so the task never carries null
        // item params.
        collectTaskPO.setItemParams(Optional.ofNullable(taskParam.getCollectParams())
                .orElse(new ArrayList<>()));


        // An explicit request name wins. Otherwise the name is derived from the window, and it is
        // an empty string when the task has no start time.
        if (taskParam.getName() != null) {
            collectTaskPO.setName(taskParam.getName());
        } else {
            collectTaskPO.setName(tansTimeSegmentForName(startTime, endTime));
        }
        if (taskParam.getImmediately() != null) {
            collectTaskPO.setImmediately(taskParam.getImmediately());
        }
        // SFTP settings are attached only when the request supplies them.
        if (null != taskParam.getSftpConfigInfo()) {
            collectTaskPO.setSftpConfigTaskInfo(SFTPModelAdapter.transSFTPConfigTaskInfo(taskParam.getSftpConfigInfo(),
                    collectTaskPO.getUuid()));
        }

        return collectTaskPO;
    }

    /**
     * Packs the NE resources and the task-level resource into one TaskResource and stores it as a
     * JSON string.
     */
    private static String transTaskResContent(List<TaskNeResourceParam> neResources,
        List<TaskResourceParam> taskResources) {
        TaskResource taskResource = new TaskResource();
        taskResource.setNeRes(assembleNeResources(neResources));
        // Only the first task-level resource is kept. A null or empty list leaves taskRes null.
        taskResource.setTaskRes(CollectionUtils.isEmpty(taskResources) ? null : taskResources.get(0));

        // If marshalling fails, the error is logged and an empty string is stored as the resource
        // content, so task creation continues.
        try {
            return JsonUtil.marshal(taskResource);
        } catch (IOException e) {
            LOGGER.error("json trans failed", e);
            return "";
        }
    }

    /**
     * Builds a map from NE id to that NE's typed resource groups. A null or empty input gives an
     * empty map, never null.
     */
    private static Map<String, List<TaskNeResource>> assembleNeResources(List<TaskNeResourceParam> neResources) {
        if (CollectionUtils.isEmpty(neResources)) {
            return new HashMap<>();
        }

        // Entries are keyed by NE id, so a later param with a duplicate NE id replaces the earlier
        // one's resources.
        Map<String, List<TaskNeResource>> neRes = new HashMap<>(neResources.size());
        neResources.forEach(neResource -> {
            // Each NE gets at most one BOARD group followed by one LOG_FILE group, and each group
            // is added only when its source list is non-empty. An NE with neither still appears,
            // mapped to an empty list.
            List<TaskNeResource> resources = new ArrayList<>(EnumResourceType.values().length);
            List<NeBoardResourceParam> neBoards = neResource.getNeBoards();
            if (CollectionUtils.isNotEmpty(neBoards)) {
                List<ResourceEntity> boardResources = new ArrayList<>(neBoards.size());
                neBoards.forEach(neBoard -> {
                    NeBoardResource boardResource = new NeBoardResource();
                    boardResource.setBid(neBoard.getBid());
                    boardResource.setBoardType(neBoard.getBoardType());
                    boardResource.setBoardState(neBoard.getBoardState());
                    boardResources.add(boardResource);
                });
                resources.add(new TaskNeResource(EnumResourceType.BOARD, boardResources));
            }

            List<NeLogFileParam> neLogFiles = neResource.getNeLogFiles();
            if (CollectionUtils.isNotEmpty(neLogFiles)) {
                List<ResourceEntity> logFiles = new ArrayList<>(neLogFiles.size());
                neLogFiles.forEach(transNeLogFile -> {
                    NeLogFileInfo logFileInfo = new NeLogFileInfo();
                    logFileInfo.setBid(transNeLogFile.getBid());
                    logFileInfo.setFilePaths(transNeLogFile.getLogFilePaths());
                    logFiles.add(logFileInfo);
                });
                resources.add(new TaskNeResource(EnumResourceType.LOG_FILE, logFiles));
            }
            // The put happens for each NE param regardless of how many groups it produced.
            neRes.put(neResource.getNeId(), resources);
        });

        return neRes;
    }

    /**
     * 组装 CollectTaskItemPO List
     * @param collectTaskPO collectTaskPO
     * @param neResourceIds neResourceIds
     * @param collectTemplateItemPOs collectTemplateItemPOs
     * @return CollectTaskItemPO List
     */
    public static List<CollectTaskItemPO> assembleCollectTaskItemList(CollectTaskPO collectTaskPO,
            List<String> neResourceIds, List<CollectTemplateItemPO> collectTemplateItemPOs) {
        // Creates one item for every pair of template item and NE id, iterating template items in
        // the outer loop. For example, 3 template items and 4 NEs give 12 items, ordered by
        // template item.
        List<CollectTaskItemPO> collectTaskItemPOs = new ArrayList<>();
        // With an empty template list or an empty NE id list, the result is an empty list.
        collectTemplateItemPOs.forEach(
                collectTemplateItemPO -> neResourceIds.forEach(neResourceId -> {
                    CollectTaskItemPO collectTaskItemPO = assembleCollectTaskItem(collectTaskPO, neResourceId,
                        collectTemplateItemPO);
                    if (collectTaskItemPO != null) {
                        collectTaskItemPOs.add(collectTaskItemPO);
                    }
                }));
        return collectTaskItemPOs;
    }

    /**
     * The request-specific date format is looked up once and reused for every task in the batch.
     */
    public static List<TaskInfo> batchTransTaskInfo(List<CollectTaskPO> collectTaskPOs,
                                                    HttpContext context) {
        List<TaskInfo> taskInfos = new ArrayList<>();

        // The HttpContext must carry a servlet request, because the formatter is derived from it.
        DateTimeFormat dformater = TimeUtil.getFormater(context.getHttpServletRequest());
        collectTaskPOs.forEach(collectTaskPO -> taskInfos.add(transTaskInfo(collectTaskPO, dformater)));
        return taskInfos;
    }

    /**
     * 组装 TaskInfo
     * @param collectTaskPO collectTaskPO
     * @param dateTimeFormat dateTimeFormat
     * @return TaskInfo
     */
    public static TaskInfo transTaskInfo(CollectTaskPO collectTaskPO, DateTimeFormat dateTimeFormat) {
        // Copies identity and progress fields, derives the progress, download and running-time
        // values, and formats the times only when a formatter is supplied.
        TaskInfo taskInfo = new TaskInfo();
        taskInfo.setTaskId(collectTaskPO.getUuid());
        taskInfo.setName(collectTaskPO.getName());
        taskInfo.setUserName(collectTaskPO.getUserName());
        taskInfo.setTemplateId(collectTaskPO.getTemplateUuid());
        taskInfo.setOnceProcess(getOnceProcess(collectTaskPO));
        taskInfo.setPeriodProcess(collectTaskPO.getPeriodProcess());
        // Statuses are mapped by constant name, so TaskInfo.StatusEnum needs a constant named like
        // each CollectStatusEnum value, or valueOf throws.
        taskInfo.setStatus(TaskInfo.StatusEnum.valueOf(collectTaskPO.getStatus().name()));
        taskInfo.setCollectProcess(getCollectProcess(collectTaskPO));
        // Download is offered only for FINISHED or STOPPED tasks whose SFTP config has no task id.
        // In those statuses the SFTP config info must be non-null.
        boolean isMasterTaskCanDownload = false;
        if (CollectStatusEnum.FINISHED == collectTaskPO.getStatus() ||
                CollectStatusEnum.STOPPED == collectTaskPO.getStatus()) {
            isMasterTaskCanDownload =
                collectTaskPO.getSftpConfigTaskInfo().getTaskId() == null;
        }
        taskInfo.setRunningTime(calcTaskRunningDuration(collectTaskPO));
        taskInfo.setImmediately(collectTaskPO.isImmediately());
        taskInfo.setCanDownload(isMasterTaskCanDownload);
        taskInfo.setSftpTaskInfo(SFTPModelAdapter.transSFTPTaskParam(collectTaskPO.getSftpConfigTaskInfo()));

        // With a null formatter, createTime and startTime are left unset in the response, and null
        // PO times also stay null.
        if (dateTimeFormat != null) {
            taskInfo.setCreateTime(collectTaskPO.getCreateTime() != null ?
                    dateTimeFormat.formatUTC(collectTaskPO.getCreateTime()) : null);
            taskInfo.setStartTime(collectTaskPO.getStartTime() != null ?
                    dateTimeFormat.formatUTC(collectTaskPO.getStartTime()) : null);
        }
        return taskInfo;
    }

    // 巡检/故障采集场景下OnceProcess无有效值时，回退使用CollectProcess
    private static Long getOnceProcess(CollectTaskPO collectTaskPO) {
        // For other scenes the stored value is returned as is, which may be null.
        CollectSceneEnum collectSceneEnum = collectTaskPO.getScene();
        switch (collectSceneEnum) {
            case INSPECT_COLLECT:
            case FAULT_COLLECT:
                if (collectTaskPO.getOnceProcess() != null && collectTaskPO.getOnceProcess() > 0L) {
                    return collectTaskPO.getOnceProcess();
                }
                if (collectTaskPO.getCollectProcess() != null && collectTaskPO.getCollectProcess() > 0L) {
                    return collectTaskPO.getCollectProcess();
                }
                return 0L;
            default:
                return collectTaskPO.getOnceProcess();
        }
    }

    /**
     * For active states, returns the time elapsed since start up to now. For an end state with a
     * last-updated time, returns the time from start to that update. Any other case returns 0.
     * Example: start 1000 and last update 61000 in an end state give 60000. Both active and
     * end-state branches need a non-null start time for unboxing.
     */
    private static Long calcTaskRunningDuration(CollectTaskPO collectTaskPO) {
        if (collectTaskPO.getStatus() == CollectStatusEnum.RUNNING ||
                collectTaskPO.getStatus() == CollectStatusEnum.STOPPING ||
                collectTaskPO.getStatus() == CollectStatusEnum.STARTING) {
            return System.currentTimeMillis() - collectTaskPO.getStartTime();
        } else if (collectTaskPO.getStatus().isEndStatus() && collectTaskPO.getLastUpdatedTime() != null) {
            return collectTaskPO.getLastUpdatedTime() - collectTaskPO.getStartTime();
        }
        return 0L;
    }

    /**
     * Mirrors getOnceProcess with the order reversed: a positive collect process, then a positive
     * once process, then 0. The result is never null.
     */
    private static Long getCollectProcess(CollectTaskPO collectTaskPO) {
        if (collectTaskPO.getCollectProcess() != null && collectTaskPO.getCollectProcess() > 0L) {
            return collectTaskPO.getCollectProcess();
        }
        if (collectTaskPO.getOnceProcess() != null && collectTaskPO.getOnceProcess() > 0L) {
            return collectTaskPO.getOnceProcess();
        }
        return 0L;
    }

    /**
     * If the template item has no collect item uuid, only an error is logged and the new item is
     * returned with none of these fields set.
     */
    private static CollectTaskItemPO assembleCollectTaskItem(CollectTaskPO collectTaskPO,
        String neResourceId, CollectTemplateItemPO collectTemplateItemPO) {
        CollectTaskItemPO collectTaskItemPO = new CollectTaskItemPO();

        if (StringUtils.isEmpty(collectTemplateItemPO.getCollectItemUuid())) {
            LOGGER.error(" CollectItemUuid is null ....");
        } else {
            // Every item starts WAITING with executed, failed and missed rounds at 0, and takes
            // its id from the template item.
            collectTaskItemPO.setUuid(UuidUtil.get32BitUuid())
                    .setCollectTaskUuid(collectTaskPO.getUuid())
                    .setNeUuid(neResourceId)
                    .setCollectItemUuid(collectTemplateItemPO.getCollectItemUuid())
                    .setStatus(CollectStatusEnum.WAITING)
                    .setId(collectTemplateItemPO.getId())
                    .setExecutedRounds(0L)
                    .setFailedRounds(0L)
                    .setMissedRounds(0L)
                    .setTotalRounds(getCollectItemTotalRounds(collectTaskPO, collectTemplateItemPO))
                    .setCreateTime(System.currentTimeMillis());
        }
        return collectTaskItemPO;
    }

    // 获取每个采集子项总采集轮次
    private static Long getCollectItemTotalRounds(CollectTaskPO collectTaskPO,
                                                  CollectTemplateItemPO collectTemplateItemPO) {
        // Any item type other than PERIOD runs exactly one round.
        if (!"PERIOD".equals(collectTemplateItemPO.getItemType().name())) {
            return 1L;
        }
        // A null or non-positive interval also means a single round, which keeps the division
        // below from dividing by zero.
        if (collectTemplateItemPO.getCollectInterval() == null
                || collectTemplateItemPO.getCollectInterval() <= 0) {
            return 1L;
        }
        // Integer division of the task's duration by the item's interval. For example, a duration
        // of 3600000 with an interval of 600000 gives 6 rounds, and a non-positive duration gives
        // 1. The task's collectDuration must be non-null for this comparison.
        return collectTaskPO.getCollectDuration() > 0
                ? collectTaskPO.getCollectDuration() / collectTemplateItemPO.getCollectInterval() : 1L;
    }

    /**
     * 组装 ITEM VO
     * @param itemInfos itemInfos
     * @return CollectItemInfo List
     */
    public static List<CollectItemInfo> trans2TemplateItemVO(List<CollectTemplateItemPO> itemInfos) {
        // Maps each template item to its view model, including its params, and keeps the input
        // order. The item type is exposed as its enum name.
        List<CollectItemInfo> collectItemInfos = new ArrayList<>(itemInfos.size());
        for (CollectTemplateItemPO itemInfo : itemInfos) {
            CollectItemInfo collectItemInfo = new CollectItemInfo();
            collectItemInfo.setItemType(itemInfo.getItemType().name());
            collectItemInfo.setSelectionFlag(itemInfo.isSelectionFlag());
            collectItemInfo.setReadonlyFlag(itemInfo.isReadonlyFlag());
            collectItemInfo.setName(itemInfo.getName());
            collectItemInfo.setUuid(itemInfo.getCollectItemUuid());
            collectItemInfo.setDescription(itemInfo.getDescription());
            collectItemInfo.setCollectInterval(itemInfo.getCollectInterval());
            // Every template item's params list is walked, so it must be non-null.
            collectItemInfo.setCollectParams(trans2CollectParamsVO(itemInfo.getCollectParams()));
            collectItemInfos.add(collectItemInfo);
        }
        return collectItemInfos;
    }

    /**
     * 组装 ITEM Param
     * @param collectItemParams collectItemParams
     * @return ParamDetail List
     */
    public static List<ParamDetail> trans2CollectParamsVO(List<CollectItemParamPO> collectItemParams) {
        // Copies each param field one to one, keeping the order. An empty input gives an empty
        // list.
        List<ParamDetail> details = new ArrayList<>();
        for (CollectItemParamPO param : collectItemParams) {
            ParamDetail paramDetail = new ParamDetail();
            paramDetail.setName(param.getName());
            paramDetail.setDescription(param.getDescription());
            paramDetail.setRegex(param.getRegex());
            paramDetail.setRequire(param.getRequire());
            paramDetail.setItemUuid(param.getCollectItemUuid());
            details.add(paramDetail);
        }
        return details;
    }

    /**
     * 转换 CollectItemGroupPO 为 CollectItemGroupInfo
     * @param groupPOList groupPOList
     * @return CollectItemGroupInfo List
     */
    public static List<CollectItemGroupInfo> tran2CollectItemGroupInfo(List<CollectItemGroupPO> groupPOList) {
        // Flat field copy of each group, keeping the parent uuid so callers can rebuild the
        // hierarchy.
        List<CollectItemGroupInfo> collectItemGroupInfos = new ArrayList<>(groupPOList.size());
        for (CollectItemGroupPO collectItemGroupPO : groupPOList) {
            CollectItemGroupInfo collectItemGroupInfo = new CollectItemGroupInfo();
            collectItemGroupInfo.setUuid(collectItemGroupPO.getUuid());
            collectItemGroupInfo.setName(collectItemGroupPO.getName());
            collectItemGroupInfo.setParentUuid(collectItemGroupPO.getParentUuid());
            collectItemGroupInfo.setDescription(collectItemGroupPO.getDescription());
            collectItemGroupInfos.add(collectItemGroupInfo);
        }
        return collectItemGroupInfos;
    }

    /**
     * 计算周期任务的采集轮次
     * @param startTime 采集任务的开始时间;
     * @param endTime 采集任务的结束时间;
     * @param collectPeriod 采集周期（天）;
     * @return Long
     */
    public static Long calcCollectRounds(Long startTime, Long endTime, Long collectPeriod) {
        // The period is given in days and converted to milliseconds here, so start and end are
        // treated as millisecond timestamps. A window shorter than one period, including a
        // negative one, yields 1 round.
        Long collectPeriodMills = collectPeriod * DAY_OF_MILLIS;
        //如果结束时间与开始时间之差小于采集周期，则采集轮次为1轮；
        if ((endTime - startTime) < collectPeriodMills) {
            return 1L;
        }

        //时间差能否被采集周期整除
        boolean divisible = (((endTime - startTime) % collectPeriodMills) == 0);

        //采集周期为一天
        if (ChronoUnit.DAYS.getDuration().equals(Duration.ofMillis(collectPeriodMills))) {
            //一天的时间范围能够创建的完整的轮次
            Long completeRoundNum = TimeOperateUtils.timePeriod(startTime, endTime, ChronoUnit.DAYS);
            //不能整除时补一轮
            return divisible ? completeRoundNum : completeRoundNum + 1L;
        } else if (ChronoUnit.WEEKS.getDuration().equals(Duration.ofMillis(collectPeriodMills))) {
            //一周的时间范围能够创建的完整的轮次
            Long completeRoundNum = TimeOperateUtils.timePeriod(startTime, endTime, ChronoUnit.WEEKS);
            // Whole periods come from TimeOperateUtils.timePeriod, and any remainder adds one
            // round. For example, a 2.5-day window with a 1-day period is not divisible, so
            // whatever whole-day count the utility reports is raised by 1.
            return divisible ? completeRoundNum : completeRoundNum + 1L;
        }

        // Any period other than exactly 1 or 7 days yields 0, which is the same zero-round value
        // that transCollectTaskPO treats as a failure.
        return 0L;
    }
}
