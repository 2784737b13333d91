/*
 * Gives MyBatis mapper access to task assignment rows and their error details, with methods bound
 * by name to mapped statements. Assignments are counted, read, changed and deleted by key, by
 * example criteria or all at once. A second group reads errors by key, by task id, or by task id
 * with object ids, and inserts, updates or deletes them. Insert, update and delete methods return
 * the affected row count.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssign;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssignErrInfo;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssignExample;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssignKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ErrorInfoObjectIdsKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ErrInfo;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ErrInfoWithObjectid;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ColTaskAssignMapper {
    int countByExample(ColTaskAssignExample example);

    int deleteByExample(ColTaskAssignExample example);

    int deleteByPrimaryKey(ColTaskAssignKey key);

    int deleteColtaskassignAll();
    
    int insert(ColTaskAssign record);

    int insertSelective(ColTaskAssign record);

    List<ColTaskAssign> selectByExample(ColTaskAssignExample example);

    ColTaskAssign selectByPrimaryKey(ColTaskAssignKey key);

    int updateByExampleSelective(@Param("record") ColTaskAssign record, @Param("example") ColTaskAssignExample example);

    int updateByExample(@Param("record") ColTaskAssign record, @Param("example") ColTaskAssignExample example);

    int updateByPrimaryKeySelective(ColTaskAssign record);

    int updateByPrimaryKey(ColTaskAssign record);
    
    List<ErrInfo> selectErrInfoByPrimaryKey (ColTaskAssignKey key);
    
    List<ErrInfoWithObjectid> selectErrInfoByTaskId (ColTaskAssignKey key);
    
    /**
     * Receives the task and object-id filter as a single parameter object, which the mapped
     * statement reads by property.
     */
    List<ErrInfoWithObjectid> selectErrInfoByTaskIdAndObjectids (ErrorInfoObjectIdsKey key);
    
    int insertErrInfo(ColTaskAssignErrInfo row);
    
    int deleteErrInfoByPrimaryKey(ColTaskAssignKey key);
    
    /**
     * Takes a bare String, so the mapped statement receives the task id directly rather than as a
     * property of a key object.
     */
    int deleteErrInfoByTaskID(String taskID);
    
    int deleteErrInfoAll();
    
    List<ColTaskAssign> selectAllTaskAssign();
    
    int updateErrInfoByPrimaryKey(ColTaskAssignErrInfo record);
    
    int updateRetCodeByPrimaryKey(ColTaskAssign record);
}
