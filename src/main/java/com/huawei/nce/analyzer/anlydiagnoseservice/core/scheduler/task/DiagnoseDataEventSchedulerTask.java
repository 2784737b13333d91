/*
 * Resumes a diagnosis when one collected data event arrives. From the definition's rules, it picks
 * the first rule whose name equals the event's rule name and whose dependency equals the event's
 * data key, and submits only that rule through the base class. The base run then awaits that
 * single future and sends its output.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.task;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseHandler;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseStatusEnum;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.collect.model.DiagnoseDataCollectInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.exception.DiagnoseException;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.model.DiagnoseDefinition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.model.DiagnoseRuleDefinition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.context.DiagnoseJobSchedulerContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * 调度指令任务
 *
 */
public class DiagnoseDataEventSchedulerTask extends AbstractDiagnoseSchedulerTask {

    /**
     * The triggering event. Its DiagnoseInfo becomes the shared state in the base class, and its
     * rule name and data key select the rule to run.
     */
    private final DiagnoseDataCollectInfo diagnoseDataEvent ;

    public DiagnoseDataEventSchedulerTask(DiagnoseJobSchedulerContext context, DiagnoseHandler diagnoseHandler,
                                          DiagnoseDataCollectInfo diagnoseDataEvent) {
        super(context, diagnoseHandler, diagnoseDataEvent.getDiagnoseInfo());
        this.diagnoseDataEvent = diagnoseDataEvent ;
    }

    @Override
    protected List<Future<DiagnoseInfo>> startSubmitTasks(DiagnoseDefinition diagnoseDefinition) {
        List<Future<DiagnoseInfo>> futures = new ArrayList<>();

        // Matching the data source
        for (DiagnoseRuleDefinition ruleDefinition : diagnoseDefinition.getRuleDefinitions()) {
            // Both conditions must hold. A rule with the right name but a different dependency is
            // skipped, and if no rule matches, an empty list is returned.
            if (!ruleDefinition.getRuleName().equals(diagnoseDataEvent.getRuleName()) ||
                    !ruleDefinition.getDependency().equals(diagnoseDataEvent.getDataKey())) {
                continue;
            }
            try {
                futures.add(startSubmitRuleTask(ruleDefinition.getRuleName(), ruleDefinition.getActuator()));
            } catch (DiagnoseException e) {
                // When no executor is mapped, the rule is marked FAIL and the list stays empty, so
                // the base class takes the all-skipped path and sends output only if the final
                // status is READY.
                this.diagnoseInfo.updateRuleStatus(ruleDefinition.getRuleName(), DiagnoseStatusEnum.FAIL);
            }
            // Stops after the first match whether or not submission succeeded, so at most one
            // future is returned.
            break;
        }
        return futures ;
    }
}
