/*
 * Holds the fault groups of a diagnosis result, with Lombok accessors.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.model;

import lombok.Data;

import java.util.List;

@Data
public class DiagnoseDetailResponse {
    private List<FaultTypePojo> faultTypeInfoList;
}
