/*
 * Reads and writes config correct task info rows through ConfigCorrectTaskInfoMapper, fetched per
 * call from ServiceCommonDao.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.dao;

import com.huawei.nce.anlydiagnoseservice.common.ServiceCommonDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConfigCorrectTaskInfoEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper.ConfigCorrectTaskInfoMapper;

import org.springframework.stereotype.Component;

/**
 * config correct dao
 *
 */
@Component
public class ConfigCorrectTaskInfoDao extends ServiceCommonDao {
    /**
     * 查询最近一次修正信息
     *
     * @param deviceGroupId deviceGroupId
     * @return ConfigCorrectTaskInfoEntity
     */
    public ConfigCorrectTaskInfoEntity queryConfigCorrectStartInfo(String deviceGroupId) {
        // Passes the device group id straight to the mapper with no empty check; the mapper
        // decides which row is returned.
        return getMapper(ConfigCorrectTaskInfoMapper.class).queryConfigCorrectTaskInfo(deviceGroupId);
    }

    /**
     * insert correct task info
     *
     * @param configCorrectTaskInfo configCorrectTaskInfo
     */
    public void insertConfigCorrectTask(ConfigCorrectTaskInfoEntity configCorrectTaskInfo) {
        // Inserts the entity as given, without a null check.
        getMapper(ConfigCorrectTaskInfoMapper.class).insertConfigCorrectTaskInfo(configCorrectTaskInfo);
    }
}
