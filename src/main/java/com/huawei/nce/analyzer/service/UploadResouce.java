package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.UploadResouceDelegate;
import com.huawei.nce.analyzer.model.TaskRequest;

import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Receives upload commands at "/app/upload/v2/tasks", a separate base path from the
 * "/svc/uploadschd/v2" used by Upload.
 */
@Path("/app/upload/v2/tasks")
@Target("UploadResouce")
@Service
public class UploadResouce {
    @Autowired
    private UploadResouceDelegate delegate;

    /**
     * ROA API: Create upload schedule task for receiving upload command
     * @param context Http context
     * @param tReq Task request
     * @return UploadTaskResult
     * @throws ServiceException exception when handle this request
     */
    @POST
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public Map<String, String> createUploadStatus(HttpContext context, @Valid @NotNull TaskRequest tReq)
            throws ServiceException {
        // The request must be non-null and valid. The reply is a string-to-string map built by the
        // delegate rather than a typed result.
        return delegate.createUploadStatus(context, tReq);
    }
}
