/*
 * Declares the MyBatis mapper for SubTaskResult rows, with methods bound by name to mapped
 * statements. It follows the same pattern as the other mappers: filter by a SubTaskResultExample
 * or address one row by its String id.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTaskResult;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTaskResultExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public abstract interface SubTaskResultMapper
{
  public abstract int countByExample(SubTaskResultExample example);

  public abstract int deleteByExample(SubTaskResultExample example);

  public abstract int deleteByPrimaryKey(String id);

  public abstract int insert(SubTaskResult record);

  public abstract int insertSelective(SubTaskResult record);

  public abstract List<SubTaskResult> selectByExample(SubTaskResultExample example);

  /**
   * A single-object return means MyBatis gives null when no row matches and fails if the statement
   * yields several rows.
   */
  public abstract SubTaskResult selectByPrimaryKey(String id);

  /**
   * Both arguments are named so the statement can tell the new values in record apart from the
   * filter in example.
   */
  public abstract int updateByExampleSelective(@Param("record") SubTaskResult record, @Param("example") SubTaskResultExample example);

  public abstract int updateByExample(@Param("record") SubTaskResult record, @Param("example") SubTaskResultExample example);

  public abstract int updateByPrimaryKeySelective(SubTaskResult record);

  public abstract int updateByPrimaryKey(SubTaskResult record);
}
