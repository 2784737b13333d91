/*
 * Declares monitoring queries over collection work, each taking the caller's HttpContext and able
 * to throw ServiceException. Three return lists of models: collection tasks, network element
 * collection info, and CollectInstancePO entries for one element looked up by IP. The refresh call
 * and the sample-cycle call return plain Strings, and getSampleCycle is keyed by both a
 * resourceType and a resourceId, matching the resourceType field that CollectInstancePO carries.
 */
package com.huawei.nce.unicollectopsmaintservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectopsmaintservice.model.CollectInstancePO;
import com.huawei.nce.unicollectopsmaintservice.model.CollectRequestGroup2AgentMonitor;
import com.huawei.nce.unicollectopsmaintservice.model.NeCollectionInfo;

import java.util.List;

public interface TaskMonitorDelegate {

    /**
     * 获取唯一采集设备集群控制节点和PM上的采集任务
     *
     * @return 采集任务列表
     * @throws ServiceException 处理异常
     */
    List<CollectRequestGroup2AgentMonitor> getTasks(HttpContext context) throws ServiceException;

    /**
     * 获取NCE网元采集信息
     *
     * @return 网元采集信息
     * @throws ServiceException 处理异常
     */
    List<NeCollectionInfo> getCollectionInfo(HttpContext context) throws ServiceException;

    /**
     * 强制NCE网元刷新采集信息
     *
     * @return 刷新结果
     * @throws ServiceException 处理异常
     */
    String refreshCollectInfo(HttpContext context) throws ServiceException;

    /**
     * 获取指定resourceType、指定管理对像的采集周期
     */
    String getSampleCycle(HttpContext context, String resourceType, String resourceId) throws ServiceException;

    /**
     * 根据ip获取该网元下设备的采集实例
     */
    List<CollectInstancePO> getCollectInstances(HttpContext context, String neIp) throws ServiceException;
}
