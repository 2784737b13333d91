/*
 * Declares adding task model rows, listing the models of one task, and deleting every model of one
 * task.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskModel;

import java.util.List;

public interface IColTaskModelDao {
    
    /**
     *初始化采集数据，插入到coltaskmodel表
     *
     *@param colTaskModel
     */
    public void addColTaskModel(ColTaskModel colTaskModel);
    
    public List<ColTaskModel> getColTaskModel(String taskID);
    
    public void deleteColTaskById(String taskID);
    
}
