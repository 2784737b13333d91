/*
 * Schedules periodic PMS data sync tasks and post-processes their files. Each task's state lives
 * in two places. A SYNCPMSDATA record in the system task table is read by the status queries. An
 * in-memory map from task id to a future on one shared scheduler thread is touched only by start
 * and stop. sortPmsDataByTemplate moves per-metric-group folders under the temp pmsdata/<taskId>
 * directory into a sorted subfolder, and zipPmsData reads only that subfolder, so sorting must run
 * first. updatePmsDataToHfs copies a local folder into HFS, uploads it and then removes the local
 * parent folder.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tools.networkdataingestionservice.constant.GlobalConstant;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectTemplateInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;
import com.huawei.nce.tools.networkdataingestionservice.task.pmscollect.SyncPmsDataTask;
import com.huawei.nce.tools.networkdataingestionservice.util.collection.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.file.FileUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.file.ZipUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.task.TaskConfigUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * PMS数据相关工具类
 *
 */
public final class PmsUtil {
    private static final Logger LOGGER = NICLogFactory.getLogger(PmsUtil.class);

    /**
     * Thread map of the task handling.
     */
    private static final Map<String, ScheduledFuture<?>> TASK_WORK_THREAD_MAP = new ConcurrentHashMap<>();

    /**
     * These DAO fields are looked up from Spring during class initialisation, so PmsUtil must not
     * be loaded before SpringBeanUtil has received its application context; otherwise getBean is
     * called on a null context and class initialisation fails.
     */
    private static SystemTaskDao systemTaskDao = SpringBeanUtil.getInstance().getBean(SystemTaskDao.class);

    private static CollectTaskDao collectTaskDao = SpringBeanUtil.getInstance().getBean(CollectTaskDao.class);

    private static CollectTemplateDao collectTemplateDao = SpringBeanUtil.getInstance().getBean(CollectTemplateDao.class);

    private static CollectTemplateItemDao collectTemplateItemDao = SpringBeanUtil.getInstance().getBean(CollectTemplateItemDao.class);

    /**
     * A single thread runs every scheduled sync, so runs for different task ids execute one after
     * another and a slow run delays the others. With scheduleAtFixedRate, a run that throws
     * suppresses all later runs of that schedule.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(
        new ThreadFactoryBuilder().setUncaughtExceptionHandler(
            (thread, throwable) -> LOGGER.error("unexpected exceptions: ", throwable))
            .setNameFormat("SynPmsDataThread").build());

    private PmsUtil() {

    }

    /**
     * start sync pmsdata task
     *
     * @param systemTaskDO system task info
     * @param delay delay time
     */
    public static void startSyncPmsDataTask(SystemTaskDO systemTaskDO, long delay) {
        // The record counts as present whatever its status, so a restart of an existing task
        // overwrites its row instead of inserting a duplicate.
        if (isSyncPmsDataTaskRunning(systemTaskDO.getId())) {
            systemTaskDao.updateSystemTask(systemTaskDO);
        } else {
            systemTaskDao.insertSystemTask(systemTaskDO);
        }
        // The first run starts after delay minutes, and later runs follow at the configured
        // interval in minutes. The map keeps only the latest future per id, and an earlier
        // schedule for the same id is cancelled.
        ScheduledFuture<?> future = EXECUTOR.scheduleAtFixedRate(new SyncPmsDataTask(systemTaskDO),
            delay, TaskConfigUtil.getInstance().getTaskSyncPmsdataInterval(), TimeUnit.MINUTES);
        ScheduledFuture<?> oldFuture = TASK_WORK_THREAD_MAP.put(systemTaskDO.getId(), future);
        if (oldFuture != null) {
            // cancel(false) does not interrupt a run already in progress; it only stops further
            // runs of the replaced schedule.
            oldFuture.cancel(false);
        }
    }

    /**
     * execute pmsdata task once
     *
     * @param taskId taskId
     */
    public static void startSyncPmsDataTaskOnce(String taskId) {
        List<SystemTaskDO> systemTask = systemTaskDao.getSystemTaskByIdAndType(taskId,
            SystemTaskBase.TypeEnum.SYNCPMSDATA);

        if (CollectionUtil.isNotEmpty(systemTask)) {
            // One-off runs go to the shared TaskExecuteUtil pool rather than the scheduler thread,
            // so they neither wait behind scheduled runs nor touch the future map. Only the first
            // matching record is used.
            TaskExecuteUtil.getTaskExecutor().execute(new SyncPmsDataTask(systemTask.get(0)));
        }
    }

