/*
 * Declares the MyBatis mapper for TaskV3 rows, with the usual example-based and id-based
 * operations plus a lookup by UUID. Methods map by name to statements; results from single-row
 * lookups are null when nothing matches.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.TaskV3;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.TaskV3Example;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public abstract interface TaskV3Mapper
{
  public abstract int countByExample(TaskV3Example example);

  public abstract int deleteByExample(TaskV3Example example);

  public abstract int deleteByPrimaryKey(String id);

  public abstract int insert(TaskV3 record);

  public abstract int insertSelective(TaskV3 record);

  public abstract List<TaskV3> selectByExample(TaskV3Example example);

  public abstract TaskV3 selectByPrimaryKey(String id);

  public abstract int updateByExampleSelective(@Param("record") TaskV3 record, @Param("example") TaskV3Example example);

  public abstract int updateByExample(@Param("record") TaskV3 record, @Param("example") TaskV3Example example);

  public abstract int updateByPrimaryKeySelective(TaskV3 record);

  public abstract int updateByPrimaryKey(TaskV3 record);

  /**
   * Returns one TaskV3, so MyBatis gives null for no match and throws if the statement returns
   * more than one row.
   */
  public abstract TaskV3 selectByUUID(String uuid);
}
