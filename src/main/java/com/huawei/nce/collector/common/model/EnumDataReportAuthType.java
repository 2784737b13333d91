/*
 * Three socket authentication modes for reporting: none, one-way SSL, two-way SSL.
 */
package com.huawei.nce.collector.common.model;

/**
 * 上报数据Socket认证的类型
 *
 */
public enum EnumDataReportAuthType {
    NONE,
    ONE_WAY_SSL,
    TWO_WAY_SSL
}
