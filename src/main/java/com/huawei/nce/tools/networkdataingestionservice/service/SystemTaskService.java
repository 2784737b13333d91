/*
 * Tracks background jobs tied to a collect task as system-task rows, and decides from their status
 * whether the collect task may go on. The jobs are persisting collection items, downloading result
 * files and cleaning results on web and agent nodes. Starter methods insert a row through
 * SystemTaskDao, set it RUNNING and hand a Runnable to an executor. Polling methods later read the
 * row's status and, on FAILED, stop the collect task and fail its items. Download creation and
 * stopping share one static lock. Item persistence runs on a ten-thread pool owned by this bean
 * and writes through a MyBatis batch session in NE partitions.
 */
package com.huawei.nce.tools.networkdataingestionservice.service;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tools.networkdataingestionservice.adapter.TaskModelAdapter;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskCICacheDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.DaoHelper;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTaskItemMapper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.SFTPConfigMapper;
import com.huawei.nce.tools.networkdataingestionservice.dispatcher.Request2ManagerDispatcher;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.bo.CollectTaskCICacheBO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplateItemPO;
import com.huawei.nce.tools.networkdataingestionservice.model.AsyncTaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.HFSLocalFileQueryResult;
import com.huawei.nce.tools.networkdataingestionservice.model.OperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;
import com.huawei.nce.tools.networkdataingestionservice.task.async.deleteresult.CollectResultCleanService;
import com.huawei.nce.tools.networkdataingestionservice.task.async.deleteresult.HandleResultFileService;
import com.huawei.nce.tools.networkdataingestionservice.task.async.downloadresult.DownloadResultService;
import com.huawei.nce.tools.networkdataingestionservice.util.AuthUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTemplateUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.EnvsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUpDownLoader;
import com.huawei.nce.tools.networkdataingestionservice.util.PmsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.UserUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.UuidUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.exceptions.PersistenceException;
import org.apache.ibatis.session.SqlSession;
import org.mybatis.spring.SqlSessionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * system task Service
 *
 */
@Component
public class SystemTaskService {
    private static final Logger LOGGER = NICLogFactory.getLogger(SystemTaskService.class);

    /**
     * Static, so it is one monitor for every instance. It makes the check-then-create of a
     * DOWNLOADRESULT row and the forced FAILED update on stop run one at a time.
     */
    private static final Object CREAT_TASK_LOCK = new Object();

    /**
     * Thread count of persistCIModelPool; at most this many persist jobs run at once.
     */
    private static final int CORE_POOL_SIZE = 10;

    /**
     * NE ids per partition in insertCIModelBatchByNeId. For example, 2500 NE ids become partitions
     * of 1000, 1000 and 500, each assembled and inserted on its own, so the item list built in
     * memory stays bounded.
     */
    private static final int MAX_INSERT_NE_SIZE = 1000;

    /**
     * Rows inserted between commits in batchInsertCIModel.
     */
    private static final int MAX_INSERT_CI_SIZE = 100000;

    @Autowired
    private CollectTaskDao collectTaskDao;

    @Autowired
    private SystemTaskDao systemTaskDao;

    @Autowired
    private CollectTaskItemDao collectTaskItemDao;

    @Autowired
    private CollectTaskCICacheDao collectTaskCICacheDao;

    @Autowired
    private CollectTemplateItemDao collectTemplateItemDao;

    @Autowired
    private DownloadResultService downloadResultService;

    @Autowired
    private HandleResultFileService handleResultFileService;

    @Autowired
    private CollectResultCleanService collectResultCleanService;

    @Autowired
    private SFTPConfigMapper sftpConfigMapper;

    /**
     * Fixed pool from Executors, whose work queue is unbounded, so jobs beyond ten wait instead of
     * being rejected.
     */
    private final ExecutorService persistCIModelPool = Executors.newFixedThreadPool(CORE_POOL_SIZE);

    /**
     * clear async task information
     *
     * @param taskId task id
     * @param typeEnum type
     */
    public void clearAsyncTaskInfo(String taskId, SystemTaskBase.TypeEnum typeEnum) {
        SystemTaskDO asyncTask = new SystemTaskDO();
        // DOWNLOADRESULT rows use the collect task id as their own id (see
        // createAndexecuteDownLoadTask), so they are deleted by id. The other types keep the
        // collect task id in param and are deleted by type and param.
        if (SystemTaskBase.TypeEnum.DOWNLOADRESULT == typeEnum) {
            systemTaskDao.deleteByTaskId(taskId);
        } else {
            asyncTask.setType(typeEnum);
            asyncTask.setParam(taskId);
            systemTaskDao.deleteByTaskInfo(asyncTask);
        }
    }

