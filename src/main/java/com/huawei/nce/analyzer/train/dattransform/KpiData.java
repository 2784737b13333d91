/*
 * Carries one KPI sample: the module, chassis and slot it came from, collection time and period,
 * the object and indicator it measures, its value, and type and refresh flags. Every field is a
 * boxed type or String, so any field not set is null. The copy constructor, plain getters and void
 * setters are the only behaviour.
 */
package com.huawei.nce.analyzer.train.dattransform;

/**
 * kpi数据
 */
public class KpiData {
  /**
   * MD的编号
   */
  private Integer moduleId;
  /**
   * MD的名称
   */
  private String moduleName;

  /**
   * kpi数据采集起始时间
   */
  private Long time;

  /**
   * 框号--ChassisId
   */
  private Integer chassisId;

  /**
   * 槽号--SlotId
   */
  private Integer slotId;

  /**
   * 采集周期--CollectTime
   */
  private Integer collectTime;

  /**
   * VS名称--VsName
   */
  private String vsName;

  /**
   * 性能对象名称--ObjectName
   */
  private String objectName;

  /**
   * 性能指标ID--IndicatorId
   */
  private Integer indicatorId;

  /**
   * 指标标识--IndicatorString
   */
  private String indicatorString;

  /**
   * 性能指标值--IndicatorValue
   */
  private Long indicatorValue;

  /**
   * 增量刷新-全量刷新标识--IncOrFull
   */
  private Integer incOrFull;

  /**
   * ObjectType--ObjectType
   */
  private Integer objectType;
  /**
   * IndicatorType -- IndicatorType
   */
  private Integer indicatorType;

  /**
   * Copies all fourteen fields from the given instance. The field values are Integer, Long and
   * String, which are immutable, so later setter calls on either object do not affect the other. A
   * null argument throws NullPointerException on the first field read.
   */
  public KpiData(KpiData kpiData) {
    moduleId = kpiData.moduleId;
    moduleName = kpiData.moduleName;
    time = kpiData.time;
    chassisId = kpiData.chassisId;
    slotId = kpiData.slotId;
    collectTime = kpiData.collectTime;
    vsName = kpiData.vsName;
    objectName = kpiData.objectName;
    indicatorId = kpiData.indicatorId;
    indicatorString = kpiData.indicatorString;
    indicatorValue = kpiData.indicatorValue;
    incOrFull = kpiData.incOrFull;
    objectType = kpiData.objectType;
    indicatorType = kpiData.indicatorType;
  }

  /**
   * The getters return boxed values that may be null. A caller that unboxes, for example by
   * assigning getIndicatorValue() to a long, gets a NullPointerException when the field was never
   * set.
   */
  public Integer getModuleId() {
    return moduleId;
  }

  public String getModuleName() {
    return moduleName;
  }

  public Long getTime() {
    return time;
  }

  public Integer getChassisId() {
    return chassisId;
  }

  public Integer getSlotId() {
    return slotId;
  }

  public Integer getCollectTime() {
    return collectTime;
  }

  public String getVsName() {
    return vsName;
  }

  public String getObjectName() {
    return objectName;
  }

  public Integer getIndicatorId() {
    return indicatorId;
  }

  public String getIndicatorString() {
    return indicatorString;
  }

  public Long getIndicatorValue() {
    return indicatorValue;
  }

  public Integer getIncOrFull() {
    return incOrFull;
  }

  public Integer getObjectType() {
    return objectType;
  }

  public Integer getIndicatorType() {
    return indicatorType;
  }

  /**
   * The setters accept null and return nothing, so they cannot be chained the way Task's setters
   * are.
   */
  public void setModuleId(Integer moduleId) {
    this.moduleId = moduleId;
  }

  public void setModuleName(String moduleName) {
    this.moduleName = moduleName;
  }

  public void setTime(Long time) {
    this.time = time;
  }

  public void setChassisId(Integer chassisId) {
    this.chassisId = chassisId;
  }

  public void setSlotId(Integer slotId) {
    this.slotId = slotId;
  }

  public void setCollectTime(Integer collectTime) {
    this.collectTime = collectTime;
  }

  public void setVsName(String vsName) {
    this.vsName = vsName;
  }

  public void setObjectName(String objectName) {
    this.objectName = objectName;
  }

  public void setIndicatorId(Integer indicatorId) {
    this.indicatorId = indicatorId;
  }

  public void setIndicatorString(String indicatorString) {
    this.indicatorString = indicatorString;
  }

  public void setIndicatorValue(Long indicatorValue) {
    this.indicatorValue = indicatorValue;
  }

  public void setIncOrFull(Integer incOrFull) {
    this.incOrFull = incOrFull;
  }

  public void setObjectType(Integer objectType) {
    this.objectType = objectType;
  }

  public void setIndicatorType(Integer indicatorType) {
    this.indicatorType = indicatorType;
  }

  /**
   * Leaves every field null, for code that fills the object through the setters.
   */
  public KpiData() {
  }
}
