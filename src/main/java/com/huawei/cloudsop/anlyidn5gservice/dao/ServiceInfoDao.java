/*
 * Reads and writes service information through ServiceInfoMapper. It fetches a fresh mapper from
 * the inherited getMapper on each call.
 */
package com.huawei.cloudsop.anlyidn5gservice.dao;

import com.huawei.cloudsop.anlyidn5gservice.dao.mapper.ServiceInfoMapper;
import com.huawei.cloudsop.anlyidn5gservice.model.ServiceInfo;

public class ServiceInfoDao extends AbstractDao {

    public ServiceInfo getServiceInfo() {
        ServiceInfoMapper serviceInfoMapper = getMapper(ServiceInfoMapper.class);
        return serviceInfoMapper.getServiceInfo();
    }

    public void saveServiceInfo(ServiceInfo serviceInfo) {
        ServiceInfoMapper serviceInfoMapper = getMapper(ServiceInfoMapper.class);
        // clearServiceInfo runs before saveServiceInfo on every save, so the new record is written
        // after the clear.
        serviceInfoMapper.clearServiceInfo();
        serviceInfoMapper.saveServiceInfo(serviceInfo);
    }

}
