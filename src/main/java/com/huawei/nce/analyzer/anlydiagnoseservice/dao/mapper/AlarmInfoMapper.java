/*
 * MyBatis mapper for stored alarm rows, offering a batch insert, a batch status update keyed by
 * csn values, and a single-alarm status update; each @Param name is the key its mapped statement
 * uses to read that argument.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.dao.mapper;

import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.AlarmInfoEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AlarmInfoMapper {
    void insertAlarms(@Param("alarmInfoEntities") List<AlarmInfoEntity> alarms);

    void updateAlarmDataColStatusByCsns(@Param("csns") List<String> csns, @Param("status") int status);

    /**
     * Hands device id, alarm id and match key to one statement, together with the new status and
     * its clear time.
     */
    void updateAlarmStatus(
            @Param("deviceId") String deviceId, @Param("alarmId") String alarmId, @Param("status") int status,
            @Param("matchKey") String matchKey, @Param("clearTime") long clearTime);
}
