/*
 * Jackson binds the capitalized JSON member "KpiObjects" to a String-keyed map of KpiObject
 * entries through the annotated setter; Lombok supplies the getter.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.config;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Getter;

@Getter
public class KpiObjectInfo {
  @JsonProperty("KpiObjects")
  private Map<String,KpiObject> kpiObjects;

  @JsonProperty("KpiObjects")
  public void setKpiObjects(Map<String,KpiObject> kpiObjects) {
    this.kpiObjects = kpiObjects;
  }
}
