/*
 * MyBatis mapper for BeanSearchRecord rows, reached by a Long primary key or by the criteria in a
 * BeanSearchRecordExample, with count, delete, insert, select and update statements.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper;

import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.bean.BeanSearchRecord;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.bean.BeanSearchRecordExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SearchRecordMapper {
    int countByExample(BeanSearchRecordExample example);

    int deleteByExample(BeanSearchRecordExample example);

    int deleteByPrimaryKey(Long primary);

    int insert(BeanSearchRecord record);

    int insertSelective(BeanSearchRecord record);

    List<BeanSearchRecord> selectByExample(BeanSearchRecordExample example);

    BeanSearchRecord selectByPrimaryKey(Long primary);

    /**
     * Both arguments are named: record gives the values to write and example limits which rows
     * receive them.
     */
    int updateByExampleSelective(@Param("record") BeanSearchRecord record,
            @Param("example") BeanSearchRecordExample example);

    int updateByExample(@Param("record") BeanSearchRecord record, 
            @Param("example") BeanSearchRecordExample example);

    /**
     * No key argument is passed, so the record must carry the key of the row to change.
     */
    int updateByPrimaryKeySelective(BeanSearchRecord record);

    int updateByPrimaryKey(BeanSearchRecord record);
}
