/*
 * Composite key of task id and object id for task-object rows; setters store values as given.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

public class TaskObjKey
{
  private String taskId;
  private String objId;

  public String getTaskId()
  {
    return this.taskId;
  }

  public String getObjId() {
    return this.objId;
  }

  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  public void setObjId(String objId) {
    this.objId = objId;
  }
}
