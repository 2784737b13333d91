/*
 * Holds a title and the ILLCTaskDao to use, set and read through plain accessors; neither has a
 * default, so both stay null until set.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver;

import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskDao;

public class LLCParams {

  private String title;
  private ILLCTaskDao llcTaskDao;

  public String getTitle() {
    return title;
  }

  public ILLCTaskDao getLlcTaskDao() {
    return llcTaskDao;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setLlcTaskDao(ILLCTaskDao llcTaskDao) {
    this.llcTaskDao = llcTaskDao;
  }
}
