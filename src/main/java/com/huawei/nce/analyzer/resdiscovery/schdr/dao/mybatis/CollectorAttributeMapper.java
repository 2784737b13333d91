/*
 * Gives MyBatis mapper access to collector attribute rows, whose record type is the key itself. It
 * offers the usual count, select, update and delete by example, plus a batch insert. There is no
 * update by primary key.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorAttributeExample;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorAttributeKey;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CollectorAttributeMapper {
    int countByExample(CollectorAttributeExample example);

    int deleteByExample(CollectorAttributeExample example);

    int deleteByPrimaryKey(CollectorAttributeKey key);

    int insert(CollectorAttributeKey record);

    /**
     * Sends the whole list to one mapped statement and returns one int for it, rather than one
     * call per key.
     */
    int insertBatch(List<CollectorAttributeKey> collectorAttributeKeyList);
    
    int insertSelective(CollectorAttributeKey record);

    List<CollectorAttributeKey> selectByExample(CollectorAttributeExample example);

    int updateByExampleSelective(@Param("record") CollectorAttributeKey record, @Param("example") CollectorAttributeExample example);

    int updateByExample(@Param("record") CollectorAttributeKey record, @Param("example") CollectorAttributeExample example);

    /**
     * Unlike the other mappers, a primary-key lookup here returns a list, so it can yield zero or
     * several rows.
     */
    List<CollectorAttributeKey> selectByPrimaryKey(CollectorAttributeKey record);
}
