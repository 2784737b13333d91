/*
 * Exposes a GET endpoint at /uniconnectorhwtransservice/v1/collected-result/actions/download. It
 * takes a file path and a network element id as query parameters. It passes them, together with
 * the request context, to the injected delegate and returns the delegate's ConnectionResponse
 * unchanged.
 */
package com.huawei.nce.uniconnectorhwtransservice.collector.services.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.delegate.HwtransCollectResultServiceDelegate;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.ConnectionResponse;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.uniconnectorhwtransservice.collector.services.service.HwtransCollectResultService")
@Path("/uniconnectorhwtransservice/v1" + "/collected-result/actions/download")
@Target("HwtransCollectResultService")
public class HwtransCollectResultService{

    @Autowired
    private HwtransCollectResultServiceDelegate delegate;

    /**
     * 文件下载
     *
     * @param context  请求上下文信息
     * @param filePath 文件路径（包括文件名）
     * @param neUuid   网元标识
     * @return 下载状态信息
     * @throws ServiceException usual exceptions
     */
    @GET
    @Consumes("application/json")
    @Produces("application/json")
    public ConnectionResponse download(
            HttpContext context,
            @NotNull @QueryParam("filePath") String filePath,
            @Size(max = 50, min = 0) @Pattern(regexp = "^[^\\/\\\\]+$") @QueryParam("neUuid") String neUuid) throws ServiceException {
        // The declared constraints require filePath to be non-null. They limit neUuid to at most
        // 50 characters and to one or more characters with no slash or backslash, so "ne01"
        // matches while "ne/01" or "a\b" does not. Under Bean Validation a null neUuid satisfies
        // both @Size and @Pattern.
        return delegate.download(context, filePath, neUuid);
    }
}
