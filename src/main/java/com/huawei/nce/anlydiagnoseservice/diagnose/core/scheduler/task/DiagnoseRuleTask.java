/*
 * A Callable run on the diagnosis pool that executes one named rule against the DiagnoseInfo given
 * to it and returns that same object as its result. Any exception from the rule leaves call() and
 * reaches the waiting scheduler task as an ExecutionException from the future.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler.task;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseRuleExecute;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;

import java.util.concurrent.Callable;

/**
 * 诊断规则执行任务
 */
public class DiagnoseRuleTask implements Callable<DiagnoseInfo> {

    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseRuleTask.class);

    private final DiagnoseInfo diagnoseInfo;

    private final String ruleName;

    private final DiagnoseRuleExecute diagnoseRuleExecute;

    public DiagnoseRuleTask(DiagnoseRuleExecute diagnoseRuleExecute,
                            DiagnoseInfo diagnoseInfo,
                            String ruleName) {
        this.diagnoseRuleExecute = diagnoseRuleExecute;
        this.diagnoseInfo = diagnoseInfo;
        this.ruleName = ruleName;
    }

    @Override
    public DiagnoseInfo call() throws Exception {
        LOGGER.info("===>Begin to call diagnose rule = {} task", ruleName);
        long startTime = System.currentTimeMillis();
        // The rule works on the shared diagnoseInfo passed in, not on a copy made here.
        diagnoseRuleExecute.executeDiagnoseRule(ruleName, diagnoseInfo);
        long taskTime = System.currentTimeMillis() - startTime;

        LOGGER.info("===>End to call diagnose rule = {} task time = {}ms", ruleName, taskTime);
        // Returns the instance given at construction; the scheduler task hands it to the success
        // handler.
        return diagnoseInfo;
    }
}
