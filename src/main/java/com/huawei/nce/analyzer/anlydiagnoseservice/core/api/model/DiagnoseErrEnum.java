/*
 * Enumerates the fault appearances a diagnosis can report, each pairing a small integer with an
 * error code string; DiagnoseErrEnumHolder indexes these constants by that code string.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model;

/**
 * DiagnoseErrEnum
 *
 */
public enum DiagnoseErrEnum {
    /**
     * QOS
     */
    QOS(1, "Fault.Appearance.001"),

    /**
     * CRC
     */
    CRC(2, "Fault.Appearance.002"),

    /**
     * 端口丢包  拥塞丢包
     */
    NODE_PACKET_LOSS(3, "Fault.Appearance.003"),

    /**
     * 链路丢包
     */
    LINK_PACKET_LOSS(4, "Fault.Appearance.004"),

    /**
     * 节点拥塞
     */
    NODE_DELAY(5, "Fault.Appearance.005"),

    /**
     * 链路拥塞
     */
    LINK_DELAY(6, "Fault.Appearance.006");

    private int val;

    private String errorCode;

    public int getVal() {
        return val;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Both values are fixed per constant and there are no setters, so val and errorCode never
     * change after the enum is loaded.
     */
    DiagnoseErrEnum(int val, String errorCode) {
        this.val = val;
        this.errorCode = errorCode;
    }
}
