/*
 * Passes three read queries straight to CustomizedDataQueryMapper and returns its rows unchanged,
 * with no checks or reshaping of its own. The mapper is fetched from CommonAbstractDao's getMapper
 * on every call, not held in a field. The results are entity records, task-to-entity relation
 * records built from a task id and a list of entity ids, and free-form rows for a query condition.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.dataqueryservice.dao;

import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.dataqueryservice.condition.CustomizedQueryCondition;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.dataqueryservice.dao.mapper.CustomizedDataQueryMapper;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.dataqueryservice.dto.Taskid2Entityid;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model.EntityInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.CommonAbstractDao;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CustomizedDataQueryDao extends CommonAbstractDao {

    public List<EntityInfo> queryEntitiesByTaskIdAndEntityType(String taskId, String entityType) {
        return getMapper(CustomizedDataQueryMapper.class).queryEntitiesByTaskIdAndEntityType(taskId, entityType);
    }

    /**
     * Whatever recursion the name suggests is carried out by the mapper's statement; this method
     * only forwards the task id and the id list.
     */
    public List<Taskid2Entityid> queryEntityRelationRecursively(String taskId, List<String> entityIds) {
        return getMapper(CustomizedDataQueryMapper.class).queryEntityRelationRecursively(taskId, entityIds);
    }

    /**
     * 自定义的数据查询
     *
     * @param queryCondition
     * @return
     */
    public List<Map<String, Object>> queryCustomizedData(CustomizedQueryCondition queryCondition) {
        // Each row comes back as a map keyed by column name, so callers must know which columns
        // the condition selects.
        return getMapper(CustomizedDataQueryMapper.class).queryCustomizedData(queryCondition);
    }

}
