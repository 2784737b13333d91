/*
 * Raw ping result report bound from JSON: it identifies the run by sn, direction, type and test
 * case ID and OID.
 */
package com.huawei.nce.analyzer.anlycommon.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
  * @Description: 原始Ping结果上报的结构体，仅包含需要的字段
  **/
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
@ToString
public class PingResult {
    private String sn;
    private String direction;
    private String type;
    //用例ID
    private int testCaseId;
    private String testCaseOid;
    /**
     * Stays null when the report carries no error object.
     */
    private ErrorInfo errorInfo;
    private boolean finish;
    private PingStatistic pingStatistic;
}
