/*
 * Starts, checks and exports data-collection tasks. A user start (startCollectionTask, then
 * startTaskByUser) checks the user id, that the task exists and device permission. It then runs
 * the Insight time-window check and the common checks (status, scene, NE conflicts, HFS flag,
 * plugin update state). It resets task and item statuses to WAITING, starts the strategy schedule
 * and hands a ScheduleStrategyExcuteTask to a shared pool. A scheduled start (startTaskBySchedule)
 * runs the common checks and a template-edit check, creates a clean task, marks the task STARTING
 * and resets its SFTP push result. exportData writes task, item and NE-connection CSV files into a
 * log folder and appends that folder to each collection zip under the task's temp directory.
 */
package com.huawei.nce.tools.networkdataingestionservice.service;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.huawei.baize.base.time.TimeCheckUtils;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.constant.GlobalConstant;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.GlobalConfigParamDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.SFTPConfigMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumPriority;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.ConflictNeInfoPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.NeAndConnectionInfoPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.TemplateItemTypeEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemResult;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.ConflictTaskInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigTaskInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPStatus;
import com.huawei.nce.tools.networkdataingestionservice.model.StartTaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskParam;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.NetworkNeInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.plugin.EnumPluginUpdateStatus;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;
import com.huawei.nce.tools.networkdataingestionservice.task.monitoring.ScheduleStrategyExcuteTask;
import com.huawei.nce.tools.networkdataingestionservice.update.EnumUpdateErrorType;
import com.huawei.nce.tools.networkdataingestionservice.util.AuthUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTemplateUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.IvnResService;
import com.huawei.nce.tools.networkdataingestionservice.util.RestfulUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.UserUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.file.FileUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.file.ZipUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

/**
 * A single Spring bean, so the DAOs and the pool below are shared by every caller;
 * startTaskBySchedule and checkStartTaskOperationCommon synchronize on this one instance, which
 * keeps their checks and updates from interleaving between threads.
 */
@Component
public class CollectTaskService {
    private static final Logger LOGGER = NICLogFactory.getLogger(CollectTaskService.class) ;

    /**
     * Prefix of the permission error message; the trailing space separates it from the user id
     * that follows.
     */
    private static final String USER = "user ";

    /**
     * Returned as both error code and message when a task's scene is not in SUPPORT_SCENES.
     */
    private static final String HFS_SAVE_PATH_EMPTY = "Hfs save path is empty!";


    /**
     * Task statuses from which a start is accepted, compared by enum name; any other status, such
     * as RUNNING, STOPPING or STARTING, is answered with the RUNNING error code.
     */
    private static final List<String> START_STATUS_CONDITIONS = Arrays.asList(
            CollectStatusEnum.WAITING.name(),
            CollectStatusEnum.READY.name(),
            CollectStatusEnum.FINISHED.name(),
            CollectStatusEnum.STOPPED.name());


    /**
     * Scenes that checkStartTaskOperationByScene lets through, compared by enum name.
     */
    private static final List<String> SUPPORT_SCENES = Arrays.asList(
            CollectSceneEnum.INSIGHT_COLLECT.name(),
            CollectSceneEnum.FAULT_COLLECT.name(),
            CollectSceneEnum.INSPECT_COLLECT.name());


    /**
     * Thread count of immediateSchedulePool.
     */
    private static final int CORE_POOL_SIZE = 10;
    /**
     * Sub-folder of FILE_TEMP_PATH/taskId that receives the exported CSV files before they are
     * added to the zips.
     */
    private static final String DETAIL_PATH = "log";

    /**
     * Page size for item export and batch size for the NE connection REST query; for example 12001
     * items export as 3 pages and 7000 NE ids are sent as 5000 + 2000.
     */
    private static final int QUERY_SIZE_LIMIT = 5000;

    /**
     * Only zip names containing this marker are matched to templates in the Insight export; the
     * text before it is taken as the package name.
     */
    private static final String COLLECT_ZIP_FLAG = "(NCE NIC)";

    @Autowired
    private CollectTaskDao collectTaskDao;

    @Autowired
    private CollectTemplateDao collectTemplateDao;

    @Autowired
    private CollectTaskItemDao collectTaskItemDao;

    /**
     * Its startTaskSchedule is called with the task's strategy uuid once a user start has saved
     * the task as WAITING.
     */
    @Autowired
    private TaskScheduleService taskScheduleService;

    /**
     * Creates and starts the clean task for each scheduled start.
     */
    @Autowired
    private SystemTaskService systemTaskService;

    /**
     * Read to see whether the CONNECTTEST system task is RUNNING, which blocks starts that share
     * NEs with running tasks.
     */
    @Autowired
    private SystemTaskDao systemTaskDao;

    /**
     * Used to put the task's SFTP push result back to DEFAULT when a scheduled start begins.
     */
    @Autowired
    private SFTPConfigMapper sftpConfigMapper;

    /**
     * Supplies the COLLECT_PLUGIN_UPDATE_STATE value; a start is refused until it counts as
     * finished.
     */
    @Autowired
    private GlobalConfigParamDao configDao;


    /**
     * Fixed pool of CORE_POOL_SIZE threads; each user start submits a ScheduleStrategyExcuteTask
     * here and returns without waiting for it.
     */
    private final ExecutorService immediateSchedulePool = Executors.newFixedThreadPool(CORE_POOL_SIZE);

