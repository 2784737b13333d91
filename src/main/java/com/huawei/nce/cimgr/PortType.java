/*
 * Names the port and line kinds, such as the DSL, PON and Ethernet variants.
 */
package com.huawei.nce.cimgr;

public enum PortType {
    UNKNOWN,
    ADSL,
    ADSL_FAST,
    ADSL_INTERLEAVED,
    VDSL,
    XDSL,
    XDSL_CHANNEL_1,
    XDSL_CHANNEL_2,
    EPON,
    GPON,
    SHDSL,
    LANC,
    E3,
    AUTO,
    FE,
    GE,
    PSTN
}
