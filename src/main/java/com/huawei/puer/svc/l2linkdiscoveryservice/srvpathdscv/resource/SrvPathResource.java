/*
 * Exposes discovery tasks over REST, with each method handing its arguments to the inherited
 * service. A client first calls createTask, then uses the task id from the returned path with
 * startTask, queryTaskStatus or delTask. clearTasks acts on the waiting queue as a whole, not on
 * one task.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.IDiscoveryStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service.IDiscoveryService;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.pojo.SrvPathDscvParam;
import com.puer.framework.base.service.IResource;

import java.net.HttpURLConnection;

/**
 * @@@ E2E SRV+路径发现资源类
 *
 */
public class SrvPathResource
        extends
        IResource<IDiscoveryService<SrvPathDscvParam>> {

    /**
     * The same constant serves getResUri and builds the path that createTask returns, so both
     * always agree.
     */
    private static final String RES_URI = "svc/srvpathdscv/v2";

    @Override
    public String getResUri() {
        return RES_URI;
    }

    /**
     * 创建发现任务，返回任务的资源路径
     */
    public String createTask(
            SrvPathDscvParam param,
            HttpContext context)
            throws ServiceException {
        String taskId = service.create(param);
        // A null id means no task was created. An id containing ".." would let the built path
        // climb out of the tasks segment, so both cases raise an exception before any status is
        // set.
        if (taskId == null || taskId.contains("..")) {
            throw new ServiceException("taskId failed");
        }
        context.setResponseStatus(HttpURLConnection.HTTP_OK);
        // For example, task id "42" yields "/rest/svc/srvpathdscv/v2/tasks/42".
        return "/rest/" + RES_URI + "/tasks/" + taskId;
    }

    /**
     * 启动发现任务
     */
    public void startTask(
            @PathParam("taskid")
                    String taskId,
            HttpContext context)
            throws ServiceException {
        service.start(taskId);
    }

    /**
     * 查询发现进度（状态）
     */
    public IDiscoveryStatus queryTaskStatus(
            @PathParam("taskid")
                    String taskId,
            @QueryParam("position")
                    String position,
            @QueryParam("echoOn")
                    boolean echoOn)
            throws ServiceException {
        // position and echoOn are passed through unchanged, and echoOn is false when the query
        // omits it.
        return service.queryStatus(taskId,
                position,
                echoOn);
    }

    public void delTask(
            @PathParam("taskid")
                    String taskId,
            HttpContext context)
            throws ServiceException {
        service.delete(taskId);
    }

    /**
     * 清除等待队列的任务
     */
    public void clearTasks() {
        service.clearTasks();
    }
}