    /**
     * 构造数采结果
     *
     * @param status  true or false
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    public CollectItemResult createCollectItemStatusResult(Boolean status, String errCode, String errMsg) {
        // Plain builder with no validation; null status, code or message are stored as given.
        CollectItemResult neCollectionStatusQueryResult = new CollectItemResult();
        neCollectionStatusQueryResult.setStatus(status);
        neCollectionStatusQueryResult.setErrorCode(errCode);
        neCollectionStatusQueryResult.setErrorMsg(errMsg);
        return neCollectionStatusQueryResult;
    }

    /**
     * 启动任务
     * */
    public StartTaskOperResult startCollectionTask(HttpContext context, String taskId, Boolean isContinue, Boolean isFailed) throws ServiceException {
        // A blank user id ends the start at once with an empty task id, before any database read.
        String userId = UserUtil.getUserId(context);

        if (StringUtils.isBlank(userId)){
            return createStartTaskOperResult("", false, EnumTaskErrorCode.TASK_USER_ID_EMPTY.getValue(), "user id for start task is empty");
        }

        // The lookup returns a list; only its first row is used below, and an empty list yields
        // TASK_ID_NOT_EXIST.
        List<CollectTaskPO> collectTaskPOs = collectTaskDao.selectByUuid(taskId);
        if (CollectionUtil.isEmpty(collectTaskPOs)){
            LOGGER.error("task {} does not exist", taskId);
            return createStartTaskOperResult(taskId, false, EnumTaskErrorCode.TASK_ID_NOT_EXIST.getValue(), "task does not exist");
        }

        // Permission is checked only against the task's non-virtual NE ids, together with the
        // roles carried in the request context.
        List<String> neList = collectTaskItemDao.selectWithoutVirtualNeIdsByTaskId(taskId);

        if (!AuthUtil.checkDeviceOperation(neList, AuthUtil.getxUserRoles(context))){
            String errorMsg = USER + userId + " dont have permission for " + taskId;
            LOGGER.error(errorMsg);
            return createStartTaskOperResult(taskId, false, EnumTaskErrorCode.NE_RESOURCE_ID_NO_PERMISSION.getValue(),errorMsg);
        }
        return startTaskByUser(isContinue, isFailed, collectTaskPOs.get(0));
    }

    /**
     * 根据用户下发启动任务
     */
    public StartTaskOperResult startTaskByUser(Boolean isContinue, Boolean isFailed, CollectTaskPO collectTaskPO) {
        // One timestamp is taken so the Insight window check and the start-time refresh use the
        // same instant.
        long userStartTime = System.currentTimeMillis();
        // Runs before the common checks; tasks of other scenes pass it unchanged.
        StartTaskOperResult startTaskOperInsightResult = checkStartTaskOperationInsightScene(collectTaskPO, userStartTime);
        if (!startTaskOperInsightResult.getStatus()) {
            return startTaskOperInsightResult;
        }
        StartTaskOperResult startTaskOperResult = checkStartTaskOperationCommon(collectTaskPO);
        if (!startTaskOperResult.getStatus()) {
            return startTaskOperResult;
        }
        // For the inspect scene, a retry of failed items forces continue mode so finished items
        // keep their status, and the failed flag stored on the task makes refreshCollectTask
        // return FAILED items to WAITING; other scenes ignore isFailed.
        Boolean isContinueReal = isContinue;
        if (CollectSceneEnum.INSPECT_COLLECT == collectTaskPO.getScene()) {
            if (isFailed) {
                isContinueReal = true;
            }
            collectTaskPO.setFailed(isFailed);
        }
        // The task is saved as WAITING and its schedule is started before the pool task is
        // submitted, so that task sees the new state.
        refreshCollectTask(isContinueReal, collectTaskPO, userStartTime);
        // Asynchronous; the success result returned below does not depend on what this task does.
        immediateSchedulePool.execute(new ScheduleStrategyExcuteTask());
        return createStartTaskOperResult(collectTaskPO.getUuid(), true, EnumTaskErrorCode.SUCCESS.getValue(), "");
    }

    /**
     * Entry point for scheduled starts: runs the common checks, refuses if the template was edited
     * after the task was created, creates the clean task, clears the wrap flag for a fresh run and
     * marks the task STARTING. Unlike a user start there is no Insight window check and no
     * permission check, and the task status is not reset to WAITING here.
     */
    public synchronized StartTaskOperResult startTaskBySchedule(CollectTaskPO collectTaskPO) {
        StartTaskOperResult commonOpResult = checkStartTaskOperationCommon(collectTaskPO);
        if (!commonOpResult.getStatus()) {
            return commonOpResult;
        }
        // 定时任务
        StartTaskOperResult editTemplateResult = checkIsEditTemplate(collectTaskPO.getUuid());
        if (!editTemplateResult.getStatus()) {
            return editTemplateResult;
        }
        // The clean task is created before the STARTING status is written in startTaskInit.
        systemTaskService.createAndStartCleanTask(collectTaskPO, collectTaskPO.getUserId());
        // A run not marked as continue (see refreshCollectTask) clears the wrap flag; the change
        // is saved together with the STARTING status.
        if (!collectTaskPO.isContinues()) {
            collectTaskPO.setWrap(false);
        }

        return startTaskInit(collectTaskPO);
    }


    /**
     * Loads every task and filters in memory; true if any task of any scene is RUNNING, STOPPING
     * or STARTING.
     */
    public boolean checkRunningCollectTask() {
        List<CollectTaskPO> collectTaskPOList = collectTaskDao.select();
        List<CollectTaskPO> runningTaskList = collectTaskPOList.stream().
                filter(collectTaskPO -> collectTaskPO.getStatus() == CollectStatusEnum.RUNNING ||
                        collectTaskPO.getStatus() == CollectStatusEnum.STOPPING ||
                        collectTaskPO.getStatus() == CollectStatusEnum.STARTING).
                collect(Collectors.toList());

        return !runningTaskList.isEmpty();
    }

