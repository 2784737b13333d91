/*
 * Collection methods that an item lists in its protocolPriority, each mapped to the transport
 * protocols that can carry it.
 */
package com.huawei.nce.cimgr.item;

import com.huawei.nce.model.ProtocolType;

import java.util.ArrayList;
import java.util.List;

/**
 * 采集方式枚举类<br>
 *
 */

public enum CollectMode {
    /**
     * SNMP
     */
    SNMP,
    /**
     * CLI命令
     */
    CLI,
    /**
     * MML命令
     */
    MML,
    /**
     * FTP方式
     */
    FTP,
    /**
     * HTTP方式
     */
    HTTP,
    /**
     * SFTP方式
     */
    SFTP,
    /**
     * QX协议
     */
    QX;

    /**
     * 获取采集协议种类
     */
    public List<ProtocolType> getProtocolTypes() {
        // Builds a new list on each call: CLI maps to TELNET and SSH, FTP to FTP, TFTP and SFTP,
        // and HTTP to HTTP and HTTPS. A constant with no case, such as SFTP, reaches default and
        // gets an empty list.
        List<ProtocolType> protocolTypes = new ArrayList<>();
        switch (this) {
            case SNMP:
                protocolTypes.add(ProtocolType.SNMP);
                break;
            case CLI:
                protocolTypes.add(ProtocolType.TELNET);
                protocolTypes.add(ProtocolType.SSH);
                break;
            case MML:
                protocolTypes.add(ProtocolType.MML);
                break;
            case FTP:
                protocolTypes.add(ProtocolType.FTP);
                protocolTypes.add(ProtocolType.TFTP);
                protocolTypes.add(ProtocolType.SFTP);
                break;
            case HTTP:
                protocolTypes.add(ProtocolType.HTTP);
                protocolTypes.add(ProtocolType.HTTPS);
                break;
            case QX:
                protocolTypes.add(ProtocolType.QX);
                break;
            default:
                break;
        }

        return protocolTypes;
    }
}
