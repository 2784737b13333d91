/*
 * Error part of a ping result report, bound from JSON by field name, with unknown properties
 * discarded.
 */
package com.huawei.nce.analyzer.anlycommon.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
  * @Description: ping结果上报中的错误信息结构，丢弃不关注的字段
  **/
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
@ToString
public class ErrorInfo {
    private int errorCode;
    private String errorInfomation;
}
