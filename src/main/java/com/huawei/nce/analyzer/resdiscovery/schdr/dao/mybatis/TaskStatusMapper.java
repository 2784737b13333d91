/*
 * Declares the MyBatis mapper for TaskStatus rows, keyed by a String task id. Each method maps by
 * name to a statement of the same id; the example variants filter with a TaskStatusExample, and
 * the primary-key variants read the id from the record itself.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.TaskStatus;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.TaskStatusExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public abstract interface TaskStatusMapper
{
  public abstract int countByExample(TaskStatusExample example);

  public abstract int deleteByExample(TaskStatusExample example);

  public abstract int deleteByPrimaryKey(String id);

  public abstract int insert(TaskStatus record);

  public abstract int insertSelective(TaskStatus record);

  public abstract List<TaskStatus> selectByExample(TaskStatusExample example);

  /**
   * Yields null when no row carries this id.
   */
  public abstract TaskStatus selectByPrimaryKey(String id);

  /**
   * Arguments are exposed to the statement as record and example.
   */
  public abstract int updateByExampleSelective(@Param("record") TaskStatus record, @Param("example") TaskStatusExample example);

  public abstract int updateByExample(@Param("record") TaskStatus record, @Param("example") TaskStatusExample example);

  public abstract int updateByPrimaryKeySelective(TaskStatus record);

  public abstract int updateByPrimaryKey(TaskStatus record);
}
