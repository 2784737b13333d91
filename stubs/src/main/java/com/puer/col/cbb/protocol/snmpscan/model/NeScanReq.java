/*
 * Stand-in for the collector building block's NeScanReq (outside code): the request to scan one
 * device over SNMP: its address, the scan operation (getSysInfo, getProductVersion,
 * getRealProductVersion) and the SNMP parameters.
 */
package com.puer.col.cbb.protocol.snmpscan.model;

public class NeScanReq {
    private String ip;

    private String operName;

    private SnmpProtocolPara snmpPara;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getOperName() {
        return operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public SnmpProtocolPara getSnmpPara() {
        return snmpPara;
    }

    public void setSnmpPara(SnmpProtocolPara snmpPara) {
        this.snmpPara = snmpPara;
    }
}
