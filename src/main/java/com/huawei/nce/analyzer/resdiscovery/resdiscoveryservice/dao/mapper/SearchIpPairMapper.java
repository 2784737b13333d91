/*
 * MyBatis mapper for SearchIpPair rows whose count, delete, insert, select and update statements
 * aim either at one row by Long primary key or at the rows a BeanSearchIpPairExample matches.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper;

import com.huawei.nce.analyzer.app.bean.SearchIpPair;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.bean.BeanSearchIpPairExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SearchIpPairMapper {
    int countByExample(BeanSearchIpPairExample example);

    int deleteByExample(BeanSearchIpPairExample example);

    int deleteByPrimaryKey(Long primary);

    int insert(SearchIpPair record);

    int insertSelective(SearchIpPair record);

    List<SearchIpPair> selectByExample(BeanSearchIpPairExample example);

    SearchIpPair selectByPrimaryKey(Long primary);

    /**
     * record supplies the new column values and example picks the rows, so both arguments are
     * named for the statement.
     */
    int updateByExampleSelective(@Param("record") SearchIpPair record,
            @Param("example") BeanSearchIpPairExample example);

    int updateByExample(@Param("record") SearchIpPair record, @Param("example") BeanSearchIpPairExample example);

    int updateByPrimaryKeySelective(SearchIpPair record);

    /**
     * The row to update comes from the key held in the record itself.
     */
    int updateByPrimaryKey(SearchIpPair record);
}
