package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.InventoryServiceDelegate;
import com.huawei.nce.analyzer.model.DataMap;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** 
 * The inventory service 
 *
 */

@Service
@Path("/perfinventorymgmtservice/v1/inventory")
@Target(value="InventoryService")
public class InventoryService {

    @Autowired
    private InventoryServiceDelegate delegate;

    /**
     * Add inventory resource. A large amount of data is divided into packets before being sent.
     *
     * @param resType resource type
     * @param dsrc data source, e.g. FM
     * @param keyMode key-value structure option
     * @param dataMap data format
     */
    @POST
    @Path("/add")
    @Consumes({ "application/xml", "application/json" })
        @Produces({"application/json", "application/xml"})
    public void addinventory(HttpContext context, @NotNull @QueryParam("resType") String resType, @NotNull @QueryParam("dsrc") String dsrc,
            @Valid @NotNull DataMap dataMap, @QueryParam("solutionType") String solutionType, @QueryParam("dataMode")Integer dataMode,
            @QueryParam("keyMode")Integer keyMode, @QueryParam("propertyList") String propertyList) throws ServiceException {
    	
		// dataMode and keyMode are boxed Integers, so an omitted query parameter arrives as null,
		// not 0. solutionType and propertyList may be null too.
		delegate.addinventory(context, resType, dsrc, dataMap, solutionType, dataMode, keyMode, propertyList);
    }

    /**
     * @param resType           resource type
     * @param dsrc              data source, e.g. FM
     * @param dataMap           data format
     * @param solutionType      solutionType
     * @param dataMode          data structure pattern. 1 means there is no foreign key field in the DataMap, 0 means there is.
     * @param keyMode           foreign key field structure pattern. 1 means there is only a foreign key field in the DataMap, applied to all entries; 0 means every entry have their own foreign key field.
     * @param propertyList      the fields to be updated, input NULL if the whole line is to be updated.
     */
    @PUT
    @Path("/update")
     @Consumes({ "application/xml", "application/json" })
     @Produces({"application/json", "application/xml"})
    public void updateinventory(HttpContext context, @NotNull @QueryParam("resType") String resType,
			@Valid @NotNull DataMap dataMap, @QueryParam("dsrc") String dsrc, @QueryParam("solutionType") String solutionType,
			@QueryParam("propertyList") String propertyList, @QueryParam("dataMode") Integer dataMode,
			@QueryParam("keyMode") Integer keyMode) throws ServiceException {
    	
		// The argument order differs from addinventory: dataMap comes second, and the delegate
		// receives the same order. dsrc is optional here but required on add.
		delegate.updateinventory(context, resType, dataMap, dsrc, solutionType, propertyList, dataMode, keyMode);
	}
    /**
     * Delete inventory resource. Resources using the Resource ID to Delete
     * @param resType The resource type
     * @param dsrc Source data
     * @param deleteIDList The list of IDs of the resource records that you want to remove
     * @param dataMode data structure pattern
     */
    @POST
    @Path("/delete")
     @Consumes({ "application/xml", "application/json" })
     @Produces({"application/json", "application/xml"})
        public void  deleteinventory(HttpContext context, @NotNull @QueryParam("resType") String resType,
                                        @NotNull @QueryParam("dsrc") String dsrc, @Valid List<String> deleteIDList,
                                        @QueryParam("dataMode") Integer dataMode,
                                        @QueryParam("keyMode") Integer keyMode) throws ServiceException{
	        // Delete is a POST to /delete, with the ID list as the JSON or XML body. deleteIDList
	        // has no @NotNull. keyMode is accepted and passed on as with add and update.
	        delegate.deleteinventory(context, resType, dsrc, deleteIDList, dataMode, keyMode);
	        
        }
	
}
