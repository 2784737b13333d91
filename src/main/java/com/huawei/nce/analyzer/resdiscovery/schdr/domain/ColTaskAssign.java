/*
 * Records the assignment of a task object to a collector, adding type, status, times, collector
 * id, label, resource type and return code to the key fields inherited from ColTaskAssignKey. Both
 * Date fields are copied on every get and set, and clone builds a copy whose dates are separate
 * objects. The date accessors are final, so the copying inside clone cannot be bypassed by a
 * subclass override.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

import java.util.Date;

public class ColTaskAssign extends ColTaskAssignKey
  implements Cloneable
{
  private Byte type;
  private Byte status;
  private Date assignTime;
  private String colId;
  private String label;
  private String restype;
  private String retCode;
  private Date endTime;

  public final Date getAssignTime()
  {
    // Hands back a fresh Date so callers cannot change the stored assignment time in place.
    return null == this.assignTime ? null : (Date)this.assignTime.clone();
  }

  public final void setAssignTime(Date assignTime)
  {
    this.assignTime = (null == assignTime ? null : (Date)assignTime.clone());
  }

  public final Date getEndTime()
  {
    return null == this.endTime ? null : (Date)this.endTime.clone();
  }

  public final void setEndTime(Date endTime)
  {
    this.endTime = (null == endTime ? null : (Date)endTime.clone());
  }
  /**
   * Begins with super.clone() for a field-by-field copy, then sets each field again through the
   * setters. For the dates, getAssignTime() makes one copy and setAssignTime() makes another, so
   * the clone never shares a Date with the source object.
   */
  @Override
  public ColTaskAssign clone() throws CloneNotSupportedException {
    ColTaskAssign tmp = (ColTaskAssign)super.clone();
    tmp.setAssignTime(getAssignTime());
    tmp.setColId(this.colId);
    tmp.setEndTime(getEndTime());
    tmp.setLabel(this.label);
    // The key fields come from the inherited accessors, because this class does not hold them
    // directly.
    tmp.setObjectId(getObjectId());
    tmp.setRestype(this.restype);
    tmp.setRetCode(this.retCode);
    tmp.setStatus(this.status);
    tmp.setTaskId(getTaskId());
    tmp.setType(this.type);
    return tmp; }

  public Byte getType() {
    return this.type;
  }

  public void setType(Byte type) {
    this.type = type;
  }

  public Byte getStatus() {
    return this.status;
  }

  public void setStatus(Byte status) {
    this.status = status;
  }

  public String getColId()
  {
    return this.colId;
  }

  public void setColId(String colId) {
    this.colId = colId;
  }

  public String getLabel() {
    return this.label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getRestype()
  {
    return this.restype;
  }

  public void setRestype(String restype) {
    this.restype = restype;
  }

  public String getRetCode() {
    return this.retCode;
  }

  public void setRetCode(String retCode) {
    this.retCode = retCode;
  }
}
