package com.huawei.nce.unicollectopsmaintservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectopsmaintservice.model.AgentInfoVO;

import java.util.List;

/**
 * 获取唯一采集设备集群中各个节点的信息
 */
public interface AgentMonitorDelegate {

    /**
     * 获取唯一采集设备集群中各个节点的信息
     *
     * @return 设备集群节点信息列表
     * @throws ServiceException 处理异常
     */
    List<AgentInfoVO> getAgentList(HttpContext iContext) throws ServiceException;
}
