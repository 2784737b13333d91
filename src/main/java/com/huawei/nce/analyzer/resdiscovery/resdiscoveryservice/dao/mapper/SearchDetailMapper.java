/*
 * MyBatis mapper for SearchDetail rows, addressed either by a Long primary key or by a
 * BeanSearchDetailExample that holds selection criteria.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper;

import com.huawei.nce.analyzer.app.bean.SearchDetail;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.bean.BeanSearchDetailExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SearchDetailMapper {
    /**
     * Counts the rows that the example's criteria match.
     */
    int countByExample(BeanSearchDetailExample example);

    int deleteByExample(BeanSearchDetailExample example);

    int deleteByPrimaryKey(Long primary);

    int insert(SearchDetail record);

    int insertSelective(SearchDetail record);

    List<SearchDetail> selectByExample(BeanSearchDetailExample example);

    SearchDetail selectByPrimaryKey(Long primary);

    int updateByExampleSelective(@Param("record") SearchDetail record,
            @Param("example") BeanSearchDetailExample example);

    int updateByExample(@Param("record") SearchDetail record, @Param("example") BeanSearchDetailExample example);

    /**
     * Takes no separate key, so the row to change is named by the key inside the record.
     */
    int updateByPrimaryKeySelective(SearchDetail record);

    int updateByPrimaryKey(SearchDetail record);
}
