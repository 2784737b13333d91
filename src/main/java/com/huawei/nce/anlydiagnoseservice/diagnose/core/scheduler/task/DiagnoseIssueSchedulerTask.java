/*
 * Handles an issue trigger by going through every rule in the diagnosis definition, or only the
 * rule named by nextRuleName when that is set. A rule with no dependency is submitted as a rule
 * task and yields a future. A rule with a dependency instead starts data collection through a
 * config class mapped to the dependency name. For each collect task id it records a relation row
 * with status WAITING, but adds no future. A failure on one rule is reported through
 * handleErrorResult, and the loop goes on to the next rule.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler.task;

import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseDataCollectConfig;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseHandler;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.model.DiagnoseDefinition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.model.DiagnoseRuleDefinition;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler.impl.DiagnoseJobSchedulerCore;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.DiagnoseCollectionTaskRelationDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DiagnoseCollectionTaskRelationEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.Future;

import org.springframework.util.StringUtils;

/**
 * 诊断作业调度任务
 */
public class DiagnoseIssueSchedulerTask extends AbstractDiagnoseSchedulerTask {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseIssueSchedulerTask.class);

    /**
     * Stores one row per collect task started for a dependent rule.
     */
    private final DiagnoseCollectionTaskRelationDao relationDao;

    public DiagnoseIssueSchedulerTask(DiagnoseJobSchedulerCore diagnoseJobSchedulerCore,
                                      DiagnoseHandler diagnoseHandler,
                                      DiagnoseInfo diagnoseInfo,
                                      DiagnoseCollectionTaskRelationDao relationDao) {
        super(diagnoseJobSchedulerCore, diagnoseHandler, diagnoseInfo);
        this.relationDao = relationDao;
    }

    @Override
    protected List<Future<DiagnoseInfo>> startSubmitTasks(
            DiagnoseDefinition diagnoseDefinition) {
        List<Future<DiagnoseInfo>> futures = new ArrayList<>();
        for (DiagnoseRuleDefinition diagnoseRule : diagnoseDefinition.getRuleDefinitions()) {
            // A null or empty nextRuleName lets every rule through. For example, with nextRuleName
            // "B" and rules A, B and C, only B runs, and a warning is logged for A and for C.
            if (!StringUtils.isEmpty(diagnoseInfo.getNextRuleName())
                    && !(diagnoseRule.getRuleName().equals(diagnoseInfo.getNextRuleName()))) {
                // 发起任务时，可以指定执行哪个rule任务
                LOGGER.warn("invalid rule name, ruleName = {}, nextRuleName = {}",
                        diagnoseRule.getRuleName(), diagnoseInfo.getNextRuleName());
                continue;
            }
            executeRule(futures, diagnoseRule);
        }
        return futures;
    }

    private void executeRule(List<Future<DiagnoseInfo>> futures, DiagnoseRuleDefinition diagnoseRule) {
        // An empty dependency string means the rule can run at once. A null dependency would throw
        // a NullPointerException here.
        if (diagnoseRule.getDependency().isEmpty()) {
            try {
                futures.add(
                        startSubmitRuleTask(diagnoseRule.getRuleName(), diagnoseRule.getActuator()));
            } catch (DiagnoseException e) {
                diagnoseInfo.getDiagnoseTask().setFailedMessage("EXECUTE_DIAGNOSE_RULE_FAILED");
                // The failure is reported but does not stop the loop in startSubmitTasks, so later
                // rules are still tried.
                handleErrorResult(diagnoseRule.getRuleName(), diagnoseRule.getDependency());
            }
        } else {
            // 有依赖时先下发数据采集
            beginToSubmitDataTask(diagnoseRule);
        }
    }

    /**
     * A DiagnoseException from the collection setup is caught here and turned into a
     * COLLECT_DATA_FAILED report for this rule only.
     */
    private void beginToSubmitDataTask(DiagnoseRuleDefinition diagnoseRule) {
        try {
            LOGGER.info("===>Begin to run data task ruleName = {} dependency = {}",
                    diagnoseRule.getRuleName(), diagnoseRule.getDependency());
            long startTime = System.currentTimeMillis();

            // 判断是否存在数据采集接口
            if (classMappingQueryService.hasDiagnoseDataCollectConfig(diagnoseRule.getDependency())) {
                // When no collect config is registered for the dependency, nothing is collected
                // and only the timing is logged. The rule then produces neither a future nor an
                // error.
                beginToConfigDataCollect(diagnoseRule);
            }

            long useTime = System.currentTimeMillis() - startTime;
            LOGGER.info("===>End to run data task ruleName = {} dependency = {} use time = {}ms",
                    diagnoseRule.getRuleName(), diagnoseRule.getDependency(), useTime);

        } catch (DiagnoseException e) {
            LOGGER.error("collect failed for rule {}", diagnoseRule, e);
            // This repeats the message already set in beginToConfigDataCollect, so it also holds
            // for any other DiagnoseException source.
            diagnoseInfo.getDiagnoseTask().setFailedMessage("COLLECT_DATA_FAILED");
            handleErrorResult(diagnoseRule.getRuleName(), diagnoseRule.getDependency());
        }
    }

    /**
     * Each collect task id gets its own row with a fresh random UUID. The row links the diagnose
     * task id, the issue id and the rule name. An empty list saves nothing.
     */
    private void saveCollectRelations(List<String> collectTaskIds, String ruleName) {
        if (!AnlyCollectionUtils.isEmpty(collectTaskIds)) {
            // 保存采集任务关系，状态默认为等待
            for (String collectTaskId : collectTaskIds) {
                DiagnoseCollectionTaskRelationEntity relationEntity = DiagnoseCollectionTaskRelationEntity
                        .builder()
                        .taskId(diagnoseInfo.getDiagnoseTask().getId())
                        .issueId(diagnoseInfo.getIssueId())
                        .collectionTaskId(collectTaskId)
                        .ruleName(ruleName)
                        .collectTaskStatus(CollectTaskStatus.WAITING.getValue())
                        .id(UUID.randomUUID().toString())
                        .build();
                relationDao.saveDiagnoseCollectionRelation(relationEntity);
            }
        }
    }

    private void beginToConfigDataCollect(DiagnoseRuleDefinition diagnoseRule)
                throws DiagnoseException {
        // A second lookup fetches the config class itself. When it is absent, this method fails
        // instead of skipping.
        Optional<DiagnoseDataCollectConfig> diagnoseDataCollectConfig = classMappingQueryService
                .getDiagnoseDataCollectConfigClass(diagnoseRule.getDependency());

        if (diagnoseDataCollectConfig.isPresent()) {
            // 执行数据采集
            List<String> collectTaskIds = diagnoseDataCollectConfig.get()
                    .configDiagnoseDataCollectInstance(diagnoseInfo);
            // The ids returned by the config are saved right after, each as a WAITING relation
            // row.
            LOGGER.info("Success to send collect task, collectTaskIds = {}", collectTaskIds);

            // 保存采集任务关系
            saveCollectRelations(collectTaskIds, diagnoseRule.getRuleName());
        } else {
            LOGGER.error("===>Fail to get diagnoseDataCollectConfig by ruleName = {} dependency = {}",
                    diagnoseRule.getRuleName(), diagnoseRule.getDependency());
            diagnoseInfo.getDiagnoseTask().setFailedMessage("COLLECT_DATA_FAILED");
            // Caught in beginToSubmitDataTask, which then reports the failure for this rule.
            throw new DiagnoseException("Fail to get diagnoseDataCollectConfig");
        }
    }
}
