/*
 * Holds one issue's eight numeric features plus its CSN and a computed recommend degree. It also
 * provides helpers to find the per-feature bounds across many issues. The intended order is to
 * create a max accumulator with getMaxRecommendDegreeFeature and a min accumulator with
 * getMinRecommendDegreeFeature. Then featureCompare is called once per issue to widen both bounds.
 * The setters return this so these steps can be written as chains.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

public class RecommendDegreeFeature {
    /**
     * The CSN and the recommend degree are boxed and stay null until set. featureCompare never
     * reads or writes them.
     */
    private Long csn;
    private Double recommendDegree;
    private double deviceRole;
    private double faultType;
    private double durations;
    private double repeatTimes;
    private double faultsMeanTime;
    private double faultyObjectTrafficLevel;
    private double importArea;
    private double serviceIncidentPriority;

    /**
     * Mutates maxFeature and minFeature in place and leaves thisFeature unchanged, covering all
     * eight double features. If deviceRole values 3 then 1 are passed in, max goes from -inf to 3
     * and stays 3, while min goes from +inf to 3 and then to 1. Math.max and Math.min return NaN
     * when either argument is NaN, so one NaN feature makes that bound NaN for every later call.
     */
    public static void featureCompare(RecommendDegreeFeature thisFeature, RecommendDegreeFeature maxFeature,
                                      RecommendDegreeFeature minFeature) {
        maxFeature.setDeviceRole(Math.max(thisFeature.getDeviceRole(), maxFeature.getDeviceRole()))
                .setFaultType(Math.max(thisFeature.getFaultType(), maxFeature.getFaultType()))
                .setDurations(Math.max(thisFeature.getDurations(), maxFeature.getDurations()))
                .setRepeatTimes(Math.max(thisFeature.getRepeatTimes(), maxFeature.getRepeatTimes()))
                .setFaultsMeanTime(Math.max(thisFeature.getFaultsMeanTime(), maxFeature.getFaultsMeanTime()))
                .setFaultyObjectTrafficLevel(Math.max(
                        thisFeature.getFaultyObjectTrafficLevel(), maxFeature.getFaultyObjectTrafficLevel()))
                .setImportArea(Math.max(thisFeature.getImportArea(), maxFeature.getImportArea()))
                .setServiceIncidentPriority(Math.max(
                        thisFeature.getServiceIncidentPriority(), maxFeature.getServiceIncidentPriority()));
        minFeature.setDeviceRole(Math.min(thisFeature.getDeviceRole(), minFeature.getDeviceRole()))
                .setFaultType(Math.min(thisFeature.getFaultType(), minFeature.getFaultType()))
                .setDurations(Math.min(thisFeature.getDurations(), minFeature.getDurations()))
                .setRepeatTimes(Math.min(thisFeature.getRepeatTimes(), minFeature.getRepeatTimes()))
                .setFaultsMeanTime(Math.min(thisFeature.getFaultsMeanTime(), minFeature.getFaultsMeanTime()))
                .setFaultyObjectTrafficLevel(Math.min(
                        thisFeature.getFaultyObjectTrafficLevel(), minFeature.getFaultyObjectTrafficLevel()))
                .setImportArea(Math.min(thisFeature.getImportArea(), minFeature.getImportArea()))
                .setServiceIncidentPriority(Math.min(
                        thisFeature.getServiceIncidentPriority(), minFeature.getServiceIncidentPriority()));
    }

    /**
     * Every feature starts at NEGATIVE_INFINITY so the first featureCompare takes the first
     * issue's values as the maximum. If no issue is ever compared, the bounds remain infinite.
     */
    public static RecommendDegreeFeature getMaxRecommendDegreeFeature() {
        RecommendDegreeFeature max = new RecommendDegreeFeature();
        max.setDeviceRole(Double.NEGATIVE_INFINITY).setFaultType(Double.NEGATIVE_INFINITY)
                .setDurations(Double.NEGATIVE_INFINITY).setRepeatTimes(Double.NEGATIVE_INFINITY)
                .setFaultsMeanTime(Double.NEGATIVE_INFINITY).setFaultyObjectTrafficLevel(Double.NEGATIVE_INFINITY)
                .setImportArea(Double.NEGATIVE_INFINITY).setServiceIncidentPriority(Double.NEGATIVE_INFINITY);
        return max;
    }

    /**
     * This is the mirror of the max accumulator: POSITIVE_INFINITY is above every finite value, so
     * the first comparison adopts the first issue's values.
     */
    public static RecommendDegreeFeature getMinRecommendDegreeFeature() {
        RecommendDegreeFeature min = new RecommendDegreeFeature();
        min.setDeviceRole(Double.POSITIVE_INFINITY).setFaultType(Double.POSITIVE_INFINITY)
                .setDurations(Double.POSITIVE_INFINITY).setRepeatTimes(Double.POSITIVE_INFINITY)
                .setFaultsMeanTime(Double.POSITIVE_INFINITY).setFaultyObjectTrafficLevel(Double.POSITIVE_INFINITY)
                .setImportArea(Double.POSITIVE_INFINITY).setServiceIncidentPriority(Double.POSITIVE_INFINITY);
        return min;
    }

    public Long getCsn() {
        return csn;
    }

    public Double getRecommendDegree() {
        return recommendDegree;
    }

    public double getDeviceRole() {
        return deviceRole;
    }

    public double getFaultType() {
        return faultType;
    }

    public double getDurations() {
        return durations;
    }

    public double getRepeatTimes() {
        return repeatTimes;
    }

    public double getFaultsMeanTime() {
        return faultsMeanTime;
    }

    public double getFaultyObjectTrafficLevel() {
        return faultyObjectTrafficLevel;
    }

    public double getImportArea() {
        return importArea;
    }

    public double getServiceIncidentPriority() {
        return serviceIncidentPriority;
    }

    /**
     * Each setter returns this, which the chained calls in featureCompare and in the two
     * accumulator builders depend on. A void setter would break those chains.
     */
    public RecommendDegreeFeature setCsn(Long csn) {
        this.csn = csn;
        return this;
    }

    public RecommendDegreeFeature setRecommendDegree(Double recommendDegree) {
        this.recommendDegree = recommendDegree;
        return this;
    }

    public RecommendDegreeFeature setDeviceRole(double deviceRole) {
        this.deviceRole = deviceRole;
        return this;
    }

    public RecommendDegreeFeature setFaultType(double faultType) {
        this.faultType = faultType;
        return this;
    }

    public RecommendDegreeFeature setDurations(double durations) {
        this.durations = durations;
        return this;
    }

    public RecommendDegreeFeature setRepeatTimes(double repeatTimes) {
        this.repeatTimes = repeatTimes;
        return this;
    }

    public RecommendDegreeFeature setFaultsMeanTime(double faultsMeanTime) {
        this.faultsMeanTime = faultsMeanTime;
        return this;
    }

    public RecommendDegreeFeature setFaultyObjectTrafficLevel(double faultyObjectTrafficLevel) {
        this.faultyObjectTrafficLevel = faultyObjectTrafficLevel;
        return this;
    }

    public RecommendDegreeFeature setImportArea(double importArea) {
        this.importArea = importArea;
        return this;
    }

    public RecommendDegreeFeature setServiceIncidentPriority(double serviceIncidentPriority) {
        this.serviceIncidentPriority = serviceIncidentPriority;
        return this;
    }
}
