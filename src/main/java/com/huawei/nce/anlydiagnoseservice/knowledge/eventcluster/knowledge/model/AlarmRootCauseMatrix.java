/*
 * Holds the statistics for one pair of alarms, named by fromAlarmName and toAlarmName, and exposes
 * part of them as a numeric vector. The class has only the implicit no-argument constructor, so
 * values are filled in one by one through the setters. Until a setter runs, numeric fields stay 0
 * and the strings stay null. getFeaturesArray packs fifteen of the double fields into a fixed
 * order. The names, rootCause, the level and category values, levelCompare and
 * highestProbSecondBAfterA are kept only as fields and are read through their getters.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.model;

/**
 * 告警关系特征矩阵生成类
 *
 */
public class AlarmRootCauseMatrix {
    private String fromAlarmName;
    private String toAlarmName;
    /**
     * rootCause is not part of the feature vector, so setting it never changes what
     * getFeaturesArray returns.
     */
    private int rootCause;

    /**
     * The fields from freqAToB through correlationCoefficientOfBA are exactly the ones
     * getFeaturesArray copies, in this declaration order. Each A-then-B pair, such as probBAfterA
     * and probAAfterB, has its own field and setter.
     */
    private double freqAToB;
    private double probBAfterA;
    private double probBBeforeA;
    private double probAAfterB;
    private double probABeforeB;
    private double otherAlarmsCountAfterA;
    private double repeatabilityOfA;
    private double otherAlarmsCountAfterB;
    private double repeatabilityOfB;
    private double distributionStabilityBAfterA;
    private double distributionKurtosisBAfterA;
    private double distributionStabilityAAfterB;
    private double distributionKurtosisAAfterB;
    private double correlationCoefficientOfAB;
    private double correlationCoefficientOfBA;
    /**
     * levelOfA through highestProbSecondBAfterA sit outside the feature vector. Unlike the double
     * features, levelCompare is a String and highestProbSecondBAfterA is an int.
     */
    private double levelOfA;
    private double levelOfB;
    private String levelCompare;
    private double alarmCategoryOfA;
    private double alarmCategoryOfB;
    private int highestProbSecondBAfterA;

    /**
     * Builds a new 15-element array from the current field values on every call. Later setter
     * calls are not reflected in an array already returned, and writing into the array leaves this
     * object unchanged. Positions are fixed: index 0 is freqAToB, 4 is probABeforeB, 8 is
     * repeatabilityOfB and 14 is correlationCoefficientOfBA. Any code that reads the vector by
     * position relies on this order, so inserting a field in the middle shifts every later index.
     */
    public double[] getFeaturesArray() {
        return new double[]{
            freqAToB,
            probBAfterA,
            probBBeforeA,
            probAAfterB,
            probABeforeB,
            otherAlarmsCountAfterA,
            repeatabilityOfA,
            otherAlarmsCountAfterB,
            repeatabilityOfB,
            distributionStabilityBAfterA,
            distributionKurtosisBAfterA,
            distributionStabilityAAfterB,
            distributionKurtosisAAfterB,
            correlationCoefficientOfAB,
            correlationCoefficientOfBA,
        };
    }

    public String getFromAlarmName() {
        return fromAlarmName;
    }

    public String getToAlarmName() {
        return toAlarmName;
    }

    public int getRootCause() {
        return rootCause;
    }

    public double getFreqAToB() {
        return freqAToB;
    }

    public double getProbBAfterA() {
        return probBAfterA;
    }

    public double getProbBBeforeA() {
        return probBBeforeA;
    }

    public double getProbAAfterB() {
        return probAAfterB;
    }

    public double getProbABeforeB() {
        return probABeforeB;
    }

    public double getOtherAlarmsCountAfterA() {
        return otherAlarmsCountAfterA;
    }

    public double getRepeatabilityOfA() {
        return repeatabilityOfA;
    }

    public double getOtherAlarmsCountAfterB() {
        return otherAlarmsCountAfterB;
    }

    public double getRepeatabilityOfB() {
        return repeatabilityOfB;
    }

    public double getDistributionStabilityBAfterA() {
        return distributionStabilityBAfterA;
    }

    public double getDistributionKurtosisBAfterA() {
        return distributionKurtosisBAfterA;
    }

