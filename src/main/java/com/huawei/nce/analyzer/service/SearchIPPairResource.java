package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.SearchIPPairResourceDelegate;
import com.huawei.nce.analyzer.model.MOSearchIpPair;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Endpoints for IP pairs under this base path. Each method only hands the request to the delegate,
 * so any change in behaviour belongs there.
 */
@Path("/resdiscoveryservice/v1/ippair")
@Target("SearchIPPairResource")
@Service
public class SearchIPPairResource {
    @Autowired
    private SearchIPPairResourceDelegate delegate;

    /**
     * ROA API: Add IP pair when do IP search
     * @param msg http context
     * @throws ServiceException exception when handle this request
     */
    @POST
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public void add(HttpContext msg) throws ServiceException {
       
        delegate.add(msg);
    }

    /**
     * ROA API: Delete IP pair
     * @param msg http context
     * @param ids id list
     * @throws ServiceException exception when handle this request
     */
    @DEL
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public void delete(HttpContext msg, @QueryParam("ids") @NotNull String ids) throws ServiceException {
       
        // @NotNull makes ids required. Beyond that it is passed through as the raw query string,
        // and the delegate parses it.
        delegate.delete(msg, ids);
    }

    /**
     * ROA API: Get IP pair by sub discover record id
     * @param msg http context
     * @param id sub record id
     * @return IP pairs of the record
     * @throws ServiceException exception when handle this request
     */
    @GET
    @Path("/{id}")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public List<MOSearchIpPair> get(HttpContext msg, @PathParam("id") @NotNull String id) throws ServiceException {
        
        // id is the path segment after the base path, so ".../ippair/42" passes "42".
        return delegate.get(msg, id);
    }
}
