package com.huawei.cloudsop.anlyidn5gservice.dao.mapper;

import com.huawei.cloudsop.anlyidn5gservice.model.ServiceInfo;

/**
 * Obtained through MapperManager under DB_NAME. ServiceInfoDao always calls clearServiceInfo
 * before saveServiceInfo.
 */
public interface ServiceInfoMapper {

    /**
     * 获取服务信息
     *
     * @return 服务信息
     */
    ServiceInfo getServiceInfo();

    /**
     * 保存服务信息
     *
     * @param serviceInfo 服务信息
     */
    void saveServiceInfo(ServiceInfo serviceInfo);

    /**
     * 清理服务信息
     */
    void clearServiceInfo();
}
