/*
 * Serves three read-only GET lookups under /misara/app/sysconfig/inventory/model_mgr. Each takes
 * one integer id as a query parameter and returns the delegate's String unchanged. The ids carry
 * Bean Validation bounds of 0 to 65535 inclusive, and all lookup work is done by the injected
 * ModelMgrServiceROAResDelegate.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.ModelMgrServiceROAResDelegate;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/misara/app/sysconfig/inventory/model_mgr")
@Target("ModelMgrServiceROARes")
// 这里的名字要跟类名相同
public class ModelMgrServiceROARes {

    //声明自己开发一个delegate类
    @Autowired
    private ModelMgrServiceROAResDelegate modelmgrServiceROAResDelegate;

    /**
     * The last path segment is the literal text res_spec_id, and the id itself goes in the query,
     * as in .../property_spec/res_spec_id?res_spec_id=12. The declared range accepts 0 and 65535
     * but not -1 or 65536.
     */
    @GET
    @Path("/property_spec/res_spec_id")
    @Consumes("application/json")
    @Produces("application/json")
    public String queryPropertySpecListByResSpecID(HttpContext httpContext,
            @Max(value = 65535)
            @Min(value = 0)
            @NotNull @QueryParam("res_spec_id")
            int res_spec_id) throws ServiceException
    {
        // 这里是直接调用这个方法
        return this.modelmgrServiceROAResDelegate.queryPropertySpecListByResSpecID(httpContext, res_spec_id);
    }

    /**
     * Uses the same query binding and the same 0 to 65535 bounds as above, and fetches one
     * resource specification's detail.
     */
    @GET
    @Path("/resource_spec/detail/res_spec_id")
    @Consumes("application/json")
    @Produces("application/json")
    public String queryResourceSpecByID(HttpContext httpContext,
                                                       @Max(value = 65535)
                                                       @Min(value = 0)
                                                       @NotNull @QueryParam("res_spec_id")
            int res_spec_id) throws ServiceException
    {
        // 这里是直接调用这个方法
        return this.modelmgrServiceROAResDelegate.queryResourceSpecByID(httpContext, res_spec_id);
    }

    /**
     * Here the bounded id is a solution_id rather than a resource specification id, and it is
     * again given in the query string.
     */
    @GET
    @Path("/resource_spec/title/solution_id")
    @Consumes("application/json")
    @Produces("application/json")
    public String queryResourceSpecificationTitleListBySolutionID(HttpContext httpContext,
                                                  @Max(value = 65535)
                                                  @Min(value = 0)
                                                  @NotNull @QueryParam("solution_id")
            int solution_id) throws ServiceException
    {
        // 这里是直接调用这个方法
        return this.modelmgrServiceROAResDelegate.queryResourceSpecificationTitleListBySolutionID(httpContext, solution_id);
    }

}
