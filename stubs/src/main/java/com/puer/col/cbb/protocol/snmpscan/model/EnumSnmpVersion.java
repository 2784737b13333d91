/*
 * Stand-in for the collector building block's EnumSnmpVersion (outside code): SNMP versions, named as
 * the inventory and the REST models store them.
 */
package com.puer.col.cbb.protocol.snmpscan.model;

public enum EnumSnmpVersion {
    SNMP_VERSION_V1,
    SNMP_VERSION_V2C,
    SNMP_VERSION_V2STERN,
    SNMP_VERSION_V3
}
