/*
 * Report protocols, each paired with a display string from getValue that can differ from the
 * constant name.
 */
package com.huawei.nce.collector.pipeline.model.subscription;

/**
 * subscription model
 *
 */
public enum EnumReportProtocol {
    GRPC("GRPC"),
    GRPC_NO_TLS("GRPC NO-TLS"),
    UDP("UDP");

    private String value;

    public String getValue() {
        return this.value;
    }

    private EnumReportProtocol(String value) {
        this.value = value;
    }
}
