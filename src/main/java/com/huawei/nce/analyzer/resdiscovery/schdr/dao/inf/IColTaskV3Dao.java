/*
 * Declares creating a TaskV3 record and reading it back either by task id or by UUID.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.TaskV3;

public interface IColTaskV3Dao {
    
    public void createColTask(TaskV3 taskV3);
    
    public TaskV3 getTaskInfoByTaskId(String taskId);
    
    public TaskV3 getTaskInfoByUUID(String UUID);
    
}
