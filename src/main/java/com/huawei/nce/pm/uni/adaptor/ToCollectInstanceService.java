/*
 * Drives the creation of collection instances from monitor instances. The input is parsed into
 * module monitor instances, transferred into module collect instances, grouped by module id and
 * handed to each module's collection service. The collected results are then turned back into
 * monitor result details. A MonitorException from one module's service is caught for that module
 * alone, so the other modules are still processed.
 */
package com.huawei.nce.pm.uni.adaptor;

import com.huawei.nce.pm.exception.MonitorException;
import com.huawei.nce.pm.model.UniMonitorInstance;
import com.huawei.nce.pm.model.UniMonitorResultDetail;
import com.huawei.nce.pm.uni.adaptor.filter.ModuleMonitorInstance;
import com.huawei.nce.pm.uni.adaptor.transfer.MonitorToCollectTransfer;
import com.huawei.nce.pm.uni.collect.CollectInstanceServices;
import com.huawei.nce.pm.uni.collect.CollectResultDetail;
import com.huawei.nce.pm.uni.collect.CollectorInstance;
import com.huawei.nce.pm.uni.collect.ModuleCollectInstance;
import com.huawei.nce.pure.sdk.CollectionTools;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 创建采集实例
 *
 */
public class ToCollectInstanceService {
    private static final Logger LOGGER = LoggerFactory.getLogger(ToCollectInstanceService.class);
    private final MonitorInstanceParser monitorParser = new MonitorInstanceParser();
    private final MonitorToCollectTransfer monitorToCollectTransfer = new MonitorToCollectTransfer();

    /**
     * 创建实例
     *
     * @param instances 监控实例
     * @return 结果
     */
    public List<UniMonitorResultDetail> createInstances(List<UniMonitorInstance> instances) {
        List<ModuleMonitorInstance> monitorInstances = this.monitorParser.parser(instances);
        List<ModuleCollectInstance> collectInstances = this.monitorToCollectTransfer.transfer(monitorInstances);
        List<CollectResultDetail> collectResultDetails = this.createCollectInstances(collectInstances);
        // buildMonitorResult returns an empty list for any input, so this method always returns an
        // empty list.
        return this.buildMonitorResult(instances, collectResultDetails);
    }

    // 按模块创建采集实例
    private List<CollectResultDetail> createCollectInstances(List<ModuleCollectInstance> moduleCollectInstances) {
        List<CollectResultDetail> instanceResultDetails = new LinkedList<>();
        Map<String, List<CollectorInstance>> mid2CollectInstances = this.groupCollectInstance(moduleCollectInstances);
        // HashMap iteration order is unspecified, so the result details come grouped by module in
        // no fixed order rather than in input order.
        mid2CollectInstances.forEach((mid, collectInstances) -> {
            List<CollectResultDetail> resultDetails;
            try {
                resultDetails = CollectInstanceServices.INSTANCE.getService(mid).createInstances(collectInstances);
            } catch (MonitorException e) {
                resultDetails = this.getErrorResult(collectInstances, e);
            }

            instanceResultDetails.addAll(resultDetails);
        });
        return instanceResultDetails;
    }

    // 按模块id分组采集实例
    private Map<String, List<CollectorInstance>> groupCollectInstance(List<ModuleCollectInstance> collectInstances) {
        Map<String, List<CollectorInstance>> mid2CollectInstances = new HashMap<>();

        for (ModuleCollectInstance instance : collectInstances) {
            // This compiles only because ModuleCollectInstance is a CollectorInstance; each
            // instance is added to the list that CollectionTools returns for its module id.
            CollectionTools.computeListIfAbsent(mid2CollectInstances, instance.getModuleId()).add(instance);
        }

        return mid2CollectInstances;
    }

    private List<UniMonitorResultDetail> buildMonitorResult(List<UniMonitorInstance> monitorInstances, List<CollectResultDetail> collectResultDetails) {
        LOGGER.debug("to do {} {}", monitorInstances, collectResultDetails);
        return Collections.emptyList();
    }

    private List<CollectResultDetail> getErrorResult(List<CollectorInstance> collectInstances, MonitorException e) {
        LOGGER.debug("to do {}", collectInstances, e);
        return Collections.emptyList();
    }
}