    /**
     * persist ci model to db
     *
     * @param collectTaskPO collect task po
     * @param neResourceIds ne ids
     * @param templateIdsList template Ids list
     */
    public void persistCIModel2DB(CollectTaskPO collectTaskPO, List<String> neResourceIds,
        List<String> templateIdsList) {
        // Runs asynchronously, so the caller returns before any row is written. Progress is
        // tracked only through the PERSISTCIMODEL system task, which is inserted as RUNNING inside
        // the job and set to SUCCESS or FAILED at the end. SQLException and any runtime exception
        // set FAILED.
        persistCIModelPool.execute(() -> {
            // create persist ci model system task
            createPersistCITask(collectTaskPO);
            try {
                // Items from all templates are merged first, so items of the same data source type
                // from different templates end up in one group and one insert pass.
                List<CollectTemplateItemPO> collectTemplateItemPOs = new ArrayList<>();
                for (String templateId : templateIdsList) {
                    collectTemplateItemPOs.addAll(collectTemplateItemDao.getCollectTemplateItems(templateId));
                }
                // groupingBy throws NullPointerException for an item whose data source type is
                // null. An unknown type name makes valueOf below throw IllegalArgumentException.
                // Both are caught as RuntimeException and the task is marked FAILED.
                Map<String, List<CollectTemplateItemPO>> dataSourceTypeMap = collectTemplateItemPOs.stream()
                    .collect(Collectors.groupingBy(CollectTemplateItemPO::getDataSourceType));
                for (Map.Entry<String, List<CollectTemplateItemPO>> entry : dataSourceTypeMap.entrySet()) {
                    List<CollectTemplateItemPO> collectTemplateItemPOList = entry.getValue();
                    EnumDatasourceType datasourceType = EnumDatasourceType.valueOf(entry.getKey());
                    switch (datasourceType) {
                        case UNICOLLECTOR:
                            LOGGER.info("insert UNICOLLECTOR CI model");
                            // Items are bound to the caller's NE ids, partitioned by
                            // MAX_INSERT_NE_SIZE.
                            insertCIModelBatchByNeId(collectTaskPO, neResourceIds, collectTemplateItemPOList);
                            break;
                        case PMSCOLLECTOR:
                            LOGGER.info("insert PMSCOLLECTOR CI model");
                            // PMSCOLLECTOR items ignore neResourceIds and are bound to one fixed
                            // NE id, so the caller's NE list does not change their row count.
                            insertCIModelBatchByNeId(collectTaskPO,
                                Arrays.asList("pms-collector-virtual-ne-id"), collectTemplateItemPOList);
                            break;
                        case NCEXSYNDATA:
                            LOGGER.info("insert NCEXSYNDATA CI model");
                            CollectSceneEnum collectSceneEnum = collectTaskPO.getScene();
                            // The collect task's scene chooses the NE ids; a null scene throws
                            // NullPointerException in the switch and ends as FAILED.
                            insertCIModelBatchBySence(collectTaskPO, neResourceIds,
                                collectTemplateItemPOList, collectSceneEnum);
                            break;
                        // Unlisted data source types are skipped without rows, and the task can
                        // still end SUCCESS.
                        default:
                            break;
                    }
                }
            } catch (SQLException e) {
                LOGGER.error("batchInsertCIModel SQLException", e);
                updatePersistCITaskStatus(collectTaskPO, SystemTaskViewInfo.StatusEnum.FAILED);
                return;
            } catch (PersistenceException e) {
                LOGGER.error("batchInsertCIModel PersistenceException", e);
                updatePersistCITaskStatus(collectTaskPO, SystemTaskViewInfo.StatusEnum.FAILED);
                return;
            } catch (RuntimeException e) {
                LOGGER.error("batchInsertCIModel RuntimeException", e);
                updatePersistCITaskStatus(collectTaskPO, SystemTaskViewInfo.StatusEnum.FAILED);
                return;
            }
            // Reached only when every group was handled without an exception, including groups
            // skipped by the default branch.
            updatePersistCITaskStatus(collectTaskPO, SystemTaskViewInfo.StatusEnum.SUCCESS);
        });
    }

    private void insertCIModelBatchBySence(CollectTaskPO collectTaskPO, List<String> neResourceIds,
        List<CollectTemplateItemPO> collectTemplateItemPOList, CollectSceneEnum collectSceneEnum)
        throws SQLException, PersistenceException {
        // INSIGHT_COLLECT binds every item to one fixed NE id in place of neResourceIds; every
        // other scene uses the caller's list.
        switch (collectSceneEnum) {
            case INSIGHT_COLLECT:
                // 使用固定的虚拟网元
                insertCIModelBatchByNeId(collectTaskPO,
                    Arrays.asList("AF111111-1111-1111-1111-111111111111"), collectTemplateItemPOList);
            break;
            default:
                insertCIModelBatchByNeId(collectTaskPO, neResourceIds, collectTemplateItemPOList);
            break;
        }
    }

    /**
     * 判断采集结果文件是否存在
     *
     * @param context request context
     * @param taskId 采集任务id
     * @return 是否存在
     */
    public TaskOperResult existsCollectionResult(HttpContext context, String taskId) {
        // The checks run in a fixed order: user id, task existence, PMS sync, device permission,
        // then files. The first that fails returns status false with its own error code, and later
        // checks are not run.
        String userId = UserUtil.getUserId(context);
        if (StringUtils.isBlank(userId)) {
            return createTaskOperResult(taskId, false,
                EnumTaskErrorCode.TASK_USER_ID_EMPTY.getValue(),
                "user id for download task result is empty");
        }
        // Several rows may come back; only the first is used for the name and the scene.
        List<CollectTaskPO> taskPOList = collectTaskDao.selectByUuid(taskId);
        if (CollectionUtil.isEmpty(taskPOList)) {
            LOGGER.error("task not exist , taskId {}", taskId);
            return createTaskOperResult(taskId, false,
                EnumTaskErrorCode.TASK_ID_NOT_EXIST.getValue(), "task not exist");
        }
        // Result files are not reported while PMS data for this task is still syncing.
        if (PmsUtil.isPmsDataSynchronizing(taskId)) {
            return createTaskOperResult(taskId, false,
                EnumTaskErrorCode.PMS_DATA_SYNCHRONIZING.getValue(),
                "task is synchronizing pms data");
        }
        LOGGER.info("existsCollectionResult: taskId={}, taskName={}", taskId, taskPOList.get(0).getName());
        // 查询不含虚拟网元的网元列表，用于权限校验
        List<String> neList = collectTaskItemDao.selectWithoutVirtualNeIdsByTaskId(taskId);
        // Permission is checked against the caller's roles over the NE ids returned just above.
        if (!AuthUtil.checkDeviceOperation(neList, AuthUtil.getxUserRoles(context))) {
            String errorMsg = "user " + userId + " dont have permission" + " to download for " + taskId;
            LOGGER.error(errorMsg);
            return createTaskOperResult(taskId, false,
                EnumTaskErrorCode.NE_RESOURCE_ID_NO_PERMISSION.getValue(), errorMsg);
        }
        // 查询结果文件是否存在本地
        return queryTaskResultExist(taskId, taskPOList);
    }

