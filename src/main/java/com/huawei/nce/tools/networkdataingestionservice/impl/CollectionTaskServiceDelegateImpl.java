/*
 * Serves as the entry point for collection-task operations, passing delete, stop, start, query and
 * download requests on to the injected services and writing an operation-log entry where the
 * outcome is user visible. Creating a task follows a fixed path. The request is checked for NE id
 * format and log paths, and the NE list is filtered. Permission, template, time window, NE count
 * and name checks follow. TaskModelAdapter turns the request into a schedule and one or more task
 * rows, which are then stored with their item parameters, CI cache and CI model. Insight tasks
 * also replace every WAITING task and store SFTP settings. Quota counting and insertion run inside
 * a lock on the class object, so two concurrent creations in this JVM cannot both pass a limit.
 */
package com.huawei.nce.tools.networkdataingestionservice.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Lists;
import com.huawei.baize.base.time.TimeOperateUtils;
import com.huawei.bsp.as.util.Pair;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.adapter.TaskModelAdapter;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectItemParamDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskCICacheDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.delegate.CollectionTaskServiceDelegate;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumTemplateType;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.TaskSchedulePO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemParam2TaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemParam2TemplatePO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplateItemPO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemResult;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.DownloadPathResult;
import com.huawei.nce.tools.networkdataingestionservice.model.NeLogFileParam;
import com.huawei.nce.tools.networkdataingestionservice.model.OnceCollectResult;
import com.huawei.nce.tools.networkdataingestionservice.model.ParamDetail;
import com.huawei.nce.tools.networkdataingestionservice.model.PeriodCollectResult;
import com.huawei.nce.tools.networkdataingestionservice.model.QueryOnceNeStatusTaskParam;
import com.huawei.nce.tools.networkdataingestionservice.model.SceneBaseTaskParam;
import com.huawei.nce.tools.networkdataingestionservice.model.StartTaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskNeResourceParam;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskParam;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskQueryResult;
import com.huawei.nce.tools.networkdataingestionservice.model.TmpTaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.TmpTaskParam;
import com.huawei.nce.tools.networkdataingestionservice.service.CollectTaskService;
import com.huawei.nce.tools.networkdataingestionservice.service.DelCollectionTaskService;
import com.huawei.nce.tools.networkdataingestionservice.service.QueryTaskService;
import com.huawei.nce.tools.networkdataingestionservice.service.SFTPConfigService;
import com.huawei.nce.tools.networkdataingestionservice.service.StopCollectionTaskService;
import com.huawei.nce.tools.networkdataingestionservice.service.SyncNeBaseService;
import com.huawei.nce.tools.networkdataingestionservice.service.SystemTaskService;
import com.huawei.nce.tools.networkdataingestionservice.service.TaskScheduleService;
import com.huawei.nce.tools.networkdataingestionservice.service.TemporaryTaskService;
import com.huawei.nce.tools.networkdataingestionservice.util.AuthUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTaskUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTemplateUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.EnvsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUpDownLoader;
import com.huawei.nce.tools.networkdataingestionservice.util.OperationRecorder;
import com.huawei.nce.tools.networkdataingestionservice.util.TimeUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.UserUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.i18n.ResourceUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.paramvalidate.ParamValidateUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.task.TaskConfigUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.template.NeBaseUtil;

import java.io.IOException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

/**
 * <业务任务管理服务入口delegate>
 *
 */
@Component
public class CollectionTaskServiceDelegateImpl implements CollectionTaskServiceDelegate {
    private static final Logger LOGGER = NICLogFactory.getLogger(CollectionTaskServiceDelegateImpl.class);

    /**
     * Operation key shared by every creation log entry, whether it succeeded or failed and
     * whichever scene it was for.
     */
    private static final String TASK_OPERATE_LOG = "operationlog.operation.createcollectionTask";
    /**
     * Per-scene caps on stored task rows. They are compared against the existing count plus the
     * new rows, so 9 existing inspect tasks plus 2 new ones gives 11 > 10 and the request is
     * rejected.
     */
    private static final int MAX_INSPECT_TASK_NUM = 10;
    private static final int MAX_FAULT_TASK_NUM = 50;
    private static final int MAX_INSIGHT_TASK_SIZE = 13;

    /**
     * 批量插入NE资源缓存表到最大条数
     */
    private static final int MAX_INSERT_NE_SIZE = 3000;
    /**
     * Upper bound on the day span between start and end time in checkTaskParamTimeInCommon; a span
     * above 90 days is rejected.
     */
    private static final Long TASK_MAX_DURATION_DAYS = 90L;

    @Autowired
    private CollectTaskDao collectTaskDao;

    @Autowired
    private CollectTemplateItemDao collectTemplateItemDao;

    @Autowired
    private CollectTaskItemDao collectTaskItemDao;

    /**
     * Receives either a single template/strategy pair or NE id batches from
     * persistCollectTaskCICache, depending on whether the template contains a uni collector.
     */
    @Autowired
    private CollectTaskCICacheDao collectTaskCICacheDao;

    @Autowired
    private CollectItemParamDao collectItemParamDao;

    /**
     * Read only to see whether a PLUGIN_SYNC_DATA system task currently exists, which blocks task
     * creation.
     */
    @Autowired
    private SystemTaskDao systemTaskDao;

    @Autowired
    private CollectTaskService collectTaskService;

    @Autowired
    private SystemTaskService systemTaskService;

    @Autowired
    private DelCollectionTaskService delCollectionTaskService;

    @Autowired
    private StopCollectionTaskService stopCollectionTaskService;

    @Autowired
    private QueryTaskService queryTaskService;

    @Autowired
    private TaskScheduleService taskScheduleService;

    @Autowired
    private TemporaryTaskService temporaryTaskService;

    @Autowired
    private SFTPConfigService sftpConfigService;

    @Autowired
    private CollectItemDao collectItemDao;

    @Autowired
    private SyncNeBaseService neBaseService;

    /**
     * 根据taskid删除对应的任务
     *
     * @param context HttpContext
     * @param taskId 任务id
     * @return 任务操作结果
     */
    public TaskOperResult delCollectionTask(HttpContext context, String taskId) throws ServiceException {
        // Fully delegated; deleteWaitingTask reuses the same service call to clear WAITING tasks
        // before insight tasks are stored.
        return delCollectionTaskService.delCollectionTask(context, taskId);
    }

    /**
     * 根据taskid 判断是否存在跑完的采集结果
     *
     * @param context HttpContext
     * @param taskId 任务id
     * @return 任务操作结果
     */
    public TaskOperResult existsCollectionResult(HttpContext context, String taskId) throws ServiceException {
        return systemTaskService.existsCollectionResult(context, taskId);
    }

    /**
     * 查询所有的任务
     *
     * @param context HttpContext
     * @param scene 场景，故障、巡检和洞察
     * @return 任务集合
     */
    public TaskQueryResult queryCollectionTask(HttpContext context, String scene) throws ServiceException {
        String userId = UserUtil.getUserId(context);
        TaskQueryResult taskQueryResult = null;
        // A DataAccessException is logged and swallowed, and the line below then returns an empty
        // TaskQueryResult, so callers get an object and never null.
        try {
            taskQueryResult = queryTaskService.queryCollectionTask(context, scene, userId);
        } catch (DataAccessException e) {
            LOGGER.error("queryCollectionTask DataAccessException: {}", e.getMessage());
        }
        return taskQueryResult == null ? new TaskQueryResult() : taskQueryResult;
    }

