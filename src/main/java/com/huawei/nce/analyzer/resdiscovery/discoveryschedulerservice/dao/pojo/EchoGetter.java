/*
 * Carries a task ID with a starting position and a count, used to select a range of a task's echo
 * lines.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo;

public class EchoGetter {

  /**
   * The empty-string default is replaced by whatever the constructor receives, null included.
   */
  private String taskId = "";
  private int from;

  private int count;// getter所需参数

  public EchoGetter(String taskID, int from, int count) {
    this.taskId = taskID;
    this.from = from;
    this.count = count;
  }

  public String getTaskId() {
    return taskId;
  }

  public int getFrom() {
    return from;
  }

  public int getCount() {
    return count;
  }

  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  public void setFrom(int from) {
    this.from = from;
  }

  public void setCount(int count) {
    this.count = count;
  }
}
