/*
 * Groups the faults of one type with a count, for DiagnoseDetailResponse.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.model;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@NoArgsConstructor
public class FaultTypePojo {
    private int faultNum;
    private String faultType;
    private List<FaultPojo> faultInfoList;

    /**
     * faultNum is stored as given, not computed from the list size, so the two can disagree.
     */
    public FaultTypePojo(String faultType, int faultNum, List<FaultPojo> faultPojos) {
        this.faultNum = faultNum;
        this.faultType = faultType;
        this.faultInfoList = faultPojos;
    }
}
