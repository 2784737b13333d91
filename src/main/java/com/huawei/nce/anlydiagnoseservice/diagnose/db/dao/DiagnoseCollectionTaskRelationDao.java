/*
 * Persists and looks up the links between diagnose tasks and collection tasks, fetching a
 * DiagnoseCollectionTaskRelationMapper through the inherited getMapper(Class) on each call. Writes
 * cover an insert, an update of data and status keyed by row id, and deletes keyed by issue ids or
 * by one diagnose task id. Reads return one relation per collect task id, or a list per diagnose
 * task id. No fields are held.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.dao;

import com.huawei.nce.anlydiagnoseservice.common.ServiceCommonDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DiagnoseCollectionTaskRelationEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper.DiagnoseCollectionTaskRelationMapper;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

/**
 * 诊断采集关系信息dao
 *
 */
@Repository
public class DiagnoseCollectionTaskRelationDao extends ServiceCommonDao {
    /**
     * 保存诊断采集任务关系信息
     *
     * @param diagnoseCollectionTaskRelationEntity 诊断采集任务信息
     */
    public void saveDiagnoseCollectionRelation(DiagnoseCollectionTaskRelationEntity diagnoseCollectionTaskRelationEntity) {
        getMapper(DiagnoseCollectionTaskRelationMapper.class).saveDiagnoseCollectionRelation(diagnoseCollectionTaskRelationEntity);
    }

    /**
     * 根据id更新采集任务数据和状态
     *
     * @param id     id
     * @param data   数据
     * @param status 任务状态
     */
    public void updateCollectTaskDataStatusById(String id, String data, String status) {
        // Data and status go in one mapper call; there is no variant that changes only one of
        // them.
        getMapper(DiagnoseCollectionTaskRelationMapper.class).updateCollectTaskDataStatusById(id, data, status);
    }

    /**
     * 根据采集任务id查询任务详情
     *
     * @param collectTaskId 采集任务id
     * @return 采集关系info
     */
    public DiagnoseCollectionTaskRelationEntity findDiagnoseCollectionRelationByCollectTaskId(String collectTaskId) {
        // Returns one entity rather than a list, unlike the lookup by diagnose task id below.
        return getMapper(DiagnoseCollectionTaskRelationMapper.class).findDiagnoseCollectionRelationByCollectTaskId(collectTaskId);
    }

    /**
     * 根据诊断任务id查询
     *
     * @param diagTaskId 诊断任务id
     * @return 查询结果列表
     */
    public List<DiagnoseCollectionTaskRelationEntity> findDiagnoseCollectionRelationByDiagTaskId(String diagTaskId) {
        return getMapper(DiagnoseCollectionTaskRelationMapper.class).findDiagnoseCollectionRelationByDiagTaskId(diagTaskId);
    }

    /**
     * 根据issue id删除诊断采集任务关系
     *
     * @param issueIds issue id集合
     */
    public void deleteDiagnoseCollectionRelationByIssueIds(List<Long> issueIds) {
        // Only a non-null, non-empty list reaches the mapper; otherwise nothing is deleted.
        if (!CollectionUtils.isEmpty(issueIds)) {
            getMapper(DiagnoseCollectionTaskRelationMapper.class).deleteDiagnoseCollectionRelationByIssueIds(issueIds);
        }
    }

    /**
     * 删除诊断采集任务关系
     *
     * @param taskId 诊断任务id
     */
    public void deleteDiagnoseCollectionRelationByTaskId(String taskId) {
        // No guard here: a null or empty task id is passed straight to the mapper.
        getMapper(DiagnoseCollectionTaskRelationMapper.class).deleteDiagnoseCollectionRelationByTaskId(taskId);
    }
}
