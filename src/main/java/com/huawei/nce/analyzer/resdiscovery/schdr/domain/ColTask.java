/*
 * Carries a collection task's id, type and creation time, with Jackson naming the id taskid in
 * JSON. The date is copied on the way in and out, so callers cannot change the stored time through
 * a shared Date.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class ColTask
{

  /**
   * Jackson reads and writes this property under the JSON key taskid rather than taskId.
   */
  @JsonProperty("taskid")
  private String taskId;
  private Byte type;
  private Date createtime;

  public void setTaskId(String taskId)
  {
    this.taskId = (taskId == null ? null : taskId.trim());
  }

  public Date getCreatetime()
  {
    // Returns a copy, so changing the returned Date leaves this object's time unchanged; null
    // stays null.
    return null == this.createtime ? null : (Date)this.createtime.clone();
  }

  public void setCreatetime(Date createtime)
  {
    this.createtime = (null == createtime ? null : (Date)createtime.clone());
  }

  public String getTaskId() {
    return this.taskId; }

  public Byte getType() {
    return this.type; }

  public void setType(Byte type) {
    this.type = type;
  }

}
