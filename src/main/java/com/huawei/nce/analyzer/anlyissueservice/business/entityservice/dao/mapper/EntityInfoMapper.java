/*
 * MyBatis mapper for entity rows, called by EntityInfoDao. Each @Param name is the name the
 * matching statement uses, so renaming one means changing that statement too.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.entityservice.dao.mapper;

import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model.EntityInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.calculator.JobSplit;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface EntityInfoMapper {
    void insertEntityInfo(@Param("entityInfos") List<EntityInfo> entityInfos);

    void deleteEntityInfo(@Param("taskId") String taskId);

    List<EntityInfo> findAllWithDistinctId(@Param("taskId") String taskId, @Param("entityType") String entityType);

    /**
     * With one unannotated parameter, MyBatis lets the statement refer to the properties of
     * JobSplit directly by name.
     */
    List<EntityInfo> findWithPage(JobSplit jobSplit);

    List<EntityInfo> queryEntityByName(@Param("entityNameList") List<String> entityNameList);

    void deleteExpireEntity(@Param("entityIds") List<String> entityIds);
}