    /**
     * 导出数据
     * @param taskId 任务id
     **/
    public void exportData(String taskId){
        // Gathers the zips in FILE_TEMP_PATH/taskId; listFiles gives null when that directory is
        // absent or cannot be read, and then nothing is exported.
        LOGGER.info("begin exportData taskId: {}", taskId);
        //获取任务目录下的采集压缩包
        File[] baseFiles = Paths.get(GlobalConstant.FILE_TEMP_PATH, taskId).toFile().listFiles();
        if (baseFiles == null) {
            LOGGER.info("taskId: {} collect zip is empty.", taskId);
            return;
        }

        // Matches ".zip" anywhere in the name, not only as the suffix.
        List<File> files =  Arrays.stream(baseFiles).filter(file -> file.getName().contains(".zip"))
                .collect(Collectors.toList());

        // Without zips, no CSV is written and no log folder is created.
        if (files.isEmpty()) return;

        List<CollectTaskPO> collectTaskPOList = collectTaskDao.selectByUuid(taskId);

        // Expects the task row to exist; an empty lookup makes get(0) throw.
        CollectTaskPO collectTaskPO = collectTaskPOList.get(0);
        CollectSceneEnum scene = collectTaskPO.getScene();

        //创建日志文件夹
        File logFile = Paths.get(GlobalConstant.FILE_TEMP_PATH, taskId, DETAIL_PATH).toFile();
        if (!logFile.exists()) {
            boolean isSuccess = logFile.mkdirs();
            LOGGER.debug("log data export mkdirs status: {}", isSuccess);
        }

        // The scene picks the layout: Insight matches zips to each template by name, fault and
        // inspect export the first template for every zip. Only DataAccessException is caught and
        // logged; other exceptions leave the method.
        switch (scene){
            case INSIGHT_COLLECT:
                try {
                    exportInsightData(taskId, collectTaskPOList, files, logFile);
                } catch (DataAccessException e) {
                    LOGGER.error("taskId: {} DataAccessException error: {}", taskId, e.getMessage());
                }
                break;

            case FAULT_COLLECT:
            case INSPECT_COLLECT:
                try {
                    exportFaultOrInspectData(taskId, collectTaskPOList, files, logFile);
                } catch (DataAccessException e) {
                    LOGGER.error("taskId: {} DataAccessException error: {}", taskId, e.getMessage());
                }
                break;

            // Any other scene exports nothing beyond the empty log folder.
            default: LOGGER.error("current scene: {} is not supported!", scene);
        }

        LOGGER.info("end exportData taskId: {}", taskId);
    }

    /**
     * For each zip, writes the task CSV, the item CSV pages and the NE-connection CSV for the
     * first template id, then adds the log folder to that zip. The file names depend only on the
     * task name, so every zip gets the same set of files.
     */
    private void exportFaultOrInspectData(String taskId, List<CollectTaskPO> collectTaskPOList,
                                          List<File> baseFiles, File logFile) {
        CollectTaskPO collectTaskPO = collectTaskPOList.get(0);

        for (File baseFile : baseFiles) {
            String name = collectTaskPO.getName();

            //导出collect_task
            exportTaskData(collectTaskPOList, logFile, name);

            //导出collect_task_item数据
            List<String> tempIdList = CollectTemplateUtil.parseMutiTemplateIds(collectTaskPO.getTemplateUuid());
            // Only the first parsed template id is exported in these scenes.
            String templateId = tempIdList.get(0);
            exportCollectData(taskId, templateId, logFile, name);

            //导出ne && connect
            exportNeAndConnectionData(taskId, templateId, logFile, name);

            //添加日志数据至zip文件
            String workPath = Paths.get(GlobalConstant.FILE_TEMP_PATH, taskId).toString();
            ZipUtils.appendZipFile(workPath, logFile.toString(), baseFile.toString(), true);
        }

    }

    /**
     * For each template id of the task, looks up the template name and exports the three CSV kinds
     * into every zip whose normalized name matches it without regard to case. The CSV names carry
     * the template name, so templates do not overwrite each other's files in the shared log
     * folder.
     */
    private void exportInsightData(String taskId, List<CollectTaskPO> collectTaskPOList,
                                   List<File> baseFiles, File logFile) {
        CollectTaskPO collectTaskPO = collectTaskPOList.get(0);

        List<String> tempIdList = CollectTemplateUtil.parseMutiTemplateIds(collectTaskPO.getTemplateUuid());

        tempIdList.forEach(templateId -> {
            String templateName = collectTemplateDao.getCollectTemplateByUuid(templateId).getName();

            for (File baseFile : baseFiles) {
                String fileName = baseFile.getName();
                //处理文件名称格式
                if (!fileName.contains(COLLECT_ZIP_FLAG)) continue;
                // Keeps the text before the marker and turns spaces into underscores; for example
                // "My Pack(marker).zip" becomes "My_Pack".
                fileName = fileName.substring(0, fileName.indexOf(COLLECT_ZIP_FLAG)).replaceAll(" ", "_");
                // Translates a package name into its template name when the package-to-template
                // map knows it; otherwise the normalized name is compared as is.
                if (GlobalConstant.getPackage2templateNameMap().containsKey(fileName))
                    fileName = GlobalConstant.getPackage2templateNameMap().get(fileName);
                if (fileName.equalsIgnoreCase(templateName)) {
                    // Name of the form taskName_templateName, used in every CSV file name for this
                    // template.
                    String name = collectTaskPO.getName() + "_" + templateName;
                    //导出collect_task
                    exportTaskData(collectTaskPOList, logFile, name);

                    //导出collect_task_item数据
                    exportCollectData(taskId, templateId, logFile, name);

                    //导出ne && connect
                    exportNeAndConnectionData(taskId, templateId, logFile, name);

                    //添加日志数据至zip文件
                    String workPath = Paths.get(GlobalConstant.FILE_TEMP_PATH, taskId).toString();
                    ZipUtils.appendZipFile(workPath, logFile.toString(), baseFile.toString(), true);
                }
            }

        });
    }

