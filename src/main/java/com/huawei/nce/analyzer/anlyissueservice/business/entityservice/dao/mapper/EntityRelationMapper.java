/*
 * MyBatis mapper for relation rows. Each @Param name binds an argument to the name the statement
 * uses, so the names must stay in step with the statement text.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.entityservice.dao.mapper;

import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.query.TimeRange;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model.EntityRelation;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface EntityRelationMapper {
    void insertRelation(@Param("relations") List<EntityRelation> relations);

    void deleteEntityRelation(@Param("taskId") String taskId);

    /**
     * With three named parameters, the statement reaches the range values through the timeRange
     * prefix, as in timeRange.startTime.
     */
    List<EntityRelation> findByParentId(@Param("parentEntityId") String parentEntityId, @Param("taskId") String taskId, @Param("timeRange") TimeRange timeRange);

    List<String> queryExpireEntityID(@Param("startTime") long startTime);

    void deleteExpireEntityRelation(@Param("entityIds") List<String> entityIds);
}
