/*
 * Handles a data-event trigger by searching the diagnosis definition's rules for the first one
 * whose name equals the event's rule name. It submits only that rule, so the returned list holds
 * at most one future. If no rule matches, or submission fails, the list comes back empty.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler.task;

import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseHandler;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.model.DiagnoseDefinition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.model.DiagnoseRuleDefinition;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler.impl.DiagnoseJobSchedulerCore;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseDataCollectInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;

/**
 * 数据事件诊断作业调度任务
 */
public class DiagnoseDataEventSchedulerTask extends AbstractDiagnoseSchedulerTask {
    /**
     * 数据事件
     */
    private final DiagnoseDataCollectInfo diagnoseDataEvent;

    public DiagnoseDataEventSchedulerTask(DiagnoseJobSchedulerCore diagnoseJobSchedulerCore,
                                          DiagnoseHandler diagnoseHandler, DiagnoseInfo diagnoseInfo,
                                          DiagnoseDataCollectInfo diagnoseDataEvent) {
        super(diagnoseJobSchedulerCore, diagnoseHandler, diagnoseInfo);
        this.diagnoseDataEvent = diagnoseDataEvent;
    }

    @Override
    protected List<Future<DiagnoseInfo>> startSubmitTasks(DiagnoseDefinition diagnoseDefinition) {
        List<Future<DiagnoseInfo>> futures = new ArrayList<>();
        for (DiagnoseRuleDefinition ruleDefinition : diagnoseDefinition.getRuleDefinitions()) {
            // Objects.equals treats two null names as equal. Rules that do not match are skipped
            // without logging.
            if (!Objects.equals(ruleDefinition.getRuleName(), diagnoseDataEvent.getRuleName())) {
                continue;
            }
            try {
                futures.add(startSubmitRuleTask(ruleDefinition.getRuleName(), ruleDefinition.getActuator()));
            } catch (DiagnoseException e) {
                // On a submission failure the error is reported here, with "done" as the
                // dependency text. The list stays empty, so the base class then treats the run as
                // successful with nothing to report.
                diagnoseInfo.getDiagnoseTask().setFailedMessage("EXECUTE_DIAGNOSE_RULE_FAILED");
                handleErrorResult(ruleDefinition.getRuleName(), "done");
            }
            // 只执行第一个匹配的诊断规则
            break;
        }
        return futures;
    }
}
