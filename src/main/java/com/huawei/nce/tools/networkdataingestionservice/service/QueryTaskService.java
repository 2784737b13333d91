/*
 * Answers the read-side queries of data collection tasks: listing a scene's tasks, reporting
 * one-time collection progress per network element, paging periodic collect items and summarising
 * one element's collect item statuses. Each public method checks the caller's device permissions
 * with AuthUtil where it applies, reads tasks and items through the injected DAOs, then turns them
 * into view objects via the adapters. The list query first rewrites task statuses in memory from
 * the packaging system task, and only then orders the tasks, so that rewrite also changes the
 * order. The paging methods write a Content-Range header into the HttpContext before they fetch
 * the page itself.
 */
package com.huawei.nce.tools.networkdataingestionservice.service;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.adapter.TaskModelAdapter;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumTemplateType;
import com.huawei.nce.tools.networkdataingestionservice.entity.bo.CollectTaskItemBO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemResult;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemStatus;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectTemplateInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.OnceCollectProcessView;
import com.huawei.nce.tools.networkdataingestionservice.model.OnceCollectResult;
import com.huawei.nce.tools.networkdataingestionservice.model.PeriodCollectProcessView;
import com.huawei.nce.tools.networkdataingestionservice.model.PeriodCollectResult;
import com.huawei.nce.tools.networkdataingestionservice.model.QueryOnceNeStatusTaskParam;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskQueryResult;
import com.huawei.nce.tools.networkdataingestionservice.model.resource.TaskNeResource;
import com.huawei.nce.tools.networkdataingestionservice.model.resource.TaskResource;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;
import com.huawei.nce.tools.networkdataingestionservice.task.convert.IErrorCodeStrategy;
import com.huawei.nce.tools.networkdataingestionservice.task.convert.SetErrorCodeParam;
import com.huawei.nce.tools.networkdataingestionservice.task.convert.SetStatusParam;
import com.huawei.nce.tools.networkdataingestionservice.task.convert.StrategyContext;
import com.huawei.nce.tools.networkdataingestionservice.util.AuthUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTaskUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTemplateUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.ModelAdapter;
import com.huawei.nce.tools.networkdataingestionservice.util.ResultUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.UserUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.i18n.ResourceUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 数据采集-查询采集任务
 */
@Component
public class QueryTaskService {
    private static final Logger LOGGER = NICLogFactory.getLogger(QueryTaskService.class);
    /**
     * Resolved once, when the class loads, from the i18n bundle; it is shown as the template name
     * of any task that uses at least one scene-based template.
     */
    private static final String SCENE_TEMPLATE_NAME = ResourceUtil.getMessage(
            "scene.templatename.default");
    /**
     * Placeholder written into every display field of the single row made for a virtual network
     * element.
     */
    private static final String VIRTUAL_PROCESS_VIEW = "--";

    /**
     * Matches exactly 36 characters, each a hex digit or a hyphen; for example
     * "123e4567-e89b-12d3-a456-426614174000" matches, while "pms-collector-virtual-ne-id" fails
     * both the length and the character set.
     */
    private static final String REAL_NE_UUID_REGEX =
            "^([a-fA-F0-9-]){36}$";

    @Autowired
    private CollectTaskDao collectTaskDao;

    @Autowired
    private CollectTemplateDao collectTemplateDao;

    @Autowired
    private CollectTaskItemDao collectTaskItemDao;

    @Autowired
    private SystemTaskDao systemTaskDao;

    /**
     * Used here only to build failure results for getCollectionNeInfoByUuid.
     */
    @Autowired
    private CollectTaskService collectTaskService;

    @Autowired
    private SystemTaskService systemTaskService;


