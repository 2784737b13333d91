/*
 * Maps echo rows to database statements. It covers full or selective insert and update by the Long
 * key eSn, deleting every row of a task ID, counting per task, and a ranged read driven by an
 * EchoGetter.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.mappers;

import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo.Echo;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo.EchoGetter;

import java.util.List;

// 数据交互Mapper
public interface EchoMapper {
  int deleteByPrimaryKey(Long eSn);

  int deleteByTaskID(String taskId);

  int insert(Echo record);

  int insertSelective(Echo record);

  Echo selectByPrimaryKey(Long eSn);

  List<Echo> selectByEchoGetter(EchoGetter getter);

  int selectCountEchos(String taskId);

  int updateByPrimaryKeySelective(Echo record);

  int updateByPrimaryKey(Echo record);
}
