/*
 * Keeps one ServiceInfo in a shared SimpleOper store under the fixed key held in SERVICE_INFO, so
 * every caller reads, overwrites or clears the same single entry through these static methods.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.cache;

import com.huawei.bsp.redis.oper.SimpleOper;
import com.huawei.clouddragon.anlyissueservice.model.ServiceInfo;

public class ServiceInfoCache {

    private static SimpleOper<ServiceInfo> serviceInfoMap = new SimpleOper<>(
        "serviceinfo", "anlyissueservicerdb");

    private static String SERVICE_INFO = "serviceinfo";

    /**
     * 缓存中获取serviceInfo
     *
     * @return ServiceInfo
     */
    public static ServiceInfo getServiceInfo() {
        // Looks the entry up by that key, and passes the class so the store can return it as a
        // ServiceInfo.
        ServiceInfo serviceInfo = (serviceInfoMap.get(SERVICE_INFO, ServiceInfo.class));
        return serviceInfo;
    }

    /**
     * 把serviceInfo存入缓存
     *
     * @param serviceInfo
     */
    public static void setServiceInfo(ServiceInfo serviceInfo) {
        serviceInfoMap.set(SERVICE_INFO, serviceInfo);
    }

    /**
     * 清除缓存中的serviceInfo
     *
     * @param serviceInfo
     */
    public static void cleanServiceInfo(ServiceInfo serviceInfo) {
        serviceInfoMap.clear(SERVICE_INFO);
    }

}
