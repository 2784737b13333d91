/*
 * Gives MyBatis mapper access to collectors keyed by a String collector id. The standard methods
 * take a Collector. selectAllData, updateTimeByPrimaryKey and insertByColExtend work with the
 * CollectorExtend type instead. Insert, update and delete methods return the affected row count.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.Collector;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorExample;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorExtend;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CollectorMapper {
    int countByExample(CollectorExample example);

    int deleteByExample(CollectorExample example);

    int deleteByPrimaryKey(String collectorid);

    int insert(Collector record);

    int insertSelective(Collector record);

    List<Collector> selectByExample(CollectorExample example);

    Collector selectByPrimaryKey(String collectorid);

    int updateByExampleSelective(@Param("record") Collector record, @Param("example") CollectorExample example);

    int updateByExample(@Param("record") Collector record, @Param("example") CollectorExample example);

    int updateByPrimaryKeySelective(Collector record);

    int updateByPrimaryKey(Collector record);
    
    /**
     * Returns CollectorExtend rather than Collector, so every row comes back in the extended
     * shape.
     */
    List<CollectorExtend> selectAllData();
    
    int updateTimeByPrimaryKey(CollectorExtend record);

    /**
     * Inserts from a CollectorExtend, the record type a separate insert path takes instead of the
     * Collector used by insert and insertSelective.
     */
    int insertByColExtend(CollectorExtend record);
}
