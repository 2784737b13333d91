/*
 * Stand-in for the collector building block's SnmpQueryReq (outside code): the JSON request for one
 * SNMP query on an open session: the OIDs, the query type (SnmpQueryType ordinal) and, for TYPE_1,
 * the row index.
 */
package com.puer.col.cbb.protocol.restproxy.snmp.model;

public class SnmpQueryReq {
    private String snmpKey;

    private String[] oidValues;

    private int queryType;

    private String index;

    public String getSnmpKey() {
        return snmpKey;
    }

    public void setSnmpKey(String snmpKey) {
        this.snmpKey = snmpKey;
    }

    public String[] getOidValues() {
        return oidValues;
    }

    public void setOidValues(String[] oidValues) {
        this.oidValues = oidValues;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
