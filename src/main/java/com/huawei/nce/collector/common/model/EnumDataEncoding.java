/*
 * Lists data encodings; GPB is the only one, and matchType turns it into telemetry types.
 */
package com.huawei.nce.collector.common.model;

public enum EnumDataEncoding {
    /**
     * 编码的类型，例如GPB编码格式
     */
    GPB,
}
