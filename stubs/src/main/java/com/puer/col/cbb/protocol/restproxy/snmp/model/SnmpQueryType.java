/*
 * Stand-in for the collector building block's SnmpQueryType (outside code): the kinds of SNMP
 * query, sent as ordinals: TYPE_1 reads values at one index, TYPE_2 walks tables, TYPE_3 walks
 * tables into temp-file storage, TYPE_4 does a get-next.
 */
package com.puer.col.cbb.protocol.restproxy.snmp.model;

public enum SnmpQueryType {
    TYPE_1,
    TYPE_2,
    TYPE_3,
    TYPE_4
}