    /**
     * Finds the NE uuids used by this task and template, queries their connection info in batches
     * and writes one CSV; when there are no NEs, no file is written.
     */
    private void exportNeAndConnectionData(String taskId, String templateId, File logFile, String name) {
        //导出ne && connect数据
        List<String> neUuids = collectTaskItemDao.getNeUuidsByTaskAndTemplate(taskId, templateId);
        if (CollectionUtil.isEmpty(neUuids)) return;

        List<NeAndConnectionInfoPO> neAndConnectionInfos = getNeAndConnectionInfoByNeUuids(neUuids);
        // For name "T1" the file is "NE_CONNECTION_T1_.csv".
        String fileName = "NE_CONNECTION_" + name + "_" + ".csv";
        Path nePath = Paths.get(logFile.getPath(), fileName);
        FileUtils.writeCsv(neAndConnectionInfos, NeAndConnectionInfoPO.class, nePath);
    }

    /**
     * Writes the whole task list to TASK_<name>.csv; in the Insight export this runs once per
     * matched template.
     */
    private void exportTaskData(List<CollectTaskPO> collectTaskPOList, File logFile, String name) {
        String fileName = "TASK_" + name + ".csv";
        Path taskPath = Paths.get(logFile.getPath(), fileName);
        FileUtils.writeCsv(collectTaskPOList, CollectTaskPO.class, taskPath);
    }

    /**
     * Exports items page by page from the last page backwards. For 12001 items: ceil(12001 / 5000)
     * = 3, so offsets 10000, 5000 and 0 go to COLLECT_<name>_3, _2 and _1; a count of 0 gives 0
     * pages and no file.
     */
    private void exportCollectData(String taskId, String templateId, File logFile, String name) {
        //查询数采项总数，按页倒序导出
        int collectTaskItemCount = collectTaskItemDao.countByTaskAndTemplateId(taskId, templateId);

        // The division is done in double so a partial page counts: 5000 items give 1 page, 5001
        // give 2.
        int pageNum = (int) Math.ceil(collectTaskItemCount / (double) QUERY_SIZE_LIMIT);

        while (pageNum >= 1) {
            List<CollectTaskItemPO> collectTaskItems = collectTaskItemDao.getCollectTaskByTaskAndTemplate(taskId,
                    templateId, (pageNum - 1) * QUERY_SIZE_LIMIT, QUERY_SIZE_LIMIT);

            // A page that comes back empty, for example because rows were removed after counting,
            // writes no file.
            if (!CollectionUtil.isEmpty(collectTaskItems)) {
                String fileName = "COLLECT_" + name + "_" + pageNum + ".csv";
                Path collectPath = Paths.get(logFile.getPath(), fileName);
                FileUtils.writeCsv(collectTaskItems, CollectTaskItemPO.class, collectPath);
            }

            pageNum--;
        }
    }

    /**
     * Posts the NE uuids in chunks of at most QUERY_SIZE_LIMIT as a JSON array to the NE
     * connection REST path and concatenates the parsed replies in chunk order. Errors from
     * RestfulUtil are not handled here.
     */
    private List<NeAndConnectionInfoPO> getNeAndConnectionInfoByNeUuids(List<String> neUuids) {
        List<NeAndConnectionInfoPO> res = new ArrayList<>();
        Lists.partition(neUuids, QUERY_SIZE_LIMIT).forEach(ids -> {
            RestfulParametes restfulParametes = new RestfulParametes();
            restfulParametes.setRawData(JSONObject.toJSONString(ids));
            RestfulOptions restfulOptions = new RestfulOptions();
            String responseContent = RestfulUtil.getResponseContent(
                    "/rest/unicollectmanagerservice/v3/ne/connection/info", restfulParametes, restfulOptions, "post");
            // An empty reply adds nothing, so the NEs of that chunk are simply absent from the
            // CSV.
            if (StringUtil.isNotEmpty(responseContent)) {
                res.addAll(JSONObject.parseArray(responseContent, NeAndConnectionInfoPO.class));
            }
        });
        return res;
    }

    /**
     * Insight场景校验
     *
     * @param collectTaskPO 任务对象
     * @param userStartTime 用户启动时间
     * @return 任务启动校验结果
     */
    private StartTaskOperResult checkStartTaskOperationInsightScene(CollectTaskPO collectTaskPO, long userStartTime) {
        // Only Insight tasks are checked here; every other scene passes.
        if (collectTaskPO.getScene() != CollectSceneEnum.INSIGHT_COLLECT) {
            return createStartTaskOperResult(collectTaskPO.getUuid(), true, EnumTaskErrorCode.SUCCESS.getValue(), "");
        }
        // A WAITING Insight task cannot be started by a user.
        if (collectTaskPO.getStatus() == CollectStatusEnum.WAITING) {
            return createStartTaskOperResult(collectTaskPO.getUuid(), false, EnumTaskErrorCode.INSIGHT_SCENE_TASK_NOT_SUPPORT_USER_START.getValue(), "");
        }
        // A start time without an end time is an open window, so any start moment is accepted.
        if (collectTaskPO.getStartTime() != null && collectTaskPO.getEndTime() == null) {
            return createStartTaskOperResult(collectTaskPO.getUuid(), true, EnumTaskErrorCode.SUCCESS.getValue(), "");
        }
        if (collectTaskPO.getStartTime() != null && collectTaskPO.getEndTime() != null) {
            // Both bounds are inclusive: with start 1000 and end 2000, a user start at 2000 is
            // accepted and one at 2001 gets TASK_INSIGHT_USER_START_TIME_INVALID.
            if(collectTaskPO.getStartTime() <= userStartTime && collectTaskPO.getEndTime() >= userStartTime){
                return createStartTaskOperResult(collectTaskPO.getUuid(), true, EnumTaskErrorCode.SUCCESS.getValue(), "");
            }else {
                return createStartTaskOperResult(collectTaskPO.getUuid(), false, EnumTaskErrorCode.TASK_INSIGHT_USER_START_TIME_INVALID.getValue(), "");
            }
        }
        // Reached only when the start time is null, whether or not an end time is set.
        return createStartTaskOperResult(collectTaskPO.getUuid(), false, EnumTaskErrorCode.TASK_CONFIG_STRATEGY_TIME_IS_NULL.getValue(), "");
    }