    /**
     * queryCollectionTask 查询采集任务
     *
     * @param context   A {@link HttpContext}
     * @param scene     采集场景
     * @param userId    用户Id
     * @return TaskQueryResult
     */
    public TaskQueryResult queryCollectionTask(HttpContext context, String scene, String userId) {
        // Every outcome fills status, task list and error code, so callers never get a null task
        // list.
        TaskQueryResult taskQueryResult = new TaskQueryResult();
        if (StringUtils.isBlank(userId)) {
            taskQueryResult.setStatus(false);
            taskQueryResult.setTaskInfos(new ArrayList<>());
            taskQueryResult.setErrorCode(EnumTaskErrorCode.TASK_USER_ID_EMPTY.getValue());
            LOGGER.error("user id for query task is empty");
            return taskQueryResult;
        }

        List<CollectTaskPO> collectTaskPOList = collectTaskDao.selectByScene(scene);
        // Runs before the ordering step: FINISHED or STOPPED tasks switched to PACKAGING here are
        // then treated as unfinished and sorted by start time.
        handleTaskStatus(collectTaskPOList);
        // CollectSceneEnum.valueOf throws IllegalArgumentException for an unknown scene name, but
        // only after the DAO query has already run.
        List<CollectTaskPO> orderedList = CollectSceneEnum.valueOf(scene) == CollectSceneEnum.INSIGHT_COLLECT
                ? orderByInsight(collectTaskPOList) : collectTaskPOList;

        List<TaskInfo> taskInfos;
        // The adapter and template lookups are skipped when no tasks exist, and an empty list is
        // returned with SUCCESS.
        if (!CollectionUtil.isEmpty(orderedList)) {
            taskInfos = TaskModelAdapter.batchTransTaskInfo(orderedList, context);
            fillTemplateName(taskInfos);
        } else {
            taskInfos = new ArrayList<>();
        }
        taskQueryResult.setStatus(true);
        taskQueryResult.setTaskInfos(taskInfos);
        taskQueryResult.setErrorCode(EnumTaskErrorCode.SUCCESS.getValue());

        return taskQueryResult;
    }

    /**
     * handleTaskStatus
     * 处理任务状态，完成态、停止态任务若没有打包任务或打包任务运行中，则置为打包中状态
     *
     * @param collectTaskPOList 任务列表
     */
    private void handleTaskStatus(List<CollectTaskPO> collectTaskPOList) {
        if (CollectionUtil.isEmpty(collectTaskPOList)) {
            return;
        }
        // Only the objects in memory are changed; nothing here writes the PACKAGING status back
        // through the DAO.
        for (CollectTaskPO collectTaskPO : collectTaskPOList) {
            if (collectTaskPO.getStatus() == CollectStatusEnum.FINISHED
                    || collectTaskPO.getStatus() == CollectStatusEnum.STOPPED) {
                List<SystemTaskDO> packageTaskDOList = systemTaskDao.getSystemTaskByIdAndType(collectTaskPO.getUuid(),
                        SystemTaskBase.TypeEnum.PACKAGINGRESULTDATA);
                // Only the first packaging system task returned is inspected; a task with no
                // packaging task at all is also shown as PACKAGING.
                if (CollectionUtil.isEmpty(packageTaskDOList)
                        || packageTaskDOList.get(0).getStatus() == SystemTaskViewInfo.StatusEnum.RUNNING) {
                    collectTaskPO.setStatus(CollectStatusEnum.PACKAGING);
                }
            }
        }
    }

    /**
     * Puts unfinished tasks first, in ascending start time, then finished or stopped ones in their
     * original DAO order. Example: A (RUNNING, start 5), B (FINISHED), C (start 2, not ended)
     * gives C, A, B.
     */
    private List<CollectTaskPO> orderByInsight(List<CollectTaskPO> collectTaskPOList) {
        List<CollectTaskPO> orderedList = new ArrayList<>();
        if (CollectionUtil.isEmpty(collectTaskPOList)) {
            return orderedList;
        }
        List<CollectTaskPO> endTaskList = collectTaskPOList.stream()
                .filter(collectTaskPO -> collectTaskPO.getStatus() == CollectStatusEnum.STOPPED
                        || collectTaskPO.getStatus() == CollectStatusEnum.FINISHED).collect(Collectors.toList());
        // Membership uses contains, so the split relies on CollectTaskPO equality; each task lands
        // in exactly one of the two lists.
        List<CollectTaskPO> unEndTaskList = collectTaskPOList.stream()
                .filter(collectTaskPO -> !endTaskList.contains(collectTaskPO)).collect(Collectors.toList());
        // Comparator.comparing on getStartTime needs a non-null start time on every unfinished
        // task.
        orderedList.addAll(unEndTaskList.stream().sorted(Comparator.comparing(CollectTaskPO::getStartTime))
                .collect(Collectors.toList()));
        orderedList.addAll(endTaskList);
        return orderedList;

    }

