/*
 * Response wrapper holding a list of OltInfMac records, a reason string and a success flag, which
 * defaults to false.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

import java.util.Collections;
import java.util.List;

public class OltInfMacRsp {

  /**
   * Starts as an immutable empty list, so adding through getRs() fails until setRs replaces it.
   */
  private List<OltInfMac> rs = Collections.emptyList();

  public List<OltInfMac> getRs() {
    return rs;
  }

  public String getReason() {
    return reason;
  }

  public boolean isSuccess() {
    return success;
  }

  private String reason = "";

  private boolean success;

  public void setRs(List<OltInfMac> rs) {
    this.rs = rs;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }
}
