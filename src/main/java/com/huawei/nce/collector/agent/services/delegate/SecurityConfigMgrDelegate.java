/*
 * Declares SSL protocol management with two operations. One updates the protocol settings from a
 * SecurityConfigUpdateParam and answers with a RestResponse. The other checks settings against a
 * supplied SslBaseline and answers with a SecurityConfigCheckResponse. Both take the HttpContext
 * of the call and may throw ServiceException.
 */
package com.huawei.nce.collector.agent.services.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.model.RestResponse;
import com.huawei.nce.collector.agent.services.model.SecurityConfigCheckResponse;
import com.huawei.nce.collector.agent.services.model.SecurityConfigUpdateParam;
import com.huawei.nce.collector.agent.services.model.SslBaseline;

public interface SecurityConfigMgrDelegate {

    /**
     * update ssl protocol
     * @param httpContext
     * @param securityConfigUpdateParam
     * @return
     */
    RestResponse updateSslProtocol(HttpContext httpContext, SecurityConfigUpdateParam securityConfigUpdateParam)
        throws ServiceException;


    /**
     * check ssl protocol
     * @param httpContext
     * @param sslBaseline
     * @return
     */
    SecurityConfigCheckResponse checkSslProtocol(HttpContext httpContext,  SslBaseline sslBaseline)
        throws ServiceException;
}
