/*
 * Serves the head-to-tail flow topology of a base station by forwarding to
 * BasestationDetailTopoService with the resource type fixed to "BaseStation"; the HTTP context is
 * not used.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.BasestationFlowTopoServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.BasestationTopo;
import com.huawei.cloudsop.anlyidn5gwebsite.service.BasestationDetailTopoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 基站流量首尾拓扑查询
 *
 */
@Component
public class BasestationFlowTopoServiceDelegateImpl implements BasestationFlowTopoServiceDelegate {
    private final static OssLog LOGGER = OssLogFactory.getLogger(BasestationFlowTopoServiceDelegate.class);

    @Autowired
    private BasestationDetailTopoService basestationDetailTopoService;

    @Override
    public BasestationTopo getFlowTopo(HttpContext context, String id, long time, String domainType) {
        LOGGER.error("start getFlowTopo, id:{}, time:{}, domainType:{}", id, time, domainType);
        // id, time and domainType are forwarded unchanged, and the literal "BaseStation" fills the
        // resource type argument, so this delegate only queries base stations.
        return basestationDetailTopoService.getFlowTopo(id, time, "BaseStation", domainType);
    }
}