    /**
     * 填充采集模板名称
     *
     * @param taskInfos 采集任务列表
     */
    private void fillTemplateName(List<TaskInfo> taskInfos) {
        // The template field of a task may hold several ids, and one DAO lookup is made per parsed
        // id.
        taskInfos.forEach(taskInfo -> {
            List<String> templateIds = CollectTemplateUtil.parseMutiTemplateIds(taskInfo.getTemplateId());
            List<CollectTemplateInfo> collectTemplateInfoList = new ArrayList<>();
            for (String templateId : templateIds) {
                collectTemplateInfoList.add(collectTemplateDao.getCollectTemplateByUuid(templateId));
            }
            // The list is empty only when no template id was parsed; the task's template name is
            // then left as the adapter set it.
            if (CollectionUtil.isEmpty(collectTemplateInfoList)) {
                return;
            }
            List<CollectTemplateInfo> sceneBaseList = collectTemplateInfoList.stream().filter(
                    collectTemplateInfo -> StringUtils.equals(EnumTemplateType.SCENE_BASED.getValue(),
                        collectTemplateInfo.getType())).collect(Collectors.toList());
            // One scene-based template is enough to replace the whole name with the localized
            // default; other template names are ignored.
            if (!CollectionUtil.isEmpty(sceneBaseList)) {
                taskInfo.setTemplateName(SCENE_TEMPLATE_NAME);
                return;
            }
            List<CollectTemplateInfo> otherCollectTempList = collectTemplateInfoList.stream().filter(
                    collectTemplateInfo -> !StringUtils.equals(EnumTemplateType.SCENE_BASED.getValue(),
                        collectTemplateInfo.getType())).collect(Collectors.toList());

            // Non-scene templates are joined in parse order, for example names "Base" and
            // "Optical" become "Base,Optical".
            List<String> templateNames = otherCollectTempList.stream().map(CollectTemplateInfo::getName)
                    .collect(Collectors.toList());
            taskInfo.setTemplateName(StringUtils.join(templateNames, ","));
        });
    }

