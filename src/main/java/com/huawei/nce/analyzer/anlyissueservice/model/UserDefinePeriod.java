/*
 * Gives each period its length in milliseconds, built up from a 60000 ms minute.
 */
package com.huawei.nce.analyzer.anlyissueservice.model;

public enum UserDefinePeriod {
  /**
   * CURRENT has the same one-minute length as MIN1.
   */
  CURRENT(Long.valueOf(60000)),
  MIN1(Long.valueOf(60000)),
  MIN5(Long.valueOf(60000L * 5L)),
  HOUR(Long.valueOf(60000L * 60L)),
  DAY(Long.valueOf(60000L * 60L * 24L)),
  WEEK(Long.valueOf(60000L * 60L * 24L * 7L)),
  /**
   * MONTH is a fixed 30 days (2,592,000,000 ms) and YEAR twelve such months, 360 days, not a
   * calendar year.
   */
  MONTH(Long.valueOf(60000L * 60L * 24L * 30L)),
  YEAR(Long.valueOf(60000L * 60L * 24L * 30L * 12L));

  private Long millisecond;

  private UserDefinePeriod(Long millisecond) {
    this.millisecond = millisecond;
  }

  public Long getMillisecond() {
    return this.millisecond;
  }
}
