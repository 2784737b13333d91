/*
 * Tracks a task's progress and status bytes against its trimmed id.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TaskStatus
{

  /**
   * Jackson maps this property to and from the JSON key taskid.
   */
  @JsonProperty("taskid")
  private String taskId;
  private Byte progress;
  private Byte status;

  public void setTaskId(String taskId)
  {
    this.taskId = (taskId == null ? null : taskId.trim());
  }

  public String getTaskId() {
    return this.taskId; }

  public Byte getProgress()
  {
    return this.progress; }

  public Byte getStatus() {
    return this.status; }

  public void setProgress(Byte progress) {
    this.progress = progress; }

  public void setStatus(Byte status) {
    this.status = status;
  }
}