    private TaskOperResult queryTaskResultExist(String taskId, List<CollectTaskPO> taskPOList) {
        LOGGER.info("queryTaskResultExist: taskId={}, taskName={}", taskId, taskPOList.get(0).getName());
        // Builds "<HFS path for scene>/<taskId>/result", relative to HFS; for example, task "t1"
        // resolves under the scene's HFS path as t1/result.
        String hfsFilePath = FileUpDownLoader.getHfsPath(taskPOList.get(0).getScene().name())
            + File.separator + taskId + File.separator + "result";
        File resultDir = new File(HFSUtil.getAbsolutePath(hfsFilePath));
        // File.list returns null when the path is not a directory or cannot be read, so the null
        // check below covers a missing directory too.
        String[] listFiles = resultDir.list();
        // The server is synced only when the local result directory is missing or empty; a
        // directory with at least one entry is used as it is.
        if (!resultDir.exists() || !resultDir.isDirectory() || listFiles == null || listFiles.length <= 0) {
            // 同步hfs文件
            int syncResult = HFSUtil.syncFromServer(hfsFilePath, true);
            // Any non-zero sync code counts as failure and returns TASK_DOWNLOAD_FAILED without
            // the HFSFile check.
            if (syncResult != 0) {
                LOGGER.error("sync downloadResult from server failed, taskId:{} syncResult:{}",
                    taskId, syncResult);
                return createTaskOperResult(taskId, false,
                    EnumTaskErrorCode.TASK_DOWNLOAD_FAILED.getValue(), "exists Collection Result:false");
            }
        }
        // Final check after the optional sync; only an existing HFS path gives status true with
        // the SUCCESS code.
        HFSFile hfsFile = new HFSFile(hfsFilePath);
        if (hfsFile.exists()) {
            return createTaskOperResult(taskId, true,
                EnumTaskErrorCode.SUCCESS.getValue(), "exists Collection Result: true");
        }
        return createTaskOperResult(taskId, false, EnumTaskErrorCode.TASK_DOWNLOAD_FAILED.getValue(),
            "exists Collection Result:false");
    }

    private void insertCIModelBatchByNeId(CollectTaskPO collectTaskPO, List<String> neResourceIds,
        List<CollectTemplateItemPO> collectTemplateItemPOList) throws SQLException {
        LOGGER.info("begin batchInsertCIModel");
        // A null or empty NE list inserts nothing and returns normally, so persistCIModel2DB can
        // still mark the task SUCCESS.
        if (CollectionUtil.isEmpty(neResourceIds)) {
            LOGGER.error("batchInsertCIModel no neIds");
            return;
        }
        // Guava's partition gives consecutive sublists of up to 1000 ids; only the last one may be
        // shorter.
        List<List<String>> nePartitions = Lists.partition(neResourceIds, MAX_INSERT_NE_SIZE);
        for (List<String> nePartition : nePartitions) {
            LOGGER.info("partition neSize:{}, collectItemSize:{}", nePartition.size(),
                collectTemplateItemPOList.size());
            List<CollectTaskItemPO> collectTaskItemPOList = TaskModelAdapter
                .assembleCollectTaskItemList(collectTaskPO, nePartition, collectTemplateItemPOList);
            // Each partition gets its own session and its own commits, so a failure in a later
            // partition leaves earlier partitions committed.
            batchInsertCIModel(collectTaskItemPOList);
        }
        LOGGER.info("end batchInsertCIModel");
    }

    private void batchInsertCIModel(List<CollectTaskItemPO> collectTaskItemPOList) throws SQLException {
        MapperManager mapperMgr = DaoHelper.getInstance().getMapperMgr();
        // Opens a session through mybatis-spring with the batch executor type, so the inserts are
        // queued and sent to the database at commit.
        SqlSession sqlSession = SqlSessionUtils.getSqlSession(
            mapperMgr.getSqlSession().getSqlSessionFactory(),
            mapperMgr.getSqlSessionBatch().getExecutorType(),
            mapperMgr.getSqlSessionBatch().getPersistenceExceptionTranslator());
        Connection connection = sqlSession.getConnection();
        try {
            // With auto-commit off, queued inserts become visible only at the sqlSession.commit
            // calls below.
            connection.setAutoCommit(false);
            // Statement id is the mapper interface's full name plus ".insert", and it must match
            // the id the mapper registers.
            String executeMethod = CollectTaskItemMapper.class.getName() + ".insert";
            LOGGER.info("batchInsertCIModel size:{}", collectTaskItemPOList.size());
            for (int i = 0; i < collectTaskItemPOList.size(); i++) {
                // Under a batch executor MyBatis returns a fixed placeholder here, not the real
                // row count, so the logged value is not a count.
                int recordCISize = sqlSession.insert(executeMethod, collectTaskItemPOList.get(i));
                LOGGER.debug("insert ci record size:{}", recordCISize);
                // Commits after every 100000th row and after the last one. For example, 250000
                // rows commit after indexes 99999, 199999 and 249999. Clearing the cache after
                // each commit keeps the session's local cache from growing with the batch.
                if ((i + 1) % MAX_INSERT_CI_SIZE == 0 || i == collectTaskItemPOList.size() - 1) {
                    sqlSession.commit();
                    sqlSession.clearCache();
                }
            }
            // 批量提交完成后切回自动提交
            connection.setAutoCommit(true);
            connection.close();
        } finally {
            // Runs on success and failure alike, so the connection and session are released when
            // an insert throws, and the exception still reaches persistCIModel2DB.
            connection.close();
            sqlSession.close();
        }
    }

