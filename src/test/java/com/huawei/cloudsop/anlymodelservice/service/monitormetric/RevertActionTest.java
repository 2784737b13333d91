/*
 * Builds a RevertAction whose three collaborators are anonymous overrides, feeds it the parameters
 * of a disable task with one failed atomic instance, and checks that the revert asks the collector
 * to create instances again. The metric domain override answers every enable call with success and
 * one prepared metric. The collector override records each metrics map passed to instance creation
 * and returns one empty BATCH result. The database step does nothing. The assertion compares the
 * recorded calls with a single map from BATCH to that metric.
 */
package com.huawei.cloudsop.anlymodelservice.service.monitormetric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.cloudsop.anlymodelservice.model.MetricDto;
import com.huawei.cloudsop.anlymodelservice.model.MetricDto.PersistentTypeEnum;
import com.huawei.cloudsop.anlymodelservice.model.MetricMonitorReq;
import com.huawei.cloudsop.anlymodelservice.model.VersionInfo;
import com.huawei.nce.analyzer.collectoradapter.model.MonitorInstanceResource;
import com.huawei.nce.analyzer.collectoradapter.model.WorkResult;
import com.huawei.nce.analyzer.collectoradapter.service.CollectorAdaptorService;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.domainservice.MetricDecomposeResult;
import com.huawei.nce.analyzer.common.domainservice.MetricDomainService;
import com.huawei.nce.analyzer.common.domainservice.support.AggregateContext;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.Metric;
import com.huawei.nce.analyzer.common.model.base.MetricContainer;
import com.huawei.nce.analyzer.common.model.base.ObjectType;
import com.huawei.nce.analyzer.common.model.base.template.MetricContainerTmpl;
import com.huawei.nce.analyzer.common.model.base.template.MetricTmpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The revert of a partly failed task undoes what the task did to the collector.
 */
class RevertActionTest {
    @Test
    void theRevertOfADisableTaskCreatesTheDeletedInstancesAgain() {
        // The monitored object's id, a1, is the prefix of the failed instance key a1-m7.MIN5 set
        // up below.
        Measurable ne = new Measurable("ne", "a1");
        MetricContainerTmpl containerTmpl = new MetricContainerTmpl("s1", new ObjectType("NE", "NE", Measurable.class));
        // This is the metric the overridden enable call returns; its template id m7 and period
        // MIN5 match the metric DTO and the failed instance key.
        Metric metric = new Metric(new MetricTmpl("m7", "m7", containerTmpl), EnumPeriod.MIN5,
                new MetricContainer(containerTmpl, ne));
        // Collects every metrics map the revert passes to instance creation, in call order, so the
        // assertion checks both the number of calls and their content.
        List<Map<PersistentTypeEnum, List<Metric>>> created = new ArrayList<>();

        RevertAction revert = new RevertAction();
        // Whatever measurable, solution, app, metric id or periods are passed, this answers
        // success with the one prepared metric, so the expected map does not depend on how the
        // revert builds those arguments.
        revert.setMetricDomainService(new MetricDomainService() {
            @Override
            public MetricDecomposeResult enableMetric(AggregateContext aggContext, Measurable measurable,
                    String solution, String app, String metricId, List<EnumPeriod> periods) {
                MetricDecomposeResult result = new MetricDecomposeResult(true);
                result.addMetric(metric);
                return result;
            }
        });
        // Only createInstanceManage is overridden; the constructor still receives the node DAO
        // from the service's own static getter.
        revert.setCollectorAdaptorService(new CollectorAdaptorService(CollectorAdaptorService.getNodeDao()) {
            @Override
            public Map<PersistentTypeEnum, WorkResult<MonitorInstanceResource>> createInstanceManage(String solutionId,
                    Map<PersistentTypeEnum, List<Metric>> metricsMapper, List<VersionInfo> versionItems) {
                created.add(metricsMapper);
                // Any request gets back an empty WorkResult keyed by BATCH.
                return Collections.singletonMap(PersistentTypeEnum.BATCH, new WorkResult<>());
            }
        });
        // With an empty doCurrent, the database step adds nothing, so the only observed effect of
        // the revert is the collector calls.
        revert.setUpdateDBAction(new UpdateDBAction() {
            @Override
            public void doCurrent(CommonParameters commonParams) {
            }
        });

        MetricMonitorReq req = new MetricMonitorReq();
        req.setSolution("s1");
        req.setApp("app");
        // Task id 1 with the disable action, the request carrying solution s1 and app app, and an
        // empty fourth list.
        CommonParameters params = new CommonParameters(1L, "disable", req, new ArrayList<>());
        // Under key 1, the one atomic instance a1-m7.MIN5 is marked failed; this is the partly
        // failed state the revert starts from.
        params.setErrorCode2Instances(Collections.singletonMap("1", Collections.singletonMap("a1-m7.MIN5", "failed")));
        // Links the failed atomic instance to its one app instance, a1-m7.
        params.setAtomicInstance2AppInstance(Collections.singletonMap("a1-m7.MIN5", Collections.singleton("a1-m7")));
        params.setMonitorObjects(Collections.singletonList(ne));
        MetricDto dto = new MetricDto();
        dto.setMetricId("m7");
        // BATCH is the persistent type expected as the key of the recreated map.
        dto.setPersistentType(PersistentTypeEnum.BATCH);
        dto.setPeriods(Collections.singletonList("MIN5"));
        params.setMetrics(Collections.singletonList(dto));

        revert.doCurrent(params);

        Map<PersistentTypeEnum, List<Metric>> expected = new HashMap<>();
        expected.put(PersistentTypeEnum.BATCH, Collections.singletonList(metric));
        // Exactly one creation call is expected, holding BATCH mapped to a list with just the
        // prepared metric; HashMap equality ignores insertion order and list equality compares
        // elements with equals.
        assertEquals(Collections.singletonList(expected), created);
    }
}
