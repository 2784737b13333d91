/*
 * Receives alarm and notification reports pushed over REST and hands them to
 * NetworkEventAdapterHandler. At startup, init queues two subscription tasks on
 * AlarmRegisterThreadPool, giving each the REST path where reports should arrive, and then shuts
 * the pool down. Each receive method rejects an empty payload with HTTP 400 before the handler
 * sees it. Otherwise it passes the raw string on without parsing it.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.northbound;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.delegate.NeAlarmServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkEventAdapterHandler;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.task.AlarmRegisterTaskForNetworkEvent;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.task.AlarmRegisterThreadPool;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.task.NotificationRegisterTaskForConfigChange;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 接收CME的网元告警，以及网元配置・拓扑变更通知的接口实现类
 */
@Component
public class NeAlarmServiceDelegateImpl implements NeAlarmServiceDelegate {
    private static final OssLog LOGGER = OssLogFactory.getLogger(NeAlarmServiceDelegateImpl.class);

    /**
     * These paths are handed to the subscription tasks in init, so they must match the URLs that
     * the two receive methods are exposed on.
     */
    private static final String RECEIVE_ALARM_PATH = "/rest/anlydiagnoseservice/v1/inner/nealarm/nealarminforeport";

    private static final String RECEIVE_NOTI_PATH = "/rest/anlydiagnoseservice/v1/inner/nealarm/nenotificationreport";

    @Autowired
    private AlarmRegisterThreadPool alarmRegisterThreadPool;

    @Autowired
    private NetworkEventAdapterHandler networkEventAdapterHandler;

    /**
     * 提交网元告警与网元变更通知的订阅任务，提交后关闭线程池
     */
    @PostConstruct
    public void init() {
        // Spring runs init after both autowired fields are injected, so the pool and handler are
        // present here.
        alarmRegisterThreadPool.execute(new AlarmRegisterTaskForNetworkEvent(RECEIVE_ALARM_PATH));
        alarmRegisterThreadPool.execute(new NotificationRegisterTaskForConfigChange(RECEIVE_NOTI_PATH));
        // Shutdown is called only after both tasks have been handed over, and the pool gets no
        // further tasks from this class.
        alarmRegisterThreadPool.shutdown();
    }

    /**
     * 接收CME推送的网元告警信息的方法
     *
     * @param context HTTP上下文
     * @param alarms 网元告警信息
     * @throws ServiceException 服务异常
     */
    @Override
    public void receiveNeAlarmInfos(HttpContext context, String alarms) throws ServiceException {
        // StringUtils.isEmpty is true for both null and "", so both are rejected; a
        // whitespace-only payload passes and reaches the handler.
        if (StringUtils.isEmpty(alarms)) {
            LOGGER.error("alarms is empty");
            ServiceException ex = new ServiceException("alarms is empty");
            // The 400 status marks the empty body as a client error for the caller.
            ex.setHttpCode(400);
            throw ex;
        }
        networkEventAdapterHandler.handleAlarm(alarms);
    }

    /**
     * 接收CME推送的网元配置・拓扑变更通知的方法
     *
     * @param context HTTP上下文
     * @param notifications 网元配置・拓扑变更通知
     * @throws ServiceException 服务异常
     */
    @Override
    public void receiveNotificationInfos(HttpContext context, String notifications) throws ServiceException {
        // Notifications follow the same rule as alarms: null or "" gives a 400 ServiceException,
        // and anything else is passed on unparsed.
        if (StringUtils.isEmpty(notifications)) {
            LOGGER.error("noti is empty");
            ServiceException ex = new ServiceException("notis is empty");
            ex.setHttpCode(400);
            throw ex;
        }
        networkEventAdapterHandler.handleNotification(notifications);
    }
}