    /**
     * stop download task
     *
     * @param collectTaskId collect id
     */
    public void stopDownloadTaskByCollectTasId(String collectTaskId) {
        // Taking the creation lock means no new download task can be created between stopping the
        // service and marking the row FAILED.
        synchronized (CREAT_TASK_LOCK) {
            // 执行关闭后操作，让系统任务结果更新为失败
            downloadResultService.stopService();
            // Looked up by the collect task id, since DOWNLOADRESULT rows use that as their id;
            // only the first row returned is set to FAILED.
            List<SystemTaskDO> systemTaskDOS = systemTaskDao
                .getSystemTaskByIdAndType(collectTaskId, SystemTaskBase.TypeEnum.DOWNLOADRESULT);
            if (CollectionUtils.isNotEmpty(systemTaskDOS)) {
                String systemTaskId = systemTaskDOS.get(0).getId();
                LOGGER.error("update system download task {} failed", systemTaskId);
                systemTaskDao.updateSystemTaskStatus(systemTaskId, SystemTaskViewInfo.StatusEnum.FAILED);
            }
        }
    }

    /**
     * 开始结果文件下载异步任务，
     * 首先判断 是否存在 对应任务的异步下载任务，如果存在，任务结果是成功，判断本地是否存在对应任务的结果文件，如果存在就不进行任何动作
     * 如果下载任务失败或结果文件不存在，删除原有的下载任务，重新创建一个
     *
     * @param context request context
     * @param param system task param
     * @return result
     */
    public AsyncTaskOperResult createAndStartDownLoadTask(HttpContext context, SystemTaskBase param) {
        // The request's param carries the collect task id, which becomes the id of the download
        // system task.
        String collectTaskId = param.getParam();
        AsyncTaskOperResult asyncTaskOperResult = new AsyncTaskOperResult();
        asyncTaskOperResult.setTaskId(collectTaskId);
        synchronized (CREAT_TASK_LOCK) {
            // 获取该采集任务是否存在下载结果任务
            List<SystemTaskDO> existSystemTask = systemTaskDao
                .getSystemTaskByIdAndType(collectTaskId, SystemTaskBase.TypeEnum.DOWNLOADRESULT);
            // A RUNNING row only fills in the RUNNING code and message; flow goes on below. With
            // no SFTP config, isNeedCreateDownLoadTask returns false for RUNNING, so status
            // becomes true while that code and message remain.
            if (CollectionUtils.isNotEmpty(existSystemTask)
                    && SystemTaskViewInfo.StatusEnum.RUNNING == existSystemTask.get(0).getStatus()) {
                asyncTaskOperResult.setStatus(false);
                asyncTaskOperResult.setErrorMsg("The task is already running.");
                asyncTaskOperResult.setErrorCode(EnumTaskErrorCode.RUNNING.getValue());
                LOGGER.info("The task is already running.");
            }

            //检查是否存在配置的SFTP，如果配置查不允许下载文件
            SFTPConfigInfo sftpConfigInfo = sftpConfigMapper.querySftpByTaskId(collectTaskId);
            // When SFTP is configured for the task, no download is created and status is false.
            // The task id is replaced by the existing system task id when a row exists.
            if (sftpConfigInfo != null) {
                if (CollectionUtils.isNotEmpty(existSystemTask)) {
                    asyncTaskOperResult.setTaskId(existSystemTask.get(0).getId());
                }
                asyncTaskOperResult.setStatus(false);
                LOGGER.info("Task collection Results can not Download, because SFTP has been configured!");
            } else if (!isNeedCreateDownLoadTask(existSystemTask)) {
                // 存在下载任务，并且内容完整，直接走
                asyncTaskOperResult.setStatus(true);
                LOGGER.info("Task collection Results Existing or Tasks Running!");
            } else {
                // 通过taskId获取采集任务的信息
                List<CollectTaskPO> collectTaskPOs = collectTaskDao.selectByUuid(collectTaskId);
                // No collect task row means nothing to download; the result returns with status
                // false and no error code.
                if (CollectionUtils.isEmpty(collectTaskPOs)) {
                    asyncTaskOperResult.setStatus(false);
                    LOGGER.error("Task collection Results cannot Download, collectTaskId:{} " + "not exists!",
                            collectTaskId);
                    return asyncTaskOperResult;
                }
                // 创建并执行新的下载任务
                createAndexecuteDownLoadTask(context, collectTaskId, collectTaskPOs, asyncTaskOperResult);
            }
            return asyncTaskOperResult;
        }
    }

    private void createAndexecuteDownLoadTask(HttpContext context, String collectTaskId, List<CollectTaskPO> collectTaskPOs,
        AsyncTaskOperResult asyncTaskOperResult) {
        SystemTaskDO systemTask = new SystemTaskDO();
        // The row id is the collect task id, which is why DOWNLOADRESULT lookups and deletes go by
        // id. The row starts as DEFAULT with param "0".
        systemTask.setId(collectTaskId).setStatus(SystemTaskViewInfo.StatusEnum.DEFAULT)
            .setType(SystemTaskBase.TypeEnum.DOWNLOADRESULT).setParam("0")
            .setCreateTime(System.currentTimeMillis()).setCreator(UserUtil.getUserId(context));
        systemTaskDao.insertSystemTask(systemTask);

        Runnable downLoadTask = downloadResultService.createDownLoadTask(systemTask,
            collectTaskPOs.get(0).getScene());
        // A terminated executor cannot accept work, so a new one is created before submitting.
        if (downloadResultService.getManualExecutor().isTerminated()) {
            downloadResultService.initializeManualExecutor();
        }
        // Set to RUNNING before the job is submitted, so the row already reads RUNNING when the
        // job starts.
        systemTaskDao.updateSystemTaskStatus(systemTask.getId(), SystemTaskViewInfo.StatusEnum.RUNNING);
        downloadResultService.getManualExecutor().execute(downLoadTask);
        asyncTaskOperResult.setTaskId(systemTask.getId());
        asyncTaskOperResult.setStatus(true);
    }

