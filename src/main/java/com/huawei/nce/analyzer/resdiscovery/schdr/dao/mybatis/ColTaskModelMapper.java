/*
 * Gives MyBatis mapper access to task model rows. Key-based selects and deletes take only a
 * ColTaskModelKey, while inserts and key-based updates take the whole ColTaskModel record. Insert,
 * update and delete methods return the affected row count.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskModel;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskModelExample;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskModelKey;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ColTaskModelMapper {
    int countByExample(ColTaskModelExample example);

    int deleteByExample(ColTaskModelExample example);

    int deleteByPrimaryKey(ColTaskModelKey key);

    int insert(ColTaskModel record);

    int insertSelective(ColTaskModel record);

    List<ColTaskModel> selectByExample(ColTaskModelExample example);

    ColTaskModel selectByPrimaryKey(ColTaskModelKey key);

    int updateByExampleSelective(@Param("record") ColTaskModel record, @Param("example") ColTaskModelExample example);

    int updateByExample(@Param("record") ColTaskModel record, @Param("example") ColTaskModelExample example);

    int updateByPrimaryKeySelective(ColTaskModel record);

    int updateByPrimaryKey(ColTaskModel record);
}
