package com.huawei.nce.anlydiagnoseservice.common.dependency.roledetect;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.List;
import java.util.Map;

/**
 * 订阅设备角色更新,回调实现接口
 *
 */
public interface DevRoleUpdateNotifyService {
    /**
     * 订阅设备角色更新,回调实现方法
     *
     * 入参json示例：
     * {
     * "mpls-core": [
     * "30E7C2D6-FE44-11EB-8DFC-482AE34F7994",
     * "76982176-FE42-11EB-99B9-305A3AB3F50F"
     * ]
     * }
     *
     *
     * @param roleDeviceMap 角色更新设备列表
     * @throws ServiceException 服务异常
     */
    void deviceRoleUpdateNotify(Map<String, List<String>> roleDeviceMap) throws ServiceException;

}
