/*
 * Stand-in for the collector building block's SnmpVersion (outside code): the SNMP versions a
 * device session can speak.
 */
package com.puer.col.cbb.protocol.restproxy.snmp.model;

public enum SnmpVersion {
    V1,
    V2C,
    V3
}
