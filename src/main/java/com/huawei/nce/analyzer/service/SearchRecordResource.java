package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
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
import com.huawei.nce.analyzer.delegate.SearchRecordResourceDelegate;
import com.huawei.nce.analyzer.model.MOSearchRecord;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Record history endpoints. Every method is a pass-through, so checks beyond the annotations
 * happen in the delegate.
 */
@Path("/resdiscoveryservice/v1/history")
@Target("SearchRecordResource")
@Service
public class SearchRecordResource {
    @Autowired
    private SearchRecordResourceDelegate delegate;

    /**
     * ROA API: Get record list by page
     * @param msg http context
     * @param pageInfo page number and page size
     * @param searchPara search parameters
     * @return records of the page
     * @throws ServiceException exception when handle this request
     */
    @GET
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public List<MOSearchRecord> getByPage(HttpContext msg, @QueryParam("pageInfo") String pageInfo,
            @QueryParam("ids") String searchPara) throws ServiceException {
        
        // The query parameter named "ids" arrives here as searchPara, so a client sends search
        // parameters under "ids". pageInfo has no @NotNull, so either argument can be null when
        // the query omits it.
        return delegate.getByPage(msg, pageInfo, searchPara);
    }

    /**
     * ROA API: Update record after discover complete
     * @param msg http context
     * @throws ServiceException exception when handle this request
     */
    @PUT
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public void update(HttpContext msg) throws ServiceException {
       
        delegate.update(msg);
    }

    /**
     * ROA API: Add a record when start discover (SM)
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
     * ROA API: Delete record and record status by record id
     * @param msg http context
     * @param ids string of id list in json
     * @throws ServiceException exception when handle this request
     */
    @DEL
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public void delete(HttpContext msg, @QueryParam("ids") @NotNull String ids) throws ServiceException {
       
        // ids is documented as a JSON string of the id list. Here only its presence is enforced.
        delegate.delete(msg, ids);
    }

    /**
     * ROA API: Action related with a record
     * @param msg http context
     * @param actionID actionID
     * @return result of the action
     * @throws ServiceException exception when handle this request
     */
    @POST
    @Path("/action")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public Long action(HttpContext msg, @QueryParam("actionID") @NotNull String actionID) throws ServiceException {
        // actionID is required. The Long returned is whatever the delegate yields for that action.
        return delegate.action(msg, actionID);
    }

    /**
     * ROA API: Get all records
     * @param msg http context
     * @return all records
     * @throws ServiceException exception when handle this request
     */
    @GET
    @Path("/action/allrescord")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public List<MOSearchRecord> queryAllRecord(HttpContext msg) throws ServiceException {
        // The segment "allrescord" is matched exactly as spelled, so clients must use that
        // spelling. Renaming it changes the URL.
        return delegate.queryAllRecord(msg);
    }

    /**
     * ROA API: Get specific record
     * @param msg http context
     * @param id record id
     * @return the record
     * @throws ServiceException exception when handle this request
     */
    @GET
    @Path("/{id}")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public MOSearchRecord getOneRecord(HttpContext msg, @PathParam("id") @NotNull String id)
            throws ServiceException {
        
        // id is the single segment after "/history", so ".../history/7" passes "7".
        return delegate.getOneRecord(msg, id);
    }
}
