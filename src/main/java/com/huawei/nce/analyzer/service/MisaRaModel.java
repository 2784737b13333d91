/*
 * Exposes a REST resource under /misaRa/svc-sysconfig/v1/model for resource specifications, their
 * properties and performance solutions. Every handler hands the HttpContext and its bound
 * parameters unchanged to the injected MisaRaModelDelegate. It returns whatever that delegate
 * returns, and any ServiceException passes through to the framework. The delegate reference is set
 * by Spring field injection, so these handlers only work on the Spring-managed instance and not on
 * one built with new. Nothing else is stored here, and no call order between endpoints is
 * required.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.MisaRaModelDelegate;
import com.huawei.nce.analyzer.model.LJModelResponse;
import com.huawei.nce.analyzer.model.ModelPerformanceSolution;
import com.huawei.nce.analyzer.model.ModelResourceSpecification;
import com.huawei.nce.analyzer.model.PerfSolutionInfo;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The prefix is spelled /misaRa, which differs in case from /misara in ModelMgrServiceROARes.
 */
@Service
@Path("/misaRa/svc-sysconfig/v1/model")
@Target("MisaRaModel")
// 这里的名字要跟类名相同
public class MisaRaModel {

    //声明自己开发一个delegate类
    @Autowired
    private MisaRaModelDelegate misaRaModelDelegate;

    /**
     * Handles GET on the bare class path, with no sub-path, and returns the delegate's String as
     * the JSON body.
     */
    @GET
    @Produces("application/json")
    public String doGet(HttpContext httpContext) throws ServiceException {
        // 这里是直接调用这个方法
        return this.misaRaModelDelegate.doGet(httpContext);
    }

    /**
     * The property arrives as the res_property query parameter rather than as a request body, so
     * for example ?res_property=abc reaches the delegate as the string abc.
     */
    @POST
    @Path("/inventory/res_spec")
    @Produces("application/json")
    public LJModelResponse addProperty(HttpContext httpContext, @QueryParam("res_property") String res_property) throws ServiceException {
        // 这里是直接调用这个方法
        return this.misaRaModelDelegate.addProperty(httpContext, res_property);
    }

    /**
     * This GET and the PUT and DEL below share the path inventory/res_spec/{res_spec_id} and are
     * told apart only by HTTP method. Here the id segment binds to an int, so
     * .../inventory/res_spec/7 passes 7.
     */
    @GET
    @Path("/inventory/res_spec/{res_spec_id}")
    @Produces("application/json")
    public LJModelResponse getProperties(HttpContext httpContext, @NotNull @PathParam("res_spec_id") int res_spec_id) throws ServiceException {
        // 这里是直接调用这个方法
        return this.misaRaModelDelegate.getProperties(httpContext, res_spec_id);
    }

    /**
     * Same path as the GET above; the id comes from the path and the new property value from the
     * res_property query parameter, and both are passed on as they are.
     */
    @PUT
    @Path("/inventory/res_spec/{res_spec_id}")
    @Produces("application/json")
    public LJModelResponse modifyProperty(HttpContext httpContext, @NotNull @PathParam("res_spec_id") int res_spec_id, @QueryParam("res_property") String res_property) throws ServiceException {
        // 这里是直接调用这个方法
        return this.misaRaModelDelegate.modifyProperty(httpContext, res_spec_id, res_property);
    }

    /**
     * DEL also carries res_property as a query parameter, next to the int id taken from the path.
     */
    @DEL
    @Path("/inventory/res_spec/{res_spec_id}")
    @Produces("application/json")
    public LJModelResponse deleteProperty(HttpContext httpContext, @NotNull @PathParam("res_spec_id") int res_spec_id, @QueryParam("res_property") String res_property) throws ServiceException {
        // 这里是直接调用这个方法
        return this.misaRaModelDelegate.deleteProperty(httpContext, res_spec_id, res_property);
    }

    /**
     * solution_ids is handed over as one unparsed string, so any splitting of a value such as
     * 1,2,3 is the delegate's job rather than this method's.
     */
    @GET
    @Path("/res_spec")
    @Produces("application/json")
    public LJModelResponse getResourceSpecifications(HttpContext httpContext, @QueryParam("solution_ids") String solution_ids) throws ServiceException {
        // 这里是直接调用这个方法
        return this.misaRaModelDelegate.getResourceSpecifications(httpContext, solution_ids);
    }

    /**
     * Unlike the inventory routes, this one binds res_spec_id as a String and returns a
     * ModelResourceSpecification instead of an LJModelResponse.
     */
    @GET
    @Path("/res_spec/{res_spec_id}")
    @Produces("application/json")
    public ModelResourceSpecification getResourceSpecification(HttpContext httpContext, @NotNull @PathParam("res_spec_id") String res_spec_id) throws ServiceException {
        // 这里是直接调用这个方法
        return this.misaRaModelDelegate.getResourceSpecification(httpContext, res_spec_id);
    }

    /**
     * Lists solutions with no input beyond the context.
     */
    @GET
    @Path("/solution")
    @Produces("application/json")
    public List<PerfSolutionInfo> getSolutionList(HttpContext httpContext) throws ServiceException {
        // 这里是直接调用这个方法
        return this.misaRaModelDelegate.getSolutionList(httpContext);
    }

    /**
     * solution_id is taken from the path as a String and passed unchanged, so /solution/5 hands
     * the delegate the string 5.
     */
    @GET
    @Path("/solution/{solution_id}")
    @Produces("application/json")
    public ModelPerformanceSolution getSolutionbyID(HttpContext httpContext, @NotNull @PathParam("solution_id") String solution_id) throws ServiceException {
        // 这里是直接调用这个方法
        return this.misaRaModelDelegate.getSolutionbyID(httpContext, solution_id);
    }

}
