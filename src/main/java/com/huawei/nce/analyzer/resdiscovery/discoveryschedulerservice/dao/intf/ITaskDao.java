/*
 * Declares storage operations for task records: listing all tasks, listing by service or by
 * service and category, fetching one, counting, checking existence, and adding, updating and
 * deleting by task ID.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.intf;

import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo.Task;

import java.util.List;

public interface ITaskDao {

  List<Task> getTasks();
  
  List<Task> getTasks(String svcName);
  
  List<Task> getTasks(String svcName, String category);
  
  Task getTask(String taskId);
  
  int countTask(String svcName);
  
  boolean isTastExists(String taskId);
  
  boolean addTask(Task task);
  
  boolean updateTask(Task task);
  
  boolean delTasks(String taskId);
}
