/*
 * Runs the injected CalculateProcessor as a Runnable on a one-thread scheduled executor, starting
 * once Spring has finished injection. The first run is immediate, and each later run starts one
 * minute after the previous one ends.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.calculate;

import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common.KpitrainRejectedExecutionHandler;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common.LogExceptionStackThreadFactory;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Description: CalculateService
 */
@Component public class CalculateService {
    /**
     * 定时器数量
     */
    private static final int MINTHREADNUM = 1;

    private static final String NAME = "CalculateExecutor";

    /**
     * Must stay declared above scheExecutor because field initializers run in textual order and
     * the executor initializer reads this field; reordering them would hand the executor a null
     * factory.
     */
    private final ThreadFactory schedThreadFactory = new LogExceptionStackThreadFactory(NAME);

    /**
     * 调用线程池
     */
    private final ScheduledThreadPoolExecutor scheExecutor = new ScheduledThreadPoolExecutor(MINTHREADNUM,
            schedThreadFactory, new KpitrainRejectedExecutionHandler(NAME));

    /**
     * 运算处理器
     */
    @Autowired
    private CalculateProcessor calculateProcessor;

    /**
     * 启动CalculateProcessor
     */
    @PostConstruct public void start() {
        // An initial delay of 0 starts the processor at startup. Fixed delay means runs never
        // overlap and a slow run pushes back the next one. Under the ScheduledExecutorService
        // contract, an exception escaping the processor cancels all later runs.
        scheExecutor.scheduleWithFixedDelay(calculateProcessor, 0, 1, TimeUnit.MINUTES);
    }
}
