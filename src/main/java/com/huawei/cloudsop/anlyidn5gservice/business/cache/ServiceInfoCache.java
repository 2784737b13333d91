package com.huawei.cloudsop.anlyidn5gservice.business.cache;

import com.huawei.bsp.redis.oper.SimpleOper;
import com.huawei.cloudsop.anlyidn5gservice.model.ServiceInfo;

/**
 * 服务信息缓存
 */
public class ServiceInfoCache {

    /**
     * Every read, write and clear uses the one fixed key, so this cache holds a single
     * ServiceInfo; each set replaces it and a clear removes it for every caller.
     */
    private static SimpleOper<ServiceInfo> serviceInfoMap = new SimpleOper<>("serviceinfo",
        "anlyidn5gservicerdb");

    private static final String SERVICE_INFO = "serviceinfo";

    /**
     * get service info
     *
     * @return service info
     */
    public static ServiceInfo getServiceInfo() {
        return serviceInfoMap.get(SERVICE_INFO, ServiceInfo.class);
    }

    /**
     * set service info
     *
     * @param serviceInfo - service info
     */
    public static void setServiceInfo(ServiceInfo serviceInfo) {
        serviceInfoMap.set(SERVICE_INFO, serviceInfo);
    }

    /**
     * clean service info
     *
     * @param serviceInfo - service info
     */
    public static void cleanServiceInfo(ServiceInfo serviceInfo) {
        serviceInfoMap.clear(SERVICE_INFO);
    }
}
