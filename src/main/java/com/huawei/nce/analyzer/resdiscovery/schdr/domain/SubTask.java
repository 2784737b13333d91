/*
 * Links a sub-task to its parent task and a collector id, trimming each id on the way in.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

public class SubTask
{
  private String subTaskId;
  private String taskId;
  private String colId;

  public void setSubTaskId(String subTaskId)
  {
    // Trim runs only for non-null input, so a null id is stored as null rather than raising an
    // exception.
    this.subTaskId = (subTaskId == null ? null : subTaskId.trim());
  }

  public void setTaskId(String taskId) {
    this.taskId = (taskId == null ? null : taskId.trim());
  }

  public void setColId(String colId) {
    this.colId = (colId == null ? null : colId.trim());
  }

  public String getSubTaskId()
  {
    return this.subTaskId;
  }

  public String getTaskId() {
    return this.taskId;
  }

  public String getColId() {
    return this.colId;
  }
}
