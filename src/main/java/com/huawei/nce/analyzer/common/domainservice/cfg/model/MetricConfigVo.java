/*
 * Holds the display and aggregation settings of one metric: its id, data type, unit, visibility
 * and sort flags, precision and the aggregation used when grouping. It is a plain mutable bean
 * with no checks or defaults of its own, so every field stays at the Java default (null, false or
 * 0) until its setter runs. ResourceConfigVo keeps lists of these, one per metric of a resource
 * type.
 */
package com.huawei.nce.analyzer.common.domainservice.cfg.model;

import com.huawei.nce.analyzer.common.constant.EnumAggregationType;
import com.huawei.nce.analyzer.common.constant.EnumDataType;

public class MetricConfigVo {
    private String metricId;

    private EnumDataType dataType;

    private String unit;

    private boolean isVisable;

    private boolean isSortable;

    private int precision;

    private EnumAggregationType groupAggregationType;

    public String getMetricId() {
        return metricId;
    }

    public EnumDataType getDataType() {
        return dataType;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * The isVisable and setVisable pair makes the JavaBeans property name "visable", so bean-based
     * mapping sees it under that spelling.
     */
    public boolean isVisable() {
        return isVisable;
    }

    public boolean isSortable() {
        return isSortable;
    }

    public int getPrecision() {
        return precision;
    }

    public EnumAggregationType getGroupAggregationType() {
        return groupAggregationType;
    }

    public void setMetricId(String metricId) {
        this.metricId = metricId;
    }

    public void setDataType(EnumDataType dataType) {
        this.dataType = dataType;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVisable(boolean isVisable) {
        this.isVisable = isVisable;
    }

    public void setSortable(boolean isSortable) {
        this.isSortable = isSortable;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setGroupAggregationType(EnumAggregationType groupAggregationType) {
        this.groupAggregationType = groupAggregationType;
    }



}
