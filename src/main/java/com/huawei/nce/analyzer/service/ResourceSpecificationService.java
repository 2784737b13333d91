/*
 * Accepts a JSON array of solution ids by POST at
 * /trafficinvcollectorwebsite/v1/inv/model/resource_spec, below the website root used by
 * TrafficInvCollectorWebsite. It returns the injected delegate's String answer unchanged.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.ResourceSpecificationServiceDelegate;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/trafficinvcollectorwebsite/v1/inv/model/resource_spec")
@Target("ResourceSpecificationService")
public class ResourceSpecificationService {

    //声明自己开发一个delegate类
    @Autowired
    private ResourceSpecificationServiceDelegate resourceSpecificationServiceDelegate;

    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public String queryResourceSpecificationBatchly(HttpContext httpContext,
            @Valid @NotNull
            List<Integer> solutionId_list) throws ServiceException
    {
        // 这里是直接调用这个方法
        return this.resourceSpecificationServiceDelegate.queryResourceSpecificationBatchly(httpContext, solutionId_list);
    }
}
