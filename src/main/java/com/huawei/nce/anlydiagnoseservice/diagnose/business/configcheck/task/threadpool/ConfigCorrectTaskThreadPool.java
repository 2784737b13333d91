/*
 * Starts one background schedule for the ConfigCorrectTask when Spring creates this bean, after
 * all five dependencies have been injected into the fields. The task receives those fields and
 * runs at once, then again each time the previous run ends plus a configured number of seconds.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.task.threadpool;

import com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp.NodeQuerier;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.ConfigAnomalyAnalysisService;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.ConfigAnomalyTaskService;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.task.ConfigCorrectTask;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.util.DiagnoseConfiguration;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.NeModuleEnableStatusDao;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.dao.TrainTaskDao;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 描述: 配置纠偏功能入口
 */
@Component
public class ConfigCorrectTaskThreadPool {
    // 配置纠偏功能线程数
    private static final int CORE_POOL_SIZE = 1;

    @Autowired
    private ConfigAnomalyAnalysisService configAnomalyAnalysisService;

    @Autowired
    private NeModuleEnableStatusDao neModuleEnableStatusDao;

    @Autowired
    private NodeQuerier nodeQuerier;

    @Autowired
    private ConfigAnomalyTaskService configAnomalyTaskService;

    @Autowired
    private TrainTaskDao trainTaskDao;

    /**
     * 初始化配置纠偏定时任务
     */
    @PostConstruct
    public void init() {
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(CORE_POOL_SIZE);
        ConfigCorrectTask task = new ConfigCorrectTask(configAnomalyAnalysisService, neModuleEnableStatusDao,
                nodeQuerier, configAnomalyTaskService, trainTaskDao);
        // The initial delay of 0 means the first run happens during startup. The interval is read
        // once here, so later configuration changes do not alter this schedule. With fixed delay
        // on one thread, runs never overlap. As the executor API documents, an exception thrown
        // from a run stops all later runs.
        scheduledThreadPoolExecutor.scheduleWithFixedDelay(task, 0,
                DiagnoseConfiguration.getConfigCorrectTaskIntervalValue(), TimeUnit.SECONDS);
    }
}
