/*
 * Builds a diagnosis fault record from one or more FaultInfo results, copying reason, advice, type
 * and end time from a fault and describing where it occurred. Each constructor gives the record a
 * fresh random UUID as faultId. It also writes that id back into every FaultInfo it reads, which
 * links the caller's fault objects to this record.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.FaultInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.FaultLocationInfo;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

@Getter
@Setter
@EqualsAndHashCode(exclude = "faultId")
@NoArgsConstructor
public class FaultDetailEntity {
    private String faultId;
    private String issueId;
    private String domainType;
    private String faultLocation;
    private String faultAppearance;
    private long eventTime;
    private long diagEndTime;
    private String diagnoseResult;
    private String diagnoseAdvise;
    private String diagnoseSource;
    private String faultType;
    private String faultSubType;
    private String interfaceId;
    private String interfaceName;

    /**
     * Scalar fields come from the first element only; an empty list makes get(0) throw
     * IndexOutOfBoundsException, and interfaceId and interfaceName stay null.
     */
    public FaultDetailEntity(List<FaultInfo> faultInfos, String issueId, long eventTime, String domainType){
        faultId = UUID.randomUUID().toString();
        this.issueId = issueId;
        FaultInfo firstFault = faultInfos.get(0);
        this.faultAppearance = firstFault.getFaultAppearance();
        this.domainType = domainType;
        this.eventTime = eventTime;
        this.diagEndTime = firstFault.getEndTime();
        this.diagnoseResult = firstFault.getFaultReason();
        this.diagnoseAdvise = firstFault.getDiagnoseAdvise();
        this.faultType = firstFault.getFaultType();
        this.faultSubType = firstFault.getFaultSubType();
        // Node names go through a HashSet, so duplicates collapse and toString yields text like
        // "[nodeA, nodeB]" in no guaranteed order.
        Set<String> faultLocations = new HashSet<>();
        for(FaultInfo faultInfo : faultInfos){
            faultLocations.add(faultInfo.getFaultLocation().getNodeName());
            faultInfo.setFaultDetailEntityId(this.faultId);
        }
        this.faultLocation = faultLocations.toString();
    }

    public FaultDetailEntity(FaultInfo faultInfo, String issueId, long eventTime, String domainType){
        this.faultId = UUID.randomUUID().toString();
        this.issueId = issueId;
        this.faultAppearance = faultInfo.getFaultAppearance();
        this.domainType = domainType;
        this.eventTime = eventTime;
        this.diagEndTime = faultInfo.getEndTime();
        this.diagnoseResult = faultInfo.getFaultReason();
        this.diagnoseAdvise = faultInfo.getDiagnoseAdvise();
        this.faultType = faultInfo.getFaultType();
        this.faultSubType = faultInfo.getFaultSubType();
        FaultLocationInfo faultLocationInfo = faultInfo.getFaultLocation();
        // Joins node and interface names, e.g. node "NE1" and interface "GE1" give "NE1-GE1"; a
        // null part is concatenated as the text "null".
        this.faultLocation = faultLocationInfo.getNodeName() + "-" + faultLocationInfo.getInterfaceName();
        this.interfaceId = faultInfo.getFaultObjectId();
        this.interfaceName = faultLocationInfo.getInterfaceName();
        faultInfo.setFaultDetailEntityId(this.faultId);
    }
}
