package com.huawei.nce.analyzer.anlyissueservice.model;

import lombok.ToString;

import java.util.Objects;

/**
 * 定位信息内容展示Dto
 */
@ToString
public class EventFaultInfo {
    /**
     * 故障位置
     */
    private String faultLocation;

    /**
     * 诊断结果
     */
    private String diagnoseResult;

    /**
     * 处理建议
     */
    private String diagnoseAdvise;

    /**
     * 诊断结束时间
     */
    private Long diagEndTime;

    /**
     * 判断当前对象和传入对象是否相等，不比较诊断结束时间
     *
     * @param currentObj 传入对象
     * @return 是否相等
     */
    @Override
    public boolean equals(Object currentObj) {
        if (currentObj == this) {
            return true;
        }
        if (currentObj == null) {
            return false;
        }
        // Comparing getClass() instead of using instanceof means a subclass instance never equals
        // an EventFaultInfo, which keeps equals symmetric.
        if (getClass() != currentObj.getClass()) {
            return false;
        }
        EventFaultInfo that = (EventFaultInfo) currentObj;
        // diagEndTime is left out on purpose, so two results with the same location, result and
        // advice are equal even when they finished at different times. Null fields match each
        // other through Objects.equals.
        return Objects.equals(this.faultLocation, that.faultLocation)
                && Objects.equals(this.diagnoseResult, that.diagnoseResult)
                && Objects.equals(this.diagnoseAdvise, that.diagnoseAdvise);
    }

    /**
     * 获取当前对象的哈希值
     *
     * @return 当前对象的哈希值
     */
    @Override
    public int hashCode() {
        // This must hash exactly the fields that equals compares. Adding diagEndTime here alone
        // would give equal objects different hashes and break HashMap and HashSet lookups.
        return Objects.hash(faultLocation, diagnoseResult, diagnoseAdvise);
    }

    /**
     * 获取故障位置
     *
     * @return faultLocation 故障位置
     */
    public String getFaultLocation() {
        return faultLocation;
    }

    /**
     * 获取诊断结果
     *
     * @return diagnoseResult 诊断结果
     */
    public String getDiagnoseResult() {
        return diagnoseResult;
    }

    /**
     * 获取诊断建议
     *
     * @return diagnoseAdvise 诊断建议
     */
    public String getDiagnoseAdvise() {
        return diagnoseAdvise;
    }

    /**
     * 获取诊断结束时间
     *
     * @return diagEndTime 诊断结束时间
     */
    public Long getDiagEndTime() {
        return diagEndTime;
    }

    /**
     * 设置Fault location
     *
     * @param faultLocation Fault location
     */
    public void setFaultLocation(String faultLocation) {
        this.faultLocation = faultLocation;
    }

    /**
     * 设置Diagnose result
     *
     * @param diagnoseResult Diagnose result
     */
    public void setDiagnoseResult(String diagnoseResult) {
        this.diagnoseResult = diagnoseResult;
    }

    /**
     * 设置Diagnose advise
     *
     * @param diagnoseAdvise Diagnose advise
     */
    public void setDiagnoseAdvise(String diagnoseAdvise) {
        this.diagnoseAdvise = diagnoseAdvise;
    }

    /**
     * 设置Diagnose end time
     *
     * @param diagEndTime Diagnose end time
     */
    public void setDiagEndTime(Long diagEndTime) {
        this.diagEndTime = diagEndTime;
    }
}
