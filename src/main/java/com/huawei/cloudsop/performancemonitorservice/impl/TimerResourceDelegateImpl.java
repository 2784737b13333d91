/*
 * Handles timer-triggered inventory jobs. doTimerTask runs an InvSyncOverwrite task on a new
 * single-thread executor only when the task type is "GPONONU", and logs an error for any other
 * type. syncInventoryTimerTask runs SyncInventoryTask initialisation on the calling thread.
 */
package com.huawei.cloudsop.performancemonitorservice.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.TimerResourceDelegate;
import com.huawei.nce.odae.InvSyncOverwrite;
import com.huawei.nce.pon.mgr.service.SyncInventoryTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TimerResourceDelegateImpl implements TimerResourceDelegate {

    private static final Logger LOGGER = OssLogFactory.getLog(TimerResourceDelegateImpl.class);
    private static final String TIMER_TASK_KEYVALUE_UPLOAD = "GPONONU";

    @Autowired
    private SyncInventoryTask syncInventoryTask;

    @Override
    public void doTimerTask(HttpContext context, String tasktype) throws ServiceException {
        LOGGER.info("[TimerTask]doTimerTask enter! tasktype = {}", tasktype);

        // The comparison is case-sensitive and null-safe, so a null or lower-case tasktype takes
        // the error branch.
        if (TIMER_TASK_KEYVALUE_UPLOAD.equals(tasktype)) {
            // Each trigger creates its own executor and worker thread. doTimerTask then returns
            // without waiting for the overwrite task to finish.
            ExecutorService thread = Executors.newSingleThreadExecutor();
            InvSyncOverwrite overwriteTask = new InvSyncOverwrite();
            if (thread.submit(overwriteTask) == null) {
                LOGGER.error("run inv task failed.");
            }
            // lets the submitted task finish, then releases the worker thread
            thread.shutdown();
        } else {
            LOGGER.error("no such cron task !");
        }

    }

    @Override
    public void syncInventoryTimerTask(HttpContext context) {
        LOGGER.warn("[TimerTask] syncInventoryTimerTask enter!");
        // Runs synchronously, so the caller waits until initialisation returns.
        syncInventoryTask.syncInit();
    }
}
