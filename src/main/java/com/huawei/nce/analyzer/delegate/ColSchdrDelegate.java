package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ColCtrlTaskResult;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ColNeTaskResult;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvObjFinish;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvObjProgress;
import com.huawei.nce.analyzer.model.InvObjTask;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvTaskProgress;

/**
 * Two parallel method sets: Ctrl/Cntl for tasks created by NCE, Ne for NE tasks. Each has
 * register, heartbeat-and-fetch, create, progress query, finish report and progress report. Both
 * sets share InvObjTask, InvTaskProgress, InvObjFinish and InvObjProgress, so a change to one of
 * these models reaches both paths. Task calls are keyed by collectorId plus taskId; the fetch
 * calls take only collectorId. Registration takes only the HttpContext, so collector details must
 * travel in the request. The report methods return void, so a failure shows only as a
 * ServiceException.
 */
public interface ColSchdrDelegate {

    /**
     * Collector上报注册，供NCE管控Collector
     * @param ctx context
     * @return String
     * @throws ServiceException ServiceException
     */
    String registerConCollector(HttpContext ctx) throws ServiceException;

    /**
     * Collector心跳与任务获取
     * @param ctx context
     * @param collectorId collectorId
     * @return ColCtrlTaskResult
     * @throws ServiceException ServiceException
     */
    ColCtrlTaskResult getCtrlTasks(HttpContext ctx, String collectorId) throws ServiceException;

    /**
     * Task创建与分发,供NCE创建Collector管控任务
     * @param ctx context
     * @param ctrlTask ctrlTask
     * @return String
     * @throws ServiceException ServiceException
     */
    String createCntlTasks(HttpContext ctx, InvObjTask ctrlTask) throws ServiceException;

    /**
     * Task状态查询，纳管Collector任务
     * @param ctx context
     * @param collectorId collectorId
     * @param taskId taskId
     * @return InvTaskProgress
     * @throws ServiceException ServiceException
     */
    InvTaskProgress getCntlTaskProgress(HttpContext ctx, String collectorId, String taskId) throws ServiceException;

    /**
     * 异常上报与任务完成处理（Collector任务处理异常上报）
     * @param ctx context
     * @param collectorId collectorId
     * @param taskId taskId
     * @param invFinish invFinish
     * @throws ServiceException ServiceException
     */
    void reportCtrlTaskFinish(HttpContext ctx, String collectorId, String taskId, InvObjFinish invFinish)
            throws ServiceException;

    /**
     * 上报任务执行状态（Collector任务进度信息上报）
     * @param ctx context
     * @param collectorId collectorId
     * @param taskId taskId
     * @param invProgress invProgress
     * @throws ServiceException ServiceException
     */
    void reportCtrlTaskProgress(HttpContext ctx, String collectorId, String taskId, InvObjProgress invProgress)
            throws ServiceException;

    /**
     * Collector上报注册，供NE管控Collector
     * @param ctx context
     * @return String
     * @throws ServiceException ServiceException
     */
    String registerNeCollector(HttpContext ctx) throws ServiceException;

    /**
     * Collector心跳与任务获取
     * @param ctx context
     * @param collectorId collectorId
     * @return ColNeTaskResult
     * @throws ServiceException ServiceException
     */
    ColNeTaskResult getNeTasks(HttpContext ctx, String collectorId) throws ServiceException;

    /**
     * Task创建与分发,创建NE任务
     * @param ctx context
     * @param invTask invTask
     * @return String
     * @throws ServiceException ServiceException
     */
    String createNeTasks(HttpContext ctx, InvObjTask invTask) throws ServiceException;

    /**
     * Task状态查询，NE任务
     * @param ctx context
     * @param collectorId collectorId
     * @param taskId taskId
     * @return InvTaskProgress
     * @throws ServiceException ServiceException
     */
    InvTaskProgress getNeTaskProgress(HttpContext ctx, String collectorId, String taskId) throws ServiceException;

    /**
     * 异常上报与任务完成处理（Collector任务处理异常上报）
     * @param ctx context
     * @param collectorId collectorId
     * @param taskId taskId
     * @param invFinish invFinish
     * @throws ServiceException ServiceException
     */
    void reportNeTaskFinish(HttpContext ctx, String collectorId, String taskId, InvObjFinish invFinish)
            throws ServiceException;

    /**
     * 上报任务执行状态（Collector任务进度信息上报）
     * @param ctx context
     * @param collectorId collectorId
     * @param taskId taskId
     * @param invProgress invProgress
     * @throws ServiceException ServiceException
     */
    void reportNeTaskProgress(HttpContext ctx, String collectorId, String taskId, InvObjProgress invProgress)
            throws ServiceException;
}
