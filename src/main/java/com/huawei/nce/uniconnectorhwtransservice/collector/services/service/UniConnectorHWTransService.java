/*
 * Serves GET requests on the bare base path /uniconnectorhwtransservice/v1. It returns, as JSON,
 * whatever string the injected delegate builds from the request context.
 */
package com.huawei.nce.uniconnectorhwtransservice.collector.services.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.delegate.UniConnectorHWTransServiceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.uniconnectorhwtransservice.collector.services.service.UniConnectorHWTransService")
@Path("/uniconnectorhwtransservice/v1")
@Target("UniConnectorHWTransService")
public class UniConnectorHWTransService{

    @Autowired
    private UniConnectorHWTransServiceDelegate delegate;

    @GET
    @Produces("application/json")
    public String getServiceInfo(HttpContext context) throws ServiceException {
        // The delegate's string is passed back unchanged, so its content alone determines the body
        // sent under the JSON media type declared by @Produces.
        return delegate.getServiceInfo(context);
    }
}