    private boolean isNeedCreateDownLoadTask(List<SystemTaskDO> existSystemTask) {
        // No row: a new task is needed. FAILED: delete the row and recreate. SUCCESS with the
        // result files missing: delete the row and recreate. Every other status, and SUCCESS with
        // the files present, returns false.
        if (CollectionUtils.isEmpty(existSystemTask)) {
            LOGGER.info("collect task has no system task");
            return true;
        } else if (existSystemTask.get(0).getStatus() == SystemTaskViewInfo.StatusEnum.FAILED) {
            // 删除失败的system task，需要重新创建
            existSystemTask.get(0).setCreateTime(System.currentTimeMillis());
            systemTaskDao.deleteByTaskId(existSystemTask.get(0).getId());
            LOGGER.info("collect task has system task is failed");
            return true;
        } else if (existSystemTask.get(0).getStatus() == SystemTaskViewInfo.StatusEnum.SUCCESS) {
            // 需要判断文件是否完整存在
            List<CollectTaskPO> taskPOList = collectTaskDao.selectByUuid(existSystemTask.get(0).getId());
            if (!handleResultFileService.isExistDownloadPathFile(taskPOList.get(0))) {
                // 结果文件不存在，删除system task后重新创建
                systemTaskDao.deleteByTaskId(existSystemTask.get(0).getId());
                LOGGER.info("collect task has system task is success,but file not exist");
                return true;
            }
        }
        // 已存在下载任务或者完结任务成功，直接返回成功OK
        return false;
    }

    /**
     * build system task info
     *
     * @param systemTaskType system task enum
     * @param collectTaskId collect task id
     * @param status status
     * @return system Task
     */
    public SystemTaskDO buildQuerySystemTaskInfo(SystemTaskBase.TypeEnum systemTaskType,
            String collectTaskId, SystemTaskViewInfo.StatusEnum status) {
        // Query-by-example object: the type plus the collect task id in param. Callers in this
        // class pass a null status.
        SystemTaskDO queryInfo = new SystemTaskDO();
        queryInfo.setType(systemTaskType);
        queryInfo.setParam(collectTaskId);
        queryInfo.setStatus(status);
        return queryInfo;
    }

    /**
     * get system task
     *
     * @param systemTaskId system task id
     * @return system task do
     */
    public SystemTaskDO getSystemTask(String systemTaskId) {
        return systemTaskDao.getSystemTask(systemTaskId);
    }

    public SystemTaskDO getSystemTask(String systemTaskId, SystemTaskBase.TypeEnum type) {
        List<SystemTaskDO> systemTaskList = systemTaskDao.getSystemTaskByIdAndType(systemTaskId, type);
        // Returns the first matching row, or null when there is none.
        return CollectionUtils.isEmpty(systemTaskList) ? null : systemTaskList.get(0);
    }

    /**
     * start clean task
     *
     * @param collectTaskPO collect task
     * @param userId userId
     * @return status
     */
    public List<AsyncTaskOperResult> createAndStartCleanTask(CollectTaskPO collectTaskPO, String userId) {
        List<AsyncTaskOperResult> asyncTaskOperResultList = new ArrayList<>();
        // The web clean type is handled before the agent type; the result list has one entry per
        // type in this order, with the type name in errorMsg.
        List<SystemTaskBase.TypeEnum> cleanTaskTypeList = Arrays.asList(
            SystemTaskBase.TypeEnum.WEBNICCLEANUPRESULT, SystemTaskBase.TypeEnum.AGENTCLEANUPRESULT);

        for (SystemTaskBase.TypeEnum cleanTaskType : cleanTaskTypeList) {
            AsyncTaskOperResult asyncTaskOperResult = new AsyncTaskOperResult();
            List<SystemTaskDO> cleanTasks =
                queryByTaskInfo(cleanTaskType, collectTaskPO.getUuid(), null);
            // No row for this type: a new clean task is started and reported as
            // SYSTEM_TASK_CREATE_SUCESS.
            if (cleanTasks.isEmpty()) {
                LOGGER.info("query no result clean up system task type:{}, collect task id: {}",
                    cleanTaskType.name(), collectTaskPO.getUuid());
                startResultCleanTask(collectTaskPO, userId, cleanTaskType);
                asyncTaskOperResult.setStatus(true);
                asyncTaskOperResult.setErrorCode(EnumTaskErrorCode.SYSTEM_TASK_CREATE_SUCESS.getValue());
                asyncTaskOperResult.setErrorMsg(cleanTaskType.name());
                asyncTaskOperResultList.add(asyncTaskOperResult);
                continue;
            }
            // A finished row, FAILED or SUCCESS, is deleted and a new task started. DEFAULT or
            // RUNNING rows are left alone and reported as SYSTEM_TASK_CREATE_FAIL. For example, a
            // RUNNING web row and no agent row give [false WEB..., true AGENT...].
            if (cleanTasks.get(0).getStatus() == SystemTaskViewInfo.StatusEnum.FAILED
                || cleanTasks.get(0).getStatus() == SystemTaskViewInfo.StatusEnum.SUCCESS) {
                LOGGER.info("query result clean up system task type:{}, status:{}, collect task id: {}",
                    cleanTasks.get(0).getType().name(), cleanTasks.get(0).getStatus().name(),
                    collectTaskPO.getUuid());
                // Deletes by the found row's own type and param, so the other clean type's row for
                // this collect task stays.
                systemTaskDao.deleteByTaskInfo(cleanTasks.get(0));
                startResultCleanTask(collectTaskPO, userId, cleanTaskType);
                asyncTaskOperResult.setStatus(true);
                asyncTaskOperResult.setErrorCode(EnumTaskErrorCode.SYSTEM_TASK_CREATE_SUCESS.getValue());
                asyncTaskOperResult.setErrorMsg(cleanTaskType.name());
                asyncTaskOperResultList.add(asyncTaskOperResult);
            } else {
                LOGGER.info("query result clean up system task type:{}, status:{}, collect task id: {}",
                    cleanTasks.get(0).getType().name(), cleanTasks.get(0).getStatus().name(),
                    collectTaskPO.getUuid());
                asyncTaskOperResult.setStatus(false);
                asyncTaskOperResult.setErrorCode(EnumTaskErrorCode.SYSTEM_TASK_CREATE_FAIL.getValue());
                asyncTaskOperResult.setErrorMsg(cleanTaskType.name());
                asyncTaskOperResultList.add(asyncTaskOperResult);
            }
        }
        return asyncTaskOperResultList;
    }

