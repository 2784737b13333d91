/*
 * Declares creating a collection task, reading one task by id or every task, and deleting one task
 * or all of them.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTask;

import java.util.List;

public interface IColTaskDao {
    
    public void createColTask(ColTask colTask);
    
    public ColTask getColTaskById(String taskId);
    
    public void deleteColTaskById(String taskId);
    
    public void deleteColtaskAll();

    List<ColTask> getAllData();
}
