/*
 * Stand-in for the collector building block's EnumSnmpPrivProtocol (outside code): SNMPv3 privacy protocols, named as
 * the inventory and the REST models store them.
 */
package com.puer.col.cbb.protocol.snmpscan.model;

public enum EnumSnmpPrivProtocol {
    NA,
    NONE,
    DES3,
    AES128,
    AES192,
    AES256,
    DES56
}
