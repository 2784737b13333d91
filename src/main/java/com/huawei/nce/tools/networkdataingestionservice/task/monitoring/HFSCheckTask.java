/*
 * Scans executed tasks. For each task not yet marked wrapped whose HFS flag file cannot be
 * confirmed, it marks the task wrapped in the database. If at least one task was marked during
 * this pass, every task now in RUNNING status is stopped through the common handler's user-stop
 * path. Flag lookups retry on HFS errors with a pause between attempts, and running out of retries
 * counts as a missing flag.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.monitoring;

import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.client.hfscommon.HFSRuntimeException;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.task.CommonTaskStatusHandler;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.hfs.HFSCheckUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * check hfs flag files of executed tasks
 * mark tasks as wrapped and stop running tasks
 */
public class HFSCheckTask implements Runnable {
    private static final Logger LOGGER = NICLogFactory.getLogger(HFSCheckTask.class);
    /**
     * Pause between HFS retries, in seconds.
     */
    private static final long SLEEP_TIME = 10;

    @Override
    public void run() {
        checkRunningTaskFileWrap();
    }

    /**
     * mark executed tasks without flag file as wrapped, then stop running tasks
     */
    private void checkRunningTaskFileWrap() {
        CollectTaskDao collectTaskDao = SpringBeanUtil.getInstance().getBean(CollectTaskDao.class);
        List<CollectTaskPO> executedTaskList = collectTaskDao.selectExecutedTask();
        LOGGER.info("number of tasks to be wraped：{}", executedTaskList.size());
        // Records whether this pass marked any task; stopping then happens once, after the loop,
        // and not per task.
        boolean isWrap = false;
        for (CollectTaskPO executedTask : executedTaskList) {
            if (!executedTask.isWrap()) {
                // A false result, whether the flag is absent or HFS stayed unreachable after the
                // retries, leads to the task being marked wrapped.
                if (!checkFlagStatus(executedTask)) {
                    updateTaskWrap(executedTask);
                    isWrap = true;
                }
            }
        }
        if (isWrap) {
            // Every running task is stopped, not only the ones just marked.
            List<CollectTaskPO> runningTasks = collectTaskDao.selectByStatus(CollectStatusEnum.RUNNING.name());
            runningTasks.forEach(this::stopTask);
        }
    }

    /**
     * 更新压缩标志位
     */
    private void updateTaskWrap(CollectTaskPO collectTaskPO) {
        // The flag is set on the PO before the DAO call so that the persisted value is true.
        collectTaskPO.setWrap(true);
        CollectTaskDao collectTaskDao = SpringBeanUtil.getInstance().getBean(CollectTaskDao.class);
        collectTaskDao.updateTaskWrap(collectTaskPO);
    }

    private void stopTask(CollectTaskPO collectTaskPO) {
        LOGGER.info("stop the task {},because of the files wrapped", collectTaskPO.getUuid());
        // The handler is looked up by the bean name "CommonTaskStatusHandler".
        CommonTaskStatusHandler commonTaskStatusHandler =
            SpringBeanUtil.getInstance().getBean("CommonTaskStatusHandler", CommonTaskStatusHandler.class);
        commonTaskStatusHandler.handleOnUserStop(collectTaskPO);
    }

    private boolean checkFlagStatus(CollectTaskPO collectTaskPO) {
        // Trace of the retries: failure 1 logs 0 and raises the count to 1, then sleeps; failure 6
        // logs 5 and raises it to 6, which is more than 5, so the method returns false. That gives
        // six attempts and five sleeps.
        int reconnectTimes = 0;
        boolean checkResult = false;
        while (true) {
            boolean hfsConnectionStatus;
            try {
                HFSFile hfsFile = HFSCheckUtil.getHfsFlagFile(collectTaskPO.getUuid(), collectTaskPO.getScene().name());
                checkResult = hfsFile.exists();
                LOGGER.info("get hfs file is {} ,and checkResult is {}", hfsFile.getHFSPath(), checkResult);
                // This line is reached whenever no exception occurred, so a flag that does not
                // exist still counts as a successful check and returns false at once.
                hfsConnectionStatus = true;
            } catch (HFSRuntimeException e) {
                hfsConnectionStatus = false;
                LOGGER.error("check flag file error", e);
            }
            if (hfsConnectionStatus) {
                LOGGER.info("check flag file success! attempts times:{}! ,and checkResult is {}", reconnectTimes, checkResult);
                return checkResult;
            } else {
                LOGGER.info("check flag file failed,will attempt {} times! ", reconnectTimes++);
                if (reconnectTimes > 5) {
                    return false;
                }
                try {
                    TimeUnit.SECONDS.sleep(SLEEP_TIME);
                } catch (InterruptedException e) {
                    LOGGER.error("sleep is interrupted");
                }
            }
        }
    }
}