    /**
     * stop sync pmsdata task
     *
     * @param taskId task id
     * @return result
     */
    public static boolean stopSyncPmsDataTask(String taskId) {
        // The map is held in memory only, so after a JVM restart no id is present and this returns
        // false with an error log, even if the database still holds the task.
        if (TASK_WORK_THREAD_MAP.containsKey(taskId)) {
            ScheduledFuture<?> future = TASK_WORK_THREAD_MAP.get(taskId);
            future.cancel(false);
            TASK_WORK_THREAD_MAP.remove(taskId);
            return true;
        } else {
            LOGGER.error("taskId is not in taskWorkThreadMap!");
            return false;
        }
    }

    /**
     * judge the sync pms data task is running or not
     *
     * @param taskId task id
     * @return is running
     */
    public static boolean isSyncPmsDataTaskRunning(String taskId) {
        // Here "running" means only that a SYNCPMSDATA record exists for the id. Its status is not
        // checked, unlike isPmsDataSynchronizing.
        List<SystemTaskDO> result = systemTaskDao.getSystemTaskByIdAndType(taskId, SystemTaskBase.TypeEnum.SYNCPMSDATA);

        return CollectionUtil.isNotEmpty(result);
    }

    /**
     * judge the pmsdata is synchronizing or not
     *
     * @param taskId task id
     * @return pmsdata is synchronizing or not
     */
    public static boolean isPmsDataSynchronizing(String taskId) {
        List<SystemTaskDO> result = systemTaskDao.getSystemTaskByIdAndType(taskId, SystemTaskBase.TypeEnum.SYNCPMSDATA);

        if (CollectionUtil.isNotEmpty(result)) {
            // Only the first matching record's status decides the result.
            return result.get(0).getStatus() == SystemTaskViewInfo.StatusEnum.RUNNING;
        }

        return false;
    }

    /**
     * get last sync time
     *
     * @param taskId task id
     * @return last sync time
     */
    public static long getLastSyncTime(String taskId) {
        List<SystemTaskDO> result = systemTaskDao.getSystemTaskByIdAndType(taskId, SystemTaskBase.TypeEnum.SYNCPMSDATA);

        if (CollectionUtil.isNotEmpty(result)) {
            // The value returned is the first record's createTime; -1 signals that no record
            // exists.
            return result.get(0).getCreateTime();
        } else {
            LOGGER.error("getLastSyncTime error!");
            return -1L;
        }
    }

    /**
     * update pmsdata to hfs
     *
     * @param localPath  local path
     * @param hfsPath    hfs path
     */
    public static void updatePmsDataToHfs(String localPath, String hfsPath) {
        File localPmsFile = new File(localPath);

        if (!localPmsFile.exists()) {
            LOGGER.error("localPmsData is empty!");
            // Even when the source is missing, the parent folder of localPath is deleted, so the
            // working folder is removed on both paths.
            FileUtils.deleteFile(localPmsFile.getParent());
            return;
        }

        String hfsLocalPath = HFSUtil.getAbsolutePath(hfsPath);
        File hfsLocalPathDir = FileUtil.getFolder(hfsLocalPath);
        LOGGER.info("update PMS data to hfsLocalPath, taskId is {}", hfsLocalPathDir.getName());

        // copy pmsData source directory to hfsLocalPath
        if (!FileUtils.copyDir(localPath, hfsLocalPath, true)) {
            // A failed copy is only logged; the HFS sync and the cleanup below still run.
            LOGGER.error("copy pmsData to hfsLocalPath failed!");
        }

        // sync to hfs server
        if (HFSUtil.syncToServer(hfsPath, true) != 0) {
            // Any non-zero return from syncToServer is treated as failure and logged, and the
            // local working folder is still deleted afterwards.
            LOGGER.error("update pmsData to hfsSever failed!");
        }

        // delete uploaded files
        FileUtils.deleteFile(localPmsFile.getParent());
    }

