package com.misara.srv.monitorinstance.mgr.instancemgr;

import com.huawei.bsp.exception.OSSException;
import com.misara.cbb.monitorinstance.fourk.WorkResult;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;
import com.misara.srv.monitorinstance.model.MonitorResCondition;

import java.util.Map;

/**
 * 用于客户端的监控资源管理接口
 *
 */
public interface IInstanceMgrService
{
    
    /**
     * 查询应用于客户端的监控资源信息
     * @param condition 查询条件
     * @return Map 格式为{"row":数据总条数,"data":分页的数据}
     * @throws OSSException
     */
    Map<String, Object> queryMonitorResources(MonitorResCondition condition)
        throws OSSException;
    
    /**
     * 删除监控资源
     * @param condition 查询条件
     * @return 操作结果
     * @throws OSSException
     */
    WorkResult<K4MonitorInstanceResource> deleteMonitorResources(
        MonitorResCondition condition)
        throws OSSException;
    
    /**
     * 启用监控
     * @param condition 查询条件
     * @return 操作结果
     * @throws OSSException
     */
    WorkResult<K4MonitorInstanceResource> enableMonitorResources(
        MonitorResCondition condition)
        throws OSSException;
    
    /**
     * 停用监控
     * @param condition 查询条件，用于指定UUID
     * @param isForcibleDeletion 是否强制删除监控器
     * @return 操作结果
     * @throws OSSException
     */
    WorkResult<K4MonitorInstanceResource> disableMonitorResources(
        MonitorResCondition condition, boolean isForcibleDeletion)
        throws OSSException;
    
}
