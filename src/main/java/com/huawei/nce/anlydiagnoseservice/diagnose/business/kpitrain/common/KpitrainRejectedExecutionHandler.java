/*
 * Thread-pool rejection policy that logs a warning naming this handler, the rejected task and the
 * pool, then returns. The rejected task is dropped and no exception reaches the code that
 * submitted it.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 线程池拒绝策略
 * 使用 log 打印拒绝原因
 *
 */
public class KpitrainRejectedExecutionHandler implements RejectedExecutionHandler {
    private static final Logger LOGGER = OssLogFactory.getLogger(KpitrainRejectedExecutionHandler.class);

    /**
     * Label put at the start of the warning to show which pool rejected the task.
     */
    private String name;

    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        LOGGER.warn("{} can not handle the thread {} rejected from {}", name, runnable.toString(),
                threadPoolExecutor.toString());
    }

    public KpitrainRejectedExecutionHandler(String name) {
        this.name = name;
    }
}