    /**
     * Moves each metric-group folder under FILE_TEMP_PATH/pmsdata/<taskId> into
     * sorted/<hfsTemplateName>/collectdata for the task's matching template. The task's
     * templateUuid may hold several template ids, and they are processed in list order. A task
     * without a collect record leaves the files untouched.
     */
    public static void sortPmsDataByTemplate(String taskId) throws IOException {
        List<CollectTaskPO> collectTaskPOs = collectTaskDao.selectByUuid(taskId);
        if (CollectionUtil.isEmpty(collectTaskPOs)) {
            return;
        }

        CollectTaskPO collectTaskPO = collectTaskPOs.get(0);
        List<String> templateIds = CollectTemplateUtil.parseMutiTemplateIds(collectTaskPO.getTemplateUuid());
        // get hfs template names as key
        Map<String, List<String>> hfsTemplateNameMap = FileUtil.getHfsTemplateNames();

        for (String templateId : templateIds) {
            // Templates with no metric group ids are skipped before any database lookup of the
            // template itself.
            List<Long> metricGroupIds = collectTemplateItemDao.getMetricGroupIds(templateId);
            if (CollectionUtil.isEmpty(metricGroupIds)) {
                continue;
            }

            CollectTemplateInfo collectTemplateInfo = collectTemplateDao.getCollectTemplateByUuid(templateId);
            if (collectTemplateInfo == null) {
                LOGGER.error("cannot find templateInfo of templateId: {}", templateId);
                continue;
            }
            // The template's display name is the key into the HFS name map, and the first HFS name
            // in its list becomes the sorted folder name.
            String hfsTemplateName = hfsTemplateNameMap.get(collectTemplateInfo.getName()).get(0);
            String targetDir = GlobalConstant.FILE_TEMP_PATH + File.separator
                + "pmsdata" + File.separator + taskId + File.separator
                + "sorted" + File.separator + hfsTemplateName + File.separator + "collectdata";
            File pmsFileDir = new File(GlobalConstant.FILE_TEMP_PATH + File.separator + "pmsdata" + File.separator + taskId);
            // The same task folder is listed again for every template, so folders already moved by
            // an earlier template are no longer seen.
            File[] metricGroupIdDirs = pmsFileDir.listFiles();
            if (metricGroupIdDirs == null || metricGroupIdDirs.length <= 0) {
                continue;
            }

            for (File metricGroupIdDir : metricGroupIdDirs) {
                String dirName = metricGroupIdDir.getName();
                // The sorted output folder lives inside the scanned folder and must not be matched
                // as a metric group.
                if ("sorted".equals(dirName)) {
                    continue;
                }
                // A folder matches when the lower-cased template name contains the folder name.
                // For example, template "Port Traffic" becomes "port traffic", which contains
                // "traffic", so a folder named traffic matches, while "Traffic" does not. Because
                // a matched folder is deleted, a folder that fits several templates goes only to
                // the first.
                if (collectTemplateInfo.getName().toLowerCase(Locale.ENGLISH).contains(dirName)) {
                    File[] targets = metricGroupIdDir.listFiles();
                    if (targets != null) {
                        for (File target : targets) {
                            org.apache.commons.io.FileUtils.copyToDirectory(target, new File(targetDir));
                        }
                    }
                    // Deleting after the copy turns the copy into a move and keeps later templates
                    // from matching the same folder.
                    org.apache.commons.io.FileUtils.deleteDirectory(metricGroupIdDir);
                }
            }
        }
    }

    /**
     * Builds one zip per template folder under pmsdata/<taskId>/sorted and writes it to
     * FILE_TEMP_PATH/<taskId>, outside the pmsdata tree. Each zip holds the canonical paths of
     * that template folder's entries.
     */
    public static void zipPmsData(String taskId) throws IOException {
        File file = new File(GlobalConstant.FILE_TEMP_PATH + File.separator + "pmsdata" +  File.separator + taskId + File.separator + "sorted");
        File[] pmsDirs = file.listFiles();
        if (pmsDirs == null || pmsDirs.length <= 0) {
            return;
        }

        for (File pmsDir : pmsDirs) {
            // Underscores in the folder name become spaces in the zip name; for example,
            // "Port_Traffic" gives "Port Traffic".
            String templateName = pmsDir.getName().replace("_", " ");
            File[] metricGroupIdDirs = pmsDir.listFiles();
            if (metricGroupIdDirs == null || metricGroupIdDirs.length <= 0) {
                continue;
            }
            List<String> fileList = new ArrayList<>();
            for (File metricGroupIdDir : metricGroupIdDirs) {
                fileList.add(metricGroupIdDir.getCanonicalPath());
            }

            // The task name is read again for each template folder. Without a task record it stays
            // empty, and the file name ends in "_.zip".
            String taskName = "";
            List<CollectTaskPO> collectTaskPOList = collectTaskDao.selectByUuid(taskId);
            if (CollectionUtil.isNotEmpty(collectTaskPOList)) {
                taskName = collectTaskPOList.get(0).getName();
            }
            ZipUtils.zipFileList(fileList,
                GlobalConstant.FILE_TEMP_PATH + File.separator + taskId + File.separator
                    + String.format(Locale.ENGLISH, "%s(NCE NIC)_%s.zip", templateName, taskName),
                false);
        }
    }
}
