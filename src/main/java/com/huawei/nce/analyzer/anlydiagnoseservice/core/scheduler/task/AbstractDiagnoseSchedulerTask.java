/*
 * Runs one diagnosis as a Runnable. It looks up the diagnose definition for the issue's appearance
 * and domain type, and a subclass submits the chosen rule tasks to the shared thread pool. It then
 * waits on each future in turn and, while the final diagnose status reads READY, turns results
 * into output through the handler and sends any non-empty output through the producer. The
 * services and thread pool are copied from the scheduler context once at construction. The single
 * DiagnoseInfo is shared by the subclass's status updates and by every rule task this instance
 * submits.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.task;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseHandler;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseRuleExecute;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseStatusEnum;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.exception.DiagnoseException;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.kafka.producer.OdaeKafkaProducer;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.load.DiagnoseRuleQueryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.mapping.ClassMappingQueryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.model.DiagnoseDefinition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.context.DiagnoseJobSchedulerContext;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.threadpool.DiagnoseTaskThreadPool;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.springframework.util.CollectionUtils;

public abstract  class AbstractDiagnoseSchedulerTask implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractDiagnoseSchedulerTask.class) ;

    private static final String ALL_RULES = "all";

    private static final String HANDLE_ERROR_RESULT_LOG_TEMPLATE = "===>Handle error result when run scheduler task thread by issueId = {} issueAppearance = {}"
            + " ruleName = {} dependency = {}";

    protected final DiagnoseRuleQueryService diagnoseRuleQueryService ;

    protected final ClassMappingQueryService classMappingQueryService ;

    protected final OdaeKafkaProducer odaeKafkaProducer ;

    protected final DiagnoseHandler diagnoseHandler ;

    /**
     * Shared, mutable diagnosis state: subclasses write rule statuses into it, and the same
     * reference is handed to every DiagnoseRuleTask submitted from this instance.
     */
    protected final DiagnoseInfo diagnoseInfo ;

    protected final DiagnoseTaskThreadPool diagnoseTaskThreadPool ;

    /**
     * Only the services are taken from the context; the context itself is not kept, so it must
     * already be fully populated when the task is built.
     */
    public AbstractDiagnoseSchedulerTask(DiagnoseJobSchedulerContext context, DiagnoseHandler diagnoseHandler, DiagnoseInfo diagnoseInfo) {
        this.diagnoseRuleQueryService = context.getDiagnoseRuleQueryService() ;
        this.classMappingQueryService = context.getClassMappingQueryService();
        this.odaeKafkaProducer = context.getOdaeKafkaProducer();
        this.diagnoseHandler = diagnoseHandler;
        this.diagnoseInfo = diagnoseInfo;
        this.diagnoseTaskThreadPool = context.getDiagnoseTaskThreadPool();
    }

    @Override
    public void run() {
        // Used only for the elapsed-time log, which is written only when every awaited future
        // completes without an exception.
        long startTime = System.currentTimeMillis(); 
        LOGGER.info("===>Begin to run scheduler task thread issueId = {} , startTime: {}", diagnoseInfo.getIssueId(), startTime);
        // When no definition exists for this appearance and domain type, nothing is submitted, no
        // output is sent, and the run ends with an error log.
        Optional<DiagnoseDefinition> diagnoseDefinition = this.diagnoseRuleQueryService.getDiagnoseDefinitionByIssueTypeAndDomainType(diagnoseInfo.getIssueAppearance(), diagnoseInfo.getDomainType());
        if (diagnoseDefinition.isPresent()) {
            List<Future<DiagnoseInfo>> futures = startSubmitTasks(diagnoseDefinition.get());
            // wait for the submitted tasks and send their results
            if (handleSubmitTasks(futures)) {
                long usedTime  = System.currentTimeMillis() - startTime; 
                LOGGER.info("===>End to run scheduler task thread by issueId = {} used time = {}ms", diagnoseInfo.getIssueId(), usedTime);
            } else {
                LOGGER.error("Fail to run scheduler task thread by issueId = {}", diagnoseInfo.getIssueId());
            }
        } else {
            LOGGER.error("===>Fail to get diagnose definition by issueAppearance = {}", diagnoseInfo.getIssueAppearance());
        }
    }

    /**
     * Resolves the executor for one rule and enqueues it, returning the pool's future. With
     * actuator "DROOLS" and rule "A", the lookup key is "DROOLS", so every rule with that actuator
     * shares one executor; with any other actuator the key is "A". If no executor is mapped, it
     * throws before anything is submitted, which lets the caller record the failure for that rule.
     */
    protected Future<DiagnoseInfo> startSubmitRuleTask(String ruleName, String actuator) throws DiagnoseException {
        String mappingKey = ruleName ;
        if ("DROOLS".equals(actuator)) {
            mappingKey = actuator ;
        }
        Optional<DiagnoseRuleExecute> diagnoseRuleExecute= classMappingQueryService.getDiagnoseRuleExecuteClass(mappingKey);
        // The Optional returned by orElseThrow is discarded. This line serves only to throw when
        // no executor is mapped, so the get() below always finds a value.
        diagnoseRuleExecute.orElseThrow(()->new DiagnoseException("Failed get diagnoseRuleExecute"));
        LOGGER.info("Submit rule task ruleName = {} actuator = {}", ruleName, actuator);
        return diagnoseTaskThreadPool.submit(new DiagnoseRuleTask(diagnoseRuleExecute.get(), diagnoseInfo, ruleName));
    }

    protected abstract List<Future<DiagnoseInfo>> startSubmitTasks(DiagnoseDefinition diagnoseDefinition) ;

    /**
     * Returns false only when awaiting a future is interrupted or the task itself threw. That
     * first failure stops the loop, so the remaining futures are neither awaited nor sent. An
     * empty or null list means every rule was skipped or failed before submission. The shared
     * DiagnoseInfo itself is then handled and sent when its status is READY, and the result counts
     * as success.
     */
    private boolean handleSubmitTasks(List<Future<DiagnoseInfo>> futures) {
        if (CollectionUtils.isEmpty(futures)) {
            LOGGER.info("All rule has skip and issue id : {}", diagnoseInfo.getIssueId());
            DiagnoseStatusEnum diagnoseStatus = diagnoseInfo.getFinalDiagnoseStatus();
            if (diagnoseStatus.getStatus() == DiagnoseStatusEnum.READY.getStatus()) {
                LOGGER.info("All rule has skip and status : {}", diagnoseStatus);
                String handleOutput = this.diagnoseHandler.handleDiagnoseOutput(diagnoseInfo);
                beginToSendDiagnoseResult(handleOutput) ;
            } else {
                LOGGER.info("Scheduler diagnose task status = {} issueId = {}", diagnoseStatus.getStatus(), diagnoseInfo.getIssueId());
            }
            return true ;
        }

        for (Future<DiagnoseInfo> future : futures) {
            try {
                // Blocks until this task finishes. Futures are awaited in submission order, so a
                // slow early task delays sending the results of later ones.
                DiagnoseInfo taskDiagnoseInfo = future.get();
                // The READY check reads the shared diagnoseInfo rather than the task's returned
                // info, while the output below is built from the returned info.
                DiagnoseStatusEnum diagnoseStatus = diagnoseInfo.getFinalDiagnoseStatus();
                if (diagnoseStatus.getStatus() == DiagnoseStatusEnum.READY.getStatus()) {
                    String handleOutput = this.diagnoseHandler.handleDiagnoseOutput(taskDiagnoseInfo);
                    beginToSendDiagnoseResult(handleOutput);
                } else {
                    LOGGER.info("Scheduler diagnose task status = {} issueId = {}", diagnoseStatus.getStatus(), diagnoseInfo.getIssueId());
                }
            } catch (InterruptedException | ExecutionException e) {
                LOGGER.error("Fail to get task exception = ", e);
                return false ;
            }
        }
        return true ;
    }

    /**
     * Empty handler output is dropped without sending. A null output would throw
     * NullPointerException here, since isEmpty is called on it directly.
     */
    private void beginToSendDiagnoseResult(String handleOutput) {
        if (!handleOutput.isEmpty()) {
            odaeKafkaProducer.sendDiagnoseResult(handleOutput);
        }
    }

}
