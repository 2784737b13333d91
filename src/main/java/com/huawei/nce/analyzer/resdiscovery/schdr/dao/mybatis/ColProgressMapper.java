/*
 * Gives MyBatis mapper access to progress rows, with each method bound by its name to a mapped
 * statement. Rows are counted, read, changed or deleted by composite key or by example criteria,
 * and deleteColProgressAll removes them all. Insert, update and delete methods return the affected
 * row count.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColProgress;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColProgressExample;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColProgressKey;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ColProgressMapper {
    int countByExample(ColProgressExample example);

    int deleteByExample(ColProgressExample example);

    int deleteColProgressAll();
    
    int deleteByPrimaryKey(ColProgressKey key);

    int insert(ColProgress record);

    int insertSelective(ColProgress record);

    List<ColProgress> selectByExample(ColProgressExample example);

    ColProgress selectByPrimaryKey(ColProgressKey key);

    int updateByExampleSelective(@Param("record") ColProgress record, @Param("example") ColProgressExample example);

    int updateByExample(@Param("record") ColProgress record, @Param("example") ColProgressExample example);

    int updateByPrimaryKeySelective(ColProgress record);

    int updateByPrimaryKey(ColProgress record);
}
