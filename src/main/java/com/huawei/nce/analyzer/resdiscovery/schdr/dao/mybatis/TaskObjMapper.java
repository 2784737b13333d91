/*
 * Declares the MyBatis mapper for TaskObj rows, keyed by the composite TaskObjKey holding a task
 * id and an object id. TaskObj extends that key with sub-task and south-manager ids, so one record
 * object carries both the key and the columns for inserts and primary-key updates.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.TaskObj;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.TaskObjExample;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.TaskObjKey;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public abstract interface TaskObjMapper
{
  public abstract int countByExample(TaskObjExample example);

  public abstract int deleteByExample(TaskObjExample example);

  public abstract int deleteByPrimaryKey(TaskObjKey key);

  public abstract int insert(TaskObj record);

  public abstract int insertSelective(TaskObj record);

  public abstract List<TaskObj> selectByExample(TaskObjExample example);

  /**
   * Returns null when no row has this task/object pair.
   */
  public abstract TaskObj selectByPrimaryKey(TaskObjKey key);

  /**
   * The named parameters record and example keep the values to write separate from the row filter.
   */
  public abstract int updateByExampleSelective(@Param("record") TaskObj record, @Param("example") TaskObjExample example);

  public abstract int updateByExample(@Param("record") TaskObj record, @Param("example") TaskObjExample example);

  public abstract int updateByPrimaryKeySelective(TaskObj record);

  public abstract int updateByPrimaryKey(TaskObj record);
}
