/*
 * Declares two flow topology operations: one returns the topology as a string, and the other
 * produces performance for a TopoInfo the caller supplies.
 */
package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.model.TopoInfo;
import com.huawei.cloudsop.anlyidn5gservice.model.TopoPerfData;

/**
 * Topology of a flow and its performance.
 */
public interface FlowTopoServiceDelegate {
    /**
     * Declares no checked exception, unlike getPerfData.
     */
    String getFlowTopo(HttpContext context, String id, long time, String flowtype, String domainType);

    TopoPerfData getPerfData(HttpContext context, TopoInfo flowTopoInfo, long startTime, String domainType) throws ServiceException;
}
