/*
 * Declares the MyBatis mapper for SubTaskStatus rows, whose primary key is the composite
 * SubTaskStatusKey (task id plus sub-task id) rather than a single string. Because SubTaskStatus
 * extends SubTaskStatusKey, a full record also carries the key fields that the primary-key updates
 * need.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTaskStatus;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTaskStatusExample;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTaskStatusKey;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public abstract interface SubTaskStatusMapper
{
  public abstract int countByExample(SubTaskStatusExample example);

  public abstract int deleteByExample(SubTaskStatusExample example);

  /**
   * Takes the composite key object, so both taskId and subTaskId must be set for the row to be
   * identified.
   */
  public abstract int deleteByPrimaryKey(SubTaskStatusKey key);

  public abstract int insert(SubTaskStatus record);

  public abstract int insertSelective(SubTaskStatus record);

  public abstract List<SubTaskStatus> selectByExample(SubTaskStatusExample example);

  public abstract SubTaskStatus selectByPrimaryKey(SubTaskStatusKey key);

  public abstract int updateByExampleSelective(@Param("record") SubTaskStatus record, @Param("example") SubTaskStatusExample example);

  public abstract int updateByExample(@Param("record") SubTaskStatus record, @Param("example") SubTaskStatusExample example);

  public abstract int updateByPrimaryKeySelective(SubTaskStatus record);

  public abstract int updateByPrimaryKey(SubTaskStatus record);
}