    /**
     * is persist ci model task success
     *
     * @param collectTaskPO collect task
     * @return true is success
     */
    public boolean isPersistCIModelTaskSuccess(CollectTaskPO collectTaskPO) {
        // Returns true only for a SUCCESS row. Every other path returns false, and some of them
        // also stop the collect task through handleSystemTaskFailed.
        List<SystemTaskDO> systemTaskList =
            queryByTaskInfo(SystemTaskBase.TypeEnum.PERSISTCIMODEL, collectTaskPO.getUuid(), null);
        if (systemTaskList.isEmpty()) {
            LOGGER.info("task:{} current has no PERSISTCIMODEL system task", collectTaskPO.getUuid());
            // 为周期任务的兜底操作
            if (StringUtil.isNotEmpty(collectTaskPO.getStrategyUuid())) {
                // 1、根据strategyUUid，获取到ciInfo
                CollectTaskCICacheBO collectTaskCICacheBO =
                    collectTaskCICacheDao.selectCollectTaskCICache(collectTaskPO.getStrategyUuid());
                // A missing cache entry leaves nothing to persist from, so the collect task is
                // stopped.
                if (collectTaskCICacheBO == null) {
                    LOGGER.warn("task:{} is a period task, but ci info cache", collectTaskPO.getUuid());
                    handleSystemTaskFailed(collectTaskPO);
                    return false;
                }
                // The task is stopped only when both the template id and the NE list are empty;
                // either one alone lets persistence go ahead.
                if (StringUtil.isEmpty(collectTaskCICacheBO.getTemplateUuid())
                    && CollectionUtil.isEmpty(collectTaskCICacheBO.getNeUuidList())) {
                    LOGGER.warn("task:{} is a period task, but templateId and neId is empty",
                        collectTaskPO.getUuid());
                    handleSystemTaskFailed(collectTaskPO);
                    return false;
                }
                // 2、再次向按照新的持久化进行入库处理
                persistCIModel2DB(collectTaskPO,
                    collectTaskCICacheBO.getNeUuidList(),
                    CollectTemplateUtil.parseMutiTemplateIds(collectTaskCICacheBO.getTemplateUuid()));
                LOGGER.warn("task:{} is a period task, start PERSISTCIMODEL system task by ci cache",
                    collectTaskPO.getUuid());
            }
            return false;
        }
        SystemTaskDO systemTaskDO = systemTaskList.get(0);
        LOGGER.info("task:{} PERSISTCIMODEL system task status: {}", collectTaskPO.getUuid(),
            systemTaskDO.getStatus());
        if (systemTaskDO.getStatus() == SystemTaskViewInfo.StatusEnum.FAILED) {
            handleSystemTaskFailed(collectTaskPO);
            return false;
        }
        // DEFAULT or RUNNING: still in progress, so return false and let the caller poll again.
        if (systemTaskDO.getStatus() != SystemTaskViewInfo.StatusEnum.SUCCESS) {
            return false;
        }
        // Counts NE ids with an empty exclusion list. Zero stops the collect task, but the method
        // still returns true because the row is SUCCESS.
        int neIdSize = collectTaskItemDao.countNeIdsByTaskId(collectTaskPO.getUuid(), new ArrayList<>());
        LOGGER.info("task:{} PERSISTCIMODEL system task status:{}, neIdSize:{}", collectTaskPO.getUuid(),
            systemTaskDO.getStatus().name(), neIdSize);
        if (neIdSize <= 0) {
            LOGGER.info("task:{} PERSISTCIMODEL system task finished but no neId",
                collectTaskPO.getUuid(), systemTaskDO.getStatus().name(), neIdSize);
            handleSystemTaskFailed(collectTaskPO);
        }
        return true;
    }

    /**
     * is persist ci model task running
     * @param collectTaskPO collect task
     * @return true is running
     */
    public boolean isPersistCIModelTaskRunning(final CollectTaskPO collectTaskPO) {
        List<SystemTaskDO> systemTaskList =
            queryByTaskInfo(SystemTaskBase.TypeEnum.PERSISTCIMODEL, collectTaskPO.getUuid(), null);
        // No row counts as running, as do DEFAULT and RUNNING; only SUCCESS or FAILED, or another
        // status, returns false.
        if (systemTaskList.isEmpty()) {
            return true;
        }
        SystemTaskDO persistSysTask = systemTaskList.get(0);
        return persistSysTask.getStatus() == SystemTaskViewInfo.StatusEnum.RUNNING
                || persistSysTask.getStatus() == SystemTaskViewInfo.StatusEnum.DEFAULT;
    }

    /**
     * persist ci model task failed or delete collect task
     * @param collectTaskPO collect task
     */
    private void handleSystemTaskFailed(CollectTaskPO collectTaskPO) {
        // Stops the collect task and turns off continuous collection, then marks every item of the
        // task FAILED by status name; the returned count is only logged.
        collectTaskPO.setStatus(CollectStatusEnum.STOPPED);
        collectTaskPO.setContinues(false);
        collectTaskDao.update(collectTaskPO);
        int influenced = collectTaskItemDao.updateStatusByTaskId(collectTaskPO.getUuid(),
            CollectStatusEnum.FAILED.name());
        LOGGER.info("updateStatusByTaskId status FAILED influenced:{}", influenced);
    }

    public List<SystemTaskDO> queryByTaskInfo(SystemTaskBase.TypeEnum systemTaskType,
            String collectTaskId, SystemTaskViewInfo.StatusEnum status) {
        // Passing a null status keeps the status value of the query object unset.
        SystemTaskDO conditionInfo = buildQuerySystemTaskInfo(systemTaskType, collectTaskId, status);
        return systemTaskDao.queryByTaskInfo(conditionInfo);
    }

