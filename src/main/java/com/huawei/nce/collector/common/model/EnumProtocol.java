package com.huawei.nce.collector.common.model;

/**
 * EQX, QX and MML share names with constants of other enums but are separate types here.
 */
public enum EnumProtocol {

    /**
     * 简单网络管理协议
     */
    SNMP,

    /**
     * 网络配置协议
     */
    NETCONF,

    /**
     * 安全外壳协议
     */
    SSH,

    /**
     * 扩展数据管理接口
     */
    EQX,

    /**
     * 数据管理接口
     */
    QX,

    /**
     * 网元维护系统
     */
    MML,

    /**
     * 文件通道
     */
    HFCP,

    /**
     * 文件传输
     */
    HFTP,

    /**
     * sftp
     */
    SFTP,

    /**
     * udp
     */
    UDP,

    /**
     * tcp
     */
    TCP,

    /**
     * http2
     */
    HTTP2,

    /**
     * 不安全telnet协议
     */
    TELNET,

}
