package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.abnormalkpi.AbnormalKpiRecordDto;

import java.util.List;

/**
 * 标准化事件处理接口
 * 负责处理告警、KPI、通知等不同类型的事件
 */
public interface NetworkEventAdapterHandler {

    /**
     * 处理告警信息
     *
     * @param alarmMessage 告警原始消息
     */
    void handleAlarm(String alarmMessage) throws ServiceException;

    /**
     * 处理通知信息
     *
     * @param notificationMessage 通知原始消息
     */
    void handleNotification(String notificationMessage) throws ServiceException;

    /**
     * 处理KPI异常数据
     *
     * @param kpiDataList KPI异常数据列表
     */
    void handleKpi(List<AbnormalKpiRecordDto> kpiDataList) throws ServiceException;

}
