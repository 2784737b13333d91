/*
 * Provides operations and maintenance endpoints under /unicollectmanagerservice/v1/opsmaint. They
 * list agents, collection instances, tasks, metrics and network elements, toggle a maintenance
 * switch, and read or write system configuration values. Every method is a one-line pass-through
 * to the injected delegate method of the same name, so routing, parameter binding and the declared
 * validation constraints are all this class contributes. Several lookups return plain String
 * results built by the delegate, while others return model types. Nothing is cached or shared
 * between calls apart from the delegate reference.
 */
package com.huawei.nce.collector.manager.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.ManagerOpsMaintServiceDelegate;
import com.huawei.nce.collector.manager.service.model.DefaultOperResult;
import com.huawei.nce.collector.manager.service.model.NeMetricInfo;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * ManagerOpsMaintService
 */
@Service("com.huawei.nce.collector.manager.service.service.ManagerOpsMaintService")
@Path("/unicollectmanagerservice/v1/opsmaint")
@Target("ManagerOpsMaintService")
public class ManagerOpsMaintService {

    /**
     * Injected by Spring and the only member; each endpoint dereferences it directly.
     */
    @Autowired
    private ManagerOpsMaintServiceDelegate delegate;

    /**
     * agent列表查询接口
     *
     * @param httpContext httpContext
     * @return java.lang.String
     * @throws ServiceException ServiceException
     */
    @GET
    @Path("/agent-list")
    @Produces({"application/json"})
    public String getAgentList(HttpContext httpContext) throws ServiceException {
        // Takes no input beyond the HTTP context, and the delegate's string is returned unchanged
        // under the application/json content type.
        return delegate.getAgentList(httpContext);
    }

    /**
     * 指定类型性能采集实例列表查询接口
     *
     * @param httpContext httpContext
     * @param resourceType resourceType
     * @return java.lang.String
     * @throws ServiceException ServiceException
     */
    @GET
    @Path("/collect-instance-list")
    @Produces({"application/json"})
    public String getCollectInstanceList(HttpContext httpContext,
        @Size(max = 1024, min = 0) @QueryParam("resourceType") String resourceType) throws ServiceException {
        // resourceType is optional. When present it is limited to 1024 characters, and an empty
        // string is allowed because the minimum is 0. A missing value reaches the delegate as
        // null.
        return delegate.getCollectInstanceList(httpContext, resourceType);
    }

    /**
     * 设置运维管理开关接口
     *
     * @param httpContext httpContext
     * @param opsMaintSwitch opsMaintSwitch
     * @return java.lang.Boolean
     * @throws ServiceException ServiceException
     */
    @POST
    @Path("/maint-switch")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public Boolean setMaintSwitch(HttpContext httpContext,
        @Valid @NotNull Boolean opsMaintSwitch) throws ServiceException {
        // The switch value has no query or path annotation and is declared non-null, so only true
        // or false is passed on. The Boolean result comes straight from the delegate.
        return delegate.setMaintSwitch(httpContext, opsMaintSwitch);
    }

    /**
     * 查询性能监控指标归属对象信息接口
     *
     * @param httpContext httpContext
     * @return java.util.List
     * @throws ServiceException ServiceException
     */
    @GET
    @Path("/metric")
    @Produces({"application/json"})
    public List<NeMetricInfo> getNeMetricInfo(HttpContext httpContext) throws ServiceException {
        // There are no filters: the whole list of metric owner information comes from the delegate
        // in one response.
        return delegate.getNeMetricInfo(httpContext);
    }

    /**
     * 查询指定Metric下的NE列表接口
     *
     * @param httpContext httpContext
     * @param metricGroupId metricGroupId
     * @param neIp neIp
     * @param isShowProperties isShowProperties
     * @return java.lang.String
     * @throws ServiceException ServiceException
     */
    @GET
    @Path("/ne-list")
    @Produces({"application/json"})
    public String getNeList(HttpContext httpContext,
        @Size(max = 128) @QueryParam("metricGroupId") String metricGroupId,
        @Pattern(regexp = "^((25[0-5]|2[0-4]\\d|[0-1]?\\d\\d?)\\.){3}"
            + "(25[0-5]|2[0-4]\\d|[0-1]?\\d\\d?)$") @QueryParam("ip") String neIp,
        @QueryParam("isShowProperties") Boolean isShowProperties) throws ServiceException {
        return delegate.getNeList(httpContext, metricGroupId, neIp, isShowProperties);
    }

    /**
     * 根据NE IP查询NE详细信息和所有MetricGroupID接口
     *
     * @param httpContext httpContext
     * @param neIp neIp
     * @return java.lang.String
     * @throws ServiceException ServiceException
     */
    @GET
    @Path("/ne/{neIp}")
    @Produces({"application/json"})
    public String getCollectNeInfoByNeIp(HttpContext httpContext,
        @Size(max = 50, min = 1) @Pattern(regexp = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\."
            + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
            + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
            + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$") @NotNull @PathParam("neIp") String neIp)
        throws ServiceException {
        return delegate.getCollectNeInfoByNeIp(httpContext, neIp);
    }

    /**
     * 获取系统配置项的值
     *
     * @param httpContext httpContext
     * @param key key
     * @return com.huawei.nce.collector.manager.service.model.DefaultOperResult
     * @throws ServiceException ServiceException
     */
    @GET
    @Path("/system-config/{key}")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public DefaultOperResult getSystemConfig(HttpContext httpContext,
        @Size(max = 1024, min = 1) @NotNull @PathParam("key") String key) throws ServiceException  {
        // key is a required path segment of 1 to 1024 characters, and the DefaultOperResult
        // returned comes from the delegate unchanged.
        return delegate.getSystemConfig(httpContext, key);
    }

    /**
     * 更新系统配置项接口
     *
     * @param httpContext httpContext
     * @param key key
     * @param value value
     * @return com.huawei.nce.collector.manager.service.model.DefaultOperResult
     * @throws ServiceException ServiceException
     */
    @PUT
    @Path("/system-config/{key}")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public DefaultOperResult updateSystemConfig(HttpContext httpContext,
        @Size(max = 1024, min = 1) @NotNull @PathParam("key") String key,
        @Size(max = 2 * 1024 * 1024, min = 1) @NotNull @QueryParam("value") String value) throws ServiceException {
        // This uses the same path as getSystemConfig but with PUT. The new value travels as a
        // query parameter rather than an unannotated argument, and may be 1 to 2*1024*1024 =
        // 2,097,152 characters long.
        return delegate.updateSystemConfig(httpContext, key, value);
    }

    /**
     * 查询异步任务列表接口
     *
     * @param httpContext httpContext
     * @return java.lang.String
     * @throws ServiceException ServiceException
     */
    @GET
    @Path("/task-list")
    @Produces({"application/json"})
    public String getTaskList(HttpContext httpContext) throws ServiceException {
        // Like getAgentList, only the HTTP context is forwarded, and the delegate's string is
        // returned untouched.
        return delegate.getTaskList(httpContext);
    }

}
