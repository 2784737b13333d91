package com.huawei.puer.svc.l2linkdiscoveryservice.ping.service.inf;

import com.puer.framework.base.service.IService;

import java.util.List;

/**
 * 
 * <Ping请求服务定义>
 * 
 */
public interface IPingService extends IService
{
    
    /**
     * 
     * @param ipList ipList
     * @return boolean 是否首次检测成功
     */
    boolean startPing(final List<String> ipList);
    
    /**
     * 
     * @param ipList IP列表
     */
    void stopPing(final List<String> ipList);
}
