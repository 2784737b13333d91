package com.huawei.nce.anlydiagnoseservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 *
 * 告警订阅委托类
 *
 */
public interface NeAlarmServiceDelegate {

    /**
     * 接收网元级告警订阅信息
     *
     * @param httpContext        HTTP请求上下文
     * @param alarmSubscribeBody 告警订阅消息体
     * @throws ServiceException
     */
    void receiveNeAlarmInfos(HttpContext httpContext, String alarmSubscribeBody)
        throws ServiceException;

    /**
     * 接收网络数据通知信息
     *
     * @param httpContext        HTTP请求上下文
     * @param notificationInfosBody 网络数据通知信息
     * @throws ServiceException
     */
    void receiveNotificationInfos(HttpContext httpContext, String notificationInfosBody)
        throws ServiceException;

}
