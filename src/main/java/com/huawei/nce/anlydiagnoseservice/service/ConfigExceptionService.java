/*
 * Exposes configuration-change endpoints under /anlydiagnoseservice/v1/health/configchange. They
 * cover paged listing of analysis tasks, reading and setting the check-task switch, querying and
 * running correction tasks (full or partial), and querying fault records and their detail. Every
 * method forwards its arguments with the HTTP context to one injected delegate and returns the
 * result untouched. Inputs are guarded only by declared constraint annotations: numeric ranges on
 * the paging query parameters and @Valid @NotNull on each POST body.
 */
package com.huawei.nce.anlydiagnoseservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.delegate.ConfigExceptionServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.model.ConfigAnomalyAnalysisTasksResponse;
import com.huawei.nce.anlydiagnoseservice.model.ConfigCorrectTaskStatusResponse;
import com.huawei.nce.anlydiagnoseservice.model.ConfigExceptionDetailResponse;
import com.huawei.nce.anlydiagnoseservice.model.ConfigExceptionResponse;
import com.huawei.nce.anlydiagnoseservice.model.ConfigStatusParam;
import com.huawei.nce.anlydiagnoseservice.model.ExcutePartConfigCorrectParam;
import com.huawei.nce.anlydiagnoseservice.model.ExecuteConfigCorrectStatusResponse;
import com.huawei.nce.anlydiagnoseservice.model.GetConfigStatusResponse;
import com.huawei.nce.anlydiagnoseservice.model.PostConfigStatusResponse;
import com.huawei.nce.anlydiagnoseservice.model.QueryConfigExceptionsParam;
import com.huawei.nce.anlydiagnoseservice.model.QueryDetailParam;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 配置异常服务
 */
@Service
@Path("/anlydiagnoseservice/v1/health/configchange")
@Target("ConfigExceptionService")
public class ConfigExceptionService {
    /**
     * This shared delegate is injected by Spring by type; the class has no other fields.
     */
    @Autowired
    private ConfigExceptionServiceDelegate delegate;

    /**
     * 查询所有的分析任务
     *
     * @param context HttpContext
     * @param pageSize 每页个数
     * @param currentPage 当前页
     * @return 返回所有的配置分析任务
     * @throws ServiceException 服务异常
     */
    @GET
    @Path("/all-task")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public ConfigAnomalyAnalysisTasksResponse queryConfigAnomalyAnalysisTasks(
            HttpContext context, @Max(100) @Min(0) @NotNull @QueryParam("pageSize") Integer pageSize,
            @Max(21474836) @Min(1) @NotNull @QueryParam("currentPage") Integer currentPage)
            throws ServiceException {
        // GET /all-task reads paging values from the query string. The annotations declare both as
        // required, with pageSize in 0..100 and currentPage in 1..21474836. For example,
        // ?pageSize=20&currentPage=3 satisfies them, while pageSize=101 or currentPage=0 violates
        // them. Turning a page number and size into results is done by the delegate.
        return delegate.queryConfigAnomalyAnalysisTasks(context, pageSize, currentPage);
    }

    /**
     * 获取配置状态检测任务开关
     *
     * @param context HttpContext
     * @return 配置状态检测任务状态
     * @throws ServiceException 服务异常
     */
    @GET
    @Path("/configStatus")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public GetConfigStatusResponse getConfigStatus(HttpContext context) throws ServiceException {
        // GET /configStatus returns the delegate's current status object; the POST on the same
        // path below submits a new one.
        return delegate.getConfigStatus(context);
    }

    /**
     * 提交配置状态检测任务开关
     *
     * @param context HttpContext
     * @param configStatusParam ConfigStatusParam
     * @return 配置状态检测任务状态
     * @throws ServiceException 服务异常
     */
    @POST
    @Path("/configStatus")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public PostConfigStatusResponse postWithConfigStatus(
            HttpContext context, @Valid @NotNull ConfigStatusParam configStatusParam) throws ServiceException {
        // This is a POST to /configStatus, told apart from getConfigStatus only by the HTTP
        // method. The body is declared non-null and valid, and the delegate's
        // PostConfigStatusResponse is returned.
        return delegate.postWithConfigStatus(context, configStatusParam);
    }

    /**
     * 查询配置状态修正任务的状态
     *
     * @param context HttpContext
     * @return 返回配置修复任务状态
     * @throws ServiceException 服务异常
     */
    @GET
    @Path("/configtaskstatus")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public ConfigCorrectTaskStatusResponse configTaskStatus(HttpContext context) throws ServiceException {
        // Takes no input beyond the context and returns the delegate's correction-task status.
        return delegate.configTaskStatus(context);
    }

    /**
     * 执行配置状态的修正任务
     *
     * @param context HttpContext
     * @return 返回执行配置修复任务状态
     * @throws ServiceException 服务异常
     */
    @GET
    @Path("/executeconfigcorrect")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public ExecuteConfigCorrectStatusResponse executeConfigCorrect(HttpContext context) throws ServiceException {
        // Takes no parameters beyond the context. It returns the delegate's
        // ExecuteConfigCorrectStatusResponse, the same type that executePartConfigCorrect returns.
        return delegate.executeConfigCorrect(context);
    }

    /**
     * 执行部分配置状态的修正任务
     *
     * @param context HttpContext
     * @param excutePartConfigCorrectParam ExcutePartConfigCorrectParam
     * @return 返回执行配置修复任务状态
     * @throws ServiceException 服务异常
     */
    @POST
    @Path("/executepartconfigcorrect")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public ExecuteConfigCorrectStatusResponse executePartConfigCorrect(
            HttpContext context, @Valid @NotNull ExcutePartConfigCorrectParam excutePartConfigCorrectParam)
            throws ServiceException {
        // This is the partial counterpart of executeConfigCorrect. The POST body, declared
        // non-null and valid, carries the parameters passed to the delegate, and the result type
        // matches the full run.
        return delegate.executePartConfigCorrect(context, excutePartConfigCorrectParam);
    }

    /**
     * 配置异常记录
     *
     * @param context HttpContext
     * @param queryConfigExceptionsParam QueryConfigExceptionsParam
     * @return 配置异常列表
     * @throws ServiceException 服务异常
     */
    @POST
    @Path("/faultrecords")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public ConfigExceptionResponse queryConfigExceptions(
            HttpContext context, @Valid @NotNull QueryConfigExceptionsParam queryConfigExceptionsParam)
            throws ServiceException {
        // POST /faultrecords takes its query criteria as a validated JSON body rather than as
        // query parameters, and returns the delegate's ConfigExceptionResponse.
        return delegate.queryConfigExceptions(context, queryConfigExceptionsParam);
    }

    /**
     * 配置异常记录详情
     *
     * @param context HttpContext
     * @param queryDetailParam QueryDetailParam
     * @return 配置异常详情
     * @throws ServiceException 服务异常
     */
    @POST
    @Path("/faultrecords/detail")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public ConfigExceptionDetailResponse queryConfigExceptionDetail(
            HttpContext context, @Valid @NotNull QueryDetailParam queryDetailParam) throws ServiceException {
        // POST /faultrecords/detail sits under the records path. A QueryDetailParam body, declared
        // non-null and valid, is forwarded to the delegate.
        return delegate.queryConfigExceptionDetail(context, queryDetailParam);
    }
}
