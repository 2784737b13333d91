/*
 * Starts one InvSyncOverwrite on a new single-thread executor with the start flag set, so the
 * overwrite retries every minute until it succeeds.
 */
package com.huawei.nce.odae;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InvSyncOverwriteExecuter {
    private static final Logger LOGGER = OssLogFactory.getLog(InvSyncOverwriteExecuter.class);

    public void init() {
        LOGGER.warn("InvSyncOverwriteExecuter start, tasktype = GPONONU");
        InvSyncOverwrite overwriteTask = new InvSyncOverwrite();
        // A value of 1 selects run's retry loop.
        overwriteTask.setStartFlag(1);
        ExecutorService thread = Executors.newSingleThreadExecutor();
        thread.execute(overwriteTask);
    }
}
