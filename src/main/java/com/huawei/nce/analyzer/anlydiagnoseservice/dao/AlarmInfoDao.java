/*
 * Records alarms and updates their collection and fault status by passing each call to the alarm
 * mapper returned by the inherited getMapper. Both update methods check their key arguments first.
 * On a null or empty value they log a warning and return without reaching the mapper. The insert
 * passes its list through with no check.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.dao;

import com.huawei.nce.analyzer.anlycommon.ServiceCommonDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.AlarmInfoEntity;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.mapper.AlarmInfoMapper;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * alarm info dao
 *
 */
@Repository
public class AlarmInfoDao extends ServiceCommonDao {

    private static final Logger LOGGER = LoggerFactory.getLogger(AlarmInfoDao.class);

    /**
     * 插入多条告警
     *
     * @param alarmInfoEntities 告警实体列表
     */
    public void insertAlarmInfos(List<AlarmInfoEntity> alarmInfoEntities) {
        // There is no guard here, so a null or empty list reaches the mapper as it is, and the
        // outcome then depends on the mapper.
        getMapper(AlarmInfoMapper.class).insertAlarms(alarmInfoEntities);
    }

    /**
     * 更新多条告警的dataColStatus
     *
     * @param csns    告警列表csn
     * @param colStatus 更新状态
     */
    public void updateAlarmDataColStatusByCsns(List<String> csns, int colStatus) {
        // Spring's CollectionUtils.isEmpty is true for both a null and an empty list, so either
        // case ends with a warning and no update.
        if (CollectionUtils.isEmpty(csns)) {
            LOGGER.warn("Csns are empty.");
            return;
        }
        getMapper(AlarmInfoMapper.class).updateAlarmDataColStatusByCsns(csns, colStatus);
    }

    /**
     * 更新告警状态.
     *
     * @param deviceId  设备id
     * @param alarmId   告警id
     * @param status    更新的目标状态
     * @param matchKey  matchKey
     * @param clearTime 故障结束时间
     */
    public void updateAlarmStatus(String deviceId, String alarmId, int status, String matchKey, long clearTime) {
        // Spring's StringUtils.isEmpty treats both null and "" as empty, so all three keys need
        // real text. The primitive status and clearTime are never checked, so a zero clearTime
        // still reaches the update.
        if (StringUtils.isEmpty(deviceId) || StringUtils.isEmpty(alarmId) || StringUtils.isEmpty(matchKey)) {
            LOGGER.warn("Param is invalid deviceId : {}, alarmId : {}, matchKey: {}.", deviceId, alarmId, matchKey);
            return;
        }
        getMapper(AlarmInfoMapper.class).updateAlarmStatus(deviceId, alarmId, status, matchKey, clearTime);
    }
}