    /**
     * 任务启动公共校验
     * @param collectTaskPO 任务对象
     * @return 任务启动校验结果
     */
    private synchronized StartTaskOperResult checkStartTaskOperationCommon(CollectTaskPO collectTaskPO) {
        String taskId = collectTaskPO.getUuid();
        // The status check comes first, so a task that is already taken never reaches the conflict
        // queries or the HFS step.
        if (!START_STATUS_CONDITIONS.contains(collectTaskPO.getStatus().name())) {
            LOGGER.error("task: {} is already running", collectTaskPO.getUuid());
            return createStartTaskOperResult(taskId, false, EnumTaskErrorCode.RUNNING.getValue(), "task is already running");
        }

        // Scene rules come before the NE conflict check; a rejection there returns an empty task
        // id.
        StartTaskOperResult startTaskValidateByScene = checkStartTaskOperationByScene(collectTaskPO);
        if (!startTaskValidateByScene.getStatus()) {
            return startTaskValidateByScene;
        }

        String userId = collectTaskPO.getUserId();
        StartTaskOperResult checkConflictResult = checkNeConflict(taskId, userId);
        if (!checkConflictResult.getStatus()) {
            LOGGER.error("task: {}, has ne conflict", taskId);
            return checkConflictResult;
        }

        // Runs only after the status, scene and conflict checks pass; its failure is reported as a
        // failed HFS flag-file creation.
        if (!HFSReliabilityService.getInstance().initHfsCheck(collectTaskPO)) {
            String errorMsg = "create hfs flag file failed";
            return createStartTaskOperResult(collectTaskPO.getUuid(), false, EnumTaskErrorCode.TASK_CREAT_HFS_FLAG_FILE_FAILED.getValue(), errorMsg);
        }

        // The plugin update state is read from global config with a null first argument; until
        // EnumPluginUpdateStatus counts it as finished, starts fail with the update module's
        // ANOTHER_TASK_RUNNING code.
        String updateStatus = configDao.selectConfigValue(null, "COLLECT_PLUGIN_UPDATE_STATE");
        if (!EnumPluginUpdateStatus.isUpdateFinished(updateStatus)) {
            LOGGER.error("another upgrade task is running. updateStatus: {}", updateStatus);
            String errorMsg = "another upgrade task is running";
            return createStartTaskOperResult(collectTaskPO.getUuid(), false, EnumUpdateErrorType.ANOTHER_TASK_RUNNING.getCode(),
                    errorMsg);
        }
        // The message "common check" is informational; callers read only the status.
        return createStartTaskOperResult(collectTaskPO.getUuid(), true, EnumTaskErrorCode.SUCCESS.getValue(), "common check");
    }

    /**
     * 根据任务场景进行不同校验
     *
     * @param collectTaskPO 任务对象
     * @return 场景校验结果
     */
    private StartTaskOperResult checkStartTaskOperationByScene(CollectTaskPO collectTaskPO) {
        // Unsupported scenes fail with HFS_SAVE_PATH_EMPTY used as both code and message.
        if (!SUPPORT_SCENES.contains(collectTaskPO.getScene().name())) {
            LOGGER.error(HFS_SAVE_PATH_EMPTY);
            return createStartTaskOperResult(collectTaskPO.getUuid(), false, HFS_SAVE_PATH_EMPTY, HFS_SAVE_PATH_EMPTY);
        }
        // An Insight task needs every task of every scene to be out of RUNNING, STOPPING and
        // STARTING.
        if (collectTaskPO.getScene() == CollectSceneEnum.INSIGHT_COLLECT && checkRunningCollectTask()) {
            return createStartTaskOperResult("", false, EnumTaskErrorCode.RUNNING_COLLECT_TASK_EXISTED.getValue(), "has running task");
        }
        // A non-empty value means another scene has a running task and is sent back as the error
        // message; fault tasks are exempt and may start alongside it.
        String otherScene = collectTaskDao.selectOtherSceneHasRunningTask(collectTaskPO.getScene().name());
        if (StringUtil.isNotEmpty(otherScene) && collectTaskPO.getScene() != CollectSceneEnum.FAULT_COLLECT) {
            LOGGER.error("task: {}, other scene already has running task", collectTaskPO.getUuid());
            return createStartTaskOperResult("", false, EnumTaskErrorCode.OTHER_SCENE_TASK_RUNNING.getValue(), otherScene);
        }
        return createStartTaskOperResult(collectTaskPO.getUuid(), true, EnumTaskErrorCode.SUCCESS.getValue(), "scene check");
    }

    /**
     * 刷新任务状态
     *
     * @param isContinue 是否为继续执行 true/false
     * @param collectTaskPO 任务对象
     * @param startTime 启动时间
     */
    private void refreshCollectTask(Boolean isContinue, CollectTaskPO collectTaskPO, Long startTime) {
        // The start time is updated first because the duration below is computed from it.
        updateStartTime(isContinue, collectTaskPO, startTime);
        collectTaskPO.setStatus(CollectStatusEnum.WAITING);
        // A fresh run clears all progress counters and returns every item to WAITING; a continue
        // run returns only FAILED or STOPPED items and keeps finished ones.
        if (!isContinue) {
            collectTaskPO.setOnceProcess(0L);
            collectTaskPO.setPeriodProcess(0L);
            collectTaskPO.setCollectProcess(0L);
            // Duration is end time minus start time: end 5000 and start 2000 give 3000.
            if (startTime  != null && collectTaskPO.getEndTime() != null) {
                collectTaskPO.setCollectDuration(collectTaskPO.getEndTime() - startTime);
            }
            // Every item of the task becomes WAITING, whatever its earlier status.
            int influenced = collectTaskItemDao.updateStatusByTaskId(collectTaskPO.getUuid(), CollectStatusEnum.WAITING.name());
            LOGGER.info("updateStatusByTaskId status WAITING influenced:{}", influenced);
        } else {
            // Runs before the bulk status update because it finds NEs through COMMON items that
            // are still FAILED or STOPPED; after the update they would already be WAITING.
            updateNeSendPreAndPostCollectItemStatus(collectTaskPO);
            if (collectTaskPO.isFailed()) {
                LOGGER.info("taskName:{} refresh status waiting", collectTaskPO.getName());
                collectTaskItemDao.updateTaskItemStatusByTaskId(collectTaskPO.getUuid(),
                        CollectStatusEnum.FAILED.name(), CollectStatusEnum.WAITING.name());
            } else {
                collectTaskItemDao.updateTaskItemStatusByTaskId(collectTaskPO.getUuid(),
                        CollectStatusEnum.STOPPED.name(), CollectStatusEnum.WAITING.name());
            }
        }
        // Saved with the task so a later scheduled start knows whether to clear the wrap flag.
        collectTaskPO.setContinues(isContinue);
        // The row is saved as WAITING before the schedule starts, so the schedule reads the new
        // state.
        collectTaskDao.update(collectTaskPO);
        taskScheduleService.startTaskSchedule(collectTaskPO.getStrategyUuid());
        LOGGER.info("taskName:{} refresh status waiting", collectTaskPO.getName());
    }