    /**
     * queryOnceNeStatusTaskByTaskId描述：该接口用于查询单次采集的进展情况
     *
     * @param context                    Http上下文
     * @param queryOnceNeStatusTaskParam 请求参数
     * @return OnceCollectResult
     */
    public OnceCollectResult queryOnceNeStatusTaskByTaskId(HttpContext context,
                                                           QueryOnceNeStatusTaskParam queryOnceNeStatusTaskParam) {
        // Validation in checkTaskInfo uses the task list fetched here, so the same lookup serves
        // both the existence check and the rest of the method.
        String taskId = queryOnceNeStatusTaskParam.getTaskId();
        List<CollectTaskPO> collectTaskPOList = collectTaskDao.selectByUuid(taskId);
        OnceCollectResult onceCollectResult = checkTaskInfo(context, taskId, collectTaskPOList);
        if (!onceCollectResult.getStatus()) {
            return onceCollectResult;
        }
        CollectTaskPO collectTaskPO = collectTaskPOList.get(0);
        CollectSceneEnum scene = collectTaskPO.getScene();

        // PMS and NCEX sources get one placeholder row each rather than per-element rows; the
        // strings passed are the virtual NE ids that the paging queries below exclude.
        if (CollectTaskUtil.isContainsPmsCollector(collectTaskPO)) {
            onceCollectResult.setPmsCollectResult(getVirtualCollectProcessView(EnumDatasourceType.PMSCOLLECTOR,
                    "pms-collector-virtual-ne-id"));
        }

        if (CollectTaskUtil.isContainsNCEXCollector(collectTaskPO)) {
            onceCollectResult.setNcexCollectResult(getVirtualCollectProcessView(EnumDatasourceType.NCEXSYNDATA,
                    "AF111111-1111-1111-1111-111111111111"));
        }

        // Real element progress is paged when the task has the Uni collector, or has the NCEX
        // collector outside the INSIGHT_COLLECT scene.
        if (CollectTaskUtil.isContainsUniCollector(collectTaskPO)
                || ((CollectTaskUtil.isContainsNCEXCollector(collectTaskPO))
                && (CollectSceneEnum.INSIGHT_COLLECT != scene))) {
            // 根据前端传过来的当前页码，每页条数，查询任务项表获得给采集任务的所有ne——对所有ne生成CollectProcessView对象
            List<OnceCollectProcessView> uniCollectResult =
                    getUniCollectProcessView(collectTaskPO, context, queryOnceNeStatusTaskParam);
            onceCollectResult.setUniCollectResult(uniCollectResult);

            // An empty page here comes from a task with no real elements, and the query is
            // reported as failed; any virtual rows already set stay on the result.
            if (CollectionUtil.isEmpty(uniCollectResult)) {
                LOGGER.error("taskId:{}, NEs does not exist", collectTaskPO.getUuid());
                onceCollectResult.setErrorCode(EnumTaskErrorCode.NES_NOT_NOTEXISTCI.getValue());
                onceCollectResult.setErrorMsg("");
                onceCollectResult.setStatus(false);
                return onceCollectResult;
            }
        }

        onceCollectResult.setErrorCode(EnumTaskErrorCode.SUCCESS.getValue());
        onceCollectResult.setStatus(true);
        return onceCollectResult;
    }

    /**
     * 权限及任务合法性校验
     *
     * @param context            A {@link HttpContext}
     * @param taskId             taskId
     * @param collectTaskPOList  collectTaskPOList
     * @return result
     */
    private OnceCollectResult checkTaskInfo(HttpContext context, String taskId, List<CollectTaskPO> collectTaskPOList) {
        // Checks run in order: device permission, task existence, then whether model persistence
        // is still running; the first failure is returned.
        OnceCollectResult onceCollectResult = new OnceCollectResult();
        String userId = UserUtil.getUserId(context);
        List<String> neList = collectTaskItemDao.selectWithoutVirtualNeIdsByTaskId(taskId);
        // An empty element list skips the permission check, so a task with only virtual elements
        // passes on to the existence check.
        if (!CollectionUtil.isEmpty(neList) && !AuthUtil.checkDeviceOperation(neList,
                AuthUtil.getxUserRoles(context))) {
            // The message carries both the user id and the task id and is logged and returned to
            // the caller.
            String errorMsg = "user " + userId + " dont have permission to queryOnceNeStatusTaskByTaskId for " + taskId;
            LOGGER.error(errorMsg);
            onceCollectResult.setErrorCode(EnumTaskErrorCode.NE_RESOURCE_ID_NO_PERMISSION.getValue());
            onceCollectResult.setErrorMsg(errorMsg);
            onceCollectResult.setStatus(false);
            return onceCollectResult;
        }

        if (CollectionUtil.isEmpty(collectTaskPOList)) {
            onceCollectResult.setErrorCode(EnumTaskErrorCode.TASK_ID_NOT_NOTEXISTCI.getValue());
            onceCollectResult.setErrorMsg("");
            onceCollectResult.setStatus(false);
            LOGGER.error("task id is not exist");
            return onceCollectResult;
        }
        CollectTaskPO collectTaskPO = collectTaskPOList.get(0);
        // A task whose model persistence system task is still running is reported as
        // TASK_CREATING, so its progress is not read while it is still being built.
        if (systemTaskService.isPersistCIModelTaskRunning(collectTaskPO)) {
            LOGGER.info("taskId:{} PERSISTCIMODEL task is not SUCCESS", collectTaskPO.getUuid());
            onceCollectResult.setErrorCode(EnumTaskErrorCode.TASK_CREATING.getValue());
            onceCollectResult.setStatus(false);
            return onceCollectResult;
        }
        onceCollectResult.setStatus(true);
        return onceCollectResult;
    }

