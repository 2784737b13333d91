/*
 * Runnable that brings collection back up after a driver package update: it stops running
 * scheduled collect tasks, then checks that the UpdateMonitor bean exists, performs a one-time
 * scene and global config migration, requires that no collect task is still processing, and loads
 * each zip package in the root folder through CollectTemplateUpdater. The chain short-circuits, so
 * each step runs only if the earlier ones returned true. Two static flags, shared by all
 * instances, record that the migration and the whole sequence have succeeded; once the sequence
 * succeeds, later runs do nothing. Dependencies are supplied through the Lombok builder.
 */
package com.huawei.nce.tools.networkdataingestionservice.update.executor;

import com.alibaba.fastjson.JSONObject;
import com.huawei.nce.tools.networkdataingestionservice.constant.EcoConstant;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.GlobalConfigParamDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.plugin.EnumPluginUpdateStatus;
import com.huawei.nce.tools.networkdataingestionservice.task.CommonTaskStatusHandler;
import com.huawei.nce.tools.networkdataingestionservice.update.CollectTemplateUpdater;
import com.huawei.nce.tools.networkdataingestionservice.update.UpdateResult;
import com.huawei.nce.tools.networkdataingestionservice.update.monitor.UpdateMonitor;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil.FileTransferUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

import lombok.Builder;

import org.apache.commons.io.FileUtils;
import org.slf4j.event.Level;
import org.springframework.dao.DataAccessException;

@Builder
public class UpdateMonitoringScheduleTask implements Runnable {
    private static final Logger LOGGER = NICLogFactory.getLogger(UpdateMonitoringScheduleTask.class);

    private static final String SCENE_INSIGHT_COLLECT = "INSIGHT_COLLECT";

    private static final String SCENE_CUSTOM_COLLECT = "CUSTOM_COLLECT";

    /**
     * Type and key of the global config row that holds the maximum number of parallel collect
     * tasks.
     */
    private static final String GLOBAL_CONFIG_TYPE = "COLLECTION_TASK";

    private static final String MAX_RUNNING_TASK_NUM = "MAX_RUNNING_TASK_NUM";

    /**
     * Default written for that row, stored as the string "10", and only when no value exists yet.
     */
    private static final int MAX_ALLOW_RUNNING_TASK_NUM = 10;

    /**
     * Config key that tracks plugin update progress. It is reset to DEFAULT before packages load
     * and set to FINISHED once no zip is left.
     */
    private static final String COLLECT_PLUGIN_UPDATE_STATE = "COLLECT_PLUGIN_UPDATE_STATE";

    private static final CommonTaskStatusHandler COMMON_TASK_STATUS_HANDLER;

    /**
     * Static, so a single success stops every instance from repeating the sequence. It is set to
     * true only by a run in which all four steps passed.
     */
    private static boolean updateDriverPkgOk;

    /**
     * Only ever set to true, so the migration runs at most once per class load unless it throws
     * first.
     */
    private static boolean dbUpdateFinished;

    static {
        // Resolved by bean name in the static initializer, so the Spring context must be ready
        // when this class is first loaded.
        COMMON_TASK_STATUS_HANDLER = SpringBeanUtil.getInstance().getBean("CommonTaskStatusHandler", CommonTaskStatusHandler.class);
    }

    private final SystemTaskDao systemTaskDao;
    private final CollectTemplateDao collectTemplateDao;
    private final CollectItemDao collectItemDao;
    private final GlobalConfigParamDao globalConfigParamDao;
    private final CollectTaskDao collectTaskDao;

    @Override
    public void run() {
        try {
            if (!isUpdateDriverPkgOk()) {
                // 停止运行中的定时任务
                stopRunningTask();
                // stopRunningTask runs on every attempt before the checks, so running schedules
                // are stopped even when a later step fails and the run is retried.
                if (preCheck() && updateDatabase() && isNotRunningTasks() && loadInitPkg()) {
                    setUpdateDriverPkgOk(true);
                    LOGGER.info("execute update monitor succeed");
                }
            }
        } catch (DataAccessException dataAccessException) {
            // Only data access failures are caught here. The flag is set to false so that the next
            // run starts over.
            LOGGER.error("UpdateMonitoringScheduleTask DataAccessException: {}", dataAccessException);
            setUpdateDriverPkgOk(false);
        }
    }

    private static boolean isUpdateDriverPkgOk() {
        return updateDriverPkgOk;
    }

    private static void setUpdateDriverPkgOk(boolean updateDriverPkgOk) {
        UpdateMonitoringScheduleTask.updateDriverPkgOk = updateDriverPkgOk;
    }

    private static boolean isDbUpdateFinished() {
        return dbUpdateFinished;
    }

    private static void setDbUpdateFinished(boolean dbUpdateFinished) {
        UpdateMonitoringScheduleTask.dbUpdateFinished = dbUpdateFinished;
    }

