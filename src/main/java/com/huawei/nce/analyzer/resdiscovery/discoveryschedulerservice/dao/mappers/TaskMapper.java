/*
 * Maps task rows to database statements keyed by task ID. It covers queries for all tasks, for one
 * service, and for one service and category, plus a count per service.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.mappers;

import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo.Task;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TaskMapper {

  int deleteByPrimaryKey(String tTaskid);

  int insert(Task record);

  int insertSelective(Task record);

  Task selectByPrimaryKey(String tTaskid);

  List<Task> selectByCategory(
      @Param("tSvcName") String tSvcName, @Param("tCategory") String tCategory);

  List<Task> selectAll();

  List<Task> selectBySvcName(String tSvcName);

  int updateByPrimaryKeySelective(Task record);

  int updateByPrimaryKey(Task record);

  int selectCountTasks(String tSvcName);
}