    /**
     * 创建任务
     *
     * @param context HttpContext
     * @param scene 场景，故障、巡检和洞察
     * @param taskParam 任务配置参数
     * @return 创建任务结果
     */
    public TaskOperResult createCollectionTask(HttpContext context, String scene, TaskParam taskParam)
            throws ServiceException {
        LOGGER.info("begin to create collection task.");
        // While a PLUGIN_SYNC_DATA system task record exists, creation is refused with the
        // retry-later code, which is used as both error code and message; no operation log is
        // written for this refusal.
        if (systemTaskDao.getSystemTask(SystemTaskBase.TypeEnum.PLUGIN_SYNC_DATA.name()) != null) {
            String errorMsg = EnumTaskErrorCode.SYSTEM_ERROR_AGAIN_LATER.getValue();
            return createTaskOperResult(null, false, errorMsg, errorMsg);
        }
        List<String> neIds = taskParam.getNeUuids();
        // 参数校验
        if (CollectionUtils.isNotEmpty(neIds) && !ParamValidateUtil.listParamMatch(neIds, "^[a-fA-F0-9-]{36}$")) {
            LOGGER.error("createCollectionTask: param neIds is wrong,neIds: {}", neIds);

            return createTaskOperResult(null, false, "network.ingestion.param.validate.error", "IncorrectParam:neIds");
        }
        if (!validateBoardLogPath(taskParam.getNeResources())) {
            LOGGER.error("createCollectionTask: param logFilePaths is wrong,logFilePaths.");
            return createTaskOperResult(null, false, "network.ingestion.param.validate.error", "IncorrectParam:logFilePaths");
        }
        // For the insight scene in an environment whose configured env set is exactly the single
        // value "T", the NE list is cleared. Every other case replaces the list with the result of
        // NeBaseUtil.excludeNeUuids for the calling user.
        if (scene.equals(CollectSceneEnum.INSIGHT_COLLECT.name())
                && EnvsUtil.getInstance().getEnvs().size() == 1
                && EnvsUtil.getInstance().getEnvs().contains("T")) {
            taskParam.setNeUuids(new ArrayList<>());
        } else {
            taskParam.setNeUuids(NeBaseUtil.excludeNeUuids(UserUtil.getUserId(context), taskParam));
        }
        // Validation failures come back as results, not exceptions, so the operation log below is
        // written for both success and failure.
        TaskOperResult result = createCollectTask(context, scene, taskParam);
        // Insight results carry a JSON array of created task names in taskId, so they need the
        // per-name logging path.
        if (CollectSceneEnum.INSIGHT_COLLECT.name().equals(scene)) {
            recordInsightTaskOperLog(context, result);
        } else {
            recordTaskOperLog(context, result, taskParam.getName());
        }
        return result;
    }

    /**
     * Parses result.getTaskId() as a JSON array of names and writes one log entry per name. For
     * example, ["seg1","seg2"] gives two entries. If parsing fails or the list is empty, a single
     * entry is written with the raw taskId as the target name.
     */
    private void recordInsightTaskOperLog(HttpContext context, TaskOperResult result) {
        List<String> addTaskNameList = new ArrayList<>();
        try {
            addTaskNameList = JsonUtil.unMarshal(result.getTaskId(),
                    new TypeReferenceConfigTaskOper());
        } catch (IOException e) {
            LOGGER.error("recordInsightTaskOperLog IOException");
        }
        if (CollectionUtil.isEmpty(addTaskNameList)) {
            recordTaskOperLog(context, result, result.getTaskId());
        } else {
            for (String addTaskName : addTaskNameList) {
                recordTaskOperLog(context, result, addTaskName);
            }
        }
    }

    /**
     * Builds the target text by formatting the localized target template with the task name under
     * Locale.ENGLISH. The result status picks the success or failure detail key.
     */
    private void recordTaskOperLog(HttpContext context, TaskOperResult result, String taskName) {
        OperationRecorder recorder = new OperationRecorder(context.getHttpServletRequest(),
                "operationlog.source.collectionTaskManagement");
        String targetObj = String.format(Locale.ENGLISH,
                ResourceUtil.getMessage("operationlog.target.collectionTaskManagement"), taskName);
        if (result.getStatus()) {
            recorder.record(TASK_OPERATE_LOG, targetObj,
                    "operationlog.detail.createcollectionTask.success",
                    "SUCCESSFUL");
            LOGGER.info("create collection task success!");
        } else {
            recorder.record(TASK_OPERATE_LOG, targetObj,
                    "operationlog.detail.createcollectionTask.failure",
                    "FAILURE");
            LOGGER.error("create collection task failed! error message:{} ", result.getErrorMsg());
        }
    }