    /**
     * 获取周期采集情况
     *
     * @param context  context
     * @param offset   offset
     * @param limit    limit
     * @param taskId   采集任务Id
     * @return PeriodCollectResult
     */
    public PeriodCollectResult getPeriodCollectionNeInfoByUuid(HttpContext context, Integer offset, Integer limit,
                                                               String taskId) {
        PeriodCollectResult periodCollectResult = new PeriodCollectResult();
        String userId = UserUtil.getUserId(context);
        List<String> neList = collectTaskItemDao.selectWithoutVirtualNeIdsByTaskId(taskId);
        // Unlike checkTaskInfo, this check is applied even when the element list is empty.
        if (!AuthUtil.checkDeviceOperation(neList, AuthUtil.getxUserRoles(context))) {
            String errorMsg = "user " + userId + " dont have permission to getPeriodCollectionNeInfoByUuid for "
                    + taskId;
            LOGGER.error(errorMsg);
            periodCollectResult.setErrorCode(EnumTaskErrorCode.NE_RESOURCE_ID_NO_PERMISSION.getValue());
            periodCollectResult.setErrorMsg(errorMsg);
            periodCollectResult.setStatus(false);
            return periodCollectResult;
        }

        // The count covers only items of type "PERIOD" and is also used as the total for the
        // Content-Range header.
        int totalPeriodCollectItems = collectTaskItemDao.countCollectItemsByItemType(taskId,
                "PERIOD");
        // A zero count sets an empty list and error code but does not return, so the header is
        // still written and the paged query still runs.
        if (totalPeriodCollectItems <= 0) {
            LOGGER.info("no period collect item this collect task:{}", taskId);
            periodCollectResult.setPeriodCollectResult(new ArrayList<>());
            periodCollectResult.setErrorCode(EnumTaskErrorCode.TASK_ID_NOT_NOTEXISTCI.getValue());
        }

        LOGGER.info("period collect item size:{}, task:{}", totalPeriodCollectItems, taskId);
        // The header is written before the page is fetched, so it reflects the count even if the
        // page comes back empty.
        ResultUtils.setContentRangeHeader(context, offset, limit, totalPeriodCollectItems);

        List<CollectTaskItemBO> periodCollectItems = collectTaskItemDao.pagingSelectByItemType(taskId,
                ResultUtils.getOffsets(offset, limit), limit, "PERIOD");

        List<PeriodCollectProcessView> periodCollectProcessViews = ModelAdapter
                .transPeriodCollectProcessView(periodCollectItems);

        // Empty pages still finish with status true, with only the error code marking that no
        // periodic items were found.
        if (CollectionUtil.isEmpty(periodCollectProcessViews)) {
            periodCollectResult.setPeriodCollectResult(new ArrayList<>());
            periodCollectResult.setErrorCode(EnumTaskErrorCode.TASK_ID_NOT_NOTEXISTCI.getValue());
        } else {
            periodCollectResult.setPeriodCollectResult(periodCollectProcessViews);
            periodCollectResult.setErrorCode(EnumTaskErrorCode.SUCCESS.getValue());
        }
        periodCollectResult.setStatus(true);

        return periodCollectResult;
    }

