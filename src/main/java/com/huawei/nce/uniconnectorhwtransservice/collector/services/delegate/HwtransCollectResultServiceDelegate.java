package com.huawei.nce.uniconnectorhwtransservice.collector.services.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.ConnectionResponse;

/**
 * CollectResultService
 */
public interface HwtransCollectResultServiceDelegate {
    /**
     * 获取连接信息
     *
     * @param context serive上下文
     * @param taskId 任务id
     * @param groupId NeBaseGroup对象的唯一id
     * @return ConnectionResponse json数组
     * @throws ServiceException service 异常
     */
    ConnectionResponse download(HttpContext context, String taskId, String groupId) throws ServiceException;
}
