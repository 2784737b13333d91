/*
 * Records data collection requests in a static concurrent set, which the status monitor task
 * drains on each run. Each registration becomes a new entry with a random id, the current time as
 * its start, and the rule's dependency, name and timeout. With these, the monitor can call the
 * matching collector and judge timeouts.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.collect.impl;

import com.google.common.collect.Sets;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.collect.DiagnoseDataCollectScheduler;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.collect.model.DiagnoseDataCollectInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.model.DiagnoseRuleDefinition;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Set;
import java.util.UUID;

import org.springframework.stereotype.Service;

@Service
public final class DiagnoseDataCollectSchedulerImpl implements DiagnoseDataCollectScheduler {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseDataCollectSchedulerImpl.class);

    /**
     * Registrations add entries here while the monitor thread iterates and removes them at the
     * same time, hence a concurrent set rather than a plain one.
     */
    private static Set<DiagnoseDataCollectInfo> runningTasks = Sets.newConcurrentHashSet();

    public static Set<DiagnoseDataCollectInfo> getRunningTasks() {
        return runningTasks;
    }

    @Override
    public void registerCollect(DiagnoseInfo diagnoseInfo, DiagnoseRuleDefinition diagnoseRuleDefinition) {
        LOGGER.info("Register collect dataKey = {}, issueId = {}.", diagnoseRuleDefinition.getDependency(),
                diagnoseInfo.getIssueId());
        registerDataCollectInfo(diagnoseInfo, diagnoseRuleDefinition);
    }

    private void registerDataCollectInfo(DiagnoseInfo diagnoseInfo, DiagnoseRuleDefinition diagnoseRuleDefinition) {
        DiagnoseDataCollectInfo diagnoseDataCollectInfo = new DiagnoseDataCollectInfo();
        // A fresh random id per call makes two registrations of the same diagnosis and rule into
        // distinct entries, since equality uses the id alone.
        diagnoseDataCollectInfo.setId(UUID.randomUUID().toString());
        diagnoseDataCollectInfo.setDataKey(diagnoseRuleDefinition.getDependency());
        diagnoseDataCollectInfo.setDiagnoseInfo(diagnoseInfo);
        diagnoseDataCollectInfo.setStartTime(System.currentTimeMillis());
        diagnoseDataCollectInfo.setRuleName(diagnoseRuleDefinition.getRuleName());
        diagnoseDataCollectInfo.setTimeout(diagnoseRuleDefinition.getTimeout());
        runningTasks.add(diagnoseDataCollectInfo);
    }
}
