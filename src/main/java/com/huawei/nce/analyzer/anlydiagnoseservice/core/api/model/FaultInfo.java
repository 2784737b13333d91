/*
 * Describes one fault found by a diagnosis rule: the affected object, its location, appearance,
 * reason, advice and time window. Jackson serializes it under the listed property names, and
 * faultDetailEntityId is left out of JSON. Lombok generates the accessors, toString and a builder.
 * Equality is written by hand, and DiagnoseInfo.addUniqueFaultInfo relies on it to drop duplicate
 * findings.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.analyzer.util.AnlyObjectUtils;

import lombok.Builder;
import lombok.Data;

import java.util.Objects;

/**
 * 故障信息.
 *
 */
@Data
@Builder
public class FaultInfo {
    /**
     * 故障对象id
     */
    @JsonProperty("faultObjectId")
    private String faultObjectId;

    /**
     * 故障对象名称
     */
    @JsonProperty("faultObjectName")
    private String faultObjectName;

    /**
     * 故障位置信息
     */
    @JsonProperty("faultLocation")
    private FaultLocationInfo faultLocation;

    /**
     * 故障表象
     */
    @JsonProperty("faultAppearance")
    private String faultAppearance;

    /**
     * 故障原因
     */
    @JsonProperty("faultReason")
    private String faultReason;

    /**
     * 诊断建议
     */
    @JsonProperty("diagnoseAdvise")
    private String diagnoseAdvise;

    /**
     * 诊断依据
     */
    @JsonProperty("diagnoseSource")
    private String diagnoseSource;

    /**
     * 故障类型 节点/端口/链路
     */
    @JsonProperty("faultType")
    private String faultType;

    /**
     * 故障子类型 拥塞/lost/crc
     */
    @JsonProperty("faultSubType")
    private String faultSubType;

    /**
     * 开始时间
     */
    @JsonProperty("startTime")
    private long startTime;

    /**
     * 结束时间
     */
    @JsonProperty("endTime")
    private long endTime;

    /**
     * 样本链接
     */
    @JsonIgnore
    private String faultDetailEntityId;

    /**
     * 按故障位置、表象、对象名称和原因判断是否相同.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FaultInfo faultInfo = (FaultInfo) o;
        // Two faults are equal when location, appearance, object name and reason all match. The
        // id, advice, source, types, times and detail entity id are ignored, so the same finding
        // over different time windows counts as a duplicate.
        return AnlyObjectUtils.equals(faultLocation, faultInfo.faultLocation)
            && AnlyObjectUtils.equals(faultAppearance, faultInfo.faultAppearance)
            && AnlyObjectUtils.equals(faultObjectName, faultInfo.faultObjectName)
            && AnlyObjectUtils.equals(faultReason, faultInfo.faultReason);
    }

    @Override
    public int hashCode() {
        // Hashes only location and appearance, a subset of the fields that equals compares, so
        // equal objects always share a hash. Faults that differ only by name or reason share a
        // hash but still compare unequal.
        return Objects.hash(faultLocation, faultAppearance);
    }

    /**
     * Gives Jackson a no-argument constructor for deserialization, next to the all-argument
     * constructor that the Lombok builder calls.
     */
    public FaultInfo() {
    }

    public FaultInfo(String faultObjectId, String faultObjectName, FaultLocationInfo faultLocation,
        String faultAppearance, String faultReason, String diagnoseAdvise,
        String diagnoseSource, String faultType, String faultSubType, long startTime,
        long endTime, String faultDetailEntityId) {
        this.faultObjectId = faultObjectId;
        this.faultObjectName = faultObjectName;
        this.faultLocation = faultLocation;
        this.faultAppearance = faultAppearance;
        this.faultReason = faultReason;
        this.diagnoseAdvise = diagnoseAdvise;
        this.diagnoseSource = diagnoseSource;
        this.faultType = faultType;
        this.faultSubType = faultSubType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.faultDetailEntityId = faultDetailEntityId;
    }
}