    private void startResultCleanTask(CollectTaskPO collectTaskPO, String userId,
        SystemTaskBase.TypeEnum cleanTaskType) {
        SystemTaskDO systemTask = new SystemTaskDO();
        // Random 32-character id with the collect task id in param, so clean rows are found by
        // type and param, not by id.
        systemTask.setId(UuidUtil.get32BitUuid()).setStatus(SystemTaskViewInfo.StatusEnum.DEFAULT)
            .setType(cleanTaskType).setParam(collectTaskPO.getUuid())
            .setCreateTime(System.currentTimeMillis())
            .setCreator(userId);
        systemTaskDao.insertSystemTask(systemTask);

        // No job runs for the agent type: the row stays RUNNING until isAgentCleanTaskSuccess
        // finishes it by polling.
        if (SystemTaskBase.TypeEnum.AGENTCLEANUPRESULT == cleanTaskType) {
            // agent cleanup result needs no async task, only mark the system task as running
            systemTaskDao.updateSystemTaskStatus(systemTask.getId(), SystemTaskViewInfo.StatusEnum.RUNNING);
            return;
        }
        // async start clean result task
        Runnable resultCleanTask = collectResultCleanService.createTask(systemTask,
            collectTaskPO, systemTaskDao);
        // Recreates the executor if it was terminated, since a terminated executor rejects new
        // work.
        if (collectResultCleanService.getResultCleanExecutor().isTerminated()) {
            collectResultCleanService.initializeResultCleanExecutor();
        }
        // Marked RUNNING before submission, matching the download flow.
        systemTaskDao.updateSystemTaskStatus(systemTask.getId(),
            SystemTaskViewInfo.StatusEnum.RUNNING);
        collectResultCleanService.getResultCleanExecutor().execute(resultCleanTask);

    }

    private TaskOperResult createTaskOperResult(String taskId, Boolean status, String errCode, String errMsg) {
        TaskOperResult taskOperResult = new TaskOperResult();
        taskOperResult.setTaskId(taskId);
        taskOperResult.setStatus(status);
        taskOperResult.setErrorCode(errCode);
        taskOperResult.setErrorMsg(errMsg);
        return taskOperResult;
    }

    /**
     * update system task status
     *
     * @param systemTaskId system task id
     * @param status status
     */
    public void updateSystemTaskStatus(String systemTaskId, SystemTaskViewInfo.StatusEnum status) {
        systemTaskDao.updateSystemTaskStatus(systemTaskId, status);
    }

    /**
     * web nic clean task is success
     *
     * @param collectTaskPO collect task
     * @return result
     */
    public boolean isWebNICCleanTaskSuccess(CollectTaskPO collectTaskPO) {
        List<SystemTaskDO> systemTaskList =
            queryByTaskInfo(SystemTaskBase.TypeEnum.WEBNICCLEANUPRESULT, collectTaskPO.getUuid(), null);
        // No row, FAILED, DEFAULT and RUNNING all return false; only SUCCESS returns true, and
        // only FAILED also stops the collect task.
        if (systemTaskList.isEmpty()) {
            LOGGER.info("query task:{} has no WEBNICCLEANUPRESULT system task, type:{}",
                collectTaskPO.getUuid());
            return false;
        }
        SystemTaskDO webNICSystemTask = systemTaskList.get(0);
        if (webNICSystemTask.getStatus() == SystemTaskViewInfo.StatusEnum.FAILED) {
            LOGGER.info("task:{} WEBNICCLEANUPRESULT system task status failed", collectTaskPO.getUuid());
            handleSystemTaskFailed(collectTaskPO);
            return false;
        }
        LOGGER.info("task:{} WEBNICCLEANUPRESULT status:{}", collectTaskPO.getUuid(),
            webNICSystemTask.getStatus().name());
        return webNICSystemTask.getStatus() == SystemTaskViewInfo.StatusEnum.SUCCESS;
    }

    /**
     * agent clean task is success
     * @param collectTaskPO collect task
     * @return result
     */
    public boolean isAgentCleanTaskSuccess(CollectTaskPO collectTaskPO) {
        List<SystemTaskDO> systemTaskList =
            queryByTaskInfo(SystemTaskBase.TypeEnum.AGENTCLEANUPRESULT, collectTaskPO.getUuid(), null);
        if (systemTaskList.isEmpty()) {
            LOGGER.info("query task:{} has no AGENTCLEANUPRESULT system task, type:{}",
                collectTaskPO.getUuid());
            return false;
        }
        SystemTaskDO agentCleanSystemTask = systemTaskList.get(0);
        // FAILED is checked before the shortcuts below, so a failed row stops the collect task
        // even in the environments they cover.
        if (agentCleanSystemTask.getStatus() == SystemTaskViewInfo.StatusEnum.FAILED) {
            LOGGER.info("task:{} AGENTCLEANUPRESULT system task status failed", collectTaskPO.getUuid());
            handleSystemTaskFailed(collectTaskPO);
            return false;
        }
        // In this environment the agent needs no cleaning, so the row is marked SUCCESS without
        // contacting it.
        if (EnvsUtil.getInstance().isNCETEnvs()) {
            LOGGER.info("network domain is nce-t,no need to clean result on agent node");
            updateSystemTaskStatus(systemTaskList.get(0).getId(), SystemTaskViewInfo.StatusEnum.SUCCESS);
            return true;
        }
        // Continuous collection keeps its agent results, so the row is marked SUCCESS at once.
        if (collectTaskPO.isContinues()) {
            LOGGER.info("task:{} is continue collect, no need to clean result on agent node",
                collectTaskPO.getUuid());
            updateSystemTaskStatus(systemTaskList.get(0).getId(), SystemTaskViewInfo.StatusEnum.SUCCESS);
            return true;
        }
        return isCleanAgentNodeCollectResultSuccess(collectTaskPO, agentCleanSystemTask);
    }

