package com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DiagnoseCollectionTaskRelationEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * diagnose relevance collect interface
 *
 */
public interface DiagnoseCollectionTaskRelationMapper {
    /**
     * insert collect and diagnose task relevance
     *
     * @param diagnoseCollectionTaskRelationEntity DiagnoseCollectionTaskRelationEntity
     */
    void saveDiagnoseCollectionRelation(
        DiagnoseCollectionTaskRelationEntity diagnoseCollectionTaskRelationEntity);

    /**
     * update collect and diagnose task relevance collect data status
     *
     * @param id Relation ID
     * @param collectTaskData Collect task data json string
     * @param collectTaskDataStatus Collect task data status
     */
    void updateCollectTaskDataStatusById(
            @Param("id") String id, @Param("data") String collectTaskData,
            @Param("status") String collectTaskDataStatus);

    /**
     * query diagnose collect relation by collect task id
     *
     * @param collectTaskId Collect task id
     * @return DiagnoseCollectionTaskRelationEntity
     */
    DiagnoseCollectionTaskRelationEntity findDiagnoseCollectionRelationByCollectTaskId(
        @Param("collectTaskId") String collectTaskId);

    /**
     * query diagnose collect relation by diagnose task id
     *
     * @param diagnoseTaskId Diagnose task id
     * @return DiagnoseCollectionTaskRelationEntity list
     */
    List<DiagnoseCollectionTaskRelationEntity> findDiagnoseCollectionRelationByDiagTaskId(
        @Param("diagTaskId") String diagnoseTaskId);

    /**
     * delete according to issue ids
     *
     * @param issueIds Failure Set Id
     */
    void deleteDiagnoseCollectionRelationByIssueIds(@Param("issueIds") List<Long> issueIds);

     /**
     * delete according to task id
     *
     * @param taskId task id
     */
    void deleteDiagnoseCollectionRelationByTaskId(@Param("taskId") String taskId);
}
