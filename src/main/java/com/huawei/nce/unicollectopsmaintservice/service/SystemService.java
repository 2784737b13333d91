/*
 * Exposes system configuration over REST under /unicollectopsmaintservice/v3/system/config. A PUT
 * on the base path changes one key/value entry of a given configuration type, and a GET on /bytype
 * reads the entries of one type. Both handlers declare constraints on their query parameters and
 * pass the HTTP context and parameters unchanged to the injected SystemServiceDelegate. Its
 * result, or its ServiceException, goes back to the caller as is.
 */
package com.huawei.nce.unicollectopsmaintservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DefaultValue;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectopsmaintservice.delegate.SystemServiceDelegate;
import com.huawei.nce.unicollectopsmaintservice.model.OperResult;
import com.huawei.nce.unicollectopsmaintservice.model.SystemConfigByTypeResult;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 系统配置的Service类
 *
 */
@Service("com.huawei.nce.unicollectopsmaintservice.service.SystemService")
@Path("/unicollectopsmaintservice/v3/system/config")
@Target(value = "SystemService")
public class SystemService
{
    /**
     * Spring injects this delegate, and both endpoints share it; the class keeps no other state.
     */
    @Autowired
    private SystemServiceDelegate delegate;

    /**
     * 修改采集器配置的Service接口
     * 
     * @param httpContext
     *            httpContext
     * @param key
     *            key
     * @param value
     *            value
     * @param type
     *            配置项类型
     * @return 接口返回 {@link OperResult}
     * @throws ServiceException
     *             throwServiceException
     */
    @PUT
    @Consumes("application/json")
    @Produces("application/json")
    public OperResult updateSystemConfig(HttpContext httpContext,
            @Size(max = 128, min = 1) @Pattern(regexp = "^\\w[\\w\\.,/*]*$") @NotNull @QueryParam("key") String key,
            @Size(max = 128, min = 1) @Pattern(regexp = "^\\w[\\w\\.,/*]*$") @NotNull @QueryParam("value") String value,
            @Size(max = 50, min = 1) @Pattern(regexp = "^\\w+$") @NotNull @QueryParam("type") @DefaultValue("COMMON") String type)
            throws ServiceException
    {
        // key and value must be 1 to 128 characters: a word character first, then only word
        // characters, dots, commas, slashes or asterisks. So a.b/c* passes, while -x or a value
        // containing a space fails. The type falls back to COMMON when it is omitted.
        return delegate.updateSystemConfig(httpContext, key, value, type);
    }

    /**
     * 按配置项类型读取数据的Service接口
     * 
     * @param httpContext
     *            httpContext
     * @param type
     *            配置项类型
     * @return 接口返回 {@link SystemConfigByTypeResult}
     * @throws ServiceException
     *             throwService
     */
    @GET
    @Path("/bytype")
    @Consumes("application/json")
    @Produces("application/json")
    public SystemConfigByTypeResult getSystemConfigByType(HttpContext httpContext,
            @Size(max = 50, min = 1) @Pattern(regexp = "^\\w+$") @NotNull @QueryParam("type") @DefaultValue("NAT") String type)
            throws ServiceException
    {
        // Unlike the update, an omitted type defaults to NAT here, so a bare GET on /bytype reads
        // the NAT entries.
        return delegate.getSystemConfigByType(httpContext, type);
    }
}
