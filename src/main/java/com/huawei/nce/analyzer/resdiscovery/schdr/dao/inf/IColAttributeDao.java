/*
 * Declares how collector attribute keys are stored, one at a time or as a batch, and read back by
 * collector id, by whole key or by example criteria. It also declares deleting every attribute of
 * one collector.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorAttributeExample;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorAttributeKey;

import java.util.List;

public interface IColAttributeDao {
    
    public void registerCollector(CollectorAttributeKey collectorAttributeKey);
    
    public void registerCollectorBatch(List<CollectorAttributeKey> collectorAttributeKeyList);
    
    public List<CollectorAttributeKey> getLabelList(String collectorId);
    
    public int deleteColAttr(String collectorId);
    
    /**
     * Takes a whole key yet returns a list, so a caller must handle zero or several matches rather
     * than one row.
     */
    public List<CollectorAttributeKey> getLabelByPrimaryKey(CollectorAttributeKey collectorAttributeKey);
    
    public List<CollectorAttributeKey> selectByExample(CollectorAttributeExample example);
}
