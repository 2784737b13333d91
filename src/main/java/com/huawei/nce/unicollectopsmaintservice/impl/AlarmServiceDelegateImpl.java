/*
 * Records alarms reported to the operations service and pages through the stored ones. reportAlarm
 * resolves the type through UnicollectAlarmEnum, then asks OpsMaintDao for an uncleared row with
 * the same type, address and modules, and either inserts a new row or counts up the one found.
 * getAlarmPageList turns a one-based page into an offset and reads the page and the total with
 * separate queries.
 */
package com.huawei.nce.unicollectopsmaintservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.common.alarm.UnicollectAlarmEnum;
import com.huawei.nce.unicollectopsmaintservice.delegate.AlarmServiceDelegate;
import com.huawei.nce.unicollectopsmaintservice.model.AlarmInfo;
import com.huawei.nce.unicollectopsmaintservice.model.AlarmListResponse;
import com.huawei.nce.unicollectopsmaintservice.model.OperResult;
import com.huawei.nce.unicollectopsmaintservice.model.Pager;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Alarms the collector's components report (UniCollectAlarmUtil): each is checked against the
 * collector's alarm list, which gives its name and severity. A repeat of an alarm that is still
 * active (same type, address and modules) counts up that alarm instead of adding one.
 */
@Component
public class AlarmServiceDelegateImpl implements AlarmServiceDelegate {
    @Autowired
    private OpsMaintDao dao;

    @Override
    public synchronized OperResult reportAlarm(HttpContext context, AlarmInfo alarmInfo) throws ServiceException {
        OperResult result = new OperResult();
        Optional<UnicollectAlarmEnum> alarm = UnicollectAlarmEnum.getAlarmByAlarmEnumName(
            alarmInfo == null ? null : alarmInfo.getAlarmType());
        // A null alarmInfo or an unknown type returns here with only the error code and message
        // set, and nothing is written to the table.
        if (!alarm.isPresent()) {
            result.setErrorCode("unicollectopsmaint.alarm.unknownType");
            result.setErrorMsg("Unknown alarm type " + (alarmInfo == null ? null : alarmInfo.getAlarmType()));
            return result;
        }
        // A missing occurrence time takes the server clock, so insertAlarm and repeatAlarm get a
        // filled occur_time and update_time.
        if (alarmInfo.getOccurTime() == null) {
            alarmInfo.setOccurTime(System.currentTimeMillis());
        }
        Integer active = dao.findActiveAlarm(alarmInfo);
        if (active == null) {
            dao.insertAlarm(alarmInfo, alarm.get().getAlarmName(), alarm.get().getSeverity().name());
        } else {
            dao.repeatAlarm(active, alarmInfo);
        }
        result.setStatus(Boolean.TRUE);
        result.setErrorCode("unicollectopsmaint.alarm.success");
        result.setErrorMsg("Successful.");
        return result;
    }

    @Override
    public AlarmListResponse getAlarmPageList(HttpContext context, Pager pager) throws ServiceException {
        // Missing or non-positive values fall back to page 1 and size 20; for example pageIndex 3
        // with pageSize 20 reads offset 40, limit 20.
        int pageIndex = pager.getPageIndex() == null || pager.getPageIndex() < 1 ? 1 : pager.getPageIndex();
        int pageSize = pager.getPageSize() == null || pager.getPageSize() < 1 ? 20 : pager.getPageSize();
        AlarmListResponse response = new AlarmListResponse();
        response.setAlarmList(dao.pageAlarms((pageIndex - 1) * pageSize, pageSize));
        Pager page = new Pager();
        page.setPageIndex(pageIndex);
        page.setPageSize(pageSize);
        // The total counts every alarm row, cleared or not, and is read after the page, so rows
        // added in between can make it differ from the page.
        page.setTotal(dao.countAlarms());
        response.setPager(page);
        return response;
    }
}
