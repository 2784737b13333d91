package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.model.Idn5gFlowTopoResp;
import com.huawei.cloudsop.anlyidn5gservice.model.MultiFlowPathReq;
import com.huawei.cloudsop.anlyidn5gservice.model.TopoInfo;
import com.huawei.cloudsop.anlyidn5gservice.model.TopoPerfData;

/**
 * Flow topology for other services: performance over a time window and the hop paths of flows.
 */
public interface InnerFlowTopoServiceDelegate {
    TopoPerfData innerGetPerfData(HttpContext requestContext, TopoInfo flowTopoInfo, long startTime, long endTime, String type) throws ServiceException;

    Idn5gFlowTopoResp innerGetTopo(HttpContext requestContext, MultiFlowPathReq req, String type) throws ServiceException;
}
