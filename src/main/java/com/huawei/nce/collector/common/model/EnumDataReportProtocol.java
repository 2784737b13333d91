/*
 * The names must stay UDP, GRPC and TCP, because matchType switches on their toString values.
 */
package com.huawei.nce.collector.common.model;

/**
 * 数据上报协议
 *
 */
public enum EnumDataReportProtocol {
    UDP,
    GRPC,
    TCP
}