    /**
     * For an Insight task with an end time, the start time becomes the given time and the duration
     * is recomputed. Otherwise the start time is set when it is null, or when it is earlier and
     * this is not a continue run: with start 1000 and now 3000, a fresh run moves it to 3000 and a
     * continue run keeps 1000.
     */
    private void updateStartTime(Boolean isContinue, CollectTaskPO collectTaskPO, Long startTime) {
        if (collectTaskPO.getScene() == CollectSceneEnum.INSIGHT_COLLECT &&
                collectTaskPO.getEndTime() != null) {
            collectTaskPO.setStartTime(startTime);
            collectTaskPO.setCollectDuration(collectTaskPO.getEndTime() - startTime);
        }
        if (collectTaskPO.getStartTime() == null ||
                (collectTaskPO.getStartTime() < startTime && !isContinue)) {
            collectTaskPO.setStartTime(startTime);
        }
    }

    /**
     * Shared result builder; the conflict lists are not set here and stay as StartTaskOperResult
     * creates them.
     */
    public StartTaskOperResult createStartTaskOperResult(String taskId, Boolean status, String errCode, String errMsg) {
        StartTaskOperResult startTaskOperResult = new StartTaskOperResult();
        startTaskOperResult.setTaskId(taskId);
        startTaskOperResult.setStatus(status);
        startTaskOperResult.setErrorCode(errCode);
        startTaskOperResult.setErrorMsg(errMsg);
        return startTaskOperResult;
    }

    /**
     * 判断模板是否在编辑后二次启动
     *
     * @param uuid 任务id
     * @return 模板编辑校验结果
     */
    private StartTaskOperResult checkIsEditTemplate(String uuid) {
        // Expects the task row to exist; get(0) below throws on an empty list.
        List<CollectTaskPO> collectTaskPOS = collectTaskDao.selectByUuid(uuid);
        Long updateTime = collectTemplateDao.findUpdateTimeByTaskUuid(uuid);
        // A template update after task creation blocks the scheduled start: created at 1000 and
        // updated at 1500 is refused, and a null update time passes.
        if (updateTime != null && updateTime > collectTaskPOS.get(0).getCreateTime()) {
            String errorMsg = "Template have edited";
            return createStartTaskOperResult(uuid, false, EnumTaskErrorCode.TASK_HAVE_EDITED.getValue(), errorMsg);
        }
        // Success is signalled by status true only; callers do not read the code.
        return createStartTaskOperResult(uuid, true, EnumTaskErrorCode.TASK_HAVE_EDITED.getValue(), "");
    }

    /**
     * Collects the NEs held by RUNNING or STOPPING tasks (limited to fault tasks when this task is
     * a fault task) and this task's own NEs; if either is empty there is no conflict. If both are
     * present and the CONNECTTEST system task is RUNNING, the start is refused without comparing
     * NEs. Otherwise any NE uuid in both lists, compared without regard to case, makes the start
     * fail with the grouped conflict result.
     */
    private StartTaskOperResult checkNeConflict(String taskId, String userId) {
        List<ConflictNeInfoPO> allConflictTasks = getConflictNeByScene(taskId);
        // Null status and scene filters select every NE of this task.
        List<ConflictNeInfoPO> neInfoInCurrentTask = collectTaskItemDao.findNeIdListByTaskInfo(taskId, null, null);
        if (CollectionUtil.isEmpty(allConflictTasks) || CollectionUtil.isEmpty(neInfoInCurrentTask)) {
            return createStartTaskOperResult(taskId, true, EnumTaskErrorCode.SUCCESS.getValue(), "");
        }
        SystemTaskDO systemTask = systemTaskDao.getSystemTask(SystemTaskBase.TypeEnum.CONNECTTEST.toString());
        if (systemTask != null && systemTask.getStatus() == SystemTaskViewInfo.StatusEnum.RUNNING) {
            return createStartTaskOperResult(taskId, false, EnumTaskErrorCode.TASK_NE_CONFLICT.getValue(),
                    "ne connection test is running!");
        }
        List<ConflictNeInfoPO> conflictNeInfoList = statisticsConflictNeInfo(allConflictTasks, neInfoInCurrentTask);
        if (CollectionUtil.isEmpty(conflictNeInfoList)) {
            return createStartTaskOperResult(taskId, true, EnumTaskErrorCode.SUCCESS.getValue(), "");
        }
        LOGGER.error("ne conflict list for task {}:{}", taskId, conflictNeInfoList.toString());
        return assembleStartTaskOperResult(conflictNeInfoList, taskId, userId);
    }

