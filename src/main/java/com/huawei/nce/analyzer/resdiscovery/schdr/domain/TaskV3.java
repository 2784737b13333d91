/*
 * Describes a task by id, type, collection parameter string and creation time, trimming the two
 * string fields.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

public class TaskV3
{
  private String taskId;
  private Byte taskType;
  private String colParam;
  /**
   * A nullable Long, so a task whose creation time was never set returns null rather than 0.
   */
  private Long createTime;

  public void setTaskId(String taskId)
  {
    this.taskId = (taskId == null ? null : taskId.trim());
  }

  public void setColParam(String colParam) {
    this.colParam = (colParam == null ? null : colParam.trim());
  }

  public String getTaskId() {
    return this.taskId;
  }

  public Byte getTaskType() {
    return this.taskType;
  }

  public String getColParam() {
    return this.colParam;
  }

  public Long getCreateTime() {
    return this.createTime;
  }

  public void setTaskType(Byte taskType) {
    this.taskType = taskType;
  }

  public void setCreateTime(Long createTime) {
    this.createTime = createTime;
  }
}
