/*
 * Gathers SNMP scan data for one device: a master IP, its system MIB, the SNMP protocol
 * parameters, and four maps of AbstractInvMib entries. The maps start as empty HashMaps and the
 * getters return them directly, so a caller can fill them in place. The setters replace a map
 * wholesale, and a null passed there stays null.
 */
package com.huawei.nce.analyzer.app.nescan.entity;

import com.puer.col.cbb.protocol.snmpscan.model.AbstractInvMib;
import com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara;
import com.puer.col.cbb.protocol.snmpscan.model.SystemMib;

import java.util.HashMap;
import java.util.Map;

public class MibInfo {

    /**
     * Null until setMasterIp is called; sysInfo and snmpPara likewise stay null until set.
     */
    private String masterIp;
    private SystemMib sysInfo;
    private SnmpProtocolPara snmpPara;
    private Map<String, AbstractInvMib> ipMap = new HashMap<String, AbstractInvMib>();
    private Map<String, AbstractInvMib> ifMap = new HashMap<String, AbstractInvMib>();
    private Map<String, AbstractInvMib> vpnMib = new HashMap<String, AbstractInvMib>();
    /**
     * Unlike the three String-keyed maps, this one is keyed by Long, so a lookup with an Integer
     * or String key finds nothing even for the same number.
     */
    private Map<Long, AbstractInvMib> ifxMibMap = new HashMap<Long, AbstractInvMib>();
    public String getMasterIp() {
        return masterIp;
    }
    public SystemMib getSysInfo() {
        return sysInfo;
    }
    public SnmpProtocolPara getSnmpPara() {
        return snmpPara;
    }
    public Map<String, AbstractInvMib> getIpMap() {
        return ipMap;
    }
    public Map<String, AbstractInvMib> getIfMap() {
        return ifMap;
    }
    public Map<String, AbstractInvMib> getVpnMib() {
        return vpnMib;
    }
    public Map<Long, AbstractInvMib> getIfxMibMap() {
        return ifxMibMap;
    }
    public void setMasterIp(String masterIp) {
        this.masterIp = masterIp;
    }
    public void setSysInfo(SystemMib sysInfo) {
        this.sysInfo = sysInfo;
    }
    public void setSnmpPara(SnmpProtocolPara snmpPara) {
        this.snmpPara = snmpPara;
    }
    public void setIpMap(Map<String, AbstractInvMib> ipMap) {
        this.ipMap = ipMap;
    }
    public void setIfMap(Map<String, AbstractInvMib> ifMap) {
        this.ifMap = ifMap;
    }
    public void setVpnMib(Map<String, AbstractInvMib> vpnMib) {
        this.vpnMib = vpnMib;
    }
    public void setIfxMibMap(Map<Long, AbstractInvMib> ifxMibMap) {
        this.ifxMibMap = ifxMibMap;
    }
    
    
    
}
