/*
 * Starts diagnosis of a newly scheduled issue. It first marks every rule in the definition, then,
 * for each rule, resolves its executor and asks it whether the rule applies to this DiagnoseInfo.
 * A rule with no dependency is submitted at once, and its future is returned to the base class. A
 * rule with a dependency produces no future here: it is optionally configured for data collection
 * and then registered with the collect scheduler. The base run therefore awaits and sends only the
 * immediately submitted rules.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.task;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseDataCollectConfig;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseHandler;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseRuleExecute;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseStatusEnum;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.collect.DiagnoseDataCollectScheduler;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.exception.DiagnoseException;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.model.DiagnoseDefinition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.model.DiagnoseRuleDefinition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.context.DiagnoseJobSchedulerContext;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

/**
 * 调度指令任务
 *
 */
public class DiagnoseIssueSchedulerTask extends AbstractDiagnoseSchedulerTask {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseIssueSchedulerTask.class) ;

    /**
     * Receives the registrations of rules that need collected data before they can run.
     */
    private final DiagnoseDataCollectScheduler diagnoseDataCollectScheduler ;

    public DiagnoseIssueSchedulerTask(DiagnoseJobSchedulerContext context, DiagnoseHandler diagnoseHandler, DiagnoseInfo diagnoseInfo, DiagnoseDataCollectScheduler diagnoseDataCollectScheduler) {
        super(context, diagnoseHandler, diagnoseInfo);
        this.diagnoseDataCollectScheduler = diagnoseDataCollectScheduler ;
    }
    
    @Override
    protected List<Future<DiagnoseInfo>> startSubmitTasks(DiagnoseDefinition diagnoseDefinition) {
        // Every rule is marked UNPROCESSING before anything is submitted, so the loop below
        // changes a rule's status only when it rejects the rule or its data setup fails.
        initDiagnoseRuleStatus(diagnoseDefinition.getRuleDefinitions());
        List<String> ruleNames = diagnoseDefinition.getRuleDefinitions().stream().map(DiagnoseRuleDefinition::getRuleName).collect(Collectors.toList());
        // Initializes the status of all items before scheduling them
        this.diagnoseInfo.rulesStatusInit(ruleNames);
        List<Future<DiagnoseInfo>> futures = new ArrayList<>();  // record scheduled tasks
        for (DiagnoseRuleDefinition diagnoseRule : diagnoseDefinition.getRuleDefinitions()) {
            Optional<DiagnoseRuleExecute> diagnoseRuleExecute = getDiagnoseRuleExecute(diagnoseRule);
            // A rule with no mapped executor is logged and skipped. It gets no status change and
            // no future.
            if (!diagnoseRuleExecute.isPresent()) {
                LOGGER.error("Loss execute class info, rule name : {}", diagnoseRule.getRuleName());
                continue;
            }
            // The executor decides applicability from the shared DiagnoseInfo. A rejected rule is
            // marked UNSOPOORT and neither submitted nor registered.
            if (!diagnoseRuleExecute.get().checkRuleNeedDo(diagnoseInfo)) {
                LOGGER.warn("Rule name : {} no need execute.", diagnoseRule.getRuleName());
                this.diagnoseInfo.updateRuleStatus(diagnoseRule.getRuleName(), DiagnoseStatusEnum.UNSOPOORT);
                continue;
            }

            // An empty dependency means the rule needs no collected data. A submission failure
            // here is only logged and leaves the rule's status unchanged, whereas the data-event
            // task marks it FAIL.
            if (diagnoseRule.getDependency().isEmpty()) {
                try {
                    futures.add(startSubmitRuleTask(diagnoseRule.getRuleName(), diagnoseRule.getActuator()));
                } catch (DiagnoseException e) {
                    LOGGER.error("Submit rule task exception = ", e);
                }
            } else {
                // 1. config data collect(load data )
                // 2. register data collect event
                beginToSubmitDataTask(diagnoseRule);
            }
        }
        return futures;
    }

    /**
     * Uses the same key choice as startSubmitRuleTask, so the executor checked for applicability
     * here is the one the base class resolves again at submission.
     */
    private Optional<DiagnoseRuleExecute> getDiagnoseRuleExecute(DiagnoseRuleDefinition diagnoseRule) {
        String mappingKey = diagnoseRule.getRuleName();
        if ("DROOLS".equals(diagnoseRule.getActuator())) {
            mappingKey = diagnoseRule.getActuator();
        }
        return classMappingQueryService.getDiagnoseRuleExecuteClass(mappingKey);
    }

    private void initDiagnoseRuleStatus(List<DiagnoseRuleDefinition> diagnoseRuleDefinitions) {
        for (DiagnoseRuleDefinition diagnoseRuleDefinition : diagnoseRuleDefinitions) {
            this.diagnoseInfo.updateRuleStatus(diagnoseRuleDefinition.getRuleName(), DiagnoseStatusEnum.UNPROCESSING);
        }
    }

    /**
     * Sets up data for a rule with a dependency. When a collect config is mapped for that
     * dependency, it configures first and then registers; otherwise it only registers. A config
     * failure throws before registration, so that rule is marked FAIL, never registered, and no
     * end-time log is written.
     */
    private void beginToSubmitDataTask(DiagnoseRuleDefinition diagnoseRule) {
        try {
            long startTime  = System.currentTimeMillis();
            LOGGER.info("===>Begin to run data task ruleName = {} dependency = {}, startTime: {}", diagnoseRule.getRuleName(),
                    diagnoseRule.getDependency(), startTime);
            // Configuration must come before registration, so that the collection instance is set
            // up before the collect scheduler knows about the rule.
            if (classMappingQueryService.hasDiagnoseDataCollectConfig(diagnoseRule.getDependency())) {
                beginToConfigDataCollect(diagnoseRule);
                beginToRegisterDataCollect(diagnoseRule);
            } else {
                beginToRegisterDataCollect(diagnoseRule);
            }
            long usedTime  = System.currentTimeMillis() - startTime;
            LOGGER.info("===>End to run data task ruleName = {} dependency = {} use time = {}ms", diagnoseRule.getRuleName(),
                    diagnoseRule.getDependency(), usedTime);
        } catch (DiagnoseException e) {
            this.diagnoseInfo.updateRuleStatus(diagnoseRule.getRuleName(), DiagnoseStatusEnum.FAIL);
        }
    }

    /**
     * Throws when no config class is found or when configDiagnoseDataCollectInstance returns
     * false. Since it is called only after hasDiagnoseDataCollectConfig returned true, the
     * missing-class branch fires only if those two lookups disagree.
     */
    private void beginToConfigDataCollect(DiagnoseRuleDefinition diagnoseRule) throws DiagnoseException {
        Optional<DiagnoseDataCollectConfig> diagnoseDataCollectConfig = classMappingQueryService.getDiagnoseDataCollectConfigClass(diagnoseRule.getDependency());
        if (diagnoseDataCollectConfig.isPresent()) {
            if (!diagnoseDataCollectConfig.get().configDiagnoseDataCollectInstance(diagnoseInfo)) {
                LOGGER.error("===>Fail to config data collect by ruleName = {} dependency = {}",
                        diagnoseRule.getRuleName(), diagnoseRule.getDependency());
                throw new DiagnoseException("Fail to config data collect");
            } 
        } else {
            LOGGER.error("===>Fail to get diagnoseDataCollectConfig by ruleName = {} dependency = {}",
                    diagnoseRule.getRuleName(), diagnoseRule.getDependency());
            throw new DiagnoseException("Fail to get diagnoseDataCollectConfig");
        }
    }
    
    /**
     * Declares no checked exception, so once a rule reaches registration it is never marked FAIL
     * by this path.
     */
    private void beginToRegisterDataCollect(DiagnoseRuleDefinition diagnoseRule) {
        diagnoseDataCollectScheduler.registerCollect(diagnoseInfo, diagnoseRule) ;
    }

}
