/*
 * Holds the state of one pipeline while it is matched to a pool: its type, period and duration,
 * indicator, thresholds, old and new pool names, macro values and collected error text.
 * updateIsPoolChangeable reads the indicator and, when it is missing or negative, turns off
 * poolChangeable and records why through addErrorReason. isChanged only reports a change while
 * poolChangeable is still true. It compares poolName with oldPoolName and, when those match, the
 * old macro values with new ones. The threshold array is copied on the way in and out, while maps
 * and other objects are stored by reference.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.odae;

import com.huawei.nce.analyzer.odae.optimizer.model.Indicator;
import com.huawei.nce.analyzer.odae.optimizer.model.IndicatorWithArea;
import com.huawei.nce.analyzer.odae.optimizer.model.pool.PoolInstance;

import java.util.Map;

/**
 * 类Pipeline的简述.
 * 类Pipeline的详细描述.
 *
 */
public class Pipeline {
    private String name;
    private String poolMacroName;
    private int priorityWeight;
    /**
     * Macro values read before optimization, keyed by macro name; isChanged compares each entry's
     * MacroData value with the string under the same key in the new macros.
     */
    private Map<String, PipelineMacroResponse.MacroData> oldMacroMap;
    private PipelineType type;
    /**
     * Period, duration and timeRatio start at -1 and keep that until a setter is called; the
     * constructor stores the period only as text in periodStr.
     */
    private long periodSecond = -1;
    private String periodStr;
    private long durationSecond = -1L;
    private String durationStr;
    private Application application;
    private Indicator indicator;
    /**
     * Held only as a private copy; see setStrThresholds and getStrThresholds.
     */
    private String[] strThresholds;
    private double thresholdBuffer;
    private String oldPoolName;
    private String beforOptimizePoolName;
    private String poolName;
    private boolean poolChangeable;
    private PoolInstance pool;
    private String errReason;
    private Map<String, Indicator> macroMap;
    private double timeRatio = -1.0;
    private String poolCatalog;
    private String poolScale;
    private IndicatorWithArea area;

    /**
     * Pipeline构造函数
     *
     * @param name    名称
     * @param type    类别
     * @param period  周期
     * @param appInfo 应用
     */
    public Pipeline(String name, PipelineType type, String period, Application appInfo) {
        this.name = name;
        this.type = type;
        this.application = appInfo;
        // New pipelines start as changeable, and errReason starts empty rather than null so
        // addErrorReason can call isEmpty on it.
        this.poolChangeable = true;
        this.errReason = "";
        this.periodStr = period;
    }

    /**
     * Pipeline获取IndicatorWithArea的value值
     *
     * @return String 类型
     */
    public String getArea() {
        // Without an area this falls back to the enum constant name of the type, for example
        // "BATCH", not the lowercase JSON name.
        return this.area != null ? this.area.getValue() : this.getType().toString();
    }

