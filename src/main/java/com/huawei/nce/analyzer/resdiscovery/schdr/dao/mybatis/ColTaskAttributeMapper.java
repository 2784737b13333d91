/*
 * Gives MyBatis mapper access to task attribute rows, whose record type is the key itself. There
 * is no select or update by primary key, so rows are read and changed only through example
 * criteria and deleted by key or by example.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAttributeExample;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAttributeKey;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ColTaskAttributeMapper {
    int countByExample(ColTaskAttributeExample example);

    int deleteByExample(ColTaskAttributeExample example);

    int deleteByPrimaryKey(ColTaskAttributeKey key);

    int insert(ColTaskAttributeKey record);

    int insertSelective(ColTaskAttributeKey record);

    List<ColTaskAttributeKey> selectByExample(ColTaskAttributeExample example);

    int updateByExampleSelective(@Param("record") ColTaskAttributeKey record, @Param("example") ColTaskAttributeExample example);

    int updateByExample(@Param("record") ColTaskAttributeKey record, @Param("example") ColTaskAttributeExample example);
}
