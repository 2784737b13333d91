/*
 * Declares the MyBatis mapper for SubTask rows; MyBatis binds each abstract method to the mapped
 * statement of the same name. Rows are chosen either by a SubTaskExample filter or by a String
 * primary key, and every write or count call hands back the statement's int result.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTask;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTaskExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public abstract interface SubTaskMapper
{
  public abstract int countByExample(SubTaskExample example);

  public abstract int deleteByExample(SubTaskExample example);

  public abstract int deleteByPrimaryKey(String id);

  public abstract int insert(SubTask record);

  public abstract int insertSelective(SubTask record);

  /**
   * An example that matches nothing yields an empty list rather than null.
   */
  public abstract List<SubTask> selectByExample(SubTaskExample example);

  public abstract SubTask selectByPrimaryKey(String id);

  public abstract int updateByExampleSelective(@Param("record") SubTask record, @Param("example") SubTaskExample example);

  public abstract int updateByExample(@Param("record") SubTask record, @Param("example") SubTaskExample example);

  public abstract int updateByPrimaryKeySelective(SubTask record);

  public abstract int updateByPrimaryKey(SubTask record);
}