    /**
     * getCollectionNeInfoByUuid根据采集任务Id和网元UUID，查询该网元在这个采集任务下所有采集项的状态，汇总返回。
     *
     * @param context    context
     * @param neUuid     neUuid
     * @param taskId     taskId
     * @param dataSource dataSource
     * @return CollectItemResult
     */
    public CollectItemResult getCollectionNeInfoByUuid(HttpContext context, String neUuid, String taskId,
                                                       String dataSource) {
        CollectItemResult collectResult = new CollectItemResult();
        String userId = UserUtil.getUserId(context);
        // Wraps the single element id so it can use the same list-based permission check as the
        // other queries.
        List<String> neList = Arrays.asList(neUuid);

        //鉴权
        EnumDatasourceType datasourceType = EnumDatasourceType.valueOf(dataSource);
        // Permission is checked only when the source needs element resources and the id looks like
        // a real element id; the fixed NCEX virtual id also matches the pattern, so it is excluded
        // by name.
        if (datasourceType.isNeedNeResources() && neUuid.matches(REAL_NE_UUID_REGEX)
                && !"AF111111-1111-1111-1111-111111111111".equals(neUuid)
                && !AuthUtil.checkDeviceOperation(neList, AuthUtil.getxUserRoles(context))) {
            LOGGER.error("user {} dont have permission to getCollectionNeInfoByUuid!", userId);
            collectResult.setStatus(false);
            collectResult.setErrorCode(EnumTaskErrorCode.NE_RESOURCE_ID_NO_PERMISSION.getValue());
            return collectResult;
        }

        List<CollectTaskPO> collectTaskPOList = collectTaskDao.selectByUuid(taskId);
        if (CollectionUtil.isEmpty(collectTaskPOList)) {
            String errorMsg = "can not find task info for this task";
            LOGGER.error(errorMsg);
            return collectTaskService.createCollectItemStatusResult(false,
                    EnumTaskErrorCode.TASK_ID_NOT_EXIST.getValue(), errorMsg);
        }
        CollectTaskPO collectTaskPO = collectTaskPOList.get(0);
        // All of the task's templates are passed to the DAO so item statuses from every template
        // are gathered.
        List<String> tempIdList = CollectTemplateUtil.parseMutiTemplateIds(collectTaskPO.getTemplateUuid());

        List<CollectItemStatus> originCIStatusList = new ArrayList<>();
        List<CollectItemStatus> collectItemStatuses;
        // PMS and NCEX sources ignore the neUuid argument and query with their fixed virtual
        // element ids instead.
        if (datasourceType == EnumDatasourceType.PMSCOLLECTOR) {
            originCIStatusList.addAll(collectTaskDao.getCollectionNeInfoByUuid(taskId,
                    "pms-collector-virtual-ne-id", tempIdList, null, null));
        } else if (datasourceType == EnumDatasourceType.NCEXSYNDATA) {
            originCIStatusList.addAll(collectTaskDao.getCollectionNeInfoByUuid(taskId,
                    "AF111111-1111-1111-1111-111111111111", tempIdList, null, null));
        } else {
            originCIStatusList.addAll(collectTaskDao.getCollectionNeInfoByUuid(taskId,
                    neUuid, tempIdList, null, null));
        }
        collectItemStatuses = new ArrayList<>();
        //如果不需要返回CI文件，需要过滤返回的响应体
        if (datasourceType.isNeedFilterCI()) {
            filterCIDisable(originCIStatusList);
            collectItemStatuses.addAll(originCIStatusList);
        } else {
            collectItemStatuses.addAll(originCIStatusList);
        }
        // An empty result after filtering is reported as a missing task, the same error as when
        // the task itself is absent.
        if (CollectionUtil.isEmpty(collectItemStatuses)) {
            String errorMsg = "can not find task info for this task";
            LOGGER.error(errorMsg);
            return collectTaskService.createCollectItemStatusResult(false,
                    EnumTaskErrorCode.TASK_ID_NOT_EXIST.getValue(), errorMsg);
        }
        // Error codes are rewritten on these same objects before they are placed into the
        // response.
        collectResult.setCollectItemStatus(convertErrorCode(collectItemStatuses));
        collectResult.setStatus(true);
        collectResult.setErrorCode(EnumTaskErrorCode.SUCCESS.getValue());
        return collectResult;
    }

