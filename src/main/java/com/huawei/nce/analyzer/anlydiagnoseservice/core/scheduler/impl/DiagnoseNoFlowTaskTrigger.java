/*
 * Runnable that, on each run, submits a new DiagnoseNoFlowTask to the static
 * DiagnoseNoFlowThreadPool, so the trigger does only the submission and none of the diagnosis
 * work.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.impl;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.task.DiagnoseNoFlowTask;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.threadpool.DiagnoseNoFlowThreadPool;

/**
 * 触发无流量诊断任务
 */
public final class DiagnoseNoFlowTaskTrigger implements Runnable {
    /**
     * 任务执行间隔
     */
    public static final long INTERVAL = 20L;

    @Override
    public void run() {
        DiagnoseNoFlowThreadPool.execute(new DiagnoseNoFlowTask());
    }
}