    /**
     * Returns true only when pool changes are allowed, poolName is set, and either the name
     * differs from oldPoolName or a shared macro key has a new value. For example oldPoolName "p1"
     * with poolName "p2" gives true, and equal names "p1" with old macro "a"="1" and new "a"="2"
     * also give true.
     */
    public boolean isChanged(Map<String, String> newMacro) {
        if (poolChangeable && poolName != null) {
            if (!poolName.equals(oldPoolName)) {
                return true;
            } else if (poolName.equals("STOP")) {
                return false;
            } else {
                if (newMacro != null && oldMacroMap != null) {
                    for (Map.Entry<String, PipelineMacroResponse.MacroData> oldMacro : this.oldMacroMap.entrySet()) {
                        // Keys present in only one of the two maps are ignored, and a null
                        // newMacro or oldMacroMap counts as no change.
                        if (newMacro.containsKey(oldMacro.getKey())) {
                            if (!newMacro.get(oldMacro.getKey()).equals(oldMacro.getValue().getValue())) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Pipeline设置Threshold的值
     *
     * @param strThresholdsIn 输入值
     */
    public void setStrThresholds(String[] strThresholdsIn) {
        // Copying means later edits to the caller's array don't alter the stored thresholds; a
        // null argument throws NullPointerException here.
        this.strThresholds = strThresholdsIn.clone();
    }

    /**
     * 更新Pipeline指标检测
     */
    public void updateIsPoolChangeable() {
        // Only ever switches poolChangeable from true to false, so an already blocked pipeline
        // stays blocked and gets no second reason.
        if (this.poolChangeable) {
            // The value is parsed as a double, so non-numeric text throws NumberFormatException; a
            // value of "-1" blocks the pipeline with reason "indicator is less than 0:" plus the
            // indicator's text.
            if (indicator == null || Double.parseDouble(indicator.getValue()) < 0.0d) {
                this.poolChangeable = false;
                if (indicator == null) {
                    addErrorReason("indicator is null");
                } else {
                    addErrorReason("indicator is less than 0:" + indicator.toString());
                }
            }

        }
    }

    public String[] getStrThresholds() {
        return this.strThresholds == null ? null : strThresholds.clone();
    }

    /**
     * Pipeline添加error信息
     *
     * @param errReasonIn 错误信息
     */
    public void addErrorReason(String errReasonIn) {
        // Reasons are joined with "&&": adding "a" then "b" leaves "a&&b".
        this.errReason = this.errReason.isEmpty() ? errReasonIn : this.errReason + "&&" + errReasonIn;
    }

    @Override
    public String toString() {
        // The isBatch label carries the type name, whichever type it is.
        return "Pipeline [name=" + name + ", isBatch=" + type.toString() + ", periodSecond=" + periodSecond
                + ", durationSecond=" + durationSecond + ", poolName=" + poolName + "]";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoolMacroName() {
        return poolMacroName;
    }

    public void setPoolMacroName(String poolMacroName) {
        this.poolMacroName = poolMacroName;
    }

    public int getPriorityWeight() {
        return priorityWeight;
    }

    public void setPriorityWeight(int priorityWeight) {
        this.priorityWeight = priorityWeight;
    }

    public Map<String, PipelineMacroResponse.MacroData> getOldMacroMap() {
        return oldMacroMap;
    }

    public void setOldMacroMap(Map<String, PipelineMacroResponse.MacroData> oldMacroMap) {
        this.oldMacroMap = oldMacroMap;
    }

    public PipelineType getType() {
        return type;
    }

    public void setType(PipelineType type) {
        this.type = type;
    }

    public long getPeriodSecond() {
        return periodSecond;
    }

    public void setPeriodSecond(long periodSecond) {
        this.periodSecond = periodSecond;
    }

    public String getPeriodStr() {
        return periodStr;
    }

    public void setPeriodStr(String periodStr) {
        this.periodStr = periodStr;
    }

    public long getDurationSecond() {
        return durationSecond;
    }

    public void setDurationSecond(long durationSecond) {
        this.durationSecond = durationSecond;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Indicator getIndicator() {
        return indicator;
    }

    /**
     * Read by updateIsPoolChangeable, so set this before calling it.
     */
    public void setIndicator(Indicator indicator) {
        this.indicator = indicator;
    }

    public double getThresholdBuffer() {
        return thresholdBuffer;
    }

    public void setThresholdBuffer(double thresholdBuffer) {
        this.thresholdBuffer = thresholdBuffer;
    }

    public String getOldPoolName() {
        return oldPoolName;
    }

    public void setOldPoolName(String oldPoolName) {
        this.oldPoolName = oldPoolName;
    }

    public String getBeforOptimizePoolName() {
        return beforOptimizePoolName;
    }

    public void setBeforOptimizePoolName(String beforOptimizePoolName) {
        this.beforOptimizePoolName = beforOptimizePoolName;
    }

    public String getPoolName() {
        return poolName;
    }

    /**
     * Compared with oldPoolName by isChanged.
     */
    public void setPoolName(String poolName) {
        this.poolName = poolName;
    }

    public boolean isPoolChangeable() {
        return poolChangeable;
    }

    public void setPoolChangeable(boolean poolChangeable) {
        this.poolChangeable = poolChangeable;
    }

    public PoolInstance getPool() {
        return pool;
    }

    public void setPool(PoolInstance pool) {
        this.pool = pool;
    }

    /**
     * No setter exists; the text only grows through addErrorReason.
     */
    public String getErrReason() {
        return errReason;
    }

    public Map<String, Indicator> getMacroMap() {
        return macroMap;
    }

    public void setMacroMap(Map<String, Indicator> macroMap) {
        this.macroMap = macroMap;
    }

    public double getTimeRatio() {
        return timeRatio;
    }

    public void setTimeRatio(double timeRatio) {
        this.timeRatio = timeRatio;
    }

    public String getPoolCatalog() {
        return poolCatalog;
    }

    public void setPoolCatalog(String poolCatalog) {
        this.poolCatalog = poolCatalog;
    }

    public String getPoolScale() {
        return poolScale;
    }

    public void setPoolScale(String poolScale) {
        this.poolScale = poolScale;
    }

    /**
     * When set, its value replaces the type name returned by getArea.
     */
    public void setArea(IndicatorWithArea area) {
        this.area = area;
    }
}
