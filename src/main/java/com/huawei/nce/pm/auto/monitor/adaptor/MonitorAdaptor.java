package com.huawei.nce.pm.auto.monitor.adaptor;

import com.huawei.nce.pm.exception.MonitorException;

import java.util.List;

/**
 * monitor adaptor 以及调用业务的接口
 */
public interface MonitorAdaptor {
    /**
     * 根据nce-drive的创建实例接口
     * @param monitorParam 参数
     * @param resourceParams 网元信息
     */
    public void createInstances(MonitorParam monitorParam, List<MonitorResourceParam> resourceParams)
            throws MonitorException;

    /**
     * 根据资源id判断是否支持
     * @param resourceId 资源id
     * @return boolean
     */
    public boolean isSupport(String resourceId);
}
