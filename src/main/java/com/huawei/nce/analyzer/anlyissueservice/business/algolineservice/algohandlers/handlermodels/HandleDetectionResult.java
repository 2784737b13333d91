package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels;

import lombok.Data;

/**
 * 检测结果封装实体类
 */
@Data
public class HandleDetectionResult {
    private double value;
    private double upperThreshold;
    private double lowerThreshold;
    private double predictValue;
    private boolean isAbnormal;

    /**
     * getter 检测值
     *
     * @return double 检测值
     */
    public double getValue() {
        return value;
    }

    /**
     * getter 检测上限
     *
     * @return double 检测上限
     */
    public double getUpperThreshold() {
        return upperThreshold;
    }

    /**
     * getter 检测下限
     *
     * @return double 检测下限
     */
    public double getLowerThreshold() {
        return lowerThreshold;
    }

    /**
     * getter 预测值
     *
     * @return double 预测值
     */
    public double getPredictValue() {
        return predictValue;
    }

    /**
     * getter 是否异常
     *
     * @return boolean 是否异常
     */
    public boolean isAbnormal() {
        // The field is named isAbnormal, so the pair is isAbnormal and setAbnormal, the same names
        // Lombok uses for a boolean with an "is" prefix.
        return isAbnormal;
    }

    /**
     * setter 检测值
     *
     * @param value 检测值
     */
    public void setValue(double value) {
        this.value = value;
    }

    /**
     * setter 检测上限
     *
     * @param upperThreshold 检测上限
     */
    public void setUpperThreshold(double upperThreshold) {
        this.upperThreshold = upperThreshold;
    }

    /**
     * setter 检测下限
     *
     * @param lowerThreshold 检测下限
     */
    public void setLowerThreshold(double lowerThreshold) {
        this.lowerThreshold = lowerThreshold;
    }

    /**
     * setter 预测值
     *
     * @param predictValue 预测值
     */
    public void setPredictValue(double predictValue) {
        this.predictValue = predictValue;
    }

    /**
     * setter 是否异常
     *
     * @param abnormal 是否异常
     */
    public void setAbnormal(boolean abnormal) {
        isAbnormal = abnormal;
    }
}
