/*
 * Spring service that field-injects four collaborators and exposes them through getters, bundling
 * the rule lookup, the handler class mapping, the Kafka producer and the task thread pool into one
 * object. DiagnoseJobSchedulerImpl copies three of them out in its constructor and passes the
 * context itself into each task it schedules, so the tasks reach the same beans without injection
 * of their own.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.context;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.kafka.producer.OdaeKafkaProducer;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.load.DiagnoseRuleQueryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.mapping.ClassMappingQueryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.threadpool.DiagnoseTaskThreadPool;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 调度器上下文
 */
@Service
public class DiagnoseJobSchedulerContext {
    @Autowired
    private DiagnoseRuleQueryService diagnoseRuleQueryService;

    @Autowired
    private ClassMappingQueryService classMappingQueryService;

    @Autowired
    private OdaeKafkaProducer odaeKafkaProducer;

    @Autowired
    private DiagnoseTaskThreadPool diagnoseTaskThreadPool;

    public DiagnoseRuleQueryService getDiagnoseRuleQueryService() {
        return diagnoseRuleQueryService;
    }

    public ClassMappingQueryService getClassMappingQueryService() {
        return classMappingQueryService;
    }

    public OdaeKafkaProducer getOdaeKafkaProducer() {
        return odaeKafkaProducer;
    }

    public DiagnoseTaskThreadPool getDiagnoseTaskThreadPool() {
        return diagnoseTaskThreadPool;
    }
}
