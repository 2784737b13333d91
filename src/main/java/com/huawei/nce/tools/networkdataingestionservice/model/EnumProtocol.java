/*
 * Names the thirteen protocols a collect can use; the constants carry no extra data.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

/**
 * Collect Protocol
 *
 */
public enum EnumProtocol {
    SNMP,
    NETCONF,
    SSH,
    EQX,
    QX,
    MML,
    HFCP,
    HFTP,
    SFTP,
    UDP,
    TCP,
    HTTP2,
    TELNET
}