    /**
     * Empty resource lists and resources without log files pass. The first file entry whose paths
     * fail the pattern rejects the whole request. Each path must start with "/" and consist of
     * segments of letters, digits and . _ # : -, so /var/log/board_1.log passes while var/log or
     * /a b fail.
     */
    private boolean validateBoardLogPath(List<TaskNeResourceParam> neResources) {
        boolean flag = true;
        if (!CollectionUtil.isEmpty(neResources)) {
            for (TaskNeResourceParam param : neResources) {
                List<NeLogFileParam> nelogs = param.getNeLogFiles();
                if (CollectionUtil.isEmpty(nelogs)) {
                    continue;
                }
                for (NeLogFileParam fileParam : nelogs) {
                    if (!ParamValidateUtil.listParamMatch(
                            fileParam.getLogFilePaths(),
                            "^/([A-Za-z0-9._#:-]+/?){1,255}$")) {
                        return false;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 创建基于场景的采集任务
     *
     * @param context HttpContext
     * @param sceneBaseTaskParam 任务参数
     * @return 创建任务结果
     */
    public TaskOperResult createCollectionTaskBaseScene(HttpContext context, SceneBaseTaskParam sceneBaseTaskParam)
            throws ServiceException {
        LOGGER.info("begin to create collection task.");
        // Scene-based creation builds a new template from the request's item list instead of using
        // an existing template id, then stores the task through the same createTask path as
        // createCollectionTask.
        List<String> neIds = sceneBaseTaskParam.getNeUuids();
        // 参数校验
        if (!CollectionUtil.isEmpty(neIds)
                && !ParamValidateUtil.listParamMatch(neIds, "^[a-fA-F0-9-]{36}$")) {
            LOGGER.error("createCollectionTaskBaseScene: param neIds is wrong,neIds: {}", neIds);

            return createTaskOperResult(null, false, "network.ingestion.param.validate.error", "IncorrectParam:neIds");
        }
        // Unlike neIds, the item id list is checked without an emptiness guard, and each id must
        // be 32 hex digits with no hyphens.
        List<String> collectItemUuids = sceneBaseTaskParam.getTemplateBuildInfo().getCollectItemUuid();
        if (!ParamValidateUtil.listParamMatch(collectItemUuids, "[a-fA-F0-9]{32}")) {
            LOGGER.error("createCollectionTaskBaseScene: param collectItemUuid is wrong,"
                    + "collectItemUuid: {}", collectItemUuids);

            return createTaskOperResult(null, false, "network.ingestion.param.validate.error",
                    "IncorrectParam:collectItemUuid");
        }
        if (!validateBoardLogPath(sceneBaseTaskParam.getNeResources())) {
            LOGGER.error("createCollectionTask: param logFilePaths is wrong!");

            return createTaskOperResult(null, false, "network.ingestion.param.validate.error", "IncorrectParam:logFilePaths");
        }

        // The NE filter is applied before conversion, so the TaskParam built next carries the
        // filtered list that the permission and count checks use.
        List<String> uuidList = NeBaseUtil.excludeNeUuids(UserUtil.getUserId(context), sceneBaseTaskParam);
        sceneBaseTaskParam.setNeUuids(uuidList);

        TaskParam taskParam = trans2TaskParam(sceneBaseTaskParam);
        String scene = sceneBaseTaskParam.getTemplateBuildInfo().getScene();
        OperationRecorder recorder = new OperationRecorder(context.getHttpServletRequest(),
                "operationlog.source.collectionTaskManagement");
        String targetObj = String.format(Locale.ENGLISH,
                ResourceUtil.getMessage("operationlog.target.collectionTaskManagement"),
                taskParam.getName());
        // The checks run before the template is created, so a rejected request leaves no new
        // template behind; the failure is logged under the request's task name.
        Optional<TaskOperResult> taskOperResult = checkParamBaseScene(context, taskParam, scene, collectItemUuids);
        if (taskOperResult.isPresent()) {
            recorder.record(TASK_OPERATE_LOG, targetObj,
                    "operationlog.detail.createcollectionTask.failure",
                    "FAILURE");
            LOGGER.error("create collection task failed! error message:{} ", taskOperResult.get().getErrorMsg());
            return taskOperResult.get();
        }
        //创建模板
        sceneBaseTaskParam.getTemplateBuildInfo().setGroupName(EnumTemplateType.SCENE_BASED.getValue());
        String templateUuid = CollectTemplateUtil.createNewTemplates(sceneBaseTaskParam.getTemplateBuildInfo(),
                EnumTemplateType.SCENE_BASED.getValue());
        taskParam.setTemplateId(templateUuid);
        // This goes straight to createTask and skips checkParam, so the template-id, uni-collector
        // and time-window checks of the normal path are not applied here.
        TaskOperResult result = createTask(taskParam, scene, context);
        if (result.getStatus()) {
            recorder.record(TASK_OPERATE_LOG, targetObj,
                    "operationlog.detail.createcollectionTask.success", "SUCCESSFUL");
            LOGGER.info("create collection task success!");
        } else {
            recorder.record(TASK_OPERATE_LOG, targetObj,
                    "operationlog.detail.createcollectionTask.failure", "FAILURE");
            LOGGER.error("create collection task failed! error message:{} ", result.getErrorMsg());
        }
        return result;
    }

    /**
     * Copies only duration, name, immediate flag, NE ids, NE resources and task resources. Start
     * and end time, template id and the other TaskParam fields keep their defaults, and the caller
     * sets the template id later.
     */
    private TaskParam trans2TaskParam(SceneBaseTaskParam sceneBaseTaskParam) {
        TaskParam taskParam = new TaskParam();
        taskParam.setCollectDuration(sceneBaseTaskParam.getCollectDuration());
        taskParam.setName(sceneBaseTaskParam.getName());
        taskParam.setImmediately(sceneBaseTaskParam.getImmediately());
        taskParam.setNeUuids(sceneBaseTaskParam.getNeUuids());
        taskParam.setNeResources(sceneBaseTaskParam.getNeResources());
        taskParam.setTaskResources(sceneBaseTaskParam.getTaskResources());
        return taskParam;
    }

    /**
     * 根据taskid开始对应的任务
     *
     * @param context HttpContext
     * @param uuid 任务id
     * @param isContinue 继续采集标识
     * @param taskName 任务name
     * @param isFailed 是否只采集失败的任务
     * @return 任务操作结果
     */
    @Override
    public StartTaskOperResult startCollectionTask(HttpContext context, String uuid, String taskName,
                                                   Boolean isContinue, Boolean isFailed)
            throws ServiceException {
        LOGGER.info("begin to start collection task.");

        OperationRecorder recorder = new OperationRecorder(context.getHttpServletRequest(),
                "operationlog.source.collectionTaskManagement");
        String targetObj = String.format(Locale.ENGLISH,
                ResourceUtil.getMessage("operationlog.target.collectionTaskManagement"), taskName);

        // The id may arrive wrapped as JSON text. The two replacements strip the wrapper, so
        // {"uuid":"abc"} becomes abc, while a plain abc passes unchanged.
        String taskId = uuid.replaceAll("\\{\"uuid\":\"", "").replaceAll("\"}", "");
        // The continue and failed-only flags are passed through unchanged; the service decides
        // what they mean.
        StartTaskOperResult taskOperResult = collectTaskService.startCollectionTask(context, taskId,
                isContinue, isFailed);
        if (taskOperResult.getStatus()) {
            recorder.record("operationlog.operation.startcollectionTask", targetObj,
                    "operationlog.detail.startcollectionTask.success", "SUCCESSFUL");
            LOGGER.info("start collection task success!");
        } else {
            recorder.record("operationlog.operation.startcollectionTask", targetObj,
                    "operationlog.detail.startcollectionTask.failure", "FAILURE");
            LOGGER.error("start collection task failed!");
        }
        return taskOperResult;
    }

    /**
     * 根据taskid停止对应的任务
     *
     * @param context HttpContext
     * @param uuid 任务id
     * @return 任务操作结果
     */
    public TaskOperResult stopCollectionTask(HttpContext context, String uuid) throws ServiceException {
        LOGGER.info("begin to stop collection task.");
        // Delegated without writing an operation log here.
        return stopCollectionTaskService.stopCollectionTask(context, uuid);
    }

    /**
     * 创建临时采集任务
     *
     * @param context HttpContext
     * @param tmpTaskParam 任务请求信息模型
     * @return 创建临时任务结果模型
     */
    public TmpTaskOperResult createTmpTask(HttpContext context,
                                           TmpTaskParam tmpTaskParam)
            throws ServiceException {
        TmpTaskOperResult tmpTaskOperResult;
        try {
            // The tmp-task service returns its own result. Only a DataAccessException is mapped to
            // a CREATE_TMP_TASK_FAILED result, which is built with a newly constructed
            // TemporaryTaskService instead of the injected bean.
            tmpTaskOperResult = temporaryTaskService.createTmpTask(context, tmpTaskParam);
        } catch (DataAccessException e) {
            LOGGER.error("queryCollectionTask DataAccessException: {}", e.getMessage());
            tmpTaskOperResult = new TemporaryTaskService().createTmpTaskOperResult(false,
                    EnumTaskErrorCode.CREATE_TMP_TASK_FAILED.getValue(),
                    "Create temporary task failed.",
                    "");
        }
        return tmpTaskOperResult;
    }

    private TaskOperResult createCollectTask(HttpContext context, String scene, TaskParam taskParam)
            throws ServiceException {
        // checkParam returns the first failing check as a result; an empty Optional means every
        // check passed.
        Optional<TaskOperResult> paramCheckResult = checkParam(context, taskParam, scene);
        if (paramCheckResult.isPresent()) {
            return paramCheckResult.get();
        }
        return createTask(taskParam, scene, context);
    }

    /**
     * 各个场景按照检查并创建任务
     *
     * @param taskParam 创建任务参数
     */
    private TaskOperResult createTask(TaskParam taskParam, String scene, HttpContext context) throws ServiceException {
        // Converts the request into an optional schedule row and an optional list of task rows; a
        // request can map to several rows. The request fails only when both are absent or when the
        // list is empty.
        Pair<Optional<TaskSchedulePO>, Optional<List<CollectTaskPO>>> taskModePair = TaskModelAdapter
                .transCollectTaskPO(taskParam, scene);
        Optional<TaskSchedulePO> optionalTaskSchedulePO = taskModePair.first();
        Optional<List<CollectTaskPO>> optionalCollectTaskPOList = taskModePair.second();
        if (!optionalTaskSchedulePO.isPresent() && !optionalCollectTaskPOList.isPresent()) {
            return createTaskOperResult("", false,
                    EnumTaskErrorCode.TASK_CONFIG_STRATEGY_FAILED.getValue(), "config strategy failed");
        }

        List<CollectTaskPO> collectTaskPOList = optionalCollectTaskPOList.get();
        if (collectTaskPOList.isEmpty()) {
            return createTaskOperResult("", false,
                    EnumTaskErrorCode.TASK_CONFIG_STRATEGY_FAILED.getValue(), "config strategy failed");
        }

        // Every row is stamped with the caller's id and name before any check that stores data.
        for (CollectTaskPO collectTaskPO : collectTaskPOList) {
            collectTaskPO.setUserId(UserUtil.getUserId(context));
            collectTaskPO.setUserName(UserUtil.getUserName(context));
        }

        // The first row stands for the whole list. Its template uuid, which may hold several
        // template ids, and its item params drive the template and threshold checks.
        CollectTaskPO collectTaskPO = collectTaskPOList.get(0);

        List<String> templateIdsList = CollectTemplateUtil.parseMutiTemplateIds(collectTaskPO.getTemplateUuid());
        TaskOperResult taskTemplateResult = checkMutiTemplate(collectTaskPO, templateIdsList);
        if (!taskTemplateResult.getStatus()) {
            return taskTemplateResult;
        }

        // The scene string must be an exact CollectSceneEnum constant name, because valueOf throws
        // IllegalArgumentException otherwise. Only inspect tasks get the item-parameter check.
        if (CollectSceneEnum.INSPECT_COLLECT.equals(CollectSceneEnum.valueOf(scene))
                && !checkAnFaultThreshold(collectTaskPO.getItemParams())) {
            String errorMsg = "Collection item threshold check failed";
            LOGGER.error("tasks for scene {} item threshold check failed", scene);
            return createTaskOperResult(null, false,
                    EnumTaskErrorCode.THRESHOLD_CHECK_FAILED.getValue(), errorMsg);
        }

        // Insight creation returns a result whose taskId is a JSON array of task names. The other
        // scenes get the first row's uuid set as taskId on the line after the call, whatever the
        // outcome.
        if (CollectSceneEnum.INSIGHT_COLLECT == CollectSceneEnum.valueOf(scene)) {
            return configInsightCollectTask(collectTaskPOList, optionalTaskSchedulePO,
                    taskParam.getNeUuids(), templateIdsList, context);
        }

        TaskOperResult operResult = createOtherSceneTask(collectTaskPOList, optionalTaskSchedulePO,
                taskParam.getNeUuids(), templateIdsList);
        operResult.setTaskId(collectTaskPOList.get(0).getUuid());
        return operResult;
    }

    /**
     * A detail fails when its require flag parses as true (case-insensitive "true") and its value
     * is blank, or when a non-blank value does not match its regex in full. With regex \d{1,3},
     * "120" passes and "12a" fails. Blank optional values skip the regex, and a null or empty list
     * passes.
     */
    private boolean checkAnFaultThreshold(List<ParamDetail> details) {
        if (CollectionUtil.isEmpty(details)) {
            return true;
        }
        for (ParamDetail detail : details) {
            if (Boolean.parseBoolean(detail.getRequire()) && StringUtils.isBlank(detail.getValue())) {
                return false;
            }
            if (StringUtils.isNotBlank(detail.getValue())
                    && !Pattern.matches(detail.getRegex(), detail.getValue())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Under the class lock the order is: no running collect task, no new name already present,
     * quota, delete WAITING tasks, store, then SFTP settings. Existing tasks are counted before
     * the WAITING ones are deleted, so those still count toward the limit of 13: 10 existing plus
     * 4 new gives 14 and is rejected.
     */
    private TaskOperResult configInsightCollectTask(List<CollectTaskPO> collectTaskPOList,
                                                    Optional<TaskSchedulePO> optionalTaskSchedulePO,
                                                    List<String> neResourceIds,
                                                    List<String> templateIdsList,
                                                    HttpContext context)
            throws ServiceException {
        // Shares the lock with createOtherSceneTask, so the count-then-insert steps of both paths
        // are serialized within this JVM.
        synchronized (CollectionTaskServiceDelegateImpl.class) {
            if (collectTaskService.checkRunningCollectTask()) {
                return createTaskOperResult("", false,
                        EnumTaskErrorCode.RUNNING_COLLECT_TASK_EXISTED.getValue(), "has running task");
            }

            // Each new row's name is looked up in the insight scene; a match means that collection
            // time segment already has a task.
            if (checkTaskTimeSegment(collectTaskPOList, CollectSceneEnum.INSIGHT_COLLECT.name())) {
                return createTaskOperResult("", false, EnumTaskErrorCode.TASK_TIME_SEGMENT_EXIST.getValue(), "");
            }

            int insightTaskExistNum = collectTaskDao.countTaskNum(null, CollectSceneEnum.INSIGHT_COLLECT.name(), null);
            if (insightTaskExistNum + collectTaskPOList.size() > MAX_INSIGHT_TASK_SIZE) {
                return createTaskOperResult("", false,
                        EnumTaskErrorCode.INSIGHT_SCENE_TASK_NUM_EXCEED_LIMIT.getValue(), "has running task");
            }

            List<String> addTaskNameList = collectTaskPOList
                    .stream()
                    .map(CollectTaskPO::getName)
                    .collect(Collectors.toList());

            // WAITING tasks are removed before the new rows are stored. If one deletion fails, the
            // deletions already done stay, and the failure is returned with the names of the tasks
            // that were to be added.
            TaskOperResult deleteResult = deleteWaitingTask(context);
            if (!deleteResult.getStatus()) {
                LOGGER.error("config insight task failed because delete waiting task failed");
                return createInsightTaskOperResult(addTaskNameList, false,
                        deleteResult.getErrorCode(),
                        deleteResult.getErrorMsg());
            }

            TaskOperResult persistResult = persistAllTaskModel2DB(collectTaskPOList, optionalTaskSchedulePO,
                    neResourceIds, templateIdsList);
            if (!persistResult.getStatus()) {
                LOGGER.error("config insight task failed because persist task failed");
                return createInsightTaskOperResult(addTaskNameList, false,
                        persistResult.getErrorCode(),
                        persistResult.getErrorMsg());
            }
            // Runs after the rows are stored so each task uuid exists to fill a missing SFTP task
            // id; its errors are only logged and do not change the success result.
            persistSftpModel2DB(collectTaskPOList);

            return createInsightTaskOperResult(addTaskNameList, true,
                    EnumTaskErrorCode.SUCCESS.getValue(), "");
        }
    }

    /**
     * Serializes the name list into JSON and places it in taskId. If serialization throws, a FAIL
     * result with an empty taskId replaces the requested status.
     */
    private TaskOperResult createInsightTaskOperResult(List<String> addTaskNameList,
                                                       boolean status, String errCode, String errMsg) {
        try {
            String taskOperMsg = JsonUtil.marshal(addTaskNameList);
            return createTaskOperResult(taskOperMsg, status, errCode, errMsg);
        } catch (IOException e) {
            LOGGER.info("createInsightTaskOperResult IOException");
            return createTaskOperResult("", false, EnumTaskErrorCode.FAIL.getValue(),
                    "");
        }
    }

    /**
     * The scene is taken from the first row, not the request. Fault tasks are capped at 50 and
     * inspect tasks at 10, both counted as existing plus new: 48 plus 3 gives 51 and is rejected.
     * Other scenes reaching here have no count limit.
     */
    private TaskOperResult createOtherSceneTask(List<CollectTaskPO> collectTaskPOList,
                                                Optional<TaskSchedulePO> optionalTaskSchedulePO,
                                                List<String> neResourceIds, List<String> templateIdsList) {
        String scene = collectTaskPOList.get(0).getScene().name();
        synchronized (CollectionTaskServiceDelegateImpl.class) {
            long totalRecords = collectTaskDao.countTaskNum(null, scene, null);
            if (CollectSceneEnum.FAULT_COLLECT == CollectSceneEnum.valueOf(scene)
                    && totalRecords + collectTaskPOList.size() > MAX_FAULT_TASK_NUM) {
                String errorMsg = "task number more than " + MAX_FAULT_TASK_NUM;
                LOGGER.error("tasks for scene {} exceed the limit {}", scene, MAX_FAULT_TASK_NUM);
                return createTaskOperResult(null, false,
                        EnumTaskErrorCode.FAULT_TASK_NUM_LIMIT.getValue(), errorMsg);
            }
            if (CollectSceneEnum.INSPECT_COLLECT == CollectSceneEnum.valueOf(scene)
                    && totalRecords + collectTaskPOList.size() > MAX_INSPECT_TASK_NUM) {
                String errorMsg = "task number more than " + MAX_INSPECT_TASK_NUM;
                LOGGER.error("tasks for scene {} exceed the limit {}", scene, MAX_INSPECT_TASK_NUM);
                return createTaskOperResult(null, false,
                        EnumTaskErrorCode.INSPECT_TASK_NUM_LIMIT.getValue(), errorMsg);
            }

            return persistAllTaskModel2DB(collectTaskPOList, optionalTaskSchedulePO, neResourceIds, templateIdsList);
        }
    }

    /**
     * Every parsed template id must have at least one template item row, and the first id with
     * none fails. The log line prints the row's full template uuid string, and an empty id list
     * passes.
     */
    private TaskOperResult checkMutiTemplate(CollectTaskPO collectTaskPO, List<String> templateIdsList) {
        for (String templateId : templateIdsList) {
            List<CollectTemplateItemPO> collectTemplateItemPOs = collectTemplateItemDao
                    .getCollectTemplateItems(templateId);
            if (CollectionUtil.isEmpty(collectTemplateItemPOs)) {
                LOGGER.error("template not exist, template id={}", collectTaskPO.getTemplateUuid());
                return createTaskOperResult("", false,
                        EnumTaskErrorCode.TEMPLATE_NOT_EXIST.getValue(), "template not exist");
            }
        }
        return createTaskOperResult("", true, EnumTaskErrorCode.SUCCESS.getValue(), "");
    }

    /**
     * Loads every row returned by select(), keeps those with status WAITING and deletes them one
     * by one. It stops at the first failed delete and returns that result unchanged.
     */
    private TaskOperResult deleteWaitingTask(HttpContext context) throws ServiceException {
        List<CollectTaskPO> collectTaskWaitingList = collectTaskDao.select()
                .stream()
                .filter(collectTaskPO -> collectTaskPO.getStatus() == CollectStatusEnum.WAITING)
                .collect(Collectors.toList());

        if (CollectionUtil.isEmpty(collectTaskWaitingList)) {
            LOGGER.info("config insight task has no waiting task");
            return createTaskOperResult("", true, EnumTaskErrorCode.SUCCESS.getValue(), "");
        }

        for (CollectTaskPO collectTaskPO : collectTaskWaitingList) {
            TaskOperResult delOperResult = delCollectionTaskService.delCollectionTask(context,
                    collectTaskPO.getUuid());
            if (!delOperResult.getStatus()) {
                return delOperResult;
            }
        }

        return createTaskOperResult("", true, EnumTaskErrorCode.SUCCESS.getValue(), "");
    }

    /**
     * Stores the schedule first, then for each row inserts the task and its item parameters. The
     * first DataAccessException returns a DB_ACCESS_EXCEPTION result carrying that row's uuid, and
     * this method removes nothing stored earlier. Only after all rows succeed are the CI cache and
     * CI model written, using the first row.
     */
    private TaskOperResult persistAllTaskModel2DB(List<CollectTaskPO> collectTaskPOList,
                                                  Optional<TaskSchedulePO> optionalTaskSchedulePO,
                                                  List<String> neResourceIds,
                                                  List<String> templateIdsList) {
        if (optionalTaskSchedulePO.isPresent()) {
            taskScheduleService.addTaskScheduleInfo(optionalTaskSchedulePO.get());
        }

        for (CollectTaskPO collectTaskPO : collectTaskPOList) {
            try {
                collectTaskDao.insert(collectTaskPO);
                persistCIParams(collectTaskPO);

            } catch (DataAccessException e) {
                LOGGER.error("db DataAccessException for task={}, user id={}",
                        collectTaskPO.getName(), collectTaskPO.getUserId(), e);
                return createTaskOperResult(collectTaskPO.getUuid(), false,
                        EnumTaskErrorCode.DB_ACCESS_EXCEPTION.getValue(), "db error");

            }
        }

        persistCollectTaskCICache(collectTaskPOList, neResourceIds);
        systemTaskService.persistCIModel2DB(collectTaskPOList.get(0), neResourceIds, templateIdsList);
        return createTaskOperResult("", true, EnumTaskErrorCode.SUCCESS.getValue(), "");
    }

    /**
     * Rows without SFTP info are skipped. A missing task id in the SFTP info is filled with the
     * row's uuid, and a DataAccessException is logged before the loop moves on to the next row.
     */
    private void persistSftpModel2DB(List<CollectTaskPO> collectTaskPOList) {
        for (CollectTaskPO collectTaskPO : collectTaskPOList) {
            try {
                if (collectTaskPO.getSftpConfigTaskInfo() != null) {
                    if (StringUtils.isEmpty(collectTaskPO.getSftpConfigTaskInfo().getTaskId())) {
                        collectTaskPO.getSftpConfigTaskInfo().setTaskId(collectTaskPO.getUuid());
                    }
                    sftpConfigService.setSftpConfigForTask(collectTaskPO.getSftpConfigTaskInfo());
                }
            } catch (DataAccessException e) {
                LOGGER.error("db DataAccessException for task={}, user id={}",
                        collectTaskPO.getName(), collectTaskPO.getUserId(), e);
            }
        }
    }

    /**
     * Request-supplied parameters are linked to the task by resolving each parameter uuid. With
     * none supplied, the template's stored parameter values are copied onto the task, so the task
     * starts with the template defaults.
     */
    private void persistCIParams(CollectTaskPO collectTaskPO) {
        List<ParamDetail> details = collectTaskPO.getItemParams();
        if (!details.isEmpty()) {
            String taskUuid = collectTaskPO.getUuid();
            List<CollectItemParam2TaskPO> collectItemParam2TaskPOS = getCollectItemParam2TaskPOS(taskUuid, details);
            collectItemParamDao.insertItemParamRelationTaskBatch(collectItemParam2TaskPOS);
        } else {
            List<CollectItemParam2TemplatePO> params = collectItemParamDao
                    .selectParam2TemplateByTemplateUuid(collectTaskPO.getTemplateUuid());
            if (!CollectionUtil.isEmpty(params)) {
                List<CollectItemParam2TaskPO> taskItemParams = new ArrayList<>();
                params.forEach(itemParam -> {
                    CollectItemParam2TaskPO param = new CollectItemParam2TaskPO();
                    param.setCollectTaskUuid(collectTaskPO.getUuid());
                    param.setCollectItemParamUuid(itemParam.getCollectItemParamUuid());
                    param.setValue(itemParam.getValue());
                    taskItemParams.add(param);
                });
                collectItemParamDao.insertItemParamRelationTaskBatch(taskItemParams);
            }
        }
    }

    /**
     * Makes one lookup per detail to find the parameter uuid for its item uuid and name. Output
     * order follows the input.
     */
    private List<CollectItemParam2TaskPO> getCollectItemParam2TaskPOS(String taskUuid, List<ParamDetail> details) {
        List<CollectItemParam2TaskPO> collectItemParam2TaskPOS = new ArrayList<>();
        for (ParamDetail detail : details) {
            CollectItemParam2TaskPO collectItemParam2TaskPO = new CollectItemParam2TaskPO();
            String collectItemParamUuid = collectItemParamDao
                    .selectUuidByItemUuidAndName(detail.getItemUuid(), detail.getName());
            collectItemParam2TaskPO.setCollectItemParamUuid(collectItemParamUuid);
            collectItemParam2TaskPO.setCollectTaskUuid(taskUuid);
            collectItemParam2TaskPO.setValue(detail.getValue());
            collectItemParam2TaskPOS.add(collectItemParam2TaskPO);
        }
        return collectItemParam2TaskPOS;
    }

    /**
     * Only lists with more than one row are cached, so a single task writes nothing. A first row
     * without a strategy uuid is logged and skipped. Without a uni collector, a single
     * template/strategy row is inserted; with one, the NE ids are stored in batches.
     */
    private void persistCollectTaskCICache(List<CollectTaskPO> collectTaskPOList, List<String> neResourceIds) {
        if (CollectionUtil.isEmpty(collectTaskPOList) || collectTaskPOList.size() == 1) {
            LOGGER.info("taskId:{} no need to cache neIds and template info", collectTaskPOList.get(0).getUuid());
            return;
        }
        CollectTaskPO collectTaskPO = collectTaskPOList.get(0);
        if (StringUtil.isEmpty(collectTaskPO.getStrategyUuid())) {
            LOGGER.error("taskId:{} has no strategyUuid", collectTaskPOList.get(0).getUuid());
            return;
        }
        if (!CollectTaskUtil.isContainsUniCollector(collectTaskPO)) {
            LOGGER.info("taskId:{} is not contains unicollector , insert template info",
                    collectTaskPOList.get(0).getUuid());
            collectTaskCICacheDao.insert(collectTaskPO.getTemplateUuid(),
                    collectTaskPO.getStrategyUuid());
            return;
        }
        LOGGER.info("taskId:{} has real NE size:{}", collectTaskPO.getUuid(), neResourceIds.size());
        // Splits into consecutive chunks of at most 3000, so 7000 NE ids give inserts of 3000,
        // 3000 and 1000.
        List<List<String>> neIdPartitions = Lists.partition(neResourceIds, MAX_INSERT_NE_SIZE);
        for (List<String> neIdPartition : neIdPartitions) {
            collectTaskCICacheDao.batchInsert(collectTaskPO.getTemplateUuid(),
                    collectTaskPO.getStrategyUuid(), neIdPartition);
        }
    }

    /**
     * The checks run in this order and the first failure wins: device permission, uni-collector
     * template with no NEs, empty template id, time window, NE count by data source, then name
     * uniqueness. The uni-collector check therefore sees the template id before its emptiness is
     * checked.
     */
    private Optional<TaskOperResult> checkParam(HttpContext context,
                                                TaskParam taskParam, String scene) {

        String userId = UserUtil.getUserId(context);

        if (!AuthUtil.checkDeviceOperation(taskParam.getNeUuids(),
                AuthUtil.getxUserRoles(context))) {
            String errorMsg = "user " + userId + " dont have permission to create collection task!";
            LOGGER.error(errorMsg);
            return Optional.of(createTaskOperResult("", false,
                    EnumTaskErrorCode.NE_RESOURCE_ID_NO_PERMISSION.getValue(), errorMsg));
        }

        if (CollectTaskUtil.isContainsUniCollector(taskParam.getTemplateId()) && CollectionUtil
                .isEmpty(taskParam.getNeUuids())) {
            return Optional.of(createTaskOperResult("", false,
                    EnumTaskErrorCode.TASK_NEID_EMPTY.getValue(), "neid is empty"));
        }

        if (StringUtils.isEmpty(taskParam.getTemplateId())) {
            return Optional.of(createTaskOperResult("", false,
                    EnumTaskErrorCode.TEMPLATE_NOT_EXIST.getValue(), "user id for create task is empty"));
        }

        TaskOperResult taskTimeParamResult = checkTaskParamTime(taskParam, CollectSceneEnum.valueOf(scene));
        if (!taskTimeParamResult.getStatus()) {
            return Optional.of(taskTimeParamResult);
        }

        TaskOperResult taskNeIdParamResult = checkTaskNeIdByDataSource(context, taskParam, scene);
        if (!taskNeIdParamResult.getStatus()) {
            return Optional.of(taskNeIdParamResult);
        }

        TaskOperResult taskOperResult = checkTaskParamByName(userId, taskParam, scene);
        if (!taskOperResult.getStatus()) {
            return Optional.of(taskOperResult);
        }

        return Optional.empty();
    }

    /**
     * 场景化特征任务ne判断
     */
    private TaskOperResult checkTaskNeIdByDataSource(HttpContext context,
                                                     TaskParam taskParam, String scene,
                                                     List<EnumDatasourceType> dataSource) {
        // This overload is used by the scene-based path, with data sources taken from the chosen
        // collect items. The first source that needs NE resources triggers the NE count check
        // once.
        for (EnumDatasourceType value : dataSource) {
            if (value.isNeedNeResources()) {
                return checkNeResources(UserUtil.getUserId(context), taskParam.getNeUuids(), scene);
            }
        }
        return createTaskOperResult("", true, EnumTaskErrorCode.SUCCESS.getValue(), "");
    }

    private TaskOperResult checkTaskNeIdByDataSource(HttpContext context,
                                                     TaskParam taskParam, String scene) {
        // Groups the template's ids by data source type. If any type needs NE resources, the NE
        // count limit is applied; otherwise the request passes.
        Map<EnumDatasourceType, List<String>> datasourceTypeListMap =
                CollectTemplateUtil.groupTemplateUuidByDataSource(taskParam.getTemplateId());
        Set<Map.Entry<EnumDatasourceType, List<String>>> entries = datasourceTypeListMap.entrySet();
        for (Map.Entry<EnumDatasourceType, List<String>> entry : entries) {
            if (entry.getKey().isNeedNeResources()) {
                return checkNeResources(UserUtil.getUserId(context), taskParam.getNeUuids(), scene);
            }
        }
        return createTaskOperResult("", true, EnumTaskErrorCode.SUCCESS.getValue(), "");
    }

    private TaskOperResult checkNeResources(String userId, List<String> neIds, String scene) {
        // 3000 is kept only for scene strings outside the three cases; each named scene reads its
        // own configured limit. With a limit of 500, 501 NEs fail, and the limit itself is
        // returned as the error message.
        int neMaxNumber = 3000;
        switch (scene) {
            case "FAULT_COLLECT":
                neMaxNumber = TaskConfigUtil.getInstance().getFaultTaskSelectNeMaxNumber();
                break;
            case "INSPECT_COLLECT":
                neMaxNumber = TaskConfigUtil.getInstance().getInspectTaskSelectNeMaxNumber();
                break;
            case "INSIGHT_COLLECT":
                neMaxNumber = TaskConfigUtil.getInstance().getInsightTaskSelectNeMaxNumber();
                break;
            default:
                break;
        }
        if (neIds.size() > neMaxNumber) {
            LOGGER.error("tasks for user {} and scene {} exceed the ne number limit {}", userId,
                    scene, neMaxNumber);
            return createTaskOperResult("", false,
                    EnumTaskErrorCode.NE_NUM_LIMIT.getValue(), String.valueOf(neMaxNumber));
        }

        return createTaskOperResult("", true, EnumTaskErrorCode.SUCCESS.getValue(), "");
    }

    private TaskOperResult checkTaskParamTime(TaskParam taskParam, CollectSceneEnum collectSceneEnum) {
        // Only a network domain whose enum name is "T", combined with the insight scene, takes the
        // separate time check; every other combination uses the common check.
        boolean isNetWorkDomainTSet = taskParam.getNetworkDomain() != null
                && "T".equals(taskParam.getNetworkDomain().name());
        if (isNetWorkDomainTSet && CollectSceneEnum.INSIGHT_COLLECT == collectSceneEnum) {
            return checkTaskParamTimeInNCETEnvs(taskParam, collectSceneEnum);
        }
        return checkTaskParamTimeInCommon(taskParam, collectSceneEnum);
    }

    private TaskOperResult checkTaskParamTimeInNCETEnvs(TaskParam taskParam, CollectSceneEnum collectSceneEnum) {
        // If the service accepts the times under its own rules, the check passes; otherwise the
        // common validation decides instead of an outright failure.
        if (collectTaskService.checkTaskParamTimeInNCETEnvs(taskParam)) {
            return createTaskOperResult("", true, EnumTaskErrorCode.SUCCESS.getValue(), "");
        }
        return checkTaskParamTimeInCommon(taskParam, collectSceneEnum);
    }

    private TaskOperResult checkTaskParamTimeInCommon(TaskParam taskParam, CollectSceneEnum collectSceneEnum) {
        // Scenes flagged as not needing time validation pass without any time parsing.
        if (!collectSceneEnum.isNeedValidateTaskTime()) {
            return createTaskOperResult("", true, EnumTaskErrorCode.SUCCESS.getValue(), "");
        }

        if (!collectTaskService.checkUserSetTaskTime(taskParam)) {
            LOGGER.error("task time is formatter is error");
            return createTaskOperResult("", false,
                    EnumTaskErrorCode.TASK_CONFIG_STRATEGY_TIME_FORMATTER_ERROR.getValue(),
                    "task time is formatter is error");
        }

        Optional<Long> optionStartTime = TaskModelAdapter.transTaskTime2Timestamp(taskParam.getStartTime());
        Optional<Long> optionEndTime = TaskModelAdapter.transTaskTime2Timestamp(taskParam.getEndTime());

        if (optionStartTime.isPresent() && optionEndTime.isPresent()) {
            // Equal start and end times are rejected as well, since the comparison uses >=.
            if (optionStartTime.get() >= optionEndTime.get()) {
                LOGGER.error("task start time later than end time");
                return createTaskOperResult("", false,
                        EnumTaskErrorCode.TASK_CONFIG_STRATEGY_STARTTIME_LATER_THAN_ENDTIME.getValue(),
                        "task start time later than end time");
            }

            // The day difference reported by TimeOperateUtils.timePeriod must not exceed 90, so a
            // value of 90 passes and 91 fails.
            if (TimeOperateUtils.timePeriod(TimeUtil.longToLocalDateTime(optionStartTime.get()),
                    TimeUtil.longToLocalDateTime(optionEndTime.get()), ChronoUnit.DAYS) > TASK_MAX_DURATION_DAYS) {
                LOGGER.error("task time duration exceeded max duration 90 days");
                return createTaskOperResult("", false,
                        EnumTaskErrorCode.TASK_CONFIG_STRATEGY_EXCEEDED_MAX_DURATION.getValue(),
                        "task time duration exceeded max duration 90 days");
            }

            return createTaskOperResult("", true, EnumTaskErrorCode.SUCCESS.getValue(), "");
        } else {
            // Reached when either time failed to parse, even after the format check above passed.
            LOGGER.error("can not parse start and end time");
            return createTaskOperResult("", false,
                    EnumTaskErrorCode.TASK_CONFIG_STRATEGY_TIME_FORMATTER_ERROR.getValue(),
                    "can not parse start and end time");
        }
    }

    /**
     * The scene-based checks are device permission, NE count based on the data sources of the
     * chosen items, and name uniqueness. Template and time checks are not part of this path.
     */
    private Optional<TaskOperResult> checkParamBaseScene(HttpContext context,
                                                         TaskParam taskParam,
                                                         String scene,
                                                         List<String> collectItemUuids) {

        String userId = UserUtil.getUserId(context);

        if (!AuthUtil.checkDeviceOperation(taskParam.getNeUuids(),
                AuthUtil.getxUserRoles(context))) {
            String errorMsg = "user " + userId + " dont have permission to create collection task!";
            LOGGER.error(errorMsg);
            return Optional.of(createTaskOperResult("", false,
                    EnumTaskErrorCode.NE_RESOURCE_ID_NO_PERMISSION.getValue(), errorMsg));
        }

        List<EnumDatasourceType> dataSource = collectItemDao.getCollectItemsDataSource(collectItemUuids);
        TaskOperResult taskNeIdParamResult = checkTaskNeIdByDataSource(context, taskParam, scene, dataSource);
        if (!taskNeIdParamResult.getStatus()) {
            return Optional.of(taskNeIdParamResult);
        }

        TaskOperResult taskOperResult = checkTaskParamByName(userId, taskParam, scene);
        if (!taskOperResult.getStatus()) {
            return Optional.of(taskOperResult);
        }

        return Optional.empty();
    }


    /**
     * Plain builder used for every result in this class; a null or empty taskId means no task id
     * is reported.
     */
    private TaskOperResult createTaskOperResult(String taskId, Boolean status, String errCode, String errMsg) {
        TaskOperResult taskOperResult = new TaskOperResult();
        taskOperResult.setTaskId(taskId);
        taskOperResult.setStatus(status);
        taskOperResult.setErrorCode(errCode);
        taskOperResult.setErrorMsg(errMsg);
        return taskOperResult;
    }

    /**
     * An empty name skips the check. Otherwise any existing row in the scene with that name fails
     * it, since the first DAO argument is passed as null; userId appears only in the log.
     */
    private TaskOperResult checkTaskParamByName(String userId, TaskParam taskParam, String scene) {
        if (StringUtils.isEmpty(taskParam.getName())) {
            return createTaskOperResult("", true, EnumTaskErrorCode.SUCCESS.getValue(), "");
        }

        int taskNum = collectTaskDao.countTaskNum(null, scene,
                taskParam.getName());

        if (taskNum > 0) {
            String errorMsg = "task name exist";
            LOGGER.error("task name {} for user {} and scene {} exist.", taskParam.getName(), userId, scene);
            return createTaskOperResult("", false, EnumTaskErrorCode.TASK_NAME_EXIST.getValue(), errorMsg);
        }
        return createTaskOperResult("", true, EnumTaskErrorCode.SUCCESS.getValue(), "");
    }

    /**
     * Returns true at the first new row whose name already exists in the scene.
     */
    private boolean checkTaskTimeSegment(List<CollectTaskPO> collectTaskPOList, String scene) {
        for (CollectTaskPO collectTaskPO : collectTaskPOList) {
            int taskNum = collectTaskDao.countTaskNum(null, scene,
                    collectTaskPO.getName());
            if (taskNum > 0) {
                LOGGER.info("task collect time segment:{}  exist", collectTaskPO.getName());
                return true;
            }

        }
        return false;
    }

    /**
     * Pass-through query.
     */
    public CollectItemResult getCollectionNeInfoByUuid(HttpContext context, String neUuid,
                                                       String taskId, String dataSource) throws ServiceException {
        return queryTaskService.getCollectionNeInfoByUuid(context, neUuid, taskId, dataSource);
    }

    public OnceCollectResult queryOnceNeStatusTaskByTaskId(HttpContext context, QueryOnceNeStatusTaskParam queryOnceNeStatusTaskParam) {
        return queryTaskService.queryOnceNeStatusTaskByTaskId(context, queryOnceNeStatusTaskParam);
    }

    public PeriodCollectResult getPeriodCollectionNeInfoByUuid(HttpContext context,
                                                               Integer offset, Integer limit, String taskId) {
        return queryTaskService.getPeriodCollectionNeInfoByUuid(context, offset, limit, taskId);
    }

    /**
     * Checks run in order: non-blank user id, task row exists, permission over the task's
     * non-virtual NE ids. Each failure writes its own detail key to the operation log and carries
     * the task id in the result.
     */
    public TaskOperResult downloadCollectionResult(HttpContext context, String taskId, String fileName) throws ServiceException {
        LOGGER.info("downloadCollectionResult: taskId={}", taskId);
        OperationRecorder recorder = new OperationRecorder(context.getHttpServletRequest(),
                "operationlog.source.collectionTaskManagement");
        // Here the target text is the resolved source message. The successful path recomputes a
        // target that includes the task name inside downloadCollectionResultZip.
        String targetObj = ResourceUtil.getMessage("operationlog.source.collectionTaskManagement");

        String userId = UserUtil.getUserId(context);
        if (StringUtils.isBlank(userId)) {
            LOGGER.info("[download]{} downloadCollectionResult error! failure:user id for download task result is empty",
                    taskId);
            recorder.record("operationlog.operation.downloadcollectionTask", targetObj,
                    "downloadTask.userId.isEmpty", "FAILURE");
            return createTaskOperResult(taskId, false,
                    EnumTaskErrorCode.TASK_USER_ID_EMPTY.getValue(),
                    "user id for download task result is empty");
        }
        List<CollectTaskPO> collectTaskPOS = collectTaskDao.selectByUuid(taskId);
        if (CollectionUtil.isEmpty(collectTaskPOS)) {
            LOGGER.info("[download]{} downloadCollectionResult error! failure:collectTaskPOS is empty", taskId);
            recorder.record("operationlog.operation.downloadcollectionTask", targetObj,
                    "task.isnot.exist", "FAILURE");
            return createTaskOperResult(taskId, false,
                    EnumTaskErrorCode.TASK_ID_NOT_EXIST.getValue(),
                    "download collection result failed.");
        }

        List<String> neList = collectTaskItemDao.selectWithoutVirtualNeIdsByTaskId(taskId);
        if (!AuthUtil.checkDeviceOperation(neList, AuthUtil.getxUserRoles(context))) {
            String errorMsg = "user" + userId + " dont have permission to download for " + taskId;
            LOGGER.info(errorMsg);
            recorder.record("operationlog.operation.downloadcollectionTask", targetObj,
                    "downloadTask.user.hasnot.authority", "FAILURE");
            return createTaskOperResult(taskId, false, EnumTaskErrorCode.NE_RESOURCE_ID_NO_PERMISSION.getValue(), errorMsg);
        }

        // Only the first row for the id is used to locate the result archive.
        CollectTaskPO collectTask = collectTaskPOS.get(0);
        return downloadCollectionResultZip(context, recorder, collectTask, fileName);
    }

    /**
     * On success the result sets only status and a message, leaving taskId and error code unset.
     * Unlike the rest of the class, the log goes through recordLog with already-resolved message
     * text instead of a detail key.
     */
    private TaskOperResult downloadCollectionResultZip(HttpContext context, OperationRecorder recorder,
                                                       CollectTaskPO collectTask, String fileName) {
        String targetObj = String.format(Locale.ENGLISH,
                ResourceUtil.getMessage("operationlog.target.collectionTaskManagement"),
                collectTask.getName());
        TaskOperResult operResult = new TaskOperResult();
        boolean isDownSuccess = FileUpDownLoader.downloadCollectionResultZip(context, collectTask, fileName);

        if (isDownSuccess) {
            operResult.setStatus(true);
            operResult.setErrorMsg("download collection result status: true");
            recorder.recordLog("operationlog.operation.downloadcollectionTask", targetObj,
                    ResourceUtil.getMessage("operationlog.detail.downloadcollectionTask.success"), "SUCCESSFUL");
        } else {
            LOGGER.error("[download]{} downloadCollectionResult error! download collection result failed.",
                    collectTask.getUuid());
            recorder.recordLog("operationlog.operation.downloadcollectionTask", targetObj,
                    ResourceUtil.getMessage("operationlog.detail.downloadcollectionTask.failure"), "FAILURE");
            operResult =  createTaskOperResult(collectTask.getUuid(), false,
                    EnumTaskErrorCode.TASK_DOWNLOAD_FAILED.getValue(), "download collection result failed.");
        }

        return operResult;
    }

    public DownloadPathResult getResultPath(HttpContext context, String taskId) {
        List<CollectTaskPO> collectTaskPOS = collectTaskDao.selectByUuid(taskId);
        // Passes the first row for the id to the loader to resolve the result path.
        return FileUpDownLoader.queryCollectionResult(context, collectTaskPOS.get(0));
    }

    /**
     * 当前采集任务按状态统计采集item总个数状态
     *
     * @param context 请求上下文
     * @param taskId  任务id
     * @param status  任务item状态
     * @return 最终统计结果
     */
    @Override
    public Integer queryTaskItemCountByStatus(HttpContext context, String taskId, String status) throws ServiceException {
        // Returns the DAO's count of the task's items in the given status unchanged.
        return collectTaskItemDao.selectByTaskUuidAndStatus(taskId, status);
    }

    /**
     * Subclassing TypeReference keeps the List<String> element type available at runtime despite
     * erasure, so JSON unmarshalling in recordInsightTaskOperLog yields a list of strings.
     */
    static class TypeReferenceConfigTaskOper extends TypeReference<List<String>> {
    }
}
