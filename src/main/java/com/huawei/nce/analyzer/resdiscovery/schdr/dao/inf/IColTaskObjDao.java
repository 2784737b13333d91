/*
 * Declares registering task objects and looking them up by a list of task ids or of sub-task ids.
 * It also declares listing idle objects and changing the sub-task id stored on an object.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.TaskObj;

import java.util.List;

public interface IColTaskObjDao {
    
    /**
     *初始化采集数据，插入到TaskObj表
     *
     *@param taskObj
     */
    public void registerTaskObj(TaskObj taskObj);
    
    public List<TaskObj> getTaskObjByTaskId(List<String> taskIds);
    
    public int updateSubTaskId(TaskObj taskObj);
    
    public List<TaskObj> getIdleObjs();
    
    public List<TaskObj> getObjsBySubTaskId(List<String> taskId);
    
}
