/*
 * Bundles the rule lookup, class-mapping lookup, the two diagnosis thread pools and the
 * result-handling service into one Spring component. Each dependency is set once by constructor
 * injection and exposed read-only through a Lombok-generated getter. DiagnoseJobSchedulerImpl
 * reads four of them from it and passes the whole object into the scheduler tasks it submits.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler.impl;

import com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.load.DiagnoseRuleQueryService;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.mapping.ClassMappingQueryService;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler.threadpool.DiagnoseSchedulerThreadPool;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler.threadpool.DiagnoseTaskThreadPool;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.service.HandleDiagnoseResultService;

import lombok.Getter;

import org.springframework.stereotype.Component;

/**
 * 诊断调度的核心依赖类
 */
@Component
public class DiagnoseJobSchedulerCore {
    @Getter
    private final DiagnoseRuleQueryService diagnoseRuleQueryService;

    @Getter
    private final ClassMappingQueryService classMappingQueryService;

    @Getter
    private final DiagnoseSchedulerThreadPool diagnoseSchedulerThreadPool;

    @Getter
    private final DiagnoseTaskThreadPool diagnoseTaskThreadPool;

    @Getter
    private final HandleDiagnoseResultService handleDiagnoseResultService;

    /**
     * Spring supplies every bean here, and the final fields keep each one fixed for the life of
     * the component.
     */
    public DiagnoseJobSchedulerCore(DiagnoseRuleQueryService diagnoseRuleQueryService,
        ClassMappingQueryService classMappingQueryService, DiagnoseSchedulerThreadPool diagnoseSchedulerThreadPool,
        DiagnoseTaskThreadPool diagnoseTaskThreadPool, HandleDiagnoseResultService handleDiagnoseResultService) {
        this.diagnoseRuleQueryService = diagnoseRuleQueryService;
        this.classMappingQueryService = classMappingQueryService;
        this.diagnoseSchedulerThreadPool = diagnoseSchedulerThreadPool;
        this.diagnoseTaskThreadPool = diagnoseTaskThreadPool;
        this.handleDiagnoseResultService = handleDiagnoseResultService;
    }
}
