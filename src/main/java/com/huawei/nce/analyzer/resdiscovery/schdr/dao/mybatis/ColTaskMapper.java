/*
 * Gives MyBatis mapper access to collection tasks keyed by a single String task id. Rows are
 * counted, read, updated and deleted by that id or by example criteria. selectAllData and
 * deleteColtaskAll act on every row.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTask;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ColTaskMapper {
    int countByExample(ColTaskExample example);

    int deleteByExample(ColTaskExample example);

    int deleteByPrimaryKey(String taskid);
    
    int deleteColtaskAll();

    int insert(ColTask record);

    int insertSelective(ColTask record);

    List<ColTask> selectByExample(ColTaskExample example);

    ColTask selectByPrimaryKey(String taskid);

    int updateByExampleSelective(@Param("record") ColTask record, @Param("example") ColTaskExample example);

    int updateByExample(@Param("record") ColTask record, @Param("example") ColTaskExample example);

    int updateByPrimaryKeySelective(ColTask record);

    int updateByPrimaryKey(ColTask record);

    List<ColTask> selectAllData();
}
