/*
 * Bean of six string fields; Lombok @Data generates accessors, equals, hashCode and toString over
 * all of them.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model;

import lombok.Data;

/**
 * 问题事件类型
 *
 */
@Data
public class EventType {
  private String domainType;
  private String sla;
  private String alarmLevel;
  private String entityName;
  private String eventCode;
  private String eventType;
}
