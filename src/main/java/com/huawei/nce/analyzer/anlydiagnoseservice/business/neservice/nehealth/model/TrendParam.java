/*
 * Plain mutable holder for device, module, KPI object, KPI, chassis and slot identifiers plus a
 * Long date.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class TrendParam {
   private String deviceId;
   private String moduleId;
   private String kpiObjectId;
   private String kpiId;
   private String chassis;
   private String slot;
   private Long date;
}
