/*
 * Exposes REST endpoints under /anlydiagnoseservice/v1/train-task for training tasks: a GET lists
 * them, POST /execute runs one at once, and POST /schedule turns periodic runs on or off. Each
 * method passes the request context and body unchanged to KnowledgeTrainServiceDelegate, which
 * does the work. Request bodies are validated with @Valid and must be non-null, and a
 * ServiceException from the delegate propagates to the framework.
 */
package com.huawei.nce.anlydiagnoseservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.delegate.KnowledgeTrainServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.model.EnableTrainTaskScheduleRequest;
import com.huawei.nce.anlydiagnoseservice.model.ExecuteTrainTaskRequest;
import com.huawei.nce.anlydiagnoseservice.model.TrainTasksQueryResponse;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 知识训练任务服务
 */
@Service
@Path("/anlydiagnoseservice/v1/train-task")
@Target("KnowledgeTrainService")
public class KnowledgeTrainService {
    /**
     * Injected by Spring. Every endpoint calls it, so none can work before injection.
     */
    @Autowired
    private KnowledgeTrainServiceDelegate delegate;

    /**
     * 查询所有的训练任务
     *
     * @param context HttpContext
     * @return 训练任务列表
     * @throws ServiceException 服务异常
     */
    @GET
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public TrainTasksQueryResponse queryTrainTasks(HttpContext context) throws ServiceException {
        // The delegate's response is returned as is and serialized as JSON.
        return delegate.queryTrainTasks(context);
    }

    /**
     * 立即执行训练任务
     *
     * @param context HttpContext
     * @param executeTrainTaskRequest 训练任务
     * @throws ServiceException 服务异常
     */
    @POST
    @Path("/execute")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public void executeTrainTask(HttpContext context, @Valid @NotNull ExecuteTrainTaskRequest executeTrainTaskRequest)
            throws ServiceException {
        // Returns nothing, so the caller sees only success or a ServiceException.
        delegate.executeTrainTask(context, executeTrainTaskRequest);
    }

    /**
     * 开启或关闭训练任务的周期执行
     *
     * @param context HttpContext
     * @param enableTrainTaskScheduleRequest 训练任务与开关
     * @throws ServiceException 服务异常
     */
    @POST
    @Path("/schedule")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public void enableTrainTaskSchedule(HttpContext context,
            @Valid @NotNull EnableTrainTaskScheduleRequest enableTrainTaskScheduleRequest) throws ServiceException {
        // The request carries both the task and the on/off switch. Nothing is checked here beyond
        // the annotations.
        delegate.enableTrainTaskSchedule(context, enableTrainTaskScheduleRequest);
    }
}
