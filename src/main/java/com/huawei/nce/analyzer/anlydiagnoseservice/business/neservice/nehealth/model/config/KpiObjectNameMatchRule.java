/*
 * Jackson binds the capitalized JSON member "MatchRule" to a String-keyed map of MatchRule entries
 * through the annotated setter; the field itself has package access.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.config;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Getter;

@Getter
public class KpiObjectNameMatchRule {
  @JsonProperty("MatchRule")
  Map<String,MatchRule> matchRule;

  @JsonProperty("MatchRule")
  public void setMatchRule(Map<String,MatchRule> matchRule) {
    this.matchRule = matchRule;
  }
}
