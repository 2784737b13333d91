/*
 * Binds four POST endpoints under the cfg path, each taking a JSON request object and returning
 * the String produced by AnlyModelConfigServiceDelegate; nothing is computed here. Every read uses
 * POST, so its query object travels in the body. Each method passes the HttpContext through
 * unchanged, and ServiceException from the delegate propagates to the framework.
 */
package com.huawei.cloudsop.anlymodelservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.AnlyModelConfigServiceDelegate;
import com.huawei.cloudsop.anlymodelservice.model.ConfigInvQueryReq;
import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryByObjectReq;
import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryReq;
import com.huawei.cloudsop.anlymodelservice.model.ConfigReq;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Configs of the measurable objects: objects selected by their configs, the configs of objects,
 * and config changes.
 */
@Service
@Path("/rest/anlymodelservice/v1/cfg")
@Target("AnlyModelConfigService")
public class AnlyModelConfigService {
    @Autowired
    private AnlyModelConfigServiceDelegate delegate;

    /**
     * The parameter is named configQueryReq but typed ConfigInvQueryReq, and that type is what the
     * delegate receives.
     */
    @POST
    @Path("/configInvs")
    @Consumes("application/json")
    @Produces("application/json")
    public String queryInvsByConfigNames(HttpContext httpContext, ConfigInvQueryReq configQueryReq)
        throws ServiceException {
        return delegate.queryInvsByConfigNames(httpContext, configQueryReq);
    }

    @POST
    @Path("/configs")
    @Consumes("application/json")
    @Produces("application/json")
    public String queryConfigData(HttpContext httpContext, ConfigQueryReq configQueryReq) throws ServiceException {
        return delegate.queryConfigData(httpContext, configQueryReq);
    }

    /**
     * The only write endpoint in this class: /configs/action takes a ConfigReq, while the sibling
     * /configs reads with a ConfigQueryReq.
     */
    @POST
    @Path("/configs/action")
    @Consumes("application/json")
    @Produces("application/json")
    public String configs(HttpContext httpContext, ConfigReq configReq) throws ServiceException {
        return delegate.configs(httpContext, configReq);
    }

    /**
     * Also named configQueryReq, this parameter is a ConfigQueryByObjectReq bound from the
     * /objectConfigs body.
     */
    @POST
    @Path("/objectConfigs")
    @Consumes("application/json")
    @Produces("application/json")
    public String queryConfigDataByObjectConfigName(HttpContext httpContext, ConfigQueryByObjectReq configQueryReq)
        throws ServiceException {
        return delegate.queryConfigDataByObjectConfigName(httpContext, configQueryReq);
    }
}
