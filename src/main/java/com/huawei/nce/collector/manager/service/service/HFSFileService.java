/*
 * Exposes two operations on locally stored files under
 * /unicollectmanagerservice/v1/hfs-local-file: deleting a file and querying its status. Both are
 * addressed by a relative-path query parameter, and both are forwarded unchanged to the injected
 * HFSFileServiceDelegate.
 */
package com.huawei.nce.collector.manager.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.HFSFileServiceDelegate;
import com.huawei.nce.collector.manager.service.model.HFSLocalFileQueryResult;
import com.huawei.nce.collector.manager.service.model.OperResult;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.collector.manager.service.service.HFSFileService")
@Path("/unicollectmanagerservice/v1/hfs-local-file")
@Target("HFSFileService")
public class HFSFileService {


    @Autowired
    private HFSFileServiceDelegate delegate;

    /**
     * DELETE on the class root. The path must start with a letter or digit and then contain only
     * letters, digits and forward slashes, up to 1024 characters. "logs/run1" matches, while
     * "/etc", "a/../b" and "a\b" do not.
     */
    @DEL
    @Produces({"application/json"})
    public OperResult deleteHFSLocalFile(HttpContext httpContext,
                                         @QueryParam("fileRelativePath") @Size(max = 1024) @Pattern(regexp = "^[a-zA-Z0-9]+[a-zA-Z0-9/]*") @NotNull String fileRelativePath) throws ServiceException{
        return delegate.deleteHFSLocalFile(httpContext,fileRelativePath);
    }

    /**
     * The pattern is written differently from the delete route, but ^ only matches at the start,
     * so the group matches a single character. It therefore admits the same paths: "logs/run1"
     * matches and "/logs" does not.
     */
    @GET
    @Path("/status")
    @Produces({"application/json"})
    public HFSLocalFileQueryResult queryLocalFileStatus(HttpContext httpContext,
                                                        @QueryParam("fileRelativePath") @Size(max = 1024) @Pattern(regexp = "(^[a-zA-Z0-9])+[a-zA-Z0-9/]*") @NotNull String fileRelativePath) throws ServiceException{
        return delegate.queryLocalFileStatus(httpContext,fileRelativePath);
    }

}
