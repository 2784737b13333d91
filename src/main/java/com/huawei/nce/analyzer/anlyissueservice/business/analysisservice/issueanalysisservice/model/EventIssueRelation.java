/*
 * Links one issue id to one event id and that event's time. Setters return this, so a relation can
 * be built in one chained expression; eventTime stays 0 until set.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model;

/**
 * 事件与问题关系
 *
 */
public class EventIssueRelation {
  private String issueId;
  private String eventId;
  private long eventTime;

  public String getIssueId() {
    return issueId;
  }

  public String getEventId() {
    return eventId;
  }

  public long getEventTime() {
    return eventTime;
  }

  public EventIssueRelation setIssueId(String issueId) {
    this.issueId = issueId;
    return this;
  }

  public EventIssueRelation setEventId(String eventId) {
    this.eventId = eventId;
    return this;
  }

  public EventIssueRelation setEventTime(long eventTime) {
    this.eventTime = eventTime;
    return this;
  }

}
