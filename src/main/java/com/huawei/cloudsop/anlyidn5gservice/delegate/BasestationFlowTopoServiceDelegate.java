package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.model.BasestationTopo;

/**
 * Topology of the flows of a base station.
 */
public interface BasestationFlowTopoServiceDelegate {
    BasestationTopo getFlowTopo(HttpContext context, String id, long time, String domainType);
}
