package com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.Collector;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorExtend;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.ColType;

import java.util.List;

/**
 * Collector registry access; writes take CollectorExtend, while single and typed reads return
 * plain Collector.
 */
public interface ICollectorDao {
    
    /**
     * 注册采集器
     * @param collectorExtend 采集器扩展表对象
     */
    public void registerCollector(CollectorExtend collectorExtend);
    
    /**
     * 根据主键查询数据
     * @param collectorId 主键
     * @return 返回Collector类对象
     */
    public Collector getCollector(String collectorId);
    
    /**
     * 根据colType查询记录列表
     * @param colType
     * @return 返回Collector对象列表
     */
    public List<Collector> getCollectors(ColType colType);
    
    /**
     * 查询表中所有记录
     * @return 返回所有数据列表
     */
    public List<CollectorExtend> getALlCollectors();
    
    /**
     * 根据主键更新数据
     * @param collectorExtend 采集器扩展表对象
     */
    public int modifyCollector(CollectorExtend collectorExtend);
    
    /**
     * 根据主键删除数据
     * @param collectorId 采集器id
     */
    public int deleteCollector(String collectorId);
}
