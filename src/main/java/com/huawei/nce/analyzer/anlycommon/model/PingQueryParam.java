/*
 * Holds a type, a test case ID and OID, and a node resource ID bound from JSON, ignoring unknown
 * properties.
 */
package com.huawei.nce.analyzer.anlycommon.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;
import lombok.Setter;

@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
public class PingQueryParam {
    private String type;
    private int testCaseId;
    private String testCaseOid;
    private String nodeResId;
}
