package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.service;

import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.config.KpiClassificationRecord;

import java.util.Map;

/**
 * Lookups of KPI configuration keyed by strings. Classification needs neType, KPI id and module id
 * together, and object names also depend on the language.
 */
public interface NeHealthKpiInfoConfigService {
/**
 * 查询KPI分类信息
 */
  public KpiClassificationRecord getClassificationInfos(String neType,String kpiId,String moduleId);
/**
 * 获取中文流程信息
 * @return 流程信息
 */
  public Map<String, String> getCnItemInfos();
/**
 * 获取英文流程信息
 * @return 流程信息
 */
  public Map<String, String> getEnItemInfos();
  
  /**
   * 查询KPI对象信息
   */
  public String getKpiObjectInfo(String neType,String objectId,String lang);

  /**
   * 查询机框信息
   * @param chassisType 机框类型
   * @param chassisId 机框id
   * @return 机框显示信息
   */
  public String getNeChassisShowName(String chassisType,String chassisId);
  
}
