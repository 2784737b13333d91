package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.puer.framework.base.service.IService;

import java.util.Map;

/**
 * 提供设备的拓扑设备<返回参数名称，描述信息>，用于常用查询显示
 */
public interface ITopoNetContextService extends IService {
    /**
     * 获取拓扑返回参数
     *
     * @return Map<String, String> 返回拓扑返回参数
     * @throws ServiceException s 异常
     */
    Map<String, String> getTopoNetContext() throws ServiceException;

    /**
     * 更新拓扑返回参数配置
     *
     * @param topoNetContext 返回参数
     * @throws ServiceException s 异常
     */
    void updateTopoNetContext(Map<String, String> topoNetContext) throws ServiceException;
}
