package com.huawei.nce.anlydiagnoseservice.diagnose.db.dao;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConfigPortraitInfoEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper.ConfigPortraitInfoMapper;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

/**
 * 配置故障画像info dao
 *
 */
@Repository
public class ConfigPortraitInfoDao extends PortraitCommonDao<ConfigPortraitInfoMapper> {
    /**
     * Used only by deleteByIssueIds, to record that an empty id list was skipped.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigPortraitInfoDao.class);

    /**
     * 保存配置故障画像
     * @param infos 待保存实体列表
     */
    public void saveInfos(List<ConfigPortraitInfoEntity> infos) {
        // Spring's isEmpty is true for both null and an empty list, so the mapper never receives
        // an empty batch to save.
        if (CollectionUtils.isEmpty(infos)) {
            return;
        }
        getMapper().saveInfos(infos);
    }

    /**
     * 更新根因
     * @param item 更新内容
     */
    public void updateRootCase(ConfigPortraitInfoEntity item){
        // The entity goes to the mapper as given, with no null or content check.
        getMapper().updateRootCase(item);
    }

    /**
     * 查询实体
     *
     * @param deviceName 设备名称
     * @param sort       排序
     * @param startIndex 起始索引
     * @param pageSize   每页条数
     * @param issueId    issue id
     * @return 实体列表
     */
    public List<ConfigPortraitInfoEntity> queryConfigFaultPortrait(String deviceName, String sort, Integer startIndex,
                                                                   Integer pageSize, Long issueId) {
        // Arguments pass through unchanged, so a null startIndex, pageSize or issueId reaches the
        // mapper as null.
        return getMapper().queryConfigFaultPortrait(deviceName, sort, startIndex, pageSize, issueId);
    }

    /**
     * 查询总数
     *
     * @param deviceName 设备名称
     * @param issueId    issue id
     * @return issue关联的总条数
     */
    public Integer queryConfigFaultPortraitCount(String deviceName, Long issueId) {
        return getMapper().queryConfigFaultPortraitCount(deviceName, issueId);
    }

    /**
     * 查询配置故障画像详情
     * @param id 配置故障画像id
     * @return  结果列表
     */
    public List<ConfigPortraitInfoEntity> queryConfigDetail(String id) {
        return getMapper().queryConfigDetail(id);
    }

    /**
     * 修改根因
     *
     * @param id          实体id
     * @param isRootCause 是否是根因
     */
    public void changeRootCause(String id, Boolean isRootCause) {
        getMapper().changeRootCause(id, isRootCause);
    }

    /**
     * 根据issue id主键删除
     *
     * @param issueIds issue id集合
     */
    public void deleteByIssueIds(List<Long> issueIds) {
        if (CollectionUtils.isEmpty(issueIds)) {
            // Unlike saveInfos, this method logs an empty request before returning.
            LOGGER.info("empty issue id list");
            return;
        }
        getMapper().deleteByIssueIds(issueIds);
    }

    /**
     * 根据issue id查询
     *
     * @param issueId issue id
     * @return 实体列表
     */
    public List<ConfigPortraitInfoEntity> queryByIssueId(long issueId) {
        // Takes a primitive long, so a caller holding a null Long fails on unboxing before any
        // query runs.
        return getMapper().queryByIssueId(issueId);
    }
}
