/*
 * A Runnable that deletes the connection-test and NE-sync system tasks through SystemTaskDao, then
 * reloads plugins through PluginMgr. A static resetOk flag is shared by every instance. Once any
 * run succeeds, later runs skip the work. A DataAccessException thrown in the body clears the
 * flag, so a later run repeats the whole reset. Instances are built with the Lombok builder, which
 * supplies the DAO.
 */
package com.huawei.nce.tools.networkdataingestionservice.update.executor;

import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.plugin.PluginMgr;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import lombok.Builder;

import org.springframework.dao.DataAccessException;

/**
 * 重置监控调度任务并重新加载插件
 *
 */
@Builder
public class ResetMonitoringScheduleTask implements Runnable {
    private static final Logger LOGGER = NICLogFactory.getLogger(ResetMonitoringScheduleTask.class);

    /**
     * Static, so the flag belongs to the class rather than to one task object.
     */
    private static boolean resetOk = false;

    private final SystemTaskDao systemTaskDao;

    @Override
    public void run() {
        try {
            // The body sets resetOk to true at its end, so it runs at most once per call. An
            // exception leaves the loop through the catch instead of looping again.
            while (!isResetOk()) {
                resetConnectionTask();
                resetSyncNeTask();

                PluginMgr.getInstance().loadPlugins();

                setResetOk(true);
                LOGGER.info("reset monitor succeed");
            }

        } catch (DataAccessException dataAccessException) {
            LOGGER.error("ResetMonitoringSchedule DataAccessException: {}", dataAccessException);
            // Clearing the flag makes the next run repeat both deletes and the plugin reload.
            setResetOk(false);
        }
    }

    private void resetConnectionTask() {
        // System tasks are keyed by the enum constant name, so the delete removes the task whose
        // id is "CONNECTTEST".
        systemTaskDao.deleteByTaskId(SystemTaskBase.TypeEnum.CONNECTTEST.name());
        LOGGER.info("reset ne connection task succeed.");
    }

    private void resetSyncNeTask() {
        systemTaskDao.deleteByTaskId(SystemTaskBase.TypeEnum.SYNCNEDATA.name());
        LOGGER.info("reset ne sync task succeed.");
    }

    private static boolean isResetOk() {
        return resetOk;
    }

    private static void setResetOk(boolean resetOk) {
        ResetMonitoringScheduleTask.resetOk = resetOk;
    }
}
