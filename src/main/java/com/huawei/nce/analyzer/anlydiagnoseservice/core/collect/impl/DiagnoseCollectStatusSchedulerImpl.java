/*
 * Starts the collection status monitor once the bean is built. Spring injects the thread pool, the
 * job scheduler and the class mapping service. After construction, the monitor task is handed to
 * the pool, which reruns it on a fixed delay.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.collect.impl;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.collect.DiagnoseCollectStatusScheduler;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.collect.task.DiagnoseCollectStatusTask;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.collect.threadpool.DiagnoseCollectStatusThreadPool;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.mapping.ClassMappingQueryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.DiagnoseJobScheduler;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public final class DiagnoseCollectStatusSchedulerImpl implements DiagnoseCollectStatusScheduler {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseCollectStatusSchedulerImpl.class);

    private final DiagnoseCollectStatusThreadPool diagnoseCollectStatusThreadPool;

    private final DiagnoseJobScheduler diagnoseJobScheduler;

    private final ClassMappingQueryService classMappingQueryService;

    @Autowired
    private DiagnoseCollectStatusSchedulerImpl(DiagnoseCollectStatusThreadPool diagnoseCollectStatusThreadPool,
            DiagnoseJobScheduler diagnoseJobScheduler, ClassMappingQueryService classMappingQueryService) {
        this.diagnoseCollectStatusThreadPool = diagnoseCollectStatusThreadPool;
        this.diagnoseJobScheduler = diagnoseJobScheduler;
        this.classMappingQueryService = classMappingQueryService;
    }

    /**
     * Runs once, after Spring has injected the constructor arguments, so all three dependencies
     * are present. Each call schedules another periodic task, so calling it again by hand would
     * add a second monitor working the same set of running tasks.
     */
    @PostConstruct
    @Override
    public void startMonitor() {
        LOGGER.info("Diagnose collect status monitor start.");
        diagnoseCollectStatusThreadPool.execute(new DiagnoseCollectStatusTask(diagnoseJobScheduler,
                classMappingQueryService));
    }
}
