package com.huawei.nce.analyzer.resdiscovery.schdr.service.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.CollectorScope;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvTask;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ReportObj;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.SubTaskObj;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.TaskInfo;
import com.puer.framework.base.service.IService;

import java.util.List;

/**
 * 任务调度服务接口
 *
 */
public interface IColSchdrMgrService extends IService {
    /**
     * 注册采集实例
     *
     * @param clientId 客户端标识
     * @param scope    采集范围
     * @return 采集实例Id
     */
    String registerCollector(String clientId, CollectorScope scope) throws ServiceException;

    /**
     * 创建采集任务
     *
     * @param task 采集 任务
     * @return 采集任务Id
     */
    String createTasks(InvTask task) throws ServiceException;

    /**
     * 拉取子任务
     *
     * @param subId 采集实例标识
     * @return 子任务队列
     */
    List<SubTaskObj> createSubTask(String subId) throws ServiceException;

    /**
     * 任务/子任务结果上报
     *
     * @param taskId    任务标识
     * @param subTaskId 子任务标识
     * @param subId     采集实例标识
     * @param report    结果上报信息
     */
    void reportTaskProgress(String taskId, String subTaskId, String subId, ReportObj report) throws ServiceException;

    /**
     * 任务/子任务状态查询
     *
     * @param taskId    任务标识
     * @param subTaskId 子任务标识
     * @return 任务状态信息
     */
    TaskInfo queryTaskProgress(String taskId, String subTaskId) throws ServiceException;

    /**
     * 任务结果查询
     *
     * @param taskId      任务标识
     * @return 查询结果
     */
    String queryTask(String taskId) throws ServiceException;

}
