/*
 * Exposes the SFTP configuration and upload endpoints under /networkdataingestionservice/v3/sftp.
 * Each forwards its HttpContext and validated JSON body to the injected delegate and returns the
 * delegate's result. Adding and testing a configuration take the same SFTPConfigParam shape, so
 * the same body can be tested and then added without reshaping it.
 */
package com.huawei.nce.tools.networkdataingestionservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.delegate.SFTPServiceDelegate;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigParam;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPUploadParam;
import com.huawei.nce.tools.networkdataingestionservice.model.SftpOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.SftpQueryObjectResult;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/networkdataingestionservice/v3/sftp")
@Target(value = "SFTPService")
public class SFTPService {

    @Autowired
    private SFTPServiceDelegate delegate;

    /**
     * add sftp config
     *
     */
    @POST
    @Path("/config/add")
    @Produces({"application/json"})
    @Consumes({"application/json"})
    public SftpOperResult addSftpConfig(HttpContext httpContext, @Valid @NotNull
            SFTPConfigParam sftpConfigParam) throws ServiceException {
        // The constraints require the body to be present and valid in its nested fields, and the
        // outcome comes back as an SftpOperResult, as it does for the test and upload calls.
        return delegate.addSftpConfig(httpContext, sftpConfigParam);
    }

    /**
     * get default sftp config
     *
     */
    @GET
    @Path("/config/default/query")
    @Produces({"application/json"})
    @Consumes({"application/json"})
    public SftpQueryObjectResult getDefaultSftpConfigInfo(HttpContext httpContext)
        throws ServiceException {
        // Takes nothing but the context, and it is the only call here that returns an
        // SftpQueryObjectResult.
        return delegate.getDefaultSftpConfigInfo(httpContext);
    }

    /**
     * test sftp config
     *
     */
    @POST
    @Path("/config/test")
    @Produces({"application/json"})
    @Consumes({"application/json"})
    public SftpOperResult testSftpConfig(HttpContext httpContext, @Valid @NotNull
            SFTPConfigParam sftpConfigParam) throws ServiceException {
        // Uses the same parameter type and validation as the add call, and only the /config/test
        // path selects the delegate's test method.
        return delegate.testSftpConfig(httpContext, sftpConfigParam);
    }

    /**
     * upload file to sftp
     *
     */
    @POST
    @Path("/file/upload")
    @Produces({"application/json"})
    @Consumes({"application/json"})
    public SftpOperResult uploadFileToSftp(HttpContext httpContext, @Valid @NotNull
            SFTPUploadParam sftpConfigParam) throws ServiceException {
        // The upload body is an SFTPUploadParam, not the configuration type, yet the result is
        // still an SftpOperResult.
        return delegate.uploadFileToSftp(httpContext, sftpConfigParam);
    }
}
