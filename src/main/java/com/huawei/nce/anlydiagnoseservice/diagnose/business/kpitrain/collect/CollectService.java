/*
 * Starts the injected PlanProcessor on a one-thread scheduled executor once Spring has finished
 * injection. The first run waits one minute, and each later run starts one minute after the
 * previous one ends.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common.KpitrainRejectedExecutionHandler;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common.LogExceptionStackThreadFactory;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Description: CollectService
 */
@Component public class CollectService {

    private static final Logger LOGGER = OssLogFactory.getLogger(CollectService.class);

    /**
     * 定时器数量
     */
    private static final int MIN_THREAD_NUM = 1;

    /**
     * 定时器固定延时(分钟)
     */
    private static final long THREAD_DELAY_MINUTES = 1;

    /**
     * Used both for the thread factory and for the rejection handler, so threads and rejections of
     * this executor share one label.
     */
    private static final String NAME = "KpiTrainCollectExecutor";

    /**
     * 调用线程池
     */
    private final ScheduledThreadPoolExecutor scheExecutor = new ScheduledThreadPoolExecutor(MIN_THREAD_NUM,
            new LogExceptionStackThreadFactory(NAME), new KpitrainRejectedExecutionHandler(NAME));

    /**
     * 设备采集处理器
     */
    @Autowired
    private PlanProcessor planProcessor;

    /**
     * 启动PlanProcessor
     */
    @PostConstruct public void start() {
        // Logged before scheduling, so it appears even though the first run comes only a minute
        // later.
        LOGGER.info("start CollectService");
        // The initial delay equals the period, unlike the calculation scheduler's zero delay.
        // Fixed delay keeps runs from overlapping, and under the ScheduledExecutorService contract
        // an exception escaping the processor cancels all later runs.
        scheExecutor.scheduleWithFixedDelay(planProcessor, THREAD_DELAY_MINUTES,
                THREAD_DELAY_MINUTES, TimeUnit.MINUTES);
    }
}
