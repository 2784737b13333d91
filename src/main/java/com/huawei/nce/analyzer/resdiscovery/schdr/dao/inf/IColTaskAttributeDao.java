/*
 * Declares adding task attribute keys, listing a task's attributes by attribute name, and deleting
 * every attribute of one task.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAttributeKey;

import java.util.List;

public interface IColTaskAttributeDao {
    
    /**
     *初始化采集数据，插入到coltaskattribute表
     *
     *@param colTaskAttribute
     */
    public void addColTaskAttribute(ColTaskAttributeKey colTaskAttribute);
    
    public List<ColTaskAttributeKey> getColTaskAttribute(String taskID, String attributeName);
    
    public void deleteColTaskById(String taskID);
    
}
