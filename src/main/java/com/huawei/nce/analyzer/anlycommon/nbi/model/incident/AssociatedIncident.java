/*
 * Lombok @Data generates accessors, equals, hashCode and toString here.
 */
package com.huawei.nce.analyzer.anlycommon.nbi.model.incident;

import lombok.Data;

@Data
public class AssociatedIncident {
    private String csn;
    private String originalSystem;
    private String originalCsn;
}
