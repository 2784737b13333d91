/*
 * Runs one diagnosis job on a worker thread. It looks up the diagnosis definition for the issue
 * appearance and domain type, then lets a subclass submit rule tasks to the diagnosis thread pool.
 * It then waits on each returned future in list order and passes each result to the success
 * handler. A missing definition, a null result, or a failed or interrupted future all end in
 * handleErrorResult, which logs and hands the task's diagnoseInfo to the failure handler. Every
 * DiagnoseRuleTask built through startSubmitRuleTask receives this same diagnoseInfo instance.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler.task;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseHandler;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseRuleExecute;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.load.DiagnoseRuleQueryService;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.mapping.ClassMappingQueryService;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.model.DiagnoseDefinition;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler.impl.DiagnoseJobSchedulerCore;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler.threadpool.DiagnoseTaskThreadPool;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.service.HandleDiagnoseResultService;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * 抽象调度任务
 */
public abstract class AbstractDiagnoseSchedulerTask implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractDiagnoseSchedulerTask.class);

    /**
     * 错误结果处理时显示全部
     */
    private static final String ALL_RULES = "all";

    /**
     * 诊断规则服务
     */
    protected final DiagnoseRuleQueryService diagnoseRuleQueryService;

    /**
     * 映射类服务
     */
    protected final ClassMappingQueryService classMappingQueryService;

    /**
     * 诊断任务线程池
     */
    protected final DiagnoseTaskThreadPool diagnoseTaskThreadPool;

    /**
     * 诊断结果服务
     */
    protected final HandleDiagnoseResultService diagnoseResultService;

    /**
     * 诊断结果处理器
     */
    protected final DiagnoseHandler diagnoseHandler;

    /**
     * 诊断信息
     */
    protected final DiagnoseInfo diagnoseInfo;

    /**
     * Copies the four services out of the scheduler core once, at construction. The handler and
     * diagnoseInfo stay specific to this task.
     */
    public AbstractDiagnoseSchedulerTask(DiagnoseJobSchedulerCore diagnoseJobSchedulerCore,
                                         DiagnoseHandler diagnoseHandler,
                                         DiagnoseInfo diagnoseInfo) {
        this.diagnoseRuleQueryService = diagnoseJobSchedulerCore.getDiagnoseRuleQueryService();
        this.classMappingQueryService = diagnoseJobSchedulerCore.getClassMappingQueryService();
        this.diagnoseTaskThreadPool = diagnoseJobSchedulerCore.getDiagnoseTaskThreadPool();
        this.diagnoseResultService = diagnoseJobSchedulerCore.getHandleDiagnoseResultService();
        this.diagnoseHandler = diagnoseHandler;
        this.diagnoseInfo = diagnoseInfo;
    }

    @Override
    public void run() {
        LOGGER.info("===>Begin to run scheduler task thread issueId = {} issueAppearance = {}",
                diagnoseInfo.getIssueId(), diagnoseInfo.getIssueAppearance());
        long startTime = System.currentTimeMillis();
        // The definition is keyed by issue appearance plus domain type. An empty Optional takes
        // the failure branch below.
        Optional<DiagnoseDefinition> diagnoseDefinition = diagnoseRuleQueryService
                .getDiagnoseDefinitionByIssueTypeAndDomainType(diagnoseInfo.getIssueAppearance(),
                        diagnoseInfo.getDomainType());
        if (diagnoseDefinition.isPresent()) {
            List<Future<DiagnoseInfo>> futures = startSubmitTasks(diagnoseDefinition.get());
            // An empty futures list counts as success. In that case the end-of-run timing is
            // logged and nothing is passed to the result service.
            if (handleSubmitTasks(futures)) {
                long usedTime = System.currentTimeMillis() - startTime;
                LOGGER.info("===>End to run scheduler task thread by issueId = {} "
                                + "issueAppearance = {} used time = {}ms",
                        diagnoseInfo.getIssueId(),
                        diagnoseInfo.getIssueAppearance(),
                        usedTime);
            } else {
                // "all" is passed for both rule and dependency because no single rule is named
                // here. Any failed message set while waiting, such as TASK_FAILED, is already on
                // the task.
                handleErrorResult(ALL_RULES, ALL_RULES);
            }
        } else {
            // The failed message is set before handleErrorResult so that the failure handler sees
            // it on the diagnose task.
            diagnoseInfo.getDiagnoseTask().setFailedMessage("EXECUTE_DIAGNOSE_RULE_FAILED");
            handleErrorResult(ALL_RULES, ALL_RULES);
        }
    }

    protected Future<DiagnoseInfo> startSubmitRuleTask(String ruleName,
                                                       String actuator) throws DiagnoseException {
        Optional<DiagnoseRuleExecute> diagnoseRuleExecute = classMappingQueryService
                .getDiagnoseRuleExecuteClass(ruleName);
        // The thrown exception stops submission when no executor class is mapped for the rule
        // name. This check is what makes the get() below safe to call.
        diagnoseRuleExecute.orElseThrow(() -> new DiagnoseException("Failed get diagnoseRuleExecute"));
        LOGGER.info("Submit rule task ruleName = {} actuator = {}", ruleName, actuator);
        // The actuator only appears in the log line; submission uses just the mapped executor, the
        // shared diagnoseInfo and the rule name.
        return diagnoseTaskThreadPool.submit(new DiagnoseRuleTask(diagnoseRuleExecute.get(), diagnoseInfo,
                ruleName));
    }

    /**
     * ruleName and dependency only feed the log message. The failure handler always receives the
     * task's own diagnoseInfo and handler.
     */
    protected void handleErrorResult(String ruleName, String dependency) {
        LOGGER.error("Handle error result when run scheduler task issueId={} issueAppearance={} "
                        + "ruleName={} dependency={}", diagnoseInfo.getIssueId(),
                diagnoseInfo.getIssueAppearance(),
                ruleName,
                dependency);
        diagnoseResultService.handleFailedDiagnoseResult(diagnoseInfo, diagnoseHandler);
    }

    /**
     * Subclasses return one future per submitted rule task. A rule that cannot be submitted may
     * already have been reported through handleErrorResult before this returns.
     */
    protected abstract List<Future<DiagnoseInfo>> startSubmitTasks(
            DiagnoseDefinition diagnoseDefinition);

    /**
     * Blocks on each future in order and stops at the first null result or exception, leaving
     * later futures unread. For example, with three futures where the second throws
     * ExecutionException, the first result is reported as a success, TASK_FAILED is set, and false
     * is returned, so run then also reports a failure.
     */
    private boolean handleSubmitTasks(List<Future<DiagnoseInfo>> futures) {
        for (Future<DiagnoseInfo> future : futures) {
            try {
                DiagnoseInfo taskDiagnoseInfo = future.get();
                if (!Objects.isNull(taskDiagnoseInfo)) {
                    diagnoseResultService.handleSuccessDiagnoseResult(taskDiagnoseInfo, diagnoseHandler);
                } else {
                    LOGGER.error("Fail to get taskDiagnoseInfo.");
                    return false;
                }
            } catch (InterruptedException | ExecutionException e) {
                LOGGER.error("Fail to get task exception", e);
                diagnoseInfo.getDiagnoseTask().setFailedMessage("TASK_FAILED");
                return false;
            }
        }
        return true;
    }
}
