/*
 * Declares the storage of collection progress records. A record is read by composite key,
 * inserted, updated or marked finished, and listed per task. Records are deleted per task or all
 * at once.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColProgress;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColProgressKey;

import java.util.List;

public interface IColProgressDao {
    
    public ColProgress getColProgressByKey(ColProgressKey colProgressKey);
    
    public int insertProgress(ColProgress colProgress);
    
    public int updateProgress(ColProgress colProgress);
    
    public int updateFinish(ColProgress colProgress);
    
    public List<ColProgress> getTaskProgressByTaskId(String taskId);
    
    public int deleteColTaskById(String taskId);
    
    /**
     * Takes no argument, so the deletion cannot be limited to one task.
     */
    public int deleteColProgressAll();
}