    /**
     * A fault task is compared only with NEs of running or stopping fault tasks; any other scene
     * is compared with the NEs of running or stopping tasks of any scene. If the task row is
     * missing, the list is empty and no conflict is reported.
     */
    private List<ConflictNeInfoPO> getConflictNeByScene(String taskId) {
        List<ConflictNeInfoPO> allConflictTasks = new ArrayList<>();
        List<CollectTaskPO> collectTaskPOList = collectTaskDao.selectByUuid(taskId);
        if (CollectionUtil.isEmpty(collectTaskPOList)) {
            return allConflictTasks;
        }
        CollectTaskPO collectTaskPO = collectTaskPOList.get(0);
        if (collectTaskPO.getScene() == CollectSceneEnum.FAULT_COLLECT) {
            List<ConflictNeInfoPO> neInfoInRunningTask = collectTaskItemDao.findNeIdListByTaskInfo(
                    null, CollectStatusEnum.RUNNING.name(), CollectSceneEnum.FAULT_COLLECT.name());
            List<ConflictNeInfoPO> neInfoInStoppingTask = collectTaskItemDao.findNeIdListByTaskInfo(
                    null, CollectStatusEnum.STOPPING.name(), CollectSceneEnum.FAULT_COLLECT.name());
            if (!CollectionUtil.isEmpty(neInfoInRunningTask)) {
                allConflictTasks.addAll(neInfoInRunningTask);
            }
            if (!CollectionUtil.isEmpty(neInfoInStoppingTask)) {
                allConflictTasks.addAll(neInfoInStoppingTask);
            }
        } else {
            List<ConflictNeInfoPO> neInfoInRunningTask = collectTaskItemDao.findNeIdListByTaskInfo(null,
                    CollectStatusEnum.RUNNING.name(), null);
            List<ConflictNeInfoPO> neInfoInStoppingTask = collectTaskItemDao.findNeIdListByTaskInfo(null,
                    CollectStatusEnum.STOPPING.name(), null);
            if (!CollectionUtil.isEmpty(neInfoInRunningTask)) {
                allConflictTasks.addAll(neInfoInRunningTask);
            }
            if (!CollectionUtil.isEmpty(neInfoInStoppingTask)) {
                allConflictTasks.addAll(neInfoInStoppingTask);
            }
        }
        return allConflictTasks;
    }

    /**
     * Nested loop over both lists: each match adds the running-side row, so an NE held by two
     * running tasks adds two entries, one per task. For example, current {A, B} against running {A
     * in T1, C in T2} gives [A in T1].
     */
    private List<ConflictNeInfoPO> statisticsConflictNeInfo(List<ConflictNeInfoPO> neInfoInRunningTask,
                                                            List<ConflictNeInfoPO> neInfoInCurrentTask) {

        List<ConflictNeInfoPO> conflictNeInfoList = new ArrayList<>(neInfoInCurrentTask.size());
        neInfoInCurrentTask.forEach(neInfoCurrent ->
                neInfoInRunningTask.forEach(neInfoRunning -> {
                    if (StringUtils.equalsIgnoreCase(neInfoCurrent.getNeUuid(), neInfoRunning.getNeUuid())) {
                        conflictNeInfoList.add(neInfoRunning);
                    }
                })
        );
        return conflictNeInfoList;
    }

    /**
     * Groups the conflicting rows by user and then by task, turning each NE uuid into name and IP
     * through getNeBaseInfoMap. Tasks of the current user, compared without regard to case, go to
     * conflictTaskWithMyself and the others to conflictTaskWithOthers; the result always has
     * status false and the TASK_NE_CONFLICT code.
     */
    private StartTaskOperResult assembleStartTaskOperResult(List<ConflictNeInfoPO> conflictNeInfoList,
                                                            String taskId, String currentUserId) {
        // 按用户和任务分组冲突网元，区分与当前用户自身任务冲突和与其他用户任务冲突
        Map<String, NeBaseInfo> neInfoMap = getNeBaseInfoMap(conflictNeInfoList);
        Map<String, String> taskIdNameMap = Maps.newHashMapWithExpectedSize(conflictNeInfoList.size());
        Map<String, Map<String, List<NeBaseInfo>>> conflictNeGroup =
                Maps.newHashMapWithExpectedSize(conflictNeInfoList.size());
        conflictNeInfoList.forEach(neInfo -> {
            // One name per task uuid; when rows disagree, the last one read wins.
            taskIdNameMap.put(neInfo.getTaskUuid(), neInfo.getTaskName());
            // An NE missing from the NE info lookup adds a null entry to its task's list.
            conflictNeGroup.computeIfAbsent(neInfo.getUserId(),
                            neMaps -> Maps.newHashMapWithExpectedSize(conflictNeInfoList.size()))
                    .computeIfAbsent(neInfo.getTaskUuid(), neInfos -> new ArrayList<>(conflictNeInfoList.size()))
                    .add(neInfoMap.get(neInfo.getNeUuid()));
        });
        StartTaskOperResult taskOperResult = new StartTaskOperResult();
        conflictNeGroup.forEach((userId, taskNeInfoMap) -> {
            List<ConflictTaskInfo> conflictTaskInfoList = new ArrayList<>(taskNeInfoMap.size());
            taskNeInfoMap.forEach((taskUUid, neBaseInfoList) -> {
                ConflictTaskInfo conflictTaskInfo = new ConflictTaskInfo();
                conflictTaskInfo.setName(taskIdNameMap.get(taskUUid));
                conflictTaskInfo.setTaskId(taskUUid);
                conflictTaskInfo.setConflictNeInfo(neBaseInfoList);
                conflictTaskInfoList.add(conflictTaskInfo);
            });
            List<ConflictTaskInfo> destConflictTaskInfoList =
                    StringUtils.equalsIgnoreCase(userId, currentUserId) ? taskOperResult.getConflictTaskWithMyself() :
                            taskOperResult.getConflictTaskWithOthers();
            destConflictTaskInfoList.addAll(conflictTaskInfoList);
        });
        taskOperResult.setStatus(false);
        taskOperResult.setTaskId(taskId);
        taskOperResult.setErrorCode(EnumTaskErrorCode.TASK_NE_CONFLICT.getValue());
        taskOperResult.setErrorMsg("ne conflict");
        return taskOperResult;
    }