    private boolean isCleanAgentNodeCollectResultSuccess(CollectTaskPO collectTaskPO,
        SystemTaskDO systemTask) {
        // Works over several polls. The first poll finds the file, asks for deletion and returns
        // false. A later poll gets NOT_EXIST, marks the row SUCCESS and returns true.
        try {
            HFSLocalFileQueryResult hfsLocalFileQueryResult = Request2ManagerDispatcher.
                queryAgentHfsLocalFile(collectTaskPO.getScene(), collectTaskPO.getUuid());
            // A failed query or a null file status returns false and leaves the row unchanged, so
            // the next poll tries again.
            if (!hfsLocalFileQueryResult.getStatus() ||
                hfsLocalFileQueryResult.getLocalFileStatus() == null) {
                LOGGER.error("taskId:{} queryAgentHfsLocalFile failed, errorCode:{}, errorMsg:{}",
                    collectTaskPO.getUuid(), hfsLocalFileQueryResult.getErrorCode(),
                    hfsLocalFileQueryResult.getErrorMsg());
                return false;
            }
            LOGGER.info("taskId:{} AgentHfsLocalFile status:{}", collectTaskPO.getUuid(),
                hfsLocalFileQueryResult.getLocalFileStatus().name());
            if (hfsLocalFileQueryResult.getLocalFileStatus() ==
                HFSLocalFileQueryResult.LocalFileStatusEnum.NOT_EXIST) {
                // 如果文件不存在，说明agent结果文件已经被清理
                updateSystemTaskStatus(systemTask.getId(), SystemTaskViewInfo.StatusEnum.SUCCESS);
                return true;
            }
            OperResult operResult =
                Request2ManagerDispatcher.deleteAgentHfsLocalFile(collectTaskPO.getScene(),
                    collectTaskPO.getUuid());
            // The delete result is only logged; success is confirmed on a later poll by the
            // NOT_EXIST branch.
            LOGGER.info("deleteAgentHfsLocalFile status:{}, errorCode:{}, errorMsg:{}",
                operResult.getStatus(), operResult.getErrorCode(), operResult.getErrorMsg());
        } catch (ServiceException e) {
            LOGGER.error("access AgentHfsLocalFile restful ServiceException", e);
        }
        return false;
    }

    public List<SystemTaskDO> selectSystemTaskByIdAndType(String collectTaskId, List<String> taskTypes) {
        return systemTaskDao.selectSystemTaskByIdAndType(collectTaskId, taskTypes);
    }

    public List<SystemTaskDO> selectSystemTaskByParamAndType(String collectTaskId, List<String> taskTypes) {
        // updatePersistCITaskStatus uses this lookup because PERSISTCIMODEL rows keep the collect
        // task id in param.
        return systemTaskDao.selectSystemTaskByParamAndType(collectTaskId, taskTypes);
    }

    public void deleteSystemTasks(String taskId) {
        // Deletes by row id, which for DOWNLOADRESULT rows is the collect task id.
        systemTaskDao.deleteByTaskId(taskId);
    }

    public void deleteSystemTasks(List<SystemTaskDO> sysTaskList) {
        // Deletes one row at a time by its type and param; an empty list deletes nothing.
        for (SystemTaskDO systemTaskDO : sysTaskList) {
            LOGGER.info("delete system task type:{}", systemTaskDO.getType());
            systemTaskDao.deleteByTaskInfo(systemTaskDO);
        }
    }

    /**
     * 创建持久化CI入库系统任务
     * @param collectTaskPO 采集任务
     */
    public void createPersistCITask(CollectTaskPO collectTaskPO) {
        SystemTaskDO systemTask = new SystemTaskDO();
        // Inserted straight as RUNNING with a random id, so isPersistCIModelTaskRunning reports it
        // as running from the start. Each call adds one more row for the same collect task.
        systemTask.setId(UuidUtil.get32BitUuid()).setStatus(SystemTaskViewInfo.StatusEnum.RUNNING)
            .setType(SystemTaskBase.TypeEnum.PERSISTCIMODEL).setParam(collectTaskPO.getUuid())
            .setCreateTime(System.currentTimeMillis()).setCreator(collectTaskPO.getUserId());
        systemTaskDao.insertSystemTask(systemTask);
        LOGGER.info("taskId:{} create persistCI system Task success", collectTaskPO.getUuid());
    }

    /**
     * 更新持久化CI模型状态
     * @param collectTaskPO 采集任务PO
     * @param statusEnum 任务状态
     */
    public void updatePersistCITaskStatus(CollectTaskPO collectTaskPO, SystemTaskViewInfo.StatusEnum statusEnum) {
        // Only the first row found is updated; with no row the status change is dropped without an
        // error.
        List<SystemTaskDO> systemTaskDOList = selectSystemTaskByParamAndType(collectTaskPO.getUuid(),
            Arrays.asList(SystemTaskBase.TypeEnum.PERSISTCIMODEL.name()));
        if (CollectionUtil.isEmpty(systemTaskDOList)) {
            return;
        }
        systemTaskDao.updateSystemTaskStatus(systemTaskDOList.get(0).getId(), statusEnum);
    }

    /**
     * 设置动态连通性进度条
     */
    public String initPercent(int totalSize, int process, int connected, int unConnected) {
        // Copies the four counts as they are, with no calculation. For example, (10, 40, 3, 1)
        // gives percent 40, total 10, connected 3 and unConnected 1, in no fixed key order.
        JSONObject json = new JSONObject();
        json.put("percent", process);
        json.put("total", totalSize);
        json.put("connected", connected);
        json.put("unConnected", unConnected);

        return json.toString();
    }

    /**
     * 判断连通性测试是否处于运行中
     */
    public boolean checkConnectRunning() {
        // The row for the connectivity test has the type name as its id. A missing row or any
        // status other than RUNNING returns false.
        SystemTaskDO systemTask = systemTaskDao.getSystemTask(SystemTaskBase.TypeEnum.CONNECTTEST.toString());
        return systemTask != null && SystemTaskViewInfo.StatusEnum.RUNNING == systemTask.getStatus();
    }
}
