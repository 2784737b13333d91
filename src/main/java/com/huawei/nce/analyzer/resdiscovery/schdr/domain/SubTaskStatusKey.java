/*
 * Composite key of task id and sub-task id for sub-task status rows, with both ids trimmed on
 * input.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SubTaskStatusKey
{

  @JsonProperty("taskid")
  private String taskId;
  /**
   * Exposed through getSubTaskId/setSubTaskId despite the all-lowercase field name.
   */
  private String subtaskid;

  public void setTaskId(String taskId)
  {
    this.taskId = (taskId == null ? null : taskId.trim());
  }

  public String getSubTaskId() {
    return this.subtaskid;
  }

  public void setSubTaskId(String subtaskid) {
    this.subtaskid = (subtaskid == null ? null : subtaskid.trim());
  }

  public String getTaskId() {
    return this.taskId; }

}
