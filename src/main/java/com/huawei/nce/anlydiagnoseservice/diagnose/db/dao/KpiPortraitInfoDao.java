package com.huawei.nce.anlydiagnoseservice.diagnose.db.dao;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.KpiPortraitInfoEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper.KpiPortraitInfoMapper;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

/**
 * Kpi故障画像dao
 *
 */
@Repository
public class KpiPortraitInfoDao extends PortraitCommonDao<KpiPortraitInfoMapper> {
    /**
     * 根据诊断任务id查询
     *
     * @param taskId 诊断任务id
     * @return kpi画像关联的信息
     */
    public List<KpiPortraitInfoEntity> findByTaskId(String taskId) {
        // taskId is passed through without a check.
        return getMapper().findByTaskId(taskId);
    }

    /**
     * 保存故障画像相关内容
     *
     * @param entityList 待保存实体列表
     */
    public void saveKpiPortraitInfos(List<KpiPortraitInfoEntity> entityList) {
        // Null or empty lists return before the mapper call; deleteByIssueIds below does the same.
        if (CollectionUtils.isEmpty(entityList)) {
            return;
        }
        getMapper().saveKpiPortraitInfos(entityList);
    }

    /**
     * 根据issue id集合删除
     *
     * @param issueIds 待删除issue id集合
     */
    public void deleteByIssueIds(List<Long> issueIds) {
        if (CollectionUtils.isEmpty(issueIds)) {
            return;
        }
        getMapper().deleteByIssueIds(issueIds);
    }

    /**
     * 根据条件查询kpi故障画像实体
     *
     * @param sort       排序
     * @param startIndex 起始索引
     * @param pageSize   每页条数
     * @param issueId    issue id
     * @param deviceName 设备名称
     * @param kpiName    kpi名称
     * @return kpi故障画像实体列表
     */
    public List<KpiPortraitInfoEntity> queryKpiFaultPortrait(String sort, Integer startIndex, Integer pageSize,
        Long issueId, String deviceName, String kpiName) {
        // The paging values are boxed and passed through unchanged, so a null startIndex or
        // pageSize reaches the mapper as null.
        return getMapper().queryKpiFaultPortrait(sort, startIndex, pageSize, issueId, deviceName, kpiName);
    }

    /**
     * 根据issue id和条件查询kpi故障画像数量
     *
     * @param sort       排序
     * @param deviceName 设备名称
     * @param kpiName    kpi名称
     * @param issueId    issue id
     * @return 查询到的数量
     */
    public Integer queryKpiFaultPortraitCount(String sort, String deviceName, String kpiName, Long issueId) {
        return getMapper().queryKpiFaultPortraitCount(sort, deviceName, kpiName, issueId);
    }

    /**
     * 查询根因kpi值及参数
     *
     * @param id topID
     * @return 根因详情实体
     */
    public List<KpiPortraitInfoEntity> queryKpiDetail(String id) {
        // Delegates to the mapper's queryKpiValueParam, not to a method with the same name.
        return getMapper().queryKpiValueParam(id);
    }

    /**
     * 修改根因
     *
     * @param id          实体id
     * @param isRootCause 是否是根因
     */
    public void changeRootCause(String id, Boolean isRootCause) {
        // isRootCause is a boxed Boolean, so a null value is passed through as is.
        getMapper().changeRootCause(id, isRootCause);
    }
}
