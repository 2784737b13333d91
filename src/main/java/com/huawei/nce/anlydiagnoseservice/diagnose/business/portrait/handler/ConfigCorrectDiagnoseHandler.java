/*
 * Turns a ConfigAnomalyAnalysisTaskInfo input into a ConfigCorrectDiagnoseInfo that starts in
 * PROCESSING state, replacing the parent's empty result. Output and exception handling are
 * inherited, so both delete the task's portrait device tasks.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.handler;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.ConfigCorrectDiagnoseInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DiagnoseTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyAnalysisTaskInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseStatusEnum;

import org.springframework.stereotype.Component;

/**
 * 配置校验规则诊断
 *
 */
@Component
public class ConfigCorrectDiagnoseHandler extends DefaultPortraitDiagnoseHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigCorrectDiagnoseHandler.class);

    @Override
    public DiagnoseInfo handleDiagnoseInput(Object inputObject, DiagnoseTaskEntity diagnoseTask) {
        // Any other input type is logged and rejected with a DiagnoseException, so the task is
        // neither retyped nor wrapped.
        if (!(inputObject instanceof ConfigAnomalyAnalysisTaskInfo)) {
            LOGGER.error("Unknown error, inputObject should be ConfigAnomalyAnalysisTaskInfo, inputObject {}",
                inputObject);
            throw new DiagnoseException("Unknown error, inputObject should be ConfigAnomalyAnalysisTaskInfo");
        }
        // The type is written onto the caller's task entity itself, which the returned info also
        // carries.
        diagnoseTask.setType("config_correct");
        // Issue id is fixed at 0 and the domain at DEFAULT because this input carries no network
        // issue. The status always starts as PROCESSING, unlike the portrait path, which can
        // finish as SUCCESS at once.
        return new ConfigCorrectDiagnoseInfo.ConfigCorrectDiagnoseInfoBuilder()
            .setIssueId(0L)
            .setIssueAppearance("config_correct")
            .setDomainType("DEFAULT")
            .setDiagnoseTask(diagnoseTask)
            .setDiagnoseStatus(DiagnoseStatusEnum.PROCESSING)
            .setConfigAnomalyAnalysisTask((ConfigAnomalyAnalysisTaskInfo) inputObject)
            .build();
    }
}
