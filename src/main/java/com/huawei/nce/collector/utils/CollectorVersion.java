/*
 * Two collector versions, stored in FlumePluginIns and read back through getVersion().
 */
package com.huawei.nce.collector.utils;

/**
 * 版本枚举类
 *
 */
public enum CollectorVersion {
    C00,

    C10
}
