/*
 * Declares one flow-path query: a whole FlowPathsRequest goes in, and a FlowPathsResInfo carrying
 * status, error text and the path list comes back.
 */
package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.model.FlowPathsRequest;
import com.huawei.cloudsop.anlyidn5gservice.model.FlowPathsResInfo;

/**
 * Paths of a flow.
 */
public interface FlowPathServiceDelegate {
    FlowPathsResInfo queryFlowPaths(HttpContext context, FlowPathsRequest request) throws ServiceException;
}
