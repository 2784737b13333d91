/*
 * Declares storage operations for a task's echo lines: counting them, reading a range described by
 * an EchoGetter, adding a batch, and deleting all of a task's lines.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.intf;

import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo.Echo;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo.EchoGetter;

import java.util.List;

public interface IEchoDao {

  int countEcho(String taskId); 
  
  List<Echo> getEchos(EchoGetter getter);
  
  int addEcho(List<Echo> echos);
  
  int delEcho(String taskId);
}