    public double getDistributionStabilityAAfterB() {
        return distributionStabilityAAfterB;
    }

    public double getDistributionKurtosisAAfterB() {
        return distributionKurtosisAAfterB;
    }

    public double getCorrelationCoefficientOfAB() {
        return correlationCoefficientOfAB;
    }

    public double getCorrelationCoefficientOfBA() {
        return correlationCoefficientOfBA;
    }

    public double getLevelOfA() {
        return levelOfA;
    }

    public double getLevelOfB() {
        return levelOfB;
    }

    public String getLevelCompare() {
        return levelCompare;
    }

    public double getAlarmCategoryOfA() {
        return alarmCategoryOfA;
    }

    public double getAlarmCategoryOfB() {
        return alarmCategoryOfB;
    }

    public int getHighestProbSecondBAfterA() {
        return highestProbSecondBAfterA;
    }

    /**
     * Setters store the value as given, with no check or conversion. For the fifteen feature
     * fields, the value appears unchanged in the next getFeaturesArray result.
     */
    public void setFromAlarmName(String fromAlarmName) {
        this.fromAlarmName = fromAlarmName;
    }

    public void setToAlarmName(String toAlarmName) {
        this.toAlarmName = toAlarmName;
    }

    public void setRootCause(int rootCause) {
        this.rootCause = rootCause;
    }

    public void setFreqAToB(double freqAToB) {
        this.freqAToB = freqAToB;
    }

    public void setProbBAfterA(double probBAfterA) {
        this.probBAfterA = probBAfterA;
    }

    public void setProbBBeforeA(double probBBeforeA) {
        this.probBBeforeA = probBBeforeA;
    }

    public void setProbAAfterB(double probAAfterB) {
        this.probAAfterB = probAAfterB;
    }

    public void setProbABeforeB(double probABeforeB) {
        this.probABeforeB = probABeforeB;
    }

    public void setOtherAlarmsCountAfterA(double otherAlarmsCountAfterA) {
        this.otherAlarmsCountAfterA = otherAlarmsCountAfterA;
    }

    public void setRepeatabilityOfA(double repeatabilityOfA) {
        this.repeatabilityOfA = repeatabilityOfA;
    }

    public void setOtherAlarmsCountAfterB(double otherAlarmsCountAfterB) {
        this.otherAlarmsCountAfterB = otherAlarmsCountAfterB;
    }

    public void setRepeatabilityOfB(double repeatabilityOfB) {
        this.repeatabilityOfB = repeatabilityOfB;
    }

    public void setDistributionStabilityBAfterA(double distributionStabilityBAfterA) {
        this.distributionStabilityBAfterA = distributionStabilityBAfterA;
    }

    public void setDistributionKurtosisBAfterA(double distributionKurtosisBAfterA) {
        this.distributionKurtosisBAfterA = distributionKurtosisBAfterA;
    }

    public void setDistributionStabilityAAfterB(double distributionStabilityAAfterB) {
        this.distributionStabilityAAfterB = distributionStabilityAAfterB;
    }

    public void setDistributionKurtosisAAfterB(double distributionKurtosisAAfterB) {
        this.distributionKurtosisAAfterB = distributionKurtosisAAfterB;
    }

    public void setCorrelationCoefficientOfAB(double correlationCoefficientOfAB) {
        this.correlationCoefficientOfAB = correlationCoefficientOfAB;
    }

    public void setCorrelationCoefficientOfBA(double correlationCoefficientOfBA) {
        this.correlationCoefficientOfBA = correlationCoefficientOfBA;
    }

    public void setLevelOfA(double levelOfA) {
        this.levelOfA = levelOfA;
    }

    public void setLevelOfB(double levelOfB) {
        this.levelOfB = levelOfB;
    }

    public void setLevelCompare(String levelCompare) {
        this.levelCompare = levelCompare;
    }

    public void setAlarmCategoryOfA(double alarmCategoryOfA) {
        this.alarmCategoryOfA = alarmCategoryOfA;
    }

    public void setAlarmCategoryOfB(double alarmCategoryOfB) {
        this.alarmCategoryOfB = alarmCategoryOfB;
    }

    public void setHighestProbSecondBAfterA(int highestProbSecondBAfterA) {
        this.highestProbSecondBAfterA = highestProbSecondBAfterA;
    }
}
