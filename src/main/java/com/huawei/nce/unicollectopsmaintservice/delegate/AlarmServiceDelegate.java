/*
 * Declares the alarm operations of the service. Each takes the caller's HttpContext and may throw
 * ServiceException: reportAlarm sends one AlarmInfo and gets an OperResult, and getAlarmPageList
 * returns one page of AlarmDetail entries as an AlarmListResponse.
 */
package com.huawei.nce.unicollectopsmaintservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectopsmaintservice.model.AlarmInfo;
import com.huawei.nce.unicollectopsmaintservice.model.AlarmListResponse;
import com.huawei.nce.unicollectopsmaintservice.model.OperResult;
import com.huawei.nce.unicollectopsmaintservice.model.Pager;

public interface AlarmServiceDelegate {

    OperResult reportAlarm(HttpContext context, AlarmInfo alarmInfo) throws ServiceException;

    AlarmListResponse getAlarmPageList(HttpContext context, Pager pager) throws ServiceException;
}
