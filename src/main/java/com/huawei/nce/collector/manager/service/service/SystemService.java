/*
 * Serves system configuration over REST under /unicollectmanagerservice/v1/system/config, as JSON.
 * It offers a lookup by type, a read and a write of a single key, and a read and a write on a
 * separate pskey sub-route. Each method only declares routing and bean-validation constraints,
 * then passes the HTTP context and its checked arguments unchanged to the injected
 * SystemServiceDelegate and returns that result. The delegate is the class's only state.
 */
package com.huawei.nce.collector.manager.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DefaultValue;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.SystemServiceDelegate;
import com.huawei.nce.collector.manager.service.model.DefaultOperResult;
import com.huawei.nce.collector.manager.service.model.OperResult;
import com.huawei.nce.collector.manager.service.model.QueryResult;
import com.huawei.nce.collector.manager.service.model.SystemConfigByTypeResult;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.collector.manager.service.service.SystemService")
@Path("/unicollectmanagerservice/v1/system/config")
@Target("SystemService")
public class SystemService {

    /**
     * Spring injects this delegate, and every endpoint below calls it for all of its work.
     */
    @Autowired
    private SystemServiceDelegate delegate;

    /**
     * The type must be 1 to 50 characters: first a word character, then any mix of word
     * characters, dots, commas, slashes or asterisks. So a.b/c is accepted, while .abc or a-b are
     * rejected before the delegate runs.
     */
    @GET
    @Path("/bytype/{type}")
    @Consumes("application/json")
    @Produces("application/json")
    public SystemConfigByTypeResult getSystemConfigByType(HttpContext httpContext, @NotNull
            @PathParam("type") @Size(max = 50, min = 1) @Pattern(regexp = "^\\w[\\w\\.,/*]*$") String type)
            throws ServiceException {
        return delegate.getSystemConfigByType(httpContext, type);
    }

    /**
     * This key pattern allows word characters only, which is stricter than the key pattern on the
     * PUT route. For example, a key such as a.b is accepted by updateSystemConfig but rejected by
     * this GET.
     */
    @GET
    @Path("/{key}")
    @Consumes("application/json")
    @Produces("application/json")
    public DefaultOperResult getSystemConfig(HttpContext httpContext, @NotNull
            @PathParam("key") @Size(max = 1024, min = 1) @Pattern(regexp = "^\\w+$") String key)
            throws ServiceException {
        return delegate.getSystemConfig(httpContext, key);
    }

    /**
     * The key and the value share the dotted pattern and the 1024-character limit. When the type
     * query parameter is absent, the delegate receives COMMON; an explicit type must be 1 to 50
     * word characters.
     */
    @PUT
    @Path("/{key}")
    @Consumes("application/json")
    @Produces("application/json")
    public OperResult updateSystemConfig(HttpContext httpContext, @NotNull
            @PathParam("key") @Size(max = 1024, min = 1) @Pattern(regexp = "^\\w[\\w\\.,/*]*$") String key,
            @NotNull @QueryParam("value") @Size(max = 1024, min = 1) @Pattern(regexp = "^\\w[\\w\\.,/*]*$")
                    String value,
            @QueryParam("type") @DefaultValue("COMMON") @Size(max = 50, min = 1) @Pattern(regexp = "^\\w+$")
                    String type) throws ServiceException {
        return delegate.updateSystemConfig(httpContext, key, value, type);
    }

    @GET
    @Path("/{key}/pskey")
    @Consumes("application/json")
    @Produces("application/json")
    public QueryResult getSystemConfig4Passwd(HttpContext httpContext, @NotNull
            @PathParam("key") @Size(max = 1024, min = 1) @Pattern(regexp = "^\\w+$") String key)
            throws ServiceException {
        return delegate.getSystemConfig4Passwd(httpContext, key);
    }

    /**
     * The value is a char array with no path or query annotation. Unlike the plain update's value,
     * it has only a non-null check and cascading validation, with no length or pattern constraint.
     */
    @PUT
    @Path("/{key}/pskey")
    @Consumes("application/json")
    @Produces("application/json")
    public OperResult updateSystemConfig4Passwd(HttpContext httpContext, @NotNull
            @PathParam("key") @Size(max = 1024, min = 1) @Pattern(regexp = "^\\w+$") String key,
            @NotNull @Valid char[] value) throws ServiceException {
        return delegate.updateSystemConfig4Passwd(httpContext, key, value);
    }
}
