/*
 * Holds one inventory interface's identifiers; Lombok generates accessors, equality, toString,
 * no-argument and all-argument constructors, and a builder.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class InvInterfaceEntity {
    private String resInsId;
    private String portType;
    private String mobileCarrierFDNID;
    private String parentId;
}
