/*
 * Exposes two REST operations for system tasks, and each one passes the request context and its
 * arguments straight to an autowired delegate that does the actual work. The POST takes a JSON
 * body, which is declared @Valid and @NotNull, and creates and starts a system task in one call.
 * The GET reads the view of one task, looked up by its id and name. This class keeps no state
 * other than the injected delegate.
 */
package com.huawei.nce.tools.networkdataingestionservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.delegate.IngetionSystemTaskServiceDelegate;
import com.huawei.nce.tools.networkdataingestionservice.model.AsyncTaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 系统任务管理接口类
 *
 */
@Service
@Target("IngetionSystemTaskService")
@Path("/networkdataingestionservice/v1/system/task")
public class IngetionSystemTaskService {
    /**
     * The container injects this field and both endpoints dereference it, so the class only works
     * as a container-managed bean.
     */
    @Autowired
    private IngetionSystemTaskServiceDelegate delegate;

    /**
     * 创建并启动系统任务
     *
     * @param context   HttpContext
     * @param paramData task param
     * @return AsyncTaskOperResult
     * @throws ServiceException service exception
     */
    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public AsyncTaskOperResult createAndStartSystemTask(final HttpContext context,
                                                        @Valid @NotNull final SystemTaskBase paramData) throws ServiceException {
         // The request body is constrained as a whole and field by field through @Valid, and the
         // delegate's AsyncTaskOperResult is returned unchanged.
         return delegate.createAndStartSystemTask(context, paramData);
    }

    /**
     * 获取系统数据同步任务详情
     *
     * @param context HttpContext
     * @param taskId task id
     * @param taskName task name
     * @return SystemTaskViewInfo
     * @throws ServiceException service exception
     */
    @GET
    @Path("/{taskId}")
    @Consumes("application/json")
    @Produces("application/json")
    public SystemTaskViewInfo getSystemTask(final HttpContext context,
                                            @Pattern(regexp = "^(SYNCNEDATA|CONNECTTEST|[0-9a-fA-F]{32})$") @NotNull @PathParam("taskId") final String taskId,
                                            @Pattern(regexp = "^[\\u4E00-\\u9FA5a-zA-Z0-9_~-]{1,50}$") @NotNull @QueryParam("taskName") final String taskName)
             throws ServiceException {
         // The taskId pattern accepts one of two fixed literals, SYNCNEDATA or CONNECTTEST, or any
         // 32-character hex id. The taskName pattern allows 1 to 50 characters drawn from CJK
         // ideographs, ASCII letters, digits, underscore, tilde or hyphen, so a name containing a
         // space does not match.
         return delegate.getSystemTask(context, taskId, taskName);
    }
}
