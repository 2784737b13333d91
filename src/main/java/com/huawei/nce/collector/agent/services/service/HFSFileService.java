/*
 * Deletes a local file, or reports its status, with the file named by a relative path under the
 * hfs-local-file path. Both handlers share the same path constraints and differ only in HTTP verb
 * and sub-path. Each forwards the path unchanged to the matching delegate method.
 */
package com.huawei.nce.collector.agent.services.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.HFSFileServiceDelegate;
import com.huawei.nce.collector.agent.services.model.HFSLocalFileQueryResult;
import com.huawei.nce.collector.agent.services.model.OperResult;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * hfs file service.
 *
 */
@Service("com.huawei.nce.collector.agent.services.service.HFSFileService")
@Path("/unicollectagentservice/v1/hfs-local-file")
@Target("HFSFileService")
public class HFSFileService {
    @Autowired
    private HFSFileServiceDelegate delegate;

    /**
     * delete hfs local file.
     *
     * @param context http context.
     * @param fileRelativePath file path.
     * @return result.
     * @throws ServiceException service exception.
     */
    @DEL
    @Produces("application/json")
    public OperResult deleteHFSLocalFile(HttpContext context, @Size(max = 1024)
            @Pattern(regexp = "(^[a-zA-Z0-9])+[a-zA-Z0-9/]*") @NotNull @QueryParam("fileRelativePath")
            String fileRelativePath) throws ServiceException {
        // The pattern needs a leading letter or digit followed only by letters, digits and
        // slashes, checked against the whole value: logs/day1 matches, while /logs, a.txt and ../x
        // fail because a leading slash and any dot fall outside it. Length is capped at 1024
        // characters.
        return delegate.deleteHFSLocalFile(context, fileRelativePath);
    }

    /**
     * query hfs local file.
     *
     * @param context http context.
     * @param fileRelativePath file path.
     * @return result.
     * @throws ServiceException service exception.
     */
    @GET
    @Path("/status")
    @Produces("application/json")
    public HFSLocalFileQueryResult queryLocalFileStatus(HttpContext context, @Size(max = 1024)
            @Pattern(regexp = "(^[a-zA-Z0-9])+[a-zA-Z0-9/]*") @NotNull @QueryParam("fileRelativePath")
            String fileRelativePath) throws ServiceException {
        // Uses the same constraints as the delete handler, so any path accepted for deletion can
        // also be queried here with GET on /status.
        return delegate.queryLocalFileStatus(context, fileRelativePath);
    }
}
