package com.huawei.nce.unicollectopsmaintservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectopsmaintservice.model.NeInfoMonitor;

import java.util.List;

/**
 * 查询网元信息的类
 *
 */
public interface NeMonitorDelegate {
    /**
     * 查询符合搜索条件的网元列表
     * @param iContext 上下文
     * @param neType 默认为空
     * @param networking 搜索条件组网方式
     * @param all all为true,表示查询所有纳管设备，all为false或则无此字段，表示查询所有纳管在线设备
     * @return 网元信息列表
     * @throws ServiceException
     */
    List<NeInfoMonitor> getNes(HttpContext iContext, String neType, String networking, Boolean all) throws ServiceException;

    /**
     * 获取网元集群中device信息
     * @param iContext 上下文
     * @param neId 搜索条件IP地址
     * @return 网元集群的网元列表
     * @throws ServiceException
     */
    String getDevices(HttpContext iContext, String neId) throws ServiceException;
}
