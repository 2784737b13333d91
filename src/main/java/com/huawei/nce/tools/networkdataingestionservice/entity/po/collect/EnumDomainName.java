/*
 * Maps each domain constant to a fixed string, which both getValue and toString return, so
 * concatenating or logging a constant yields that string rather than the constant name.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po.collect;

/**
 * 域名枚举
 */
public enum EnumDomainName {
  /**
   * T域名
   */
  T("WEBNIC_T_DOMAIN"),

  /**
   * FAN域名
   */
  FAN("WEBNIC_FAN_DOMAIN"),

  /**
   * IP_DOMAIN
   */
  IP("WEBNIC_IP_DOMAIN"),

  /**
   * HomeInsight
   */
  HOMEINSIGHT("HOMEINSIGHT");


  private String value;

  EnumDomainName(String domain) {
    this.value = domain;
  }

  @Override
  public String toString() {
    return value;
  }

  public String getValue() {
    return value;
  }
}
