/*
 * Extends Collector with creation and assignment times, each copied on every get and set so no
 * caller shares the stored Date.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

import java.util.Date;

public class CollectorExtend extends Collector
{
  private Date createtime;
  private Date assigntime;

  public Date getCreatetime()
  {
    // Returns a copy of the time, or null when none was set.
    return null == this.createtime ? null : (Date)this.createtime.clone();
  }

  public void setCreatetime(Date createtime)
  {
    this.createtime = (null == createtime ? null : (Date)createtime.clone());
  }

  public Date getAssigntime()
  {
    return null == this.assigntime ? null : (Date)this.assigntime.clone();
  }

  public void setAssigntime(Date assigntime)
  {
    this.assigntime = (null == assigntime ? null : (Date)assigntime.clone());
  }
}
