package com.huawei.nce.anlydiagnoseservice.diagnose.db.dao;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConfigChangePortraitInfoEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper.ConfigChangePortraitInfoMapper;
import com.huawei.nce.anlydiagnoseservice.model.ConfigChangeInfoDto;
import com.huawei.nce.anlydiagnoseservice.model.ConfigChangeReqParam;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * config change information
 *
 */
@Repository
public class ConfigChangePortraitInfoDao extends PortraitCommonDao<ConfigChangePortraitInfoMapper> {
    /**
     * save config change information list
     *
     * @param configChangePortraitInfoEntities configChangePortraitInfoEntities
     */
    public void saveInfos(List<ConfigChangePortraitInfoEntity> configChangePortraitInfoEntities) {
        // Null or empty input returns early, so the mapper never gets an empty batch.
        if (CollectionUtils.isEmpty(configChangePortraitInfoEntities)) {
            return;
        }

        getMapper().saveInfos(configChangePortraitInfoEntities);
    }

    /**
     * query config change information by task id
     *
     * @param taskId taskId
     * @return List
     */
    public List<ConfigChangePortraitInfoEntity> findByTaskId(String taskId) {
        // A null or "" taskId returns a new mutable empty list without querying. Whitespace is not
        // treated as empty.
        if (StringUtils.isEmpty(taskId)) {
            return new ArrayList<>();
        }

        return getMapper().findByTaskId(taskId);
    }

    /**
     * delete infos by issueIds
     *
     * @param issueIds issueIds
     */
    public void deleteByIssueIds(List<Long> issueIds) {
        // Null or empty ids skip the delete entirely.
        if (CollectionUtils.isEmpty(issueIds)) {
            return;
        }

        getMapper().deleteByIssueIds(issueIds);
    }

    /**
     * blur query change info list by device name
     *
     * @param configChangeReqParam configChangeReqParam
     * @param startIndex startIndex
     * @return List
     */
    public List<ConfigChangeInfoDto> blurQueryChangeConfigListByDeviceName(ConfigChangeReqParam configChangeReqParam,
                                                                           int startIndex) {
        // startIndex goes to the mapper unchanged.
        return getMapper().blurQueryChangeConfigListByDeviceName(configChangeReqParam, startIndex);
    }

    /**
     * blurQueryChangeConfigTotalNumByDeviceName
     *
     * @param configChangeReqParam configChangeReqParam
     * @return Integer
     */
    public Integer blurQueryChangeConfigTotalNumByDeviceName(ConfigChangeReqParam configChangeReqParam) {
        return getMapper().blurQueryChangeConfigTotalNumByDeviceName(configChangeReqParam);
    }

    /**
     * changeRootCause
     *
     * @param id id
     * @param isRootCause isRootCause
     */
    public void changeRootCause(String id, Boolean isRootCause) {
        // isRootCause is a Boolean and is passed as given, including null.
        getMapper().changeRootCause(id, isRootCause);
    }
}
