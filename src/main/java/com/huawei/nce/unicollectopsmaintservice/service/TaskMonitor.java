/*
 * Serves task monitoring queries under /unicollectopsmaintservice/v1/monitor/task. They cover
 * collection instances filtered by resource type, a task overview, per-result collection progress
 * and capability, a cache refresh, and the sampling cycle of one device for one data set. Every
 * handler passes the HTTP context and its query parameters to the injected TaskMonitorDelegate and
 * returns its result as JSON. Any ServiceException is passed up unchanged.
 */
package com.huawei.nce.unicollectopsmaintservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectopsmaintservice.delegate.TaskMonitorDelegate;
import com.huawei.nce.unicollectopsmaintservice.model.CollectInstancePO;
import com.huawei.nce.unicollectopsmaintservice.model.CollectRequestGroup2AgentMonitor;
import com.huawei.nce.unicollectopsmaintservice.model.NeCollectionInfo;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 任务监控服务
 * 
 */
@Service("com.huawei.nce.unicollectopsmaintservice.service.TaskMonitor")
@Path("/unicollectopsmaintservice/v1/monitor/task")
@Target(value = "TaskMonitor")
public class TaskMonitor
{
    /**
     * Spring injects this delegate, and all five endpoints share it; the class holds no other
     * state.
     */
    @Autowired
    private TaskMonitorDelegate delegate;

    /**
     * 查询虚拟采集任务实例的接口类
     * @param httpContext httpContext
     * @param resourceType 资源类型
     * @return 接口返回 
     * @throws ServiceException 异常
     */
    @GET
    @Path("/collect-intances")
    @Consumes("application/json")
    @Produces("application/json")
    public List<CollectInstancePO> getCollectInstances(HttpContext httpContext, @Size(max = 1024, min = 0)
        @Pattern(regexp = "^[a-zA-Z_]+$")
        @QueryParam("resourceType") String resourceType) throws ServiceException
    {
        // resourceType has no NotNull and a minimum size of 0, so it may be omitted and reach the
        // delegate as null. When present it must be at least one letter or underscore, since an
        // empty string fails the pattern's plus.
        return delegate.getCollectInstances(httpContext, resourceType);
    }

    /**
     * 任务概览
     * @param httpContext httpContext
     * @return 接口返回 
     * @throws ServiceException 异常
     */
    @GET
    @Path("/collect-tasks")
    @Consumes("application/json")
    @Produces("application/json")
    public List<CollectRequestGroup2AgentMonitor> getTasks(HttpContext httpContext) throws ServiceException
    {
        // No query parameters are read, so the list returned for /collect-tasks depends only on
        // the delegate and the request context.
        return delegate.getTasks(httpContext);
    }

    /**
     * 各个结果数据的采集进度和采集能力
     * @param httpContext httpContext
     * @return 接口返回 
     * @throws ServiceException 异常
     */
    @GET
    @Path("/collection-infos")
    @Consumes("application/json")
    @Produces("application/json")
    public List<NeCollectionInfo> getCollectionInfo(HttpContext httpContext) throws ServiceException
    {
        return delegate.getCollectionInfo(httpContext);
    }

    /**
     * 采集器刷新缓存
     * @param httpContext httpContext 
     * @return 接口返回
     * @throws ServiceException 异常
     */
    @GET
    @Path("/refresh-collect-info")
    @Consumes("application/json")
    @Produces("application/json")
    public String refreshCollectInfo(HttpContext httpContext) throws ServiceException
    {
        // The refresh is triggered by a GET on /refresh-collect-info, and the delegate's String
        // reply becomes the response body.
        return delegate.refreshCollectInfo(httpContext);
    }

    /**
     * 获取设备采集周期
     * @param httpContext httpContext
     * @param dataSetId 数据类型id
     * @param deviceIp 设备ip
     * @return 接口返回
     * @throws ServiceException 异常
     */
    @GET
    @Path("/sample-cycle")
    @Consumes("application/json")
    @Produces("application/json")
    public String getSampleCycle(HttpContext httpContext, @Size(max = 1024)
        @Pattern(regexp = "^[a-zA-Z0-9-_]+$")
        @NotNull
        @QueryParam("dataSetId") String dataSetId, @Size(max = 50)
        @Pattern(regexp = "^((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))$")
        @NotNull
        @QueryParam("deviceIp") String deviceIp)
        throws ServiceException
    {
        return delegate.getSampleCycle(httpContext, dataSetId, deviceIp);
    }

}
