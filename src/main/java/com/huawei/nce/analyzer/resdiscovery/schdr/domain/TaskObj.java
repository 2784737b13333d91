/*
 * Adds a sub-task id and south-manager id to the task and object ids inherited from TaskObjKey.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

public class TaskObj extends TaskObjKey
{
  private String subtaskid;
  private String southmanagerid;

  public String getSubTaskId()
  {
    return this.subtaskid;
  }

  public void setSubTaskId(String subtaskid) {
    // Trims here, whereas the inherited TaskObjKey setters store their ids untrimmed.
    this.subtaskid = (subtaskid == null ? null : subtaskid.trim());
  }

  public void setSouthmanagerid(String southmanagerid)
  {
    this.southmanagerid = (southmanagerid == null ? null : southmanagerid.trim());
  }

  public String getSouthmanagerid() {
    return this.southmanagerid;
  }
}
