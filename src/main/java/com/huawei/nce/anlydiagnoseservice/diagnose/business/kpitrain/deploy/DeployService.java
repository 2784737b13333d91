/*
 * Starts ten scheduled tasks that all run the same DeployProcessor. They share its lock-guarded
 * queue, so up to ten devices can be deploying at once.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.deploy;

import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common.LogExceptionStackThreadFactory;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DeployService {
    private static final int PARALLEL_NUM = 10;
    private static final long THREAD_DELAY_MINUTES = 10L;
    private static final String NAME = "CalculateExecutor";

    private final ThreadFactory schedThreadFactory = new LogExceptionStackThreadFactory(NAME);

    @Autowired
    private DeployProcessor deployProcessor;

    private final ScheduledThreadPoolExecutor scheExecutor = new ScheduledThreadPoolExecutor(PARALLEL_NUM,
            schedThreadFactory);

    @PostConstruct
    public void start() {
        scheExecutor.setCorePoolSize(PARALLEL_NUM);
        for (int i = 0; i < PARALLEL_NUM; i++) {
            // Task i first runs after i minutes, which staggers the start. It then repeats ten
            // minutes after each of its own runs ends.
            scheExecutor.scheduleWithFixedDelay(deployProcessor, i, THREAD_DELAY_MINUTES, TimeUnit.MINUTES);
        }
    }
}