    private void stopRunningTask() {
        // Each running scheduled task is handed to the handler as if the user had stopped it, and
        // the log then lists those tasks as JSON.
        List<CollectTaskPO> runningTasks = collectTaskDao.getScheduleTasksByStatus(CollectStatusEnum.RUNNING.name());
        runningTasks.forEach(COMMON_TASK_STATUS_HANDLER::handleOnUserStop);
        LOGGER.info("running task handleOnUserStop: {}", JSONObject.toJSONString(runningTasks));
    }

    private boolean preCheck() {
        // Passes only if the Spring context yields an UpdateMonitor bean.
        return SpringBeanUtil.getInstance().getBean(UpdateMonitor.class) != null;
    }

    private boolean updateDatabase() {
        if (isDbUpdateFinished()) {
            return true;
        }
        // Builder-supplied DAOs that are missing make this step return false without touching the
        // database, so a later run tries again.
        if (collectTemplateDao == null || collectItemDao == null || globalConfigParamDao == null) {
            return false;
        }
        // Both tables get the same scene sign update with the two scene names: templates first,
        // then collect items.
        collectTemplateDao.updateSceneSign(SCENE_INSIGHT_COLLECT, SCENE_CUSTOM_COLLECT);
        collectItemDao.updateSceneSign(SCENE_INSIGHT_COLLECT, SCENE_CUSTOM_COLLECT);
        LOGGER.info("update database for scene sign succeed");
        //全局配置表 初始化 最大并行任务数
        if (globalConfigParamDao.selectConfigValue(GLOBAL_CONFIG_TYPE, MAX_RUNNING_TASK_NUM) == null) {
            globalConfigParamDao.insertConfig(GLOBAL_CONFIG_TYPE, MAX_RUNNING_TASK_NUM, String.valueOf(MAX_ALLOW_RUNNING_TASK_NUM));
            LOGGER.info("insert global config success, key:{}", MAX_RUNNING_TASK_NUM);
        }
        setDbUpdateFinished(true);
        return true;
    }

    private boolean isNotRunningTasks() {
        // Any task still processing blocks package loading for this run: a count of 1 returns
        // false and the sequence is retried later.
        long runningTaskNum = collectTaskDao.countTaskByProcessingStatus();
        if (runningTaskNum > 0) {
            LOGGER.error("update Check error! some collect task is running");
            return false;
        }
        return true;
    }

    private boolean loadInitPkg() {
        // Package zips are taken only from the direct children of this folder.
        File ecoFolder = new File(EcoConstant.ROOT_PATH);
        boolean loadFinished = false;
        try {
            globalConfigParamDao.updateConfig(COLLECT_PLUGIN_UPDATE_STATE, EnumPluginUpdateStatus.DEFAULT.name());
            Collection<File> files = FileUtils.listFiles(ecoFolder, new String[]{"zip"}, false);
            files.forEach(pkgFile -> {
                try {
                    LOGGER.info("init load pkg: {}", pkgFile.getCanonicalPath());
                    // Each package is applied by its canonical path. Only an error-level result
                    // has its message logged.
                    UpdateResult result = CollectTemplateUpdater.getInstance().update(pkgFile.getCanonicalPath());
                    String updateMsg = Level.ERROR.equals(result.getErrorLevel()) ? result.getErrorMsg() : "";
                    if (!updateMsg.isEmpty()) {
                        LOGGER.error("loadInitPkg [{}] Error: [{}]", pkgFile.getName(), updateMsg);
                    }
                    // The zip is deleted only when the update succeeded and no PLUGIN_SYNC_DATA
                    // system task exists. Otherwise it stays, which keeps this method from
                    // reporting that loading is finished.
                    if (systemTaskDao.getSystemTask(SystemTaskBase.TypeEnum.PLUGIN_SYNC_DATA.name()) == null && result.getStatus()) {
                        LOGGER.info("delete load pkg file: {}", pkgFile.getName());
                        FileUtils.deleteQuietly(pkgFile);
                    }
                } catch (IOException | DataAccessException e) {
                    LOGGER.error("loadInitPkg getCanonicalPath error");
                } finally {
                    // Transfer files are cleaned after every package, whether or not its update
                    // succeeded.
                    FileTransferUtil.deleteFiles();
                    LOGGER.info("init load pkg clean file: {}", pkgFile.getName());
                }
            });
        } finally {
            // The folder is listed again even if the loop threw. Loading counts as finished only
            // when no zip is left, so one undeleted package keeps the result false and the update
            // state unchanged.
            Collection<File> files = FileUtils.listFiles(ecoFolder, new String[]{"zip"}, false);
            if (files.isEmpty()) {
                loadFinished = true;
                LOGGER.info("init load pkg clean file");
                String updateStatus = globalConfigParamDao.selectConfigValue(null, COLLECT_PLUGIN_UPDATE_STATE);
                // FINISHED is written only if the stored state does not already count as finished.
                // The lookup passes null as the type.
                if (!EnumPluginUpdateStatus.isUpdateFinished(updateStatus)) {
                    globalConfigParamDao.updateConfig(COLLECT_PLUGIN_UPDATE_STATE, EnumPluginUpdateStatus.FINISHED.name());
                }
            }
        }
        return loadFinished;
    }
}
