/*
 * Holds one task's time window and settings: a network element ID, start and end times in
 * milliseconds, a time offset and a domain type.
 */
package com.huawei.nce.analyzer.train;

import lombok.Data;

/**
 * NCE task
 */
@Data
public class Task {
  // 网元ID
  private String neId;
  // start time 毫秒数
  private long startTime;
  // end time 毫秒数
  private long endTime;
  // 时间偏移
  private int timeOffset;
  // 域类型
  private String domainType;

  /**
   * These setters replace the void ones Lombok would generate and return this, so a Task can be
   * filled in one chained expression.
   */
  public Task setNeId(String neId) {
    this.neId = neId;
    return this;
  }

  public Task setStartTime(long startTime) {
    this.startTime = startTime;
    return this;
  }

  public Task setEndTime(long endTime) {
    this.endTime = endTime;
    return this;
  }

  public Task setTimeOffset(int timeOffset) {
    this.timeOffset = timeOffset;
    return this;
  }

  public Task setDomainType(String domainType) {
    this.domainType = domainType;
    return this;
  }
}
