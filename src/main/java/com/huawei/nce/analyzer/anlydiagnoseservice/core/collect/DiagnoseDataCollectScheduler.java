/*
 * Contract for registering data collection for a diagnosis, driven by the dependency that a
 * diagnose rule declares.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.collect;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.model.DiagnoseRuleDefinition;

public interface DiagnoseDataCollectScheduler {
    void registerCollect(DiagnoseInfo diagnoseInfo, DiagnoseRuleDefinition diagnoseRuleDefinition);
}
