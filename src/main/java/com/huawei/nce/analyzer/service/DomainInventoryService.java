package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.DomainInventoryServiceDelegate;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** 
 * This APIs are for domain inventory 
 *
 */


@Service
@Path("/trafficinvcollectorservice/v1/domain/inventory")
@Target(value="DomainInventoryService")
public class DomainInventoryService {

    
    /**
     * Spring injects this field. Each endpoint hands its arguments straight to the delegate with
     * no checks of its own, so the only validation comes from the parameter annotations.
     */
    @Autowired
     private DomainInventoryServiceDelegate delegate;

    
     
    /**
     * Update domain inventory resource. A large amount of data is divided into packets before being sent.
     * 
     * @param resName resource type
     * @param operaSign 1: refresh 0: not refresh
     * @param endFlag Indicates the end flag of data packets
     * @param timeOut timeOut for sending data
     * @param dataMap data format
     */
    @PUT
    @Path("/{resName}")
     @Consumes({"application/xml", "application/json"})
     @Produces({"application/json", "application/xml"})
    public void updateDomainInventory(HttpContext context, @NotNull @PathParam("resName") String resName,
    		@NotNull @QueryParam("operaSign") String operaSign,
    		@NotNull @QueryParam("endFlag") boolean endFlag,
    		@NotNull @QueryParam("timeOut") String timeOut,
    		@Valid @NotNull String dataMap) throws ServiceException {
    	
    	// PUT, POST and DEL share the path /{resName}, so only the HTTP method selects update, add
    	// or delete. operaSign and timeOut arrive as strings and are passed on unparsed. dataMap
    	// is the raw body text.
    	delegate.updateDomainInventory(context, resName, operaSign, endFlag, timeOut, dataMap);
    }
    /**
     * Add domain inventory resource. A large amount of data is divided into packets before being sent.
     * 
     * @param resName resource type
     * @param operaSign 1: refresh 0: not refresh
     * @param endFlag Indicates the end flag of data packets
     * @param timeOut timeOut for sending data
     * @param dataMap data format
     */
    @POST
    @Path("/{resName}")
     @Consumes({"application/xml", "application/json"})
     @Produces({"application/json", "application/xml"})
     public void addDomianInventory(HttpContext context, @NotNull @PathParam("resName") String resName
    		, @NotNull @QueryParam("operaSign") String operaSign
    		, @NotNull @QueryParam("endFlag") boolean endFlag
    		, @NotNull @QueryParam("timeOut") String timeOut
    		, @Valid @NotNull String dataMap) throws ServiceException{
    	
    	 // The parameters are identical to the update endpoint. Only the delegate method called
    	 // differs.
    	 delegate.addDomianInventory(context, resName, operaSign, endFlag, timeOut, dataMap);
    }
    
    /**
     * Delete domain inventory resource. A large amount of data is divided into packets before being sent.
     * 
     * @param resName resource type
     * @param endFlag Indicates the end flag of data packets
     * @param operaSign 1: refresh 0: not refresh
     * @param timeOut timeOut for sending data
     * @param residList domain inventory resource ID list for deletion
     */
    @DEL
    @Path("/{resName}")
     @Consumes({"application/xml", "application/json"})
     @Produces({"application/json", "application/xml"})
     public void deleteDomainInventory(HttpContext context, @NotNull @PathParam("resName") String resName
    		, @NotNull @QueryParam("endFlag") boolean endFlag
    		, @QueryParam("operaSign") String operaSign ,
			@QueryParam("timeOut") String timeOut, @QueryParam("residList") String[] residList) throws ServiceException{
    	
    	// Unlike add and update, operaSign, timeOut and residList carry no @NotNull here and may
    	// reach the delegate as null. endFlag comes before operaSign in both this signature and
    	// the delegate call.
    	delegate.deleteDomainInventory(context, resName, endFlag, operaSign, timeOut, residList);
    }
}
