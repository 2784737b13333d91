/*
 * Carries a list of ids and an integer updateTime, bound by Jackson to the JSON keys "ids" and
 * "updateTime".
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UpdatePojo {
  @JsonProperty("ids")
  private List<String> ids;
  
  /**
   * A primitive int, so a JSON body without updateTime leaves it at 0 rather than null.
   */
  @JsonProperty("updateTime")
  private int updateTime;

  public UpdatePojo() {
  }

  public List<String> getIds() {
    return this.ids;
  }

  public int getUpdateTime() {
    return this.updateTime;
  }

  @JsonProperty("ids")
  public void setIds(List<String> ids) {
    this.ids = ids;
  }

  @JsonProperty("updateTime")
  public void setUpdateTime(int updateTime) {
    this.updateTime = updateTime;
  }
}
