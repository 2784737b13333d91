package com.huawei.puer.svc.idgenservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.svc.idgenservice.delegate.IDGenDataResourceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Version 4 bulk ID creation from a folder of CSV files under /rest/utrafficinvidgenservice/v4/data;
 * every call is forwarded to the delegate.
 */
@Service("com.huawei.puer.svc.idgenservice.service.IDGenDataResource")
@Path("/rest/utrafficinvidgenservice/v4/data")
@Target("IDGenDataResource")
public class IDGenDataResource {
    @Autowired
    private IDGenDataResourceDelegate delegate;

    /**
     * The request body is the input folder path; the answer is the task id.
     */
    @POST
    @Path("/longids")
    @Consumes("text/plain")
    @Produces("application/json")
    public String createLongidsV4(HttpContext ctx, String inputFolderPath) throws ServiceException {
        return delegate.createLongidsV4(ctx, inputFolderPath);
    }

    @GET
    @Path("/tasks/{taskid}")
    @Produces("application/json")
    public String queryTask(HttpContext ctx, @PathParam("taskid") String taskid) throws ServiceException {
        return delegate.queryTask(ctx, taskid);
    }
}