    /**
     * Maps each numeric error code through two strategies: first one that sets the item status,
     * then one that sets the error code and message. The list is changed in place and returned as
     * is.
     */
    private List<CollectItemStatus> convertErrorCode(List<CollectItemStatus> collectItemStatuses) {
        IErrorCodeStrategy setErrorCodePara = new SetErrorCodeParam();
        IErrorCodeStrategy setStatusPara = new SetStatusParam();
        for (CollectItemStatus collectItemStatus : collectItemStatuses) {
            try {
                // Items with no error code are left untouched.
                if (StringUtil.isEmpty(collectItemStatus.getErrorCode())) {
                    continue;
                }
                int errorCode = Integer.parseInt(collectItemStatus.getErrorCode());
                // The outcome of the status strategy is only logged; it does not stop the error
                // code strategy from running.
                boolean result = new StrategyContext(setStatusPara).execute(collectItemStatus, errorCode);
                LOGGER.debug("convertErrorCode: result={}", result);
                if (!new StrategyContext(setErrorCodePara).execute(collectItemStatus, errorCode)) {
                    LOGGER.warn("collect item task status error code have no adapted: {}", errorCode);
                }
            } catch (NumberFormatException e) {
                LOGGER.warn("collect item task status error code format is wrong: {};code: {}", e.getMessage(),
                        collectItemStatus.getErrorCode());
                // A code that is not an integer, for example "abc", becomes "999" and its message
                // is replaced by the unknown-error text.
                collectItemStatus.setErrorCode(Integer.toString(999));
                collectItemStatus.setErrorMsg(EnumTaskErrorCode.UNKOWN_TASK_ACTION_RUN_ERROR.getValue());
            }
        }
        return collectItemStatuses;
    }

    // 获取当前页真实网元的单次采集进度
    private List<OnceCollectProcessView> getUniCollectProcessView(CollectTaskPO collectTaskPO,
                                                                  HttpContext context,
                                                                  QueryOnceNeStatusTaskParam queryOnceNeStatusTaskParam) {
        // Counts elements of the task other than the two virtual ids, so PMS and NCEX placeholders
        // never take up room in a page.
        int realNeSize = collectTaskItemDao.countNeIdsByTaskId(collectTaskPO.getUuid(), Arrays.asList(
                "pms-collector-virtual-ne-id", "AF111111-1111-1111-1111-111111111111"));
        if (realNeSize <= 0) {
            LOGGER.error("no real ne in this collect task:{}", collectTaskPO.getUuid());
            return new ArrayList<>();
        }

        LOGGER.info("real ne size:{}, task:{}", realNeSize, collectTaskPO.getUuid());
        Integer offset = queryOnceNeStatusTaskParam.getOffset();
        Integer limit = queryOnceNeStatusTaskParam.getLimit();
        // The header total is the real element count, not the size of the returned page.
        ResultUtils.setContentRangeHeader(context, offset, limit, realNeSize);

        // Paging selects element ids first; items of type "ONCE" are then loaded only for those
        // ids, so one page holds all items of each element shown on it.
        List<String> currentPageNeIds = collectTaskItemDao.pagingSelectNeIdByTaskId(collectTaskPO.getUuid(),
                ResultUtils.getOffsets(offset, limit), limit, Arrays.asList("pms-collector-virtual-ne-id",
            "AF111111-1111-1111-1111-111111111111"));
        // 获取任务项
        List<CollectTaskItemPO> collectTaskItems = collectTaskItemDao
                .selectCurrentPageCollectTaskItem(currentPageNeIds, collectTaskPO.getUuid(), "ONCE");
        //返回的ne对象
        TaskResource taskResource = TaskResource.unMarshalTaskResContent(collectTaskPO.getResContent());
        // If the stored resource content cannot be unmarshalled to an object, a null map is passed
        // and the adapter works without element resource details.
        Map<String, List<TaskNeResource>> neResMap = taskResource == null ? null : taskResource.getNeRes();
        List<OnceCollectProcessView> result = ModelAdapter.transOnceCollectProcessView(collectTaskItems,
                ModelAdapter.getCollectTaskItemNeIdMap(collectTaskItems), neResMap);

        // Sorting happens after paging, so it orders rows only within the current page.
        return sortResult(result, queryOnceNeStatusTaskParam.getSortBy(),
                queryOnceNeStatusTaskParam.getSortWay());
    }

