/*
 * Reads and updates the issue algorithm parameters at /rest/anlyissueservice/v1/issue-config. GET
 * returns every parameter as a name and an integer value. PUT takes a ConfigList body and answers
 * with a status and a message. Both calls go straight to one injected delegate, with no processing
 * in this class.
 */
package com.huawei.clouddragon.anlyissueservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.IssueConfigServiceDelegate;
import com.huawei.clouddragon.anlyissueservice.model.ConfigList;
import com.huawei.clouddragon.anlyissueservice.model.ParamModel;
import com.huawei.clouddragon.anlyissueservice.model.UpdateIssueConfigResp;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Issue algorithm parameter configuration: read all, update by name.
 */
@Service
@Path("/rest/anlyissueservice/v1/issue-config")
@Target("IssueConfigService")
public class IssueConfigService {
    @Autowired
    private IssueConfigServiceDelegate delegate;

    /**
     * The list holds ParamModel entries, each pairing a parameter name with its Integer value.
     */
    @GET
    @Produces("application/json")
    public List<ParamModel> getIssueConfig(HttpContext httpContext) throws ServiceException {
        return delegate.getIssueConfig(httpContext);
    }

    @PUT
    @Consumes("application/json")
    @Produces("application/json")
    public UpdateIssueConfigResp updateIssueConfig(HttpContext httpContext, @Valid @NotNull ConfigList configList) throws ServiceException {
        return delegate.updateIssueConfig(httpContext, configList);
    }
}
