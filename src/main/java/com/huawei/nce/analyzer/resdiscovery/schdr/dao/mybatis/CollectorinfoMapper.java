/*
 * Gives MyBatis mapper access to collector info rows, whose record type is the key itself. Rows
 * are read and changed through example criteria. Two extra queries return every collector id and
 * the whole-network objects matching a WholeNetKey.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorinfoExample;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorinfoKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.WholeNetKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.WholeNetObj;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CollectorinfoMapper {
    int countByExample(CollectorinfoExample example);

    int deleteByExample(CollectorinfoExample example);

    int deleteByPrimaryKey(CollectorinfoKey key);

    int insert(CollectorinfoKey record);

    int insertSelective(CollectorinfoKey record);

    List<CollectorinfoKey> selectByExample(CollectorinfoExample example);

    int updateByExampleSelective(@Param("record") CollectorinfoKey record, @Param("example") CollectorinfoExample example);

    int updateByExample(@Param("record") CollectorinfoKey record, @Param("example") CollectorinfoExample example);
    
    /**
     * Returns plain String ids rather than records, one entry per row the mapped query yields.
     */
    List<String> selectAllColIdList();
    
    /**
     * Maps its result to WholeNetObj, a type other than the CollectorinfoKey used by every other
     * select here.
     */
    List<WholeNetObj> selectWholeNetTaskByKey(WholeNetKey key);
}
