package com.huawei.nce.analyzer.resdiscovery.schdr.service.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.model.InvObjTask;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ColScope;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ColTask;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvObjFinish;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvObjProgress;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvTaskProgress;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.ColType;
import com.puer.framework.base.service.IService;

import java.util.List;

/**
 * 资源调度服务接口
 *
 *
 */
public interface IColSchdrService extends IService {
    /**
     * 创建资源采集任务
     *
     * @param objTask
     * @return
     * @throws ServiceException
     */
    String createTasks(InvObjTask objTask, ColType colType) throws ServiceException;

    /**
     * 任务进度查询
     *
     * @param taskId 主任务ID
     * @param subTaskId 子任务ID
     * @return
     * @throws ServiceException
     */
    InvTaskProgress getTaskProgress(String taskId, String subTaskId)throws ServiceException;

    /**
     * 采集实例注册
     *
     * @param colType
     * @param scopes
     * @return 实例ID
     * @throws ServiceException
     */
    String registerCollector(ColType colType, List<ColScope> scopes) throws ServiceException;

    /**
     * 任务拉取
     *
     * @param collectorId 采集实例ID
     * @param colType
     * @return
     * @throws ServiceException
     */
    List<ColTask> getTasks(String collectorId, ColType colType) throws ServiceException;

    /**
     * 上报进度
     *
     * @param taskId
     * @param subTaskId
     * @param progress
     * @param colType
     * @throws ServiceException
     */
    void reportTaskProgress(String taskId, String subTaskId, InvObjProgress progress, ColType colType) throws ServiceException;

    /**
     * 上报采集结束
     *
     * @param taskId 主任务ID
     * @param subTaskId 子任务ID
     * @param finishObj 结束对象
     * @param colType 数据源类型
     * @throws ServiceException 接口异常
     */
    void reportTaskFinish(String taskId, String subTaskId, InvObjFinish finishObj, ColType colType) throws ServiceException;

    /**
     * 修改采集实例截止时间
     *
     * @param collectorId
     * @return
     */
    int modifyCollector(String collectorId);

}
