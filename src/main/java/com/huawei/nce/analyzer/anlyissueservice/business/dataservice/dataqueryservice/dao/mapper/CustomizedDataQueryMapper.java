/*
 * Declares the MyBatis mapper behind CustomizedDataQueryDao; each @Param name is the name its SQL
 * statement uses for that argument.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.dataqueryservice.dao.mapper;

import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.dataqueryservice.condition.CustomizedQueryCondition;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.dataqueryservice.dto.Taskid2Entityid;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model.EntityInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface CustomizedDataQueryMapper {
    List<EntityInfo> queryEntitiesByTaskIdAndEntityType(@Param("taskId") String taskId,
        @Param("entityType") String entityType);

    List<Taskid2Entityid> queryEntityRelationRecursively(@Param("taskId") String taskId,
        @Param("entityIds") List<String> entityIds);

    List<Map<String, Object>> queryCustomizedData(CustomizedQueryCondition queryCondition);

}
