/*
 * Lists the two protocol variants that a non-gateway element configuration can select.
 */
package com.huawei.nce.analyzer.app.impl;

/**
 * qx网元协议类型.
 * 
 */
public enum EnumQXProtocalType {
    QX, QX_SSL
};