    /**
     * Removes duplicate NE uuids with a set, queries all NE info in one call and keeps only name
     * (as sysname) and IP for each uuid the query returns.
     */
    private Map<String, NeBaseInfo> getNeBaseInfoMap(List<ConflictNeInfoPO> conflictNeInfoList) {
        Set<String> neUuidList = new HashSet<>(conflictNeInfoList.size());
        conflictNeInfoList.forEach(neInfo -> neUuidList.add(neInfo.getNeUuid()));
        Map<String, NetworkNeInfo> networkNeInfoMap = IvnResService.getInstance().queryNeInfo(
                new ArrayList<>(neUuidList));
        Map<String, NeBaseInfo> neBaseInfoMap = Maps.newHashMapWithExpectedSize(networkNeInfoMap.size());
        networkNeInfoMap.forEach((neUUid, networkNeInfo) -> {
            NeBaseInfo neBaseInfo = new NeBaseInfo();
            neBaseInfo.setSysname(networkNeInfo.getName());
            neBaseInfo.setIp(networkNeInfo.getIpAddress());
            neBaseInfoMap.put(neUUid, neBaseInfo);
        });
        return neBaseInfoMap;
    }

    /**
     * 构建任务启动返回结果
     * @param collectTaskPO 任务对象
     * @return 任务启动校验结果
     */
    private StartTaskOperResult startTaskInit(CollectTaskPO collectTaskPO) {
        // STARTING is outside START_STATUS_CONDITIONS, so later starts fail the status check until
        // the status changes again.
        collectTaskPO.setStatus(CollectStatusEnum.STARTING);
        // An Insight task whose configured start time is earlier than its creation time gets the
        // current time as its start time.
        if (collectTaskPO.getScene() == CollectSceneEnum.INSIGHT_COLLECT && collectTaskPO.getCreateTime() > collectTaskPO.getStartTime()) {
            collectTaskPO.setStartTime(System.currentTimeMillis());
        }
        collectTaskDao.update(collectTaskPO);

        // 重置任务上传状态
        SFTPConfigTaskInfo sftpConfigTaskInfo = new SFTPConfigTaskInfo();
        sftpConfigTaskInfo.setTaskId(collectTaskPO.getUuid());
        sftpConfigTaskInfo.setPushResult(SFTPStatus.DEFAULT.name());
        sftpConfigMapper.updateSftpUploadStatus(sftpConfigTaskInfo);
        return createStartTaskOperResult(collectTaskPO.getUuid(), true, EnumTaskErrorCode.SUCCESS.getValue(), "");
    }

    /**
     * Both start and end time must pass TimeCheckUtils.validateTime; the end time is not checked
     * once the start time fails.
     */
    public boolean checkUserSetTaskTime(TaskParam taskParam) {
        return TimeCheckUtils.validateTime(taskParam.getStartTime()) && TimeCheckUtils.validateTime(taskParam.getEndTime());
    }

    /**
     * True only when no schedule strategy is given, a start time is present and valid, and no end
     * time is set.
     */
    public boolean checkTaskParamTimeInNCETEnvs(TaskParam taskParam) {
        return taskParam.getTaskScheduleStrategy() == null && taskParam.getStartTime() != null &&
                TimeCheckUtils.validateTime(taskParam.getStartTime()) && taskParam.getEndTime() == null;
    }

    /**
     * 对common优先级数采项失败或停止的网元，重置其前置与后置数采项状态
     * @param collectTaskPO 任务对象
     */
    private void updateNeSendPreAndPostCollectItemStatus(CollectTaskPO collectTaskPO) {
        String taskId = collectTaskPO.getUuid();
        // Uses the uuid of the first ONCE item with PRE priority; if the task has no such item, or
        // none with POST priority, nothing is reset.
        List<String> preItem = collectTaskItemDao.selectCollectItemUuidsByTaskIdAndItemType(taskId,
                TemplateItemTypeEnum.ONCE.name(), EnumPriority.PRE.name());
        if (CollectionUtils.isEmpty(preItem)) {
            LOGGER.warn("preItem is empty ,taskId {}", taskId);
            return;
        }
        List<String> postItem = collectTaskItemDao.selectCollectItemUuidsByTaskIdAndItemType(taskId,
                TemplateItemTypeEnum.ONCE.name(), EnumPriority.POST.name());
        if (CollectionUtils.isEmpty(postItem)) {
            LOGGER.warn("postItem is empty ,taskId {}", taskId);
            return;
        }
        List<String> statusList = new ArrayList<>();
        // Looks for NEs in the status that matches this continue mode: FAILED for a failed-item
        // retry, STOPPED otherwise.
        statusList.add(collectTaskPO.isFailed()? CollectStatusEnum.FAILED.name() : CollectStatusEnum.STOPPED.name());
        // NEs that have COMMON-priority items in that status; only their pre and post items are
        // reset.
        List<String> neIdList = collectTaskItemDao.selectNeListByPriorityStatus(taskId,
                EnumPriority.COMMON.name(), statusList);

        if (CollectionUtils.isNotEmpty(neIdList)) {
            List<String> updateItem = new ArrayList<>();
            // Only the first PRE and the first POST item uuid are reset to WAITING, and only for
            // the NEs found above.
            updateItem.add(preItem.get(0));
            updateItem.add(postItem.get(0));
            collectTaskItemDao.updateNeCollectItemStatusByItemBatch(taskId, CollectStatusEnum.WAITING.name(),
                    neIdList, updateItem);
            LOGGER.info("taskId:{}  updateStatusByNeCollectItemInBatch,neIdList: {}", taskId, neIdList);
        }
    }
}
