/*
 * Runs one named diagnose rule against a caller-supplied DiagnoseInfo as a Callable, times the
 * run, and records SUCCESS or FAIL for that rule on the same object. call() returns that same
 * instance, so the caller reads the rule outcome from the object it passed in.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.task;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseRuleExecute;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseStatusEnum;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.concurrent.Callable;

/**
 * Task to diagnose issue
 */
public class DiagnoseRuleTask implements Callable<DiagnoseInfo> {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseRuleTask.class);

    /**
     * Mutated in place by call() through updateRuleStatus and then returned as the task result.
     */
    private final DiagnoseInfo diagnoseInfo;
    private final String ruleName;

    private final DiagnoseRuleExecute diagnoseRuleExecute;

    /**
     * Constructor
     *
     * @param diagnoseRuleExecute diagnose rule executor
     * @param diagnoseInfo diagnose object
     * @param ruleName rule name
     */
    public DiagnoseRuleTask(DiagnoseRuleExecute diagnoseRuleExecute, DiagnoseInfo diagnoseInfo, String ruleName) {
        this.diagnoseRuleExecute = diagnoseRuleExecute;
        this.diagnoseInfo = diagnoseInfo;
        this.ruleName = ruleName;
    }

    @Override
    public DiagnoseInfo call() {
        LOGGER.info("===>Begin to call diagnose rule = {} task", ruleName);
        long startTime = System.currentTimeMillis();
        // Only the boolean result picks the status. An exception thrown by executeDiagnoseRule is
        // not caught here, so no status is recorded and the exception leaves call().
        boolean ruleResultFlag = diagnoseRuleExecute.executeDiagnoseRule(ruleName, diagnoseInfo);
        // Wall-clock milliseconds for the rule run, logged only on the success path.
        long usedTime = System.currentTimeMillis() - startTime;
        if (ruleResultFlag) {
            diagnoseInfo.updateRuleStatus(ruleName, DiagnoseStatusEnum.SUCCESS);
            LOGGER.info("===>End to call diagnose rule = {} task time = {}ms", ruleName, usedTime);
        } else {
            LOGGER.error("Fail to run diagnose task ruleName = {} issueId = {}", ruleName, diagnoseInfo.getIssueId());
            diagnoseInfo.updateRuleStatus(ruleName, DiagnoseStatusEnum.FAIL);
        }
        return diagnoseInfo;
    }
}
