/*
 * Contract for a domain-specific hop-by-hop monitor action: name its domain, turn flows into
 * monitor instances, start monitoring within a command capacity, and stop monitoring by flow ids
 * or by stored command params.
 */
package com.huawei.cloudsop.anlymodelservice.service.hopbyhop;

import com.huawei.nce.anlymodellib.automonitor.AutoMonitorInstanceRsp;
import com.huawei.cloudsop.anlymodelservice.model.IfitFlowMonitorInstance;
import com.huawei.cloudsop.anlymodelservice.model.hopbyhop.MonitorInstance;
import com.huawei.cloudsop.anlymodelservice.model.hopbyhop.MonitorInstanceCommonParam;

import java.util.List;
import java.util.Map;

public interface IMonitorAction {

    /**
     * The returned value is passed when instances are created and sent to the adapter, and is the
     * domainType query parameter in the capacity lookup.
     */
    String getDomainType();

    AutoMonitorInstanceRsp startHopByHopMonitor(MonitorInstanceCommonParam commonParam,
                                                List<IfitFlowMonitorInstance> dbIfitFlowMonitorInstances,
                                                int commandCapacity);

    AutoMonitorInstanceRsp stopHopByHopMonitor(MonitorInstanceCommonParam commonParam,
                                               List<String> dbFlowIds);

    AutoMonitorInstanceRsp stopHopByHopMonitorByParams(List<String> params);

    List<MonitorInstance> getFlowInstances(MonitorInstanceCommonParam commonParamBean, List<IfitFlowMonitorInstance> flows);

    Integer getRemainCapacity(MonitorInstanceCommonParam commonParamBean, int commandCapacity);

    /**
     * nodeId2Node maps each source access node id to that node's feature map, as fetched in bulk
     * before the per-flow check.
     */
    boolean isSupportIfit(IfitFlowMonitorInstance service, Map<String, Map<String, Object>> nodeId2Node);
}
