package com.huawei.cloudsop.anlymodelservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.FlowPathLinkByFlowIdsReq;
import com.huawei.cloudsop.anlymodelservice.model.FlowPathsInFlowPathLinkRsp;
import com.huawei.cloudsop.anlymodelservice.model.MultiFlowPathReq;

/**
 * Flow paths: the path links of flows and the paths of flows or nodes over time.
 */
public interface AnlyModelFlowServiceDelegate {
    FlowPathsInFlowPathLinkRsp getFlowPathLinksByFlowIds(HttpContext httpContext,
        FlowPathLinkByFlowIdsReq flowPathLinkByFlowIdsReq) throws ServiceException;

    String getFlowPaths(HttpContext httpContext, MultiFlowPathReq multiFlowPathReq) throws ServiceException;
}
