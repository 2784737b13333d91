/*
 * Exposes the collection scheduler's REST operations under svc/invcolschd/v2. Each operation
 * delegates to the injected IColSchdrService, with the collection type fixed by the method: NEC
 * for network-element tasks and CON for controller tasks. Collectors register their scopes, fetch
 * their task lists, report progress and report completion through these calls. A separate call
 * hands the same service to FULLCollectTSMacTaskExecutor so that tasks run in this process can
 * report progress too.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.resource;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.common.RequestInputStream;
import com.huawei.nce.analyzer.model.InvObjTask;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ColCtrlTaskResult;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ColNeTaskResult;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ColScope;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ColTask;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvObjFinish;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvObjProgress;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvTaskProgress;
import com.huawei.nce.analyzer.resdiscovery.schdr.runtask.FULLCollectTSMacTaskExecutor;
import com.huawei.nce.analyzer.resdiscovery.schdr.service.inf.IColSchdrService;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.ColType;
import com.puer.framework.base.service.IResource;
import com.misara.cbb.common.util.JsonUtil;

import java.util.List;

public class ColSchdrResource extends IResource<IColSchdrService>
{
    @Override
    public String getResUri()
    {
        // Base path under which all the operations below are published.
        return "svc/invcolschd/v2";
    }

    /**
     * 创建网元采集任务
     */
    public String createNeTasks(InvObjTask invObjTaskAll)
            throws ServiceException
    {
        return service.createTasks(invObjTaskAll, ColType.NEC);

    }

    /**
     * 创建集采器采集任务
     */
    public String createCntlTasks(InvObjTask invObjTaskAll)
            throws ServiceException
    {
        return service.createTasks(invObjTaskAll, ColType.CON);

    }

    /**
     * The named subclass keeps the generic List<ColScope> type at runtime, so JSON parsing yields
     * ColScope elements instead of plain maps.
     */
    static class ColScopeListType extends TypeReference<List<ColScope>>
    {
    }

    public String registerNeCollector(RequestInputStream requestInputStream)
            throws ServiceException
    {
        String urlBody = requestInputStream.getBodyStr();// 获取请求的body

        // The body must be a JSON array of ColScope objects; the parsed list is passed to the
        // service unchanged.
        List<ColScope> colScopes = JsonUtil.fromJson(urlBody,
                new ColScopeListType());

        return service.registerCollector(ColType.NEC, colScopes);
    }

    public String registerConCollector(RequestInputStream requestInputStream)
            throws ServiceException
    {
        String urlBody = requestInputStream.getBodyStr();// 获取请求的body

        List<ColScope> colScopes = JsonUtil.fromJson(urlBody,
                new ColScopeListType());

        return service.registerCollector(ColType.CON, colScopes);
    }

    public InvTaskProgress getNeTaskProgress(@PathParam("taskId") String taskId,
            @QueryParam("position") String position) throws ServiceException
    {
        // The NE and controller progress queries make the same service call. The position query
        // value is passed through as given, and no collection type is supplied.
        return service.getTaskProgress(taskId, position);
    }

    public InvTaskProgress getCntlTaskProgress(
            @PathParam("taskId") String taskId,
            @QueryParam("position") String position) throws ServiceException
    {
        return service.getTaskProgress(taskId, position);
    }

    /**
     * 采集器根据自身的colId获取网元采集任务列表
     */
    public ColNeTaskResult getNeTasks(@PathParam("colId") String collectorId)
            throws ServiceException
    {
        List<ColTask> neTasks = service.getTasks(collectorId, ColType.NEC);
        ColNeTaskResult colTaskResult = new ColNeTaskResult();
        colTaskResult.setNeTasks(neTasks);

        return colTaskResult;

    }

    /**
     * 采集器根据自身的colId获取集采器采集任务列表
     */
    public ColCtrlTaskResult getCtrlTasks(
            @PathParam("colId") String collectorId) throws ServiceException
    {
        List<ColTask> cntlrTasks = service.getTasks(collectorId, ColType.CON);

        ColCtrlTaskResult colTaskResult = new ColCtrlTaskResult();
        colTaskResult.setCntlrTasks(cntlrTasks);

        // Only the controller-task fetch calls modifyCollector; the NE-task fetch above does not.
        service.modifyCollector(collectorId);

        return colTaskResult;
    }

    /**
     * 上报网元采集任务进度
     */
    public void reportNeTaskProgress(@PathParam("taskId") String taskId,
            @PathParam("colId") String collectorId,
            InvObjProgress invObjProgress) throws ServiceException
    {

        service.reportTaskProgress(taskId, collectorId, invObjProgress, ColType.NEC);

    }

    /**
     * 上报集采器采集任务进度
     */
    public void reportCtrlTaskProgress(@PathParam("taskId") String taskId,
            @PathParam("colId") String collectorId,
            InvObjProgress invObjProgress) throws ServiceException
    {

        service.reportTaskProgress(taskId, collectorId, invObjProgress, ColType.CON);

    }

    /**
     * 网元采集任务完成
     */
    public void reportNeTaskFinish(@PathParam("taskId") String taskId,
            @PathParam("colId") String collectorId,
            InvObjFinish invObjFinish) throws ServiceException
    {

        service.reportTaskFinish(taskId, collectorId, invObjFinish, ColType.NEC);
    }

    /**
     * 集采采集任务完成
     */
    public void reportCtrlTaskFinish(@PathParam("taskId") String taskId,
            @PathParam("colId") String collectorId,
            InvObjFinish invObjFinish) throws ServiceException
    {

        service.reportTaskFinish(taskId, collectorId, invObjFinish, ColType.CON);
    }

    public void registerColSchdrService()
    {
        // Must run before any FULLCollectTSMacTaskExecutor reports progress, because the executor
        // reads the service from a static field shared by every instance.
        FULLCollectTSMacTaskExecutor.setColSchdrService(service);

    }

}