    /**
     * 排序查询结果
     *
     * @param onceCollectProcessViewList 待排序的回参
     * @param sortBy                     排序字段标识
     * @param sortWay                    排序方式 -1:倒序，1:顺序
     * @return 排序结果
     */
    private List<OnceCollectProcessView> sortResult(List<OnceCollectProcessView> onceCollectProcessViewList,
                                                    String sortBy, Integer sortWay) {
        if (StringUtils.isEmpty(sortBy)) {
            return onceCollectProcessViewList;
        }
        return onceCollectProcessViewList.stream().sorted((view1, view2) -> {
            switch (sortBy) {
                case "ip":
                    return view1.getIp().compareTo(view2.getIp()) * sortWay;
                case "name":
                    return view1.getName().compareTo(view2.getName()) * sortWay;
                case "vendor":
                    return view1.getVendor().compareTo(view2.getVendor()) * sortWay;
                case "neType":
                    return view1.getNeType().compareTo(view2.getNeType()) * sortWay;
                case "neVersion":
                    return view1.getNeVersion().compareTo(view2.getNeVersion()) * sortWay;
                case "progress":
                    return view1.getProgress().compareTo(view2.getProgress()) * sortWay;
                case "neCollectStatus":
                    return view1.getNeCollectStatus().compareTo(view2.getNeCollectStatus()) * sortWay;
                // An unknown sort key makes all rows equal, and since Stream.sorted is stable for
                // ordered streams the page keeps its DAO order.
                default:
                    return 0;

            }
        }).collect(Collectors.toList());
    }

    private List<OnceCollectProcessView> getVirtualCollectProcessView(EnumDatasourceType datasourceType,
                                                                      String virtualNeId) {
        // Builds a single row whose display fields are all the placeholder, with progress 0 and
        // the data source enum name, so the client can show one line for the whole virtual source.
        OnceCollectProcessView virtualCollectProcessView = new OnceCollectProcessView();
        virtualCollectProcessView.setVendor(VIRTUAL_PROCESS_VIEW);
        virtualCollectProcessView.setUuid(VIRTUAL_PROCESS_VIEW);
        virtualCollectProcessView.setNeId(virtualNeId);
        virtualCollectProcessView.setIp(VIRTUAL_PROCESS_VIEW);
        virtualCollectProcessView.setName(VIRTUAL_PROCESS_VIEW);
        virtualCollectProcessView.setNeVersion(VIRTUAL_PROCESS_VIEW);
        virtualCollectProcessView.setNeType(VIRTUAL_PROCESS_VIEW);
        virtualCollectProcessView.setNeCollectStatus(VIRTUAL_PROCESS_VIEW);
        virtualCollectProcessView.setProgress(0);
        virtualCollectProcessView.setDataSource(datasourceType.name());
        // Arrays.asList returns a fixed-size list, so callers cannot add rows to it.
        return Arrays.asList(virtualCollectProcessView);
    }

    /**
     * 过滤掉名称中包含_zip的采集项
     *
     * @param lstCIStatus 未过滤的CI文件
     */
    private void filterCIDisable(List<CollectItemStatus> lstCIStatus) {
        // A null list is tolerated and left as is.
        if (lstCIStatus == null) {
            return;
        }
        // Removal goes through the iterator so the list can be changed while it is walked without
        // a ConcurrentModificationException.
        Iterator<CollectItemStatus> ite = lstCIStatus.iterator();
        while (ite.hasNext()) {
            // The match ignores case, so names such as "Config_ZIP_data" or "log_zip" are removed.
            if (ite.next().getItemName().toLowerCase(Locale.ENGLISH).contains("_zip")) {
                ite.remove();
            }
        }
    }
}
