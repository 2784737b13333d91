/*
 * Boots the task scheduler once Spring has injected this bean: it reads the node heartbeat
 * interval, runs master election, and on a master node schedules the increment cron, iFIT and SRv6
 * monitors on the analysis thread pool. Every node then schedules the cluster node state keeper
 * and adds a Quartz job that fires JobReceiverSelector. Finally it scans the Spring context for
 * beans annotated as executor or calculator factories and registers each under the task type read
 * from its annotation. Any exception thrown here aborts bean initialization.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.init;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.config.TaskSchedulerConfig;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.ClusterNodeStateKeeper;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.election.MasterElectionAction;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.quartzmanager.QuartzManager;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.annotations.CalculatorFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.annotations.ExecutorFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.calculator.ITaskCalculatorFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.calculator.TaskCalculatorFactoryRegister;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums.TaskTypeEnum;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.executor.ITaskExecutorFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.executor.TaskExecutorFactoryRegister;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.monitor.IfitStrategyMonitor;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.monitor.IncrementCronTaskMonitor;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.monitor.JobReceiverSelector;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.monitor.Srv6StrategyMonitor;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.thread.AnalysisThreadPool;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.ReflectionUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class TaskSchedulerInitializer implements InitializingBean, ApplicationContextAware {

    private static final OssLog LOGGER = OssLogFactory.getLogger(TaskSchedulerInitializer.class);
    /**
     * Fixed delay in seconds between runs of both the iFIT and the SRv6 strategy monitors.
     */
    private static final int DELETE_IFIT_PERIOD = 10;

    private static final long INCREMENT_CRON_DELAY = 30L;

    private static final long NODE_STATE_DELAY = 2L;

    /**
     * Quartz cron with a seconds field: fires every five seconds starting at second 0, so at 0, 5,
     * 10 and so on.
     */
    private static final String JOB_RECEIVER_CRON = "0/5 * * * * ?";

    /**
     * Used as job name, job group, trigger name and trigger group alike.
     */
    private static final String JOB_RECEIVER_NAME = "JobReceiverSelector";

    @Autowired
    private ClusterNodeStateKeeper nodeStateKeeper;

    @Autowired
    private IncrementCronTaskMonitor incrementCronTaskMonitor;

    @Autowired
    private MasterElectionAction masterElectionAction;

    @Autowired
    private IfitStrategyMonitor ifitStrategyMonitor;

    @Autowired
    private Srv6StrategyMonitor srv6StrategyMonitor;

    private ApplicationContext context;

    /**
     * Private, yet Spring still instantiates the component reflectively.
     */
    private TaskSchedulerInitializer() {

    }

    /**
     * Runs after dependency injection and after setApplicationContext, so the autowired monitors
     * and the context are available; a missing or non-numeric heartbeat interval property throws
     * NumberFormatException here and stops startup.
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        LOGGER.info("===>start init task...");

        // read the node heartbeat interval used by the node state task.
        int nodeHeartbeatSelectorInterval = Integer
                .parseInt(TaskSchedulerConfig.getProperty("node.heartbeat.selector.interval"));

        // start election.
        masterElectionAction.doElect(true);

        AnalysisThreadPool threadPool = AnalysisThreadPool.getInstance();

        // Election has already run above, so this role check comes after it; the master-only
        // monitors start with delay 0 and each next run begins a fixed delay after the previous
        // one ends, for example 30 seconds for the increment cron monitor.
        if (CommonUtils.isMasterRole()) {
            // start increment cron task receiver thread.
            threadPool.scheduleWithFixedDelay(incrementCronTaskMonitor, 0, INCREMENT_CRON_DELAY, TimeUnit.SECONDS);

            threadPool.scheduleWithFixedDelay(ifitStrategyMonitor, 0, DELETE_IFIT_PERIOD, TimeUnit.SECONDS);

            threadPool.scheduleWithFixedDelay(srv6StrategyMonitor, 0, DELETE_IFIT_PERIOD, TimeUnit.SECONDS);
        }
        // start node state information collection task after a short delay.
        threadPool.scheduleWithFixedDelay(nodeStateKeeper, NODE_STATE_DELAY, nodeHeartbeatSelectorInterval,
                TimeUnit.SECONDS);

        LOGGER.warn(">>>>start worker task receiver thread...");
        LOGGER.warn("====>start the job receiver thread....");
        Map<String, Object> map = new HashMap<>();
        // The job data map carries an empty taskInfo string under the same key the cron task jobs
        // use for their task payload.
        map.put("taskInfo", "");
        QuartzManager
                .getInstance()
                .addJob(JOB_RECEIVER_NAME, JOB_RECEIVER_NAME, JOB_RECEIVER_NAME, JOB_RECEIVER_NAME,
                        JobReceiverSelector.class, JOB_RECEIVER_CRON, map);
        LOGGER.warn("====>start the job receiver thread completely....");
        // Factory registration runs last, after the monitors and receiver job are scheduled, with
        // executor factories registered before calculator factories.
        scanAndRegisterAllTaskExecutorFactory();

        scanAndRegisterAllTaskCalculatorFactory();
    }

    /**
     * taskCalculatorFactory注册方法
     */
    private void scanAndRegisterAllTaskCalculatorFactory() {
        // Spring sets the context before afterPropertiesSet, so null here indicates the bean was
        // not set up as an ApplicationContextAware Spring bean.
        if (context == null) {
            throw new IllegalStateException("spring context is null, It's abnormal..");
        }
        // 解析CalculatorFactory注解获取对应的TaskType
        Map<String, Object> exectorFactoryBeanMap = context.getBeansWithAnnotation(CalculatorFactory.class);
        exectorFactoryBeanMap.forEach((beanName, beanObj) -> {
            // A bean carrying the annotation but not implementing ITaskCalculatorFactory fails
            // this cast with ClassCastException.
            ITaskCalculatorFactory taskCalculatorFactory = (ITaskCalculatorFactory) beanObj;
            Optional<TaskTypeEnum> taskType = ReflectionUtils
                    .getAnnoAttrValue(taskCalculatorFactory, CalculatorFactory.class, TaskTypeEnum.class,
                            "taskType");
            // Beans whose annotation yields no taskType are skipped silently; two beans with the
            // same type leave whichever the map iterates last.
            taskType.ifPresent(tskTp -> TaskCalculatorFactoryRegister.register(tskTp, taskCalculatorFactory));
        });
    }

    /**
     * taskExecutorFactory注册方法
     */
    private void scanAndRegisterAllTaskExecutorFactory() {
        if (context == null) {
            throw new IllegalStateException("spring context is null, It's abnormal..");
        }
        // 解析ExecutorFactory注解获取对应的TaskType
        Map<String, Object> exectorFactoryBeanMap = context.getBeansWithAnnotation(ExecutorFactory.class);
        exectorFactoryBeanMap.forEach((beanName, beanObj) -> {
            // Same contract as the calculator scan: the cast requires ITaskExecutorFactory, and an
            // empty Optional skips the bean without logging.
            ITaskExecutorFactory taskExecutorFactory = (ITaskExecutorFactory) beanObj;
            Optional<TaskTypeEnum> taskType = ReflectionUtils
                    .getAnnoAttrValue(taskExecutorFactory, ExecutorFactory.class, TaskTypeEnum.class,
                            "taskType");
            taskType.ifPresent(tskTp -> TaskExecutorFactoryRegister.register(tskTp, taskExecutorFactory));
        });
    }

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        this.context = context;
    }
}
