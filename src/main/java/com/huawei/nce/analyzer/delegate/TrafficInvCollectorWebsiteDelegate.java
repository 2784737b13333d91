package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

import java.util.List;

/**
 * Task IDs and request bodies are plain Strings here, not the model types used by
 * TrafficInvCollectorServiceDelegate.
 */
public interface TrafficInvCollectorWebsiteDelegate {
    /**
     * 获取当前站点的服务信息
     *
     * @param context HTTP上下文
     * @return 当前站点的服务信息
     * @throws ServiceException 请求服务异常
     */
    String getServiceInfo(HttpContext context) throws ServiceException;

    /**
     * 取消后同步任务
     *
     * @param context HTTP上下文
     * @param body    后同步任务ID
     * @throws ServiceException 请求服务异常
     */
    String cancelSyncTask(HttpContext context, String body) throws ServiceException;

    /**
     * ANALYZER订阅的前端告知需要同步的模型
     *
     * @param context HTTP上下文
     * @param body    需要同步的任务ID
     * @throws ServiceException 请求服务异常
     */
    String sync(HttpContext context, String taskID,
                int syncDelAttr, List<String> body) throws ServiceException;

    /**
     * 获取支持的流量识别模型列表
     *
     * @param context HTTP上下文
     * @throws ServiceException 请求服务异常
     */
    List<String> getAnlyModels(HttpContext context) throws ServiceException;

    /**
     * 获取同步任务的详细信息, Analyzer侧请传任务ID
     *
     * @param context HTTP上下文
     * @param taskId  后同步任务Id
     * @param body    字段数组
     * @throws ServiceException 请求服务异常
     */
    String getSyncDetail(HttpContext context, String taskId, String body) throws ServiceException;

    /**
     * 获取所有的后同步任务的进度
     *
     * @param context HTTP上下文
     * @param body    {analyzer名字，任务列表}
     * @throws ServiceException 请求服务异常
     */
    List<String> getSyncTaskProgress(HttpContext context, String body) throws ServiceException;

    /**
     * 删除历史任务
     *
     * @param context HTTP上下文
     * @param body    {analyzer名字，任务列表}
     * @throws ServiceException 请求服务异常
     */
    void delHistorySyncTask(HttpContext context, List<String> body) throws ServiceException;

    /**
     * Takes no filter and returns every task as a list of Strings.
     */
    List<String> getAllTasks(HttpContext context) throws ServiceException;
}
